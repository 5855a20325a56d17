/*
 * Shows each ProfessionBean by its name alone in the tv_name view.
 */
package com.brareto.managerpad.adapter;

import android.support.annotation.Nullable;

import com.brareto.managerpad.R;
import com.brareto.managerpad.base.BaseAdapter;
import com.brareto.managerpad.bean.ProfessionBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProfessionAdapter extends BaseAdapter {
    public ProfessionAdapter(int res, @Nullable List data) {
        super(res,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The untyped data list must hold only ProfessionBean items; anything else makes this cast
        // throw ClassCastException.
        bind(helper,(ProfessionBean) item);
    }

    protected void bind(BaseViewHolder helper, ProfessionBean bean) {
        helper.setText(R.id.tv_name,bean.getName());
    }
}
