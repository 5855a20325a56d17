/*
 * Reacts to each API result by its code field. Code 1 calls onSuccess, and code 0 shows the
 * server's info text and calls onFailure. Code -1 clears the stored user and reopens login. The
 * view shows loading on subscribe and hides it on completion or error.
 */
package com.brareto.managerpad.net;

import android.content.Intent;

import com.brareto.managerpad.App;
import com.brareto.managerpad.LoginActivity;
import com.brareto.managerpad.R;
import com.brareto.managerpad.base.BaseView;
import com.brareto.managerpad.bean.HttpResult;
import com.brareto.managerpad.util.UserStore;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

@SuppressWarnings("ConstantConditions")
public abstract class HttpObserver<T> implements Observer<T> {
    private BaseView view;

    public HttpObserver(BaseView view) {
        this.view = view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(T t) {
        // Every emitted value must be an HttpResult, or the cast throws; any other code calls
        // neither onSuccess nor onFailure, and a network error calls only onError.
        if (((HttpResult)t).getCode() == 1){
            onSuccess(t);
        }else if(((HttpResult)t).getCode() == 0){
            ToastUtils.show(((HttpResult)t).getInfo());
            onFailure();
        }else if(((HttpResult)t).getCode() == -1){
            Intent intent = new Intent(App.getInstance(), LoginActivity.class);
            // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
            // drops the existing back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            App.getInstance().startActivity(intent);
            UserStore.clearUser();
            ToastUtils.show(R.string.user_lose);
        }
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        ToastUtils.show(R.string.net_error);
        // RxJava calls no onComplete after an error, so the loading view is hidden here too.
        view.hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {
        view.showLoading();
    }

    @Override
    public void onComplete() {
        view.hideLoading();
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure();
}
