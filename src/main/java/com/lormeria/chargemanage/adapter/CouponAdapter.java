/*
 * Binds each coupon to a card showing its discount, name, lot name, type label and receive period,
 * styled by whether its status is 1. Each card has three buttons that report to three separately
 * set listeners: tv_xq sends the coupon id, tv_zf sends the id and status, and tv_ewm sends the
 * whole item. None of the listeners is checked for null, so all three setters need to run before a
 * card is tapped.
 */
package com.lormeria.chargemanage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.api.ChargerCouponListApi;
import com.lormeria.chargemanage.util.PhoneUtil;
import com.lormeria.chargemanage.view.MyTextView;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<ChargerCouponListApi.Bean.ListDTO, BaseViewHolder> {
    private Context context;

    public CouponAdapter(Context mContext, int layoutResId, List<ChargerCouponListApi.Bean.ListDTO> data) {
        super(layoutResId, data);
        context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargerCouponListApi.Bean.ListDTO item) {
        MyTextView tvXq = helper.getView(R.id.tv_xq);
        MyTextView tvZf = helper.getView(R.id.tv_zf);
        MyTextView tvEwm = helper.getView(R.id.tv_ewm);
        MyTextView tvCouponName = helper.getView(R.id.tv_coupon_name);
        MyTextView tvLotName = helper.getView(R.id.tv_lot_name);
        MyTextView tvType = helper.getView(R.id.tv_type);
        TextView tvLqTime = helper.getView(R.id.tv_lq_time);
        ImageView imgStatus = helper.getView(R.id.img_status);
        RelativeLayout relativeBg = helper.getView(R.id.relative_bg);
        TextView tvMoney = helper.getView(R.id.tv_money);


        // Status 1 gets the icon_coupon_true background, hides img_status, and gives both buttons
        // white text on colored backgrounds. Every other status shows img_status and greys both
        // buttons. Both branches set every one of these properties, so a recycled card never keeps
        // the other branch's look.
        if (item.getStatus() == 1) {
            relativeBg.setBackgroundResource(R.mipmap.icon_coupon_true);
            imgStatus.setVisibility(View.GONE);
            tvZf.setTextColor(Color.parseColor("#FFFFFFFF"));
            tvZf.setBackgroundResource(R.drawable.btn_solid_535689_bg);
            tvEwm.setTextColor(Color.parseColor("#FFFFFFFF"));
            tvEwm.setBackgroundResource(R.drawable.btn_solid_d5003c_bg);
        } else {
            relativeBg.setBackgroundResource(R.mipmap.icon_coupon_false);
            imgStatus.setVisibility(View.VISIBLE);
            tvZf.setTextColor(Color.parseColor("#3A2820"));
            tvZf.setBackgroundResource(R.drawable.btn_solid_999999_3_bg);
            tvEwm.setTextColor(Color.parseColor("#3A2820"));
            tvEwm.setBackgroundResource(R.drawable.btn_solid_999999_3_bg);
        }

        // getDiscount() must return a non-null value, since doubleValue is called on it before
        // PhoneUtil.numHour formats the number.
        tvMoney.setText(PhoneUtil.numHour(item.getDiscount().doubleValue()));

        tvCouponName.setText(item.getName());

        tvLotName.setText(item.getLotName());
        // Only type 1 sets a label. For any other type, tv_type keeps whatever text it already
        // had.
        if (item.getType() == 1) {
            tvType.setText("服务费券");
        }
        // With a start of T1 and an end of T2, the text becomes the prefix label followed by "T1 至
        // T2".
        tvLqTime.setText("领取时间：" + item.getReceiveStartTime() + " 至 " + item.getReceiveEndTime());

        // All three buttons stay clickable in both styles. Only tv_zf passes the status, and none
        // of these handlers carries the SingleClick annotation used in the other adapters.
        tvXq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mXqListener.onXqClick(item.getId());
            }
        });
        tvZf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZfListener.onZfClick(item.getId(), item.getStatus());
            }
        });
        tvEwm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEwmListener.onEwmClick(item);
            }
        });
    }

    public interface OnXqClickListener {
        void onXqClick(Integer id);
    }

    /**
     * Public field. As with the other two listeners, each setter call replaces any listener set
     * earlier.
     */
    public OnXqClickListener mXqListener;

    public void setOnXqClickListener(OnXqClickListener Listener) {
        this.mXqListener = Listener;
    }

    public interface OnZfClickListener {
        void onZfClick(Integer id, Integer status);
    }

    public OnZfClickListener mZfListener;

    public void setOnZfClickListener(OnZfClickListener Listener) {
        this.mZfListener = Listener;
    }

    public interface OnEwmClickListener {
        void onEwmClick(ChargerCouponListApi.Bean.ListDTO item);
    }

    public OnEwmClickListener mEwmListener;

    public void setOnEwmClickListener(OnEwmClickListener Listener) {
        this.mEwmListener = Listener;
    }
}
