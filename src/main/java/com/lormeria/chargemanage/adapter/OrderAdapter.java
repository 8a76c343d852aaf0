/*
 * Binds order records to rows that show the lot name, a status label, one timestamp and an amount.
 * The status code picks the whole row state: whether it reads as charging or finished, the label
 * colour, which time is shown and whether the money line appears.
 */
package com.lormeria.chargemanage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.api.bean.Order;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    private Context context;
    public OrderAdapter(Context context, int layoutResId, List<Order> data) {
        super(layoutResId,data);
        this.context=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        TextView tv_lot_name = helper.getView(R.id.tv_lot_name);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_order_time = helper.getView(R.id.tv_order_time);
        TextView tv_money = helper.getView(R.id.tv_money);
        LinearLayout linear_money=helper.getView(R.id.linear_money);
        tv_lot_name.setText(item.getLotName());
        // Only status 3 counts as charging: the row shows the start time in green and hides the
        // money line. Every other code falls into the finished branch.
        if(item.getStatus()==3){
            tv_status.setText("充电中");
            tv_status.setTextColor(Color.parseColor("#0CB428"));
            tv_order_time.setText(item.getStartTime());
            linear_money.setVisibility(View.GONE);
        }else{
            tv_status.setText("充电结束");
            tv_status.setTextColor(Color.parseColor("#100D0C"));
            // Finished orders show the end time instead of the start time, and they show the money
            // line again because recycled rows may have hidden it.
            tv_order_time.setText(item.getEndTime());
            linear_money.setVisibility(View.VISIBLE);
            // A missing amount shows as "0.00" so the visible money line is never blank.
            if(item.getReceiveAmount()==null){
                tv_money.setText("0.00");
            }else{
                // Otherwise the amount shows through its string form, so its decimal places follow
                // that form rather than the fixed two of the null case.
                tv_money.setText(item.getReceiveAmount()+"");
            }
        }
    }
}
