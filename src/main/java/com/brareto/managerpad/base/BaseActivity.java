/*
 * Base for this app's screens. onCreate inflates the layout named by getLayoutId, binds views,
 * prepares a progress dialog that ignores outside touches, wires an optional back button, and then
 * calls initView and initData in that order. Subclasses supply those hooks through BaseView. The
 * orientation field tracks the current configuration. applySchedulers, showLoading and hideLoading
 * help subscribers run requests off the main thread while the dialog is shown.
 */
package com.brareto.managerpad.base;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brareto.managerpad.R;
import com.hjq.toast.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity implements BaseView {
    /**
     * Set in onCreate and refreshed in onConfigurationChanged. The latter only runs when the
     * activity handles configuration changes itself; otherwise the activity is recreated and
     * onCreate sets the value again.
     */
    public int orientation;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks up the bound views in this layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        orientation = getResources().getConfiguration().orientation;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载");
        progressDialog.setCanceledOnTouchOutside(false);

        // Null when the layout has no such view, so layouts without a back button skip the
        // listener.
        ImageView backView = findViewById(R.id.iv_back);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        // Runs after the dialog exists, so initView or initData may call showLoading.
        initView();
        initData();
    }

    public void showToast(String str) {
        ToastUtils.show(str);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
    }

    // Shared transformer that sets the schedulers of a stream
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Upstream work runs on the IO pool, and results are delivered on the main thread
                // so subscribers can touch views.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }

        };
    }

    @Override
    public void showLoading() {
        // Guards against calling show on a dialog that is already visible.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }
}
