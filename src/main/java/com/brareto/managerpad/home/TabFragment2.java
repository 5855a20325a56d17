/*
 * Shows introduction material grouped into tabs for the current user's institution. initData sends
 * one request with the institution id from UserStore. On success, the returned list of groups
 * becomes a ViewPager with one page per group, each page an IntroduceFragment built from that
 * group's items, and the TabLayout takes its tab labels from the group names. Nothing is shown in
 * the pager until that response arrives.
 */
package com.brareto.managerpad.home;

import android.content.res.Configuration;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.brareto.managerpad.IntroduceFragment;
import com.brareto.managerpad.R;
import com.brareto.managerpad.net.ApiClient;
import com.brareto.managerpad.net.HttpObserver;
import com.brareto.managerpad.util.LogUtils;
import com.brareto.managerpad.util.UserStore;
import com.brareto.managerpad.base.BaseFragment;
import com.brareto.managerpad.bean.HttpResult;
import com.brareto.managerpad.bean.IntroduceBean;

import java.util.List;

public class TabFragment2 extends BaseFragment {
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        loadInstitutions();
    }

    private void loadInstitutions() {
        // UserStore.getUser() must return a user here, otherwise getInstitutions_id() is called on
        // null and throws.
        ApiClient.getService().getProfessionsIntroduce(UserStore.getUser().getInstitutions_id())
                .compose(applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpObserver<HttpResult<List<IntroduceBean>>>(this) {
                    @Override
                    public void onSuccess(HttpResult<List<IntroduceBean>> r) {
                        handleResult(r);
                    }

                    @Override
                    public void onFailure() {

                    }

                    private void handleResult(HttpResult<List<IntroduceBean>> result) {
                        LogUtils.logError("result");
                        showIntroPages(result.getData());
                    }
                });
    }

    private void showIntroPages(final List<IntroduceBean> data) {
        // The pages are children of this fragment, so they go through getChildFragmentManager
        // rather than the activity's manager. The adapter reads the captured data list on each
        // call, so an empty list gives zero pages and no tabs.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getItem runs when the pager needs a page it has not yet created, and that page
                // receives the item list of the group at the same position.
                return IntroduceFragment.newInstance(data.get(position).getList());
            }

            @Override
            public int getCount() {
                return data.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Each tab label is the group name at the same position, so tab i always names
                // page i.
                return data.get(position).getGroup();
            }
        });
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to run
        // after setAdapter; it also keeps the selected tab and the pager position in step.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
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
