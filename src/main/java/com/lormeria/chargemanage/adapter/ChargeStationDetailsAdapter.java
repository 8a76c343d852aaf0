/*
 * Binds each charging device to a row showing its device number, a type icon, the state of up to
 * two plugs, and a button label taken from its use status. Plug state comes from
 * getChargerPlugResults. The first plug fills the img_1z pair of icons, and the linear_2z group
 * shows the second plug when the list has more than one entry. Tapping tv_commit passes the device
 * id and its bound use status to the listener set with setOnCommitClickListener. That listener
 * must be set before any tap, since it is called with no null check.
 */
package com.lormeria.chargemanage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.api.ChargerManagerDeviceApi;

import java.util.List;

public class ChargeStationDetailsAdapter extends BaseQuickAdapter<ChargerManagerDeviceApi.Bean, BaseViewHolder> {
    /**
     * Held only so Glide can load icons against this context.
     */
    private Context context;

    public ChargeStationDetailsAdapter(Context mContext, int layoutResId, List<ChargerManagerDeviceApi.Bean> data) {
        super(layoutResId, data);
        context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargerManagerDeviceApi.Bean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvCommit = helper.getView(R.id.tv_commit);
        ImageView imgState = helper.getView(R.id.img_state);
        LinearLayout linear2z = helper.getView(R.id.linear_2z);

        ImageView img1zState = helper.getView(R.id.img_1z_state);
        ImageView img2zState = helper.getView(R.id.img_2z_state);

        ImageView img1zStateText = helper.getView(R.id.img_1z_text_state);
        ImageView img2zStateText = helper.getView(R.id.img_2z_text_state);

        // Type 1 gets icon_main_man. Every other type value, not just one particular value, gets
        // icon_main_kuai.
        if (item.getType() == 1) {
            Glide.with(context)
                    .load(R.mipmap.icon_main_man)
                    .into(imgState);
        } else {
            Glide.with(context)
                    .load(R.mipmap.icon_main_kuai)
                    .into(imgState);
        }

        tvName.setText(item.getDeviceNo());

        // Only the first two plugs are drawn, so a list of three shows plugs 0 and 1 only. An
        // empty list matches neither branch: linear_2z keeps whatever visibility it had and no
        // plug icon is loaded.
        if (item.getChargerPlugResults().size() == 1) {
            linear2z.setVisibility(View.GONE);
            // Plug status 1, 2 or 3 sets a matching pair: a text icon into img_1z_text_state and a
            // plug icon into img_1z_state. Other status values load neither, leaving the views as
            // they were.
            if (item.getChargerPlugResults().get(0).getStatus() == 1) {
                Glide.with(context)
                        .load(R.mipmap.icon_charge_station_detalis_kx)
                        .into(img1zStateText);

                Glide.with(context)
                        .load(R.mipmap.icon_charge_station_detalis_cdz_kx)
                        .into(img1zState);
            } else if (item.getChargerPlugResults().get(0).getStatus() == 2) {
                Glide.with(context)
                        .load(R.mipmap.icon_charge_station_detalis_cd)
                        .into(img1zStateText);

                Glide.with(context)
                        .load(R.mipmap.icon_charge_station_detalis_cdz_cd)
                        .into(img1zState);
            } else if (item.getChargerPlugResults().get(0).getStatus() == 3) {
                Glide.with(context)
                        .load(R.mipmap.icon_charge_station_detalis_gz)
                        .into(img1zStateText);

                Glide.with(context)
                        .load(R.mipmap.icon_charge_station_detalis_cdz_gz)
                        .into(img1zState);
            }
        } else if (item.getChargerPlugResults().size() > 1) {
            // The first-plug block below repeats the single-plug branch. Any change to the
            // status-to-icon mapping has to be made in both copies and in the second-plug block as
            // well.
            linear2z.setVisibility(View.VISIBLE);
            if (item.getChargerPlugResults().get(0).getStatus() == 1) {
                Glide.with(context)
                        .load(R.mipmap.icon_charge_station_detalis_kx)
                        .into(img1zStateText);

                Glide.with(context)
                        .load(R.mipmap.icon_charge_station_detalis_cdz_kx)
                        .into(img1zState);
            } else if (item.getChargerPlugResults().get(0).getStatus() == 2) {
                Glide.with(context)
                        .load(R.mipmap.icon_charge_station_detalis_cd)
                        .into(img1zStateText);

                Glide.with(context)
                        .load(R.mipmap.icon_charge_station_detalis_cdz_cd)
                        .into(img1zState);
            } else if (item.getChargerPlugResults().get(0).getStatus() == 3) {
                Glide.with(context)
                        .load(R.mipmap.icon_charge_station_detalis_gz)
                        .into(img1zStateText);

                Glide.with(context)
                        .load(R.mipmap.icon_charge_station_detalis_cdz_gz)
                        .into(img1zState);
            }

            // The second plug uses the same status-to-icon mapping for img_2z_state and
            // img_2z_text_state. The plug icon loads before the text icon here, but the two go to
            // different views, so the order does not affect the result.
            if (item.getChargerPlugResults().get(1).getStatus() == 1) {
                Glide.with(context)
                        .load(R.mipmap.icon_charge_station_detalis_cdz_kx)
                        .into(img2zState);

                Glide.with(context)
                        .load(R.mipmap.icon_charge_station_detalis_kx)
                        .into(img2zStateText);
            } else if (item.getChargerPlugResults().get(1).getStatus() == 2) {
                Glide.with(context)
                        .load(R.mipmap.icon_charge_station_detalis_cdz_cd)
                        .into(img2zState);

                Glide.with(context)
                        .load(R.mipmap.icon_charge_station_detalis_cd)
                        .into(img2zStateText);
            } else if (item.getChargerPlugResults().get(1).getStatus() == 3) {
                Glide.with(context)
                        .load(R.mipmap.icon_charge_station_detalis_cdz_gz)
                        .into(img2zState);

                Glide.with(context)
                        .load(R.mipmap.icon_charge_station_detalis_gz)
                        .into(img2zStateText);
            }
        }

        // Use status 1 and 2 choose the two button labels. Any other value leaves tv_commit's text
        // unchanged.
        if (item.getUseStatus() == 1) {
            tvCommit.setText("停用");
        } else if (item.getUseStatus() == 2) {
            tvCommit.setText("启用");
        }

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Sends the use status the row was bound with. The adapter changes neither the
                // item nor the label here, so the list only reflects a change once its data is
                // replaced and rebound.
                mListener.onCommitClick(item.getId(), item.getUseStatus());
            }
        });
    }

    public interface OnCommitClickListener {
        void onCommitClick(Integer id, Integer status);
    }

    /**
     * Public and shared by every row. Each call to the setter replaces the previous listener.
     */
    public OnCommitClickListener mListener;

    public void setOnCommitClickListener(OnCommitClickListener Listener) {
        this.mListener = Listener;
    }
}
