/*
 * Shows only each device's number, one row per ChargerManagerDeviceApi.Bean, in the view with id
 * item_visitor_site.
 */
package com.lormeria.chargemanage.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.api.ChargerManagerDeviceApi;

import java.util.List;

public class ChargerManagerDeviceAdapter extends BaseQuickAdapter<ChargerManagerDeviceApi.Bean, BaseViewHolder> {
    private Context context;

    public ChargerManagerDeviceAdapter(Context mContext, int layoutResId, List<ChargerManagerDeviceApi.Bean> data) {
        super(layoutResId, data);
        context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargerManagerDeviceApi.Bean item) {
        // The layout passed as layoutResId must contain a TextView with id item_visitor_site,
        // because the view looked up here is used as a TextView.
        TextView tvDeviceNo = helper.getView(R.id.item_visitor_site);
        tvDeviceNo.setText(item.getDeviceNo());
    }
}
