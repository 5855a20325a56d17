/*
 * Lists StudentBean search results, and each row shows only the student's name.
 */
package com.brareto.managerpad.adapter;

import android.support.annotation.Nullable;

import com.brareto.managerpad.R;
import com.brareto.managerpad.base.BaseAdapter;
import com.brareto.managerpad.bean.StudentBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
    public SearchAdapter(int res, @Nullable List data) {
        super(res,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the untyped list must be a StudentBean, or this cast throws
        // ClassCastException.
        bind(helper,(StudentBean)item);
    }

    protected void bind(BaseViewHolder helper, StudentBean bean) {
        helper.setText(R.id.tv_name,bean.getName());

    }
}
