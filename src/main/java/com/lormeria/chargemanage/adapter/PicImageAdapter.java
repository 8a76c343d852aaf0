/*
 * Shows a list of image locations, one per row, by handing each string to Glide to load into the
 * row's img_pic view.
 */
package com.lormeria.chargemanage.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormeria.chargemanage.R;

import java.util.List;

public class PicImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    public PicImageAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId,data);
        this.context=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img_pic = helper.getView(R.id.img_pic);
        // Glide is bound to the stored context, so the request follows that context's lifecycle;
        // the string is passed as-is as the load source.
        Glide.with(context).load(item).into(img_pic);
    }
}
