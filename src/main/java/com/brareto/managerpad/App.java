/*
 * Keeps the running Application in a static field for global lookup and initializes the toast
 * library once at startup.
 */
package com.brareto.managerpad;

import android.app.Application;

import com.hjq.toast.ToastUtils;

public class App extends Application {

    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
    }

    public static App getInstance() {
        return instance;
    }
}
