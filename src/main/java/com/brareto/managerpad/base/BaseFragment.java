/*
 * Fragment counterpart of the base activity. onCreateView inflates and binds the layout, prepares
 * the loading dialog and calls initView, and then onViewCreated calls initData. The Unbinder kept
 * from binding is released in onDestroyView, so bound views are cleared whenever the view is torn
 * down, and a later onCreateView binds afresh. The scheduler and loading helpers match the
 * activity's.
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.toast.ToastUtils;

public abstract class BaseFragment extends com.trello.rxlifecycle2.components.support.RxFragment implements BaseView {
    /**
     * Parent from the latest onCreateView call; it may be null.
     */
    public ViewGroup container;
    public View rootView;
    public int orientation;
    public Unbinder unbinder;
    private ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.container = container;
        // attachToRoot is false because the fragment manager adds the returned view itself; the
        // container only supplies layout params.
        rootView = inflater.inflate(getLayoutId(), this.container, false);
        unbinder = ButterKnife.bind(this, rootView);

        orientation = getResources().getConfiguration().orientation;
        // Built on every onCreateView with the host activity as context, so a recreated view gets
        // a new dialog.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在加载");
        progressDialog.setCanceledOnTouchOutside(false);
        // This runs before rootView is returned, so getView() is still null inside it; use
        // rootView instead.
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After RxFragment's CREATE_VIEW event, so bindToLifecycle() ends the requests started here
        // at DESTROY_VIEW, while the bound views are still there.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips unbinding when no binding was stored. After unbind, the bound view fields no
        // longer point at the destroyed views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    // Shared transformer that sets the schedulers of a stream
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Same scheduling as the activity helper: upstream work on IO, delivery on the
                // main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    @Override
    public void showLoading() {
        // Avoids showing an already visible dialog. The dialog exists only after onCreateView has
        // run, so this must not be called earlier.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }
}
