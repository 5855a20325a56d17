/*
 * Lists teachers fetched from the server and returns the tapped one to the screen that started
 * this one. initView builds an empty list that the adapter shares. initData requests the teachers,
 * appends them to that same list and refreshes the adapter, so initView must run first.
 * showLoading and hideLoading are the hooks that show and hide the progress bar.
 */
package com.brareto.managerpad;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.brareto.managerpad.adapter.TeacherAdapter;
import com.brareto.managerpad.base.BaseActivity;
import com.brareto.managerpad.bean.DataBean;
import com.brareto.managerpad.bean.HttpResult;
import com.brareto.managerpad.bean.TeacherBean;
import com.brareto.managerpad.net.ApiClient;
import com.brareto.managerpad.net.HttpObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Teacher picker. The back button (iv_back) is wired by BaseActivity.
 */
public class TeacherActivity extends BaseActivity {

    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /**
     * Created here and handed to the adapter, which reads it directly. Anything added to it shows
     * only after notifyDataSetChanged.
     */
    private List<TeacherBean> teachers;
    private TeacherAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher;
    }

    @Override
    public void initView() {
        teachers = new ArrayList<>();
        // The level_item row layout is reused for teacher rows.
        adapter = new TeacherAdapter(R.layout.level_item, teachers);
        adapter.bindToRecyclerView(rvTeacher);
        // Picking a teacher returns it to the caller under the "teacher" key with RESULT_OK and
        // closes this screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's data, which is the teachers list handed over above.
                TeacherBean bean = (TeacherBean) TeacherActivity.this.adapter.getData().get(position);
                // A null entry is ignored and the screen stays open.
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller reads the pick back from the result extras under this key.
                bundle.putParcelable("teacher", bean);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Binding to the activity lifecycle keeps a reply that arrives after the screen closes
        // from reaching onSuccess.
        ApiClient.getService()
                .getTeachers()
                .compose(applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpObserver<HttpResult<DataBean<List<TeacherBean>>>>(this) {
                    @Override
                    public void onSuccess(HttpResult<DataBean<List<TeacherBean>>> object) {
                        // The list sits two wrappers deep: HttpResult.data is a DataBean, and that
                        // DataBean's data is the list. Items are appended, so a second call to
                        // initData would list every teacher twice.
                        teachers.addAll(object.getData().getData());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }
}
