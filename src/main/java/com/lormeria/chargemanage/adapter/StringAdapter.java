/*
 * Shows a list of plain strings, one per row, by writing each string into the row's
 * item_visitor_site text view.
 */
package com.lormeria.chargemanage.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormeria.chargemanage.R;

import java.util.List;

public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    public StringAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId,data);
        this.context=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView item_visitor_site = helper.getView(R.id.item_visitor_site);
        // The row layout passed to the constructor must contain item_visitor_site.
        item_visitor_site.setText(item);
    }
}
