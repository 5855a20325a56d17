/*
 * Lets the user pick a school and then a profession for a level, and returns the three choices to
 * the caller. initView reads the level from the launching intent and sets up two adapters over
 * shared lists. initData loads the schools for that level, a school tap loads its professions, and
 * a profession tap packs level, school and profession into the result and finishes. Tapping the
 * level label opens LevelActivity, and its reply replaces the level and reloads the schools.
 * selectedSchoolPosition ties a profession tap to the chosen school and lets stale replies be
 * ignored.
 */
package com.brareto.managerpad;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.managerpad.net.HttpObserver;
import com.brareto.managerpad.net.ApiClient;
import com.brareto.managerpad.adapter.ProfessionAdapter;
import com.brareto.managerpad.adapter.SchoolAdapter;
import com.brareto.managerpad.base.BaseActivity;
import com.brareto.managerpad.bean.HttpResult;
import com.brareto.managerpad.bean.LevelBean;
import com.brareto.managerpad.bean.ProfessionBean;
import com.brareto.managerpad.bean.SchoolBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SchoolActivity extends BaseActivity {

    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.progress1)
    ProgressBar progressBar1;
    @BindView(R.id.rv_school)
    RecyclerView rvSchool;
    @BindView(R.id.rv_profession)
    RecyclerView rvProfession;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_msg1)
    TextView tvMsg1;
    @BindView(R.id.line)
    View line;
    private SchoolAdapter schoolAdapter;
    private ProfessionAdapter professionAdapter;
    private List<SchoolBean> schoolList;
    private List<ProfessionBean> professionList;
    /**
     * Its id is sent with both the school and profession queries, so it must be set before
     * initData runs.
     */
    private LevelBean level;
    /**
     * -1 means no school is chosen; otherwise it is the index of the highlighted item in
     * schoolList.
     */
    private int selectedSchoolPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_school;
    }

    @Override
    public void initView() {
        // The launching intent must carry extras holding a "level" parcelable, because later
        // queries read its id.
        level = getIntent().getExtras().getParcelable("level");
        schoolList = new ArrayList<>();
        schoolAdapter = new SchoolAdapter(R.layout.simple_item, schoolList);
        schoolAdapter.bindToRecyclerView(rvSchool);
        schoolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the school that is already selected is ignored, so its professions are
                // not fetched again.
                if (selectedSchoolPosition == position) {
                    return;
                }
                selectedSchoolPosition = position;
                schoolAdapter.setSelectedPosition(selectedSchoolPosition);
                SchoolBean school = (SchoolBean) schoolAdapter.getData().get(position);
                if (school == null) {
                    return;
                }
                loadProfessions(school.getId());
            }
        });

        professionList = new ArrayList<>();
        professionAdapter = new ProfessionAdapter(R.layout.simple_item, professionList);
        professionAdapter.bindToRecyclerView(rvProfession);
        professionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("level",level);
                // The profession list is filled only after a school tap, so selectedSchoolPosition
                // is an index into the school data here.
                bundle.putParcelable("school", (SchoolBean) schoolAdapter.getData().get(selectedSchoolPosition));
                bundle.putParcelable("profession",(ProfessionBean) professionAdapter.getData().get(position));
                intent.putExtras(bundle);
                // The caller receives RESULT_OK with the three parcelables, and finish closes this
                // screen.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        loadSchools();
    }

    @OnClick(R.id.tv_level)
    public void onViewClicked(View view) {
        // Request code 2000 is matched in onActivityResult to recognise the level reply.
        startActivityForResult(new Intent(this, LevelActivity.class), 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or a cancelled level pick leaves the current level and school list
        // unchanged.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            level = data.getExtras().getParcelable("level");
            // Reloads the schools for the new level through the same path as the first load.
            initData();
        }
    }

    private void loadSchools() {
        ApiClient.getService().getSchools(level.getId())
                .compose(applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpObserver(this) {
                    @Override
                    public void onSuccess(Object t) {
                        handleResult((HttpResult<List<SchoolBean>>) t);
                    }

                    public void handleResult(HttpResult<List<SchoolBean>> t) {
                        showSchools(t.getData());
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    private void loadProfessions(int schoolId) {
        // A reply that arrives after another school was tapped is dropped.
        final int position = selectedSchoolPosition;
        ApiClient.getService().getProfessions(level.getId(), schoolId)
                .compose(applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpObserver(this) {
                    @Override
                    public void onSuccess(Object t) {
                        handleResult((HttpResult<List<ProfessionBean>>) t);
                    }

                    public void handleResult(HttpResult<List<ProfessionBean>> t) {
                        if (position == selectedSchoolPosition) {
                            showProfessions(t.getData());
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    private void showProfessions(List<ProfessionBean> professionBeans) {
        // Clearing first makes each reply replace the previous school's professions; the list
        // object stays bound to the adapter, so notifyDataSetChanged is needed to redraw it.
        professionList.clear();
        professionList.addAll(professionBeans);
        professionAdapter.notifyDataSetChanged();
        // An empty reply shows a message in tvMsg1 instead of a blank list.
        if (professionList.size() > 0) {
            tvMsg1.setVisibility(View.GONE);
        } else {
            tvMsg1.setVisibility(View.VISIBLE);
            tvMsg1.setText("该学校暂未添加专业");
        }

    }

    private void showSchools(List<SchoolBean> schoolBeans) {
        // Appends to the bound list; with at least one school the level label and message are
        // hidden and tvMsg1 and the divider shown, otherwise the level label and tvMsg stay
        // visible so another level can be picked.
        schoolList.addAll(schoolBeans);
        schoolAdapter.notifyDataSetChanged();
        if (schoolList.size() > 0) {
            tvMsg1.setVisibility(View.VISIBLE);
            tvMsg.setVisibility(View.GONE);
            tvLevel.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        } else {
            tvLevel.setVisibility(View.VISIBLE);
            tvMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // Once schools are listed, loading shows the second progress bar and hides tvMsg1; before
        // that, the first bar takes the place of the empty-state text and level label.
        if (schoolList.size() > 0) {
            progressBar1.setVisibility(View.VISIBLE);
            tvMsg1.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.GONE);
            tvLevel.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // Both bars are hidden, whichever one showLoading made visible.
        progressBar1.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }
}
