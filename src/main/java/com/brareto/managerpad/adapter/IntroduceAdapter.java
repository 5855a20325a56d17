/*
 * Shows one row per IntroduceProfessionBean: Glide loads the bean's image into a custom
 * IntroduceImageView using the adapter's context, and the name is set as text.
 */
package com.brareto.managerpad.adapter;

import android.support.annotation.Nullable;

import com.brareto.managerpad.R;
import com.brareto.managerpad.base.BaseAdapter;
import com.brareto.managerpad.bean.IntroduceProfessionBean;
import com.brareto.managerpad.widget.IntroduceImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IntroduceAdapter extends BaseAdapter {
    public IntroduceAdapter(int res, @Nullable List data) {
        super(res, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the untyped list must be an IntroduceProfessionBean, or this cast throws
        // ClassCastException.
        bind(helper,(IntroduceProfessionBean)item);
    }

    protected void bind(BaseViewHolder helper, IntroduceProfessionBean bean) {
        IntroduceImageView imageView = helper.getView(R.id.iv_img);
        // Glide loads asynchronously, so the name below may show before the image arrives.
        Glide.with(mContext)
                .load(bean.getImg())
                .into(imageView);
        helper.setText(R.id.tv_name,bean.getName());
    }
}
