/*
 * Hooks and loading calls that the base activity and fragment implement or invoke.
 */
package com.brareto.managerpad.base;

import android.support.annotation.LayoutRes;

public interface BaseView {
    @LayoutRes
    int getLayoutId();

    void initView();

    void initData();

    void showLoading();
    void hideLoading();
}
