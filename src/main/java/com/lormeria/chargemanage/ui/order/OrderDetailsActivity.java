/*
 * Shows the details of one charging order. It reads an order id from the launching intent and
 * requests that order's details over HTTP with EasyHttp. It then fills the bound views from the
 * returned bean. initView binds the view fields before initData sends the request, so the success
 * callback can write into them. The end time, energy and amount rows are hidden or shown according
 * to the order status.
 */
package com.lormeria.chargemanage.ui.order;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.api.OrderDetailsApi;
import com.lormeria.chargemanage.base.AppActivity;
import com.lormeria.chargemanage.model.HttpData;
import com.lormeria.chargemanage.util.AppUtils;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;

import okhttp3.Call;

public class OrderDetailsActivity extends AppActivity {

    @BindView(R.id.tv_title)
    TitleBar tv_title;
    @BindView(R.id.tv_lot_name)
    TextView tv_lot_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_gun_number)
    TextView tv_gun_number;
    @BindView(R.id.tv_charge_time)
    TextView tv_charge_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.linear_end_time)
    LinearLayout linear_end_time;
    @BindView(R.id.tv_quantity_of_electricity)
    TextView tv_quantity_of_electricity;
    @BindView(R.id.linear_quantity_of_electricity)
    LinearLayout linear_quantity_of_electricity;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.linear_amount)
    LinearLayout linear_amount;

    /**
     * Order id from the "ID" intent extra; it stays null when the extra is absent and is passed
     * as-is to OrderDetailsApi.setId.
     */
    private Integer id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
        // Binding has to happen here, before initData, because initText later writes into these
        // fields.
        ButterKnife.bind(this);
        if (getIntent() != null && getIntent().hasExtra("ID")) {
            // hasExtra was already checked, so the default 0 is used only if the extra exists but
            // is not an int.
            id = getIntent().getIntExtra("ID", 0);
            EasyLog.print("ID:" + id);
        }
    }

    @Override
    protected void initData() {
        initDatils();
    }

    @Override
    protected void initOnClik() {
    }

    public void initDatils() {
        // The request and its callback are both tied to this activity; only onSucceed does extra
        // work, and the other overrides just defer to the parent callback.
        EasyHttp.get(this)
                .api(new OrderDetailsApi().setId(id))
                .request(new HttpCallback<HttpData<OrderDetailsApi.Bean>>(this) {

                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<OrderDetailsApi.Bean> result) {
                        super.onSucceed(result);
                        // If the response carries no data, initText receives null and leaves the
                        // screen unchanged.
                        initText(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    public void initText(OrderDetailsApi.Bean bean) {
        // With a null bean every view keeps what the layout gave it, including the row
        // visibilities.
        if (bean != null) {

            tv_lot_name.setText(bean.getLotName());

            tv_phone.setText(bean.getPhone());

            tv_gun_number.setText(bean.getPlugNo());

            tv_charge_time.setText(bean.getStartTime());

            // Status 3: still charging, so end time, energy and amount are hidden
            if (bean.getStatus() == 3) {
                linear_end_time.setVisibility(View.GONE);

                linear_quantity_of_electricity.setVisibility(View.GONE);

                linear_amount.setVisibility(View.GONE);

                tv_status.setText("充电中");
                tv_status.setTextColor(Color.parseColor("#0CB428"));

            } else {

                // Any status other than 3 is treated as finished; for example, status 2 or 4 both
                // land in this branch.
                tv_end_time.setText(bean.getEndTime());

                // Power is turned into a double and formatted by AppUtils.format2, and the unit
                // suffix is appended after it.
                tv_quantity_of_electricity.setText(AppUtils.format2(bean.getPower().doubleValue()) + "度");

                tv_status.setText("充电结束");
                tv_status.setTextColor(Color.parseColor("#222222"));

                // The received amount is shown through plain string concatenation, not through
                // format2, so its digits appear as the object prints them.
                tv_amount.setText(bean.getReceiveAmount() + "元");

                // The rows are set visible explicitly, since an earlier call with status 3 may
                // have hidden them.
                linear_end_time.setVisibility(View.VISIBLE);

                linear_quantity_of_electricity.setVisibility(View.VISIBLE);

                linear_amount.setVisibility(View.VISIBLE);
            }

        }
    }

}
