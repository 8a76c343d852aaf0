/*
 * Binds each charging-station list item to a row that shows its name, a status icon, and
 * free-over-total counts for slow and fast plugs. convert fills the row each time the list shows
 * it. Tapping the status icon hands the station's id and status to the listener set through
 * setOnStateClickListener. That listener has to be set before any row is tapped, because the click
 * calls it without a null check.
 */
package com.lormeria.chargemanage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.api.ChargerManagerApi;

import java.util.List;

public class ChargeStationAdapter extends BaseQuickAdapter<ChargerManagerApi.Bean.ListDTO, BaseViewHolder> {
    /**
     * Held only so Glide can load the status icons against this context.
     */
    private Context context;
    public ChargeStationAdapter(Context mContext, int layoutResId, List<ChargerManagerApi.Bean.ListDTO> data) {
        super(layoutResId, data);
        context=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargerManagerApi.Bean.ListDTO item) {
        TextView tvName=helper.getView(R.id.tv_name);
        TextView tvManNum=helper.getView(R.id.tv_man_num);
        TextView tvKuaiNum=helper.getView(R.id.tv_kuai_num);
        ImageView img_state=helper.getView(R.id.img_state);

        tvName.setText(item.getName());
        // Status 1, 2 and 3 each pick their own icon. Any other value loads nothing, so img_state
        // keeps the image it already showed.
        if (item.getStatus()==1){
            Glide.with(context)
                    .load(R.mipmap.icon_charge_station_zc)
                    .into(img_state);
        }else if (item.getStatus()==2){
            Glide.with(context)
                    .load(R.mipmap.icon_charge_station_wh)
                    .into(img_state);
        }else if (item.getStatus()==3){
            Glide.with(context)
                    .load(R.mipmap.icon_charge_station_xx)
                    .into(img_state);
        }

        // The counts read free then total: 2 free out of 6 slow plugs gives "2/6", and the
        // fast-plug line below follows the same pattern.
        tvManNum.setText(item.getFreeSlowPlugNum()+"/"+item.getSlowPlugNum());
        tvKuaiNum.setText(item.getFreeFastPlugNum()+"/"+item.getFastPlugNum());

        img_state.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Passes the id and status of the item this row was bound with, captured when
                // convert ran.
                mListener.onStateClick(item.getId(),item.getStatus());
            }
        });
    }

    public interface OnStateClickListener{
        void onStateClick(Integer id, Integer status);
    }
    public OnStateClickListener mListener;
    public void setOnStateClickListener(OnStateClickListener Listener){
        this.mListener=Listener;
    }
}
