/*
 * Shows one charging coupon's details read-only. initView binds the TextView fields and reads the
 * coupon id from the DETAILID intent extra. initData then calls initCouponDetail, which fetches
 * the coupon through EasyHttp with ChargerCouponDetailApi and fills the views in onSucceed. The id
 * field is the only state carried from the intent to the request, so the request depends on
 * initView having stored it first. Numeric codes and limits from the response become Chinese
 * display labels, and empty or unlimited values get fixed texts.
 */
package com.lormeria.chargemanage.ui.coupon.detail;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.api.ChargerCouponDetailApi;
import com.lormeria.chargemanage.base.AppActivity;
import com.lormeria.chargemanage.model.HttpData;
import com.lormeria.chargemanage.util.PhoneUtil;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;

import okhttp3.Call;

public class CouponDetailActivity extends AppActivity {
    @BindView(R.id.tv_coupon_name)
    TextView tv_coupon_name;
    @BindView(R.id.tv_cdz_name)
    TextView tv_cdz_name;
    @BindView(R.id.tv_coupon_type)
    TextView tv_coupon_type;
    @BindView(R.id.tv_coupon_money)
    TextView tv_coupon_money;
    @BindView(R.id.tv_lq_start_time)
    TextView tv_lq_start_time;
    @BindView(R.id.tv_lq_end_time)
    TextView tv_lq_end_time;
    @BindView(R.id.tv_ss_start_time)
    TextView tv_ss_start_time;
    @BindView(R.id.tv_ss_end_time)
    TextView tv_ss_end_time;
    @BindView(R.id.tv_coupon_status)
    TextView tv_coupon_status;
    @BindView(R.id.tv_lq_num)
    TextView tv_lq_num;
    @BindView(R.id.tv_sylq_num)
    TextView tv_sylq_num;
    @BindView(R.id.tv_limit_num)
    TextView tv_limit_num;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    /**
     * Coupon id from the intent. It stays null when the DETAILID extra is missing, and that null
     * is what setId then receives.
     */
    private Integer id;
  @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Reading only when the extra exists keeps id null, rather than the default 0, when the
        // activity is started without it.
        if (getIntent() != null && getIntent().hasExtra("DETAILID")) {
            id = getIntent().getIntExtra("DETAILID", 0);
            EasyLog.print("DETAILID:" + id);
        }
    }

    @Override
    protected void initOnClik() {

    }

    @Override
    protected void initData() {
        initCouponDetail();
    }
    /**
     * Passes this activity to both EasyHttp.get and the callback. The views are written only in
     * onSucceed, so on failure they keep whatever text the layout gave them.
     */
    public void initCouponDetail() {

        EasyHttp.get(this)
                .api(new ChargerCouponDetailApi().setId(id))
                .request(new HttpCallback<HttpData<ChargerCouponDetailApi.Bean>>(this) {
                    // onStart, onEnd and onFail add nothing beyond the base HttpCallback
                    // behaviour.
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<ChargerCouponDetailApi.Bean> data) {
                        super.onSucceed(data);
                        tv_coupon_name.setText(data.getData().getName());
                        tv_cdz_name.setText(data.getData().getLotName());
                        // Only type 1 gets a label (service fee discount coupon). Any other type
                        // leaves tv_coupon_type as the layout set it.
                        if (data.getData().getType() == 1){
                            tv_coupon_type.setText("服务费折现券");
                        }
                        // The discount is converted to double, formatted by PhoneUtil.numHour and
                        // suffixed with 元 (yuan).
                        tv_coupon_money.setText(PhoneUtil.numHour(data.getData().getDiscount().doubleValue())+"元");

                        tv_lq_start_time.setText(data.getData().getReceiveStartTime());
                        tv_lq_end_time.setText(data.getData().getReceiveEndTime());
                        tv_ss_start_time.setText(data.getData().getStartTime());
                        tv_ss_end_time.setText(data.getData().getEndTime());
                        // Status 1 shows 已发放 (issued) and 2 shows 已失效 (expired). Any other code
                        // leaves the view unchanged.
                        if (data.getData().getStatus() ==1){
                            tv_coupon_status.setText("已发放") ;
                        }else if (data.getData().getStatus() ==2){
                            tv_coupon_status.setText("已失效") ;
                        }
                        // A limit above zero is printed as the number, so 500 shows "500". Zero or
                        // a negative value shows 不限制 (unlimited).
                        if (data.getData().getLimitNum() > 0 ){
                            tv_lq_num.setText(""+data.getData().getLimitNum());
                        }else {
                            tv_lq_num.setText("不限制");
                        }
                        // remainNum can be null, so it is checked before unboxing. A count of 0
                        // still shows "0", while null or a negative count shows unlimited.
                        if (data.getData().getRemainNum() != null && data.getData().getRemainNum() >= 0) {
                            tv_sylq_num.setText("" + data.getData().getRemainNum());
                        } else {
                            tv_sylq_num.setText("不限制");
                        }
                        // Only zero counts as unlimited here. Any other per-user limit, such as 3,
                        // shows just 限制 (limited) without the number.
                        if (data.getData().getPerUserLimitNum() == 0){
                            tv_limit_num.setText("不限制");
                        }else {
                            tv_limit_num.setText("限制");
                        }
                        tv_create_time.setText(data.getData().getCreateTime());
                        // Null or empty remarks show 无 (none), so the field is never left blank.
                        if(data.getData().getRemark()==null||data.getData().getRemark().equals("")){
                            tv_remark.setText("无");
                        }else {
                            tv_remark.setText(data.getData().getRemark());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
