/*
 * Shows each charger lot bean as a list row by writing its name into the item_visitor_site text
 * view; the base adapter calls convert once for each row it binds, using the layout given to the
 * constructor.
 */
package com.lormeria.chargemanage.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.api.GetChargerLotListApi;

import java.util.List;

public class GetChargerLotListAdapter extends BaseQuickAdapter<GetChargerLotListApi.Bean, BaseViewHolder> {

    private Context context;
    public GetChargerLotListAdapter(Context context, int layoutResId, List<GetChargerLotListApi.Bean> data) {
        super(layoutResId,data);
        this.context=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, GetChargerLotListApi.Bean item) {
        // The layout passed to the constructor must contain a view with id item_visitor_site,
        // since the name is written there unconditionally.
        TextView item_visitor_site = helper.getView(R.id.item_visitor_site);
        item_visitor_site.setText(item.getName());
    }
}
