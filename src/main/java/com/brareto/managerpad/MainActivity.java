/*
 * Hosts four tab fragments in one container, switches between them by hiding and showing, loads
 * the admin logo into the header icon, and passes activity results on to the fourth tab. initView
 * builds the fragment and tab lists, reusing any fragments restored by tag, and opens tab 0;
 * initData fetches the admin info. Tapping the icon opens a logout dialog.
 */
package com.brareto.managerpad;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.managerpad.base.BaseActivity;
import com.brareto.managerpad.bean.AdminBean;
import com.brareto.managerpad.bean.HttpResult;
import com.brareto.managerpad.home.TabFragment1;
import com.brareto.managerpad.home.TabFragment2;
import com.brareto.managerpad.home.TabFragment3;
import com.brareto.managerpad.home.TabFragment4;
import com.brareto.managerpad.net.ApiClient;
import com.brareto.managerpad.net.HttpObserver;
import com.brareto.managerpad.util.LogUtils;
import com.brareto.managerpad.widget.LogoutDialog;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab3)
    TextView tab3;
    @BindView(R.id.tab4)
    TextView tab4;
    @BindView(R.id.icon)
    ImageView icon;

    private TabFragment1 tabFragment1;
    private TabFragment2 tabFragment2;
    private TabFragment3 tabFragment3;
    private TabFragment4 tabFragment4;

    private FragmentManager fragmentManager;
    /**
     * Index i in fragments pairs with index i in tabViews and with tag "tab" + i; selectTab and
     * restoredOr depend on that order.
     */
    private List<Fragment> fragments;
    private List<TextView> tabViews;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        initFragments();
    }

    private void initFragments() {
        tabFragment1 = (TabFragment1) restoredOr(0, new TabFragment1());
        tabFragment2 = (TabFragment2) restoredOr(1, new TabFragment2());
        tabFragment3 = (TabFragment3) restoredOr(2, new TabFragment3());
        tabFragment4 = (TabFragment4) restoredOr(3, new TabFragment4());

        fragments = new ArrayList<>();
        fragments.add(tabFragment1);
        fragments.add(tabFragment2);
        fragments.add(tabFragment3);
        fragments.add(tabFragment4);

        fragmentManager = getSupportFragmentManager();

        tabViews = new ArrayList<>();
        tabViews.add(tab1);
        tabViews.add(tab2);
        tabViews.add(tab3);
        tabViews.add(tab4);

        // Opening tab 0 needs fragments, tabViews and fragmentManager to be set first, which is
        // why it comes last.
        selectTab(0);
    }

    /**
     * A recreated activity gets back the tabs it had added, under tag "tab" + index; those are
     * used, so no second copy is added over them.
     */
    private Fragment restoredOr(int index, Fragment fresh) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + index);
        return restored != null ? restored : fresh;
    }

    @Override
    public void initData() {
        ApiClient.getService()
                .getAdminInfo()
                .compose(applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpObserver<HttpResult<AdminBean>>(this) {
                    @Override
                    public void onSuccess(HttpResult<AdminBean> object) {
                        handleResult(object);
                    }

                    public void handleResult(HttpResult<AdminBean> object) {
                        // The logo URL is loaded with Glide, scoped to this activity, and shown in
                        // the header icon.
                        Glide.with(MainActivity.this)
                                .load(object.getData().getLogo())
                                .into(MainActivity.this.icon);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                selectTab(0);
                break;
            case R.id.tab2:
                selectTab(1);
                break;
            case R.id.tab3:
                selectTab(2);
                break;
            case R.id.tab4:
                selectTab(3);
                break;
            case R.id.icon:
                // A new dialog is built on each icon tap.
                LogoutDialog dialog = new LogoutDialog(this);
                dialog.show();
                break;
        }
    }

    /**
     * Hides every added tab and resets all tab backgrounds. It then adds the chosen fragment under
     * tag "tab" + index on its first selection, or shows it after that, commits, and highlights
     * its tab with p_theme. For example, the first selectTab(2) adds the third fragment as "tab2",
     * and a later selectTab(2) only shows it again.
     */
    private void selectTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        // A fragment restored by restoredOr is already added, so it is shown instead of being
        // added a second time.
        if (!fragments.get(index).isAdded()) {
            transaction.add(R.id.fl_content, fragments.get(index), "tab" + index);
        } else {
            transaction.show(fragments.get(index));
        }
        transaction.commit();
        // The highlight is set after hideFragments has reset every tab to theme, so only this tab
        // keeps p_theme.
        tabViews.get(index).setBackgroundColor(getResources().getColor(R.color.p_theme));
    }

    private void hideFragments(FragmentTransaction transaction) {
        for (Fragment f : fragments) {
            if (f.isAdded()) {
                transaction.hide(f);
            }
        }
        for (TextView view : tabViews) {
            view.setBackgroundColor(getResources().getColor(R.color.theme));
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Routes results to tab 4 by request code, and only with RESULT_OK. Code 1000 goes to the
     * teacher handler and 1001 or 1002 to a single level handler. Codes 1003 and 1004 pass the
     * same Intent to the level, school and profession handlers of the first or second set. Any
     * other code or result is ignored apart from the log line.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logError("requestCode = " + requestCode);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            tabFragment4.onTeacherResult(data);
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            tabFragment4.onLevel1Result(data);
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            tabFragment4.onLevel2Result(data);
        } else if (requestCode == 1003 && resultCode == RESULT_OK) {
            tabFragment4.onLevel1Result(data);
            tabFragment4.onSchool1Result(data);
            tabFragment4.onProfession1Result(data);
        } else if (requestCode == 1004 && resultCode == RESULT_OK) {
            tabFragment4.onLevel2Result(data);
            tabFragment4.onSchool2Result(data);
            tabFragment4.onProfession2Result(data);
        }
    }
}
