/*
 * Shows each TeacherBean as its name followed by its contact name.
 */
package com.brareto.managerpad.adapter;

import android.support.annotation.Nullable;

import com.brareto.managerpad.R;
import com.brareto.managerpad.base.BaseAdapter;
import com.brareto.managerpad.bean.TeacherBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeacherAdapter extends BaseAdapter {
    public TeacherAdapter(int res, @Nullable List data) {
        super(res,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bind(helper,(TeacherBean)item);
    }

    protected void bind(BaseViewHolder helper,TeacherBean bean) {
        // Joined as name, then " - ", then contact name; a null field prints as the text "null"
        // through string concatenation.
        helper.setText(R.id.tv_name,bean.getName() + " - " + bean.getContact_us_name());
    }
}
