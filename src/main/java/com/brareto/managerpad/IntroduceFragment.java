/*
 * Shows IntroduceProfessionBean entries, handed in through fragment arguments, in a grid, and
 * opens WebActivity with an entry's URL and name when it is tapped. newInstance stores the list in
 * the arguments under "data". initView creates the empty backing list, the adapter and the grid
 * layout. initData then copies the argument list into that backing list and refreshes, so it
 * relies on items and adapter already being set by initView.
 */
package com.brareto.managerpad;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brareto.managerpad.adapter.IntroduceAdapter;
import com.brareto.managerpad.base.BaseFragment;
import com.brareto.managerpad.bean.IntroduceProfessionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业介绍
 */
public class IntroduceFragment extends BaseFragment {

    @BindView(R.id.rv_introduce)
    RecyclerView rvIntroduce;

    private List<IntroduceProfessionBean> items;
    private IntroduceAdapter adapter;

    public static IntroduceFragment newInstance(List<IntroduceProfessionBean> parcelables) {
        IntroduceFragment fragment = new IntroduceFragment();
        Bundle bundle = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) parcelables);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.introduce_fragment;
    }

    @Override
    public void initView() {
        items = new ArrayList<>();
        adapter = new IntroduceAdapter(R.layout.introduce_item, items);
        adapter.bindToRecyclerView(rvIntroduce);
        // The grid has four spans: in landscape each item takes one span, giving four per row;
        // otherwise each takes two, giving two per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return 1;
                }
                return 2;
            }
        });
        rvIntroduce.setLayoutManager(manager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntroduceProfessionBean bean = (IntroduceProfessionBean) IntroduceFragment.this.adapter.getData().get(position);
                if (bean == null) {
                    return;
                }
                WebActivity.start(getActivity(), bean.getUrl(), bean.getName());
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Expects the bundle written by newInstance; a fragment built without it has no arguments
        // to read.
        ArrayList<IntroduceProfessionBean> bean = bundle.getParcelableArrayList("data");
        items.addAll(bean);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinding every item makes the grid consult the span lookup again, with the orientation
        // value it holds at that moment.
        adapter.notifyDataSetChanged();
    }
}
