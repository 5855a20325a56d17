/*
 * Shows each LevelBean as one line of text that joins its form name and its name.
 */
package com.brareto.managerpad.adapter;

import android.support.annotation.Nullable;

import com.brareto.managerpad.R;
import com.brareto.managerpad.base.BaseAdapter;
import com.brareto.managerpad.bean.LevelBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LevelAdapter extends BaseAdapter {

    public LevelAdapter(int res, @Nullable List data) {
        super(res,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bind(helper,(LevelBean) item);
    }

    protected void bind(BaseViewHolder helper, LevelBean bean) {
        // Built as form name, then " - ", then name; a null part is concatenated as the text
        // "null".
        helper.setText(R.id.tv_name,bean.getForm_name()+" - "+bean.getName());

    }
}
