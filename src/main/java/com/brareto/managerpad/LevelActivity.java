/*
 * Lists the levels fetched from the server and hands the tapped one back to the activity that
 * started this one. initView prepares the empty list and adapter, and initData requests the levels
 * and appends them on success. A tap puts the chosen LevelBean into the result as Parcelable
 * "level" with RESULT_OK and closes the screen. The progress bar is toggled through showLoading
 * and hideLoading.
 */
package com.brareto.managerpad;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.managerpad.adapter.LevelAdapter;
import com.brareto.managerpad.base.BaseActivity;
import com.brareto.managerpad.bean.HttpResult;
import com.brareto.managerpad.bean.LevelBean;
import com.brareto.managerpad.net.ApiClient;
import com.brareto.managerpad.net.HttpObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LevelActivity extends BaseActivity {

    @BindView(R.id.rv_level)
    RecyclerView rvLevel;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    private List<LevelBean> levels;
    private LevelAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_level;
    }

    @Override
    public void initView() {
        levels = new ArrayList<>();
        adapter = new LevelAdapter(R.layout.level_item, levels);
        adapter.bindToRecyclerView(rvLevel);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LevelBean bean = (LevelBean) LevelActivity.this.adapter.getData().get(position);
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // "level" is the key a caller must use to read the chosen bean back from the
                // result Intent.
                bundle.putParcelable("level", bean);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Closing without setResult hands the caller RESULT_CANCELED, so no level is chosen.
        finish();
    }

    @Override
    public void initData() {
        // applySchedulers and bindToLifecycle wrap the request so its result reaches the observer
        // while the subscription stays tied to this activity's lifecycle.
        ApiClient.getService()
                .getLayers()
                .compose(applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpObserver<HttpResult<List<LevelBean>>>(this) {
                    @Override
                    public void onSuccess(HttpResult<List<LevelBean>> object) {
                        this.handleResult(object);
                    }

                    public void handleResult(HttpResult<List<LevelBean>> object) {
                        // Results are appended to the same list the adapter already holds, so the
                        // adapter shows them once it is notified.
                        levels.addAll(object.getData());
                        adapter.notifyDataSetChanged();
                    }

                    // On failure the list stays empty and nothing is shown.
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
