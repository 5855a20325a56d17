/*
 * Shows each SchoolBean by name and marks one selected row with a different background.
 */
package com.brareto.managerpad.adapter;

import android.support.annotation.Nullable;

import com.brareto.managerpad.R;
import com.brareto.managerpad.base.BaseAdapter;
import com.brareto.managerpad.bean.SchoolBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SchoolAdapter extends BaseAdapter {
    public SchoolAdapter(int res, @Nullable List data) {
        super(res,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bind(helper, (SchoolBean) item);
    }

    protected void bind(BaseViewHolder helper, SchoolBean bean) {
        helper.setText(R.id.tv_name, bean.getName());
        // The starting -1 matches no layout position, so no row is marked until
        // setSelectedPosition is called.
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setBackgroundRes(R.id.fl, R.drawable.rect_f8);
        } else {
            helper.setBackgroundRes(R.id.fl, R.drawable.rect_white);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh rebinds every row, so the old selection loses its highlight as the new
        // one gains it.
        notifyDataSetChanged();
    }

    private int selectedPosition = -1;
}
