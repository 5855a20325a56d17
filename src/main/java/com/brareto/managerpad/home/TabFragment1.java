/*
 * Shows the home dashboard: a row of summary tiles above two vertical lists, one of teachers and
 * one of professions. initView binds each list's adapter to its RecyclerView over an empty list
 * that the fragment keeps. initData then fetches one home payload, and on success hides the
 * progress overlay, builds the tiles from the payload's form counts and appends the teacher and
 * profession entries to those same lists. The tile grid is created only when data arrives, so
 * rvTop has no adapter until the first successful response.
 */
package com.brareto.managerpad.home;

import android.content.res.Configuration;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindArray;
import butterknife.BindView;

import com.brareto.managerpad.R;
import com.brareto.managerpad.net.ApiClient;
import com.brareto.managerpad.net.HttpObserver;
import com.brareto.managerpad.adapter.HomeProfessionAdapter;
import com.brareto.managerpad.adapter.HomeTeacherAdapter;
import com.brareto.managerpad.adapter.HomeTopAdapter;
import com.brareto.managerpad.base.BaseFragment;
import com.brareto.managerpad.bean.HomeBean;
import com.brareto.managerpad.bean.HomeTopBean;
import com.brareto.managerpad.bean.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class TabFragment1 extends BaseFragment {
    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @BindView(R.id.rv_profession)
    RecyclerView rvProfession;
    @BindView(R.id.fl_progress)
    FrameLayout flProgress;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab1;
    }

    @BindArray(R.array.top_title)
    String[] mTopTitle;

    /**
     * Icons are matched to titles by position, so each entry of the top_title array needs one
     * here; a title array longer than four makes topIcons[i] throw inside bindTopItems.
     */
    private int[] topIcons = {R.drawable.icon_home_1, R.drawable.icon_home_2, R.drawable.icon_home_3, R.drawable.icon_home_4};
    private List<HomeBean.TeacherBean> teachers;
    private HomeTeacherAdapter teacherAdapter;
    private List<HomeBean.ProfessionBean> professions;
    private HomeProfessionAdapter professionAdapter;
    private HomeTopAdapter topAdapter;

    @Override
    public void initView() {

        // The adapter keeps this list instance, which is why handleResult adds to it and then only
        // calls notifyDataSetChanged instead of handing the adapter a new list.
        teachers = new ArrayList<>();
        teacherAdapter = new HomeTeacherAdapter(R.layout.home_teacher_item, teachers);
        teacherAdapter.bindToRecyclerView(rvTeacher);
        rvTeacher.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        professions = new ArrayList<>();
        professionAdapter = new HomeProfessionAdapter(R.layout.home_teacher_item, professions);
        professionAdapter.bindToRecyclerView(rvProfession);
        rvProfession.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void initData() {
        ApiClient.getService().getHome()
                .compose(applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpObserver<HttpResult<HomeBean>>(this) {
                    @Override
                    public void onSuccess(HttpResult<HomeBean> r) {
                        handleResult(r);
                    }

                    @Override
                    public void onFailure() {

                    }

                    private void handleResult(HttpResult<HomeBean> r) {
                        hideLoading();
                        bindTopItems(r.getData().getForm());


                        // addAll appends to whatever the list already holds rather than replacing
                        // it.
                        teachers.addAll(r.getData().getTeacher());
                        teacherAdapter.notifyDataSetChanged();

                        professions.addAll(r.getData().getProfessions());
                        professionAdapter.notifyDataSetChanged();
                    }
                });

    }


    private void bindTopItems(List<HomeBean.FormBean> forms) {

        List<HomeTopBean> beans = new ArrayList<>();
        // Any exception here, such as forms holding fewer than five entries, ends the loop early;
        // the tiles added before it are still bound below, so the grid can come up short rather
        // than the screen failing.
        try {
            for (int i = 0; i < mTopTitle.length; i++) {
                // Tile i takes its count from forms at mapTopIndex(i): tile 0 reads forms.get(0),
                // tile 1 reads forms.get(4), tile 2 reads forms.get(3) and tile 3 reads
                // forms.get(2).
                beans.add(new HomeTopBean(mTopTitle[i], topIcons[i], forms.get(mapTopIndex(i)).getCount()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        topAdapter = new HomeTopAdapter(R.layout.home_top_item, beans);
        topAdapter.bindToRecyclerView(rvTop);
        // The grid has four spans; the lookup below gives each tile one or two of them, which sets
        // how many tiles fit in a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // four tiles per row in landscape, two otherwise
                return orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 2;
            }
        });
        rvTop.setLayoutManager(gridLayoutManager);

    }

    @Override
    public void showLoading() {
        flProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        flProgress.setVisibility(View.GONE);
    }

    // maps a top tile position to its index in the form list
    private int mapTopIndex(int i) {
        // Positions 0 to 3 give 0, 4, 3 and 2; any other position falls back to 0.
        switch (i) {
            case 0:
                return 0;
            case 1:
                return 4;
            case 2:
                return 3;
            case 3:
                return 2;
            default:
                return 0;
        }
    }

}
