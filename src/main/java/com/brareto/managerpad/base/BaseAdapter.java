/*
 * Thin generic adapter over BaseQuickAdapter with its stock view holder; subclasses pass a row
 * layout and a data list and implement convert.
 */
package com.brareto.managerpad.base;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public BaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    abstract protected void convert(BaseViewHolder helper, T item) ;

}
