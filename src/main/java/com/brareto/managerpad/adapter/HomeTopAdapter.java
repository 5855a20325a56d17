/*
 * Fills one list row from a HomeTopBean: an image resource, a title and a count shown as text.
 */
package com.brareto.managerpad.adapter;

import android.support.annotation.Nullable;

import com.brareto.managerpad.R;
import com.brareto.managerpad.base.BaseAdapter;
import com.brareto.managerpad.bean.HomeTopBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeTopAdapter extends BaseAdapter {
    public HomeTopAdapter(int res, @Nullable List data) {
        super(res, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The data list is untyped, so every item must be a HomeTopBean, or this cast throws
        // ClassCastException.
        bind(helper,(HomeTopBean) item);
    }

    protected void bind(BaseViewHolder helper, HomeTopBean bean) {
        helper.setImageResource(R.id.iv_img,bean.getImg());
        helper.setText(R.id.tv_title,bean.getTitle());
        // The count is turned into a String first, because setText with a bare int would be read
        // as a string resource id.
        helper.setText(R.id.tv_count,String.valueOf(bean.getCount()));
    }
}
