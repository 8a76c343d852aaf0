/*
 * Builds the form for creating a coupon and posts it to the server. The charging-station list is
 * fetched again each time the screen resumes and is offered in a pop-up. Pop-ups, four date-time
 * pickers and text watchers write the chosen values into shared fields, and most of them call
 * initBtnCommit to switch the commit button's background. On commit, onClick checks the fields in
 * a fixed order and shows a toast for the first missing one. Only when all are present does
 * createCoupon send them, and the screen closes once the server reports success.
 */
package com.lormeria.chargemanage.ui.coupon;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.api.ChargerCouponAddApi;
import com.lormeria.chargemanage.api.GetChargerLotListApi;
import com.lormeria.chargemanage.base.AppActivity;
import com.lormeria.chargemanage.manager.ActivityManager;
import com.lormeria.chargemanage.model.HttpData;
import com.lormeria.chargemanage.pop.ChargingStationPop;
import com.lormeria.chargemanage.pop.ChargingStringStationPop;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Choices made in pop-ups and pickers are kept in the fields below rather than read back from the
 * views, so createCoupon sends these fields and the text views only display them.
 */
public class CreateCouponActivity extends AppActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TitleBar tv_title;
    @BindView(R.id.linear_charging_station)
    LinearLayout linear_charging_station;//点击选择充电站
    @BindView(R.id.linear_state)
    LinearLayout linear_state;//点击选择限领次数
    @BindView(R.id.linear_lq_start_time)
    LinearLayout linear_lq_start_time;//点击选择领取开始时间
    @BindView(R.id.linear_lq_end_time)
    LinearLayout linear_lq_end_time;//点击选择领取结束时间
    @BindView(R.id.linear_ss_start_time)
    LinearLayout linear_ss_start_time;//点击选择使用开始时间
    @BindView(R.id.linear_ss_end_time)
    LinearLayout linear_ss_end_time;//点击选择使用结束时间
    @BindView(R.id.tv_commit)
    TextView tv_commit;//提交

    @BindView(R.id.edit_name)
    EditText edit_name;//输入优惠券名称
    @BindView(R.id.edit_discount)
    EditText edit_discount;//输入折现金额
    @BindView(R.id.tv_lot_name)
    TextView tv_lot_name;
    @BindView(R.id.tv_per_user_limit_num)
    TextView tv_per_user_limit_num;
    @BindView(R.id.tv_lq_start_time)
    TextView tv_lq_start_time;
    @BindView(R.id.tv_lq_end_time)
    TextView tv_lq_end_time;
    @BindView(R.id.tv_ss_start_time)
    TextView tv_ss_start_time;
    @BindView(R.id.tv_ss_end_time)
    TextView tv_ss_end_time;
    @BindView(R.id.edit_limit)
    EditText edit_limit;

    @BindView(R.id.edit_problem)
    EditText edit_problem;//备注
    /**
     * Passed to the station pop-up; a successful load in getChargerLotList replaces its contents.
     */
    ArrayList<GetChargerLotListApi.Bean> list = new ArrayList<>();//充电站列表
    /**
     * Holds exactly the two entries added in initData; picking position 0 sets perUserLimitNum to
     * 1 and position 1 sets it to 0.
     */
    ArrayList<String> listState = new ArrayList<>();

    /**
     * Replaced by a newly built picker each time one of the four time rows is tapped.
     */
    private TimePickerView pvTime;
    private String name;
    /**
     * Stays null until a station is picked, and commit refuses null or values at or below zero.
     */
    Integer lot_id;
    /**
     * Starts at 1 and nothing in this class assigns it again, so the commit check on it passes and
     * createCoupon sends 1.
     */
    private Integer type = 1;
    /**
     * Sent as 0 unless the user picks the first option in the state pop-up.
     */
    Integer perUserLimitNum = 0;
    /**
     * Kept in step with edit_limit by its watcher and sent as a string, so 5 is sent as "5".
     */
    private Integer limit = 0;
    String receiveStartTime;//领取开始时间
    String receiveEndTime;//领取结束时间
    String startTime;//使用开始时间
    String endTime;//使用结束时间
    /**
     * Epoch milliseconds of the accepted picks, with 0 meaning not yet chosen; they serve only the
     * start-before-end checks, while the matching strings hold what is sent.
     */
    long lq_start_time_long;
    long lq_end_time_long;
    long ss_start_time_long;
    long ss_end_time_long;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_coupon;
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields; the listener and watcher setup below dereferences them, so
        // it relies on this binding having run first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initOnClik() {
        // All seven targets share this activity as listener, so every tap is routed through the
        // switch in onClick.
        linear_charging_station.setOnClickListener(this);
        linear_state.setOnClickListener(this);
        linear_lq_start_time.setOnClickListener(this);
        linear_lq_end_time.setOnClickListener(this);
        linear_ss_start_time.setOnClickListener(this);
        linear_ss_end_time.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Clearing first keeps the list at two entries even if initData runs more than once.
        listState.clear();
        listState.add("开启");
        listState.add("关闭");
        // The name and discount watchers re-run initBtnCommit after every edit, so deleting the
        // text switches the button back to the first background.
        edit_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                initBtnCommit();
            }
        });
        edit_discount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                initBtnCommit();
            }
        });

        // Unlike the two watchers above, this one does not call initBtnCommit, because the limit
        // is not part of the readiness check.
        edit_limit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Clearing the field resets limit to 0, which is then sent as "0". The layout
                // keeps the field to 9 digits, so its text always fits an Integer.
                limit = text.isEmpty() ? 0 : Integer.valueOf(text);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched on every resume, not only on first creation, so returning to this
        // screen reloads it.
        getChargerLotList();
    }

    public void getChargerLotList() {
        EasyHttp.get(this)
                .api(new GetChargerLotListApi())
                .request(new HttpCallback<HttpData<List<GetChargerLotListApi.Bean>>>(this) {

                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<List<GetChargerLotListApi.Bean>> result) {
                        super.onSucceed(result);
                        // Clear then addAll replaces the old entries; a failed request leaves the
                        // previous list in place.
                        list.clear();
                        list.addAll(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_charging_station://点击选择充电站
                // A new pop-up is made on each tap, and its item listener is attached after it is
                // shown; a pick stores the item's id and name, closes the pop-up and refreshes the
                // button.
                ChargingStationPop pop = new ChargingStationPop(CreateCouponActivity.this);
                pop.showChargingStationPop(list, linear_charging_station);
                pop.stringAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        lot_id = pop.stringAdapter.getItem(position).getId();
                        tv_lot_name.setText(pop.stringAdapter.getItem(position).getName());
                        pop.popWindow.dismiss();
                        initBtnCommit();
                    }
                });
                break;
            case R.id.linear_state://点击选择限领次数
                ChargingStringStationPop statePop = new ChargingStringStationPop(CreateCouponActivity.this);
                statePop.showChargingStationPop(listState, linear_state);
                statePop.stringAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Position 0 is the first entry in listState and maps to 1; any other
                        // position maps to 0.
                        if (position == 0) {
                            perUserLimitNum = 1;
                        } else {
                            perUserLimitNum = 0;
                        }
                        // No initBtnCommit call here, because perUserLimitNum does not affect the
                        // button background.
                        tv_per_user_limit_num.setText(statePop.stringAdapter.getItem(position));
                        statePop.popWindow.dismiss();

                    }
                });

                break;
            case R.id.linear_lq_start_time://点击选择领取开始时间
                // The number tells initTimePicker which of the four time slots the pick fills, as
                // listed in the comment above that method.
                initTimePicker(1);

                break;
            case R.id.linear_lq_end_time://点击选择领取结束时间
                initTimePicker(2);
                break;
            case R.id.linear_ss_start_time://点击选择使用开始时间
                initTimePicker(3);
                break;
            case R.id.linear_ss_end_time://点击选择使用结束时间
                initTimePicker(4);
                break;
            case R.id.tv_commit://提交
                // Checks run top to bottom and stop at the first failure, so with a name typed but
                // no station chosen only the station toast appears and nothing is sent.
                if (edit_name.getText().toString().trim() == null || edit_name.getText().toString().trim().equals("")) {
                    toast("请输入券名称");
                } else if (lot_id == null || lot_id <= 0) {
                    toast("请选择充电站");
                } else if (type == null || type <= 0) {
                    toast("请选择券类型");
                } else if (edit_discount.getText().toString().trim() == null || edit_discount.getText().toString().trim().equals("")) {
                    toast("请输折现金额");
                } else if (receiveStartTime == null || receiveStartTime.equals("")) {
                    toast("请选择领取开始时间");
                } else if (receiveEndTime == null || receiveEndTime.equals("")) {
                    toast("请选择领取结束时间");
                } else if (startTime == null || startTime.equals("")) {
                    toast("请选择生效时间");
                } else if (endTime == null || endTime.equals("")) {
                    toast("请选择失效时间");
                } else {
                    createCoupon();
                }
                break;
        }
    }

    /**
     * 创建优惠券
     */

    public void createCoupon() {
        // Name, discount and remark are trimmed before sending; the four times go as the formatted
        // strings from getTime.
        EasyHttp.post(this)
                .api(new ChargerCouponAddApi()
                        .setDiscount(edit_discount.getText().toString().trim())
                        .setEndTime(endTime)
                        .setLotId(lot_id)
                        .setStartTime(startTime)
                        .setName(edit_name.getText().toString().trim())
                        .setReceiveStartTime(receiveStartTime)
                        .setReceiveEndTime(receiveEndTime)
                        .setRemark(edit_problem.getText().toString().trim())
                        .setType(type)
                        .setPerUserLimitNum(perUserLimitNum)
                        .setLimitNum(limit.toString())
                )
                .request(new HttpCallback<HttpData<ChargerCouponAddApi.Bean>>(this) {

                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<ChargerCouponAddApi.Bean> result) {
                        super.onSucceed(result);
                        // Only a true result flag closes the screen; otherwise the form stays
                        // filled and can be sent again.
                        if (result.getData().isResult()) {
                            toast("创建成功！");
                            // The screen is closed through ActivityManager by class rather than by
                            // finishing this instance directly.
                            ActivityManager.getInstance().finishActivity(CreateCouponActivity.class);
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    //type 1 领取开始时间，2 领取结束时间，3 使用开始时间，4 使用结束时间
    private void initTimePicker(int type) {//Dialog 模式下，在底部弹出
        // Inside this method `type` means the parameter that selects the time slot, not the coupon
        // type field.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (type == 1) {
                    // The old value is kept so that a refused pick can restore it, leaving the
                    // earlier accepted time in force.
                    long previous = lq_start_time_long;
                    lq_start_time_long = date.getTime();
                    // A pick is compared only when the other end of the same pair is already set
                    // (non-zero). If receive end is 10:00, a receive start of 10:00 or later is
                    // refused with a toast, and the shown start text and its stored time stay
                    // unchanged.
                    if (lq_end_time_long > 0) {
                        if (lq_start_time_long >= lq_end_time_long) {
                            lq_start_time_long = previous;
                            toast("开始时间不能大于或等于结束时间");
                            return;
                        } else {
                            receiveStartTime = getTime(date);
                            tv_lq_start_time.setText(receiveStartTime);
                            tv_lq_start_time.setTextColor(Color.parseColor("#1B1B1B"));
                        }
                    } else {
                        receiveStartTime = getTime(date);
                        tv_lq_start_time.setText(receiveStartTime);
                        tv_lq_start_time.setTextColor(Color.parseColor("#1B1B1B"));
                    }
                } else if (type == 2) {
                    long previous = lq_end_time_long;
                    lq_end_time_long = date.getTime();
                    // Mirror of the start check: with receive start at 10:00, an end pick of 09:00
                    // or 10:00 is refused and the old end time is restored.
                    if (lq_start_time_long > 0) {
                        if (lq_start_time_long >= lq_end_time_long) {
                            lq_end_time_long = previous;
                            toast("开始时间不能大于或等于结束时间");
                            return;
                        } else {
                            receiveEndTime = getTime(date);
                            tv_lq_end_time.setText(receiveEndTime);
                            tv_lq_end_time.setTextColor(Color.parseColor("#1B1B1B"));
                        }
                    } else {
                        receiveEndTime = getTime(date);
                        tv_lq_end_time.setText(receiveEndTime);
                        tv_lq_end_time.setTextColor(Color.parseColor("#1B1B1B"));
                    }

                } else if (type == 3) {
                    long previous = ss_start_time_long;
                    ss_start_time_long = date.getTime();
                    // The use times are compared only with each other, never with the receive
                    // times, so a use start earlier than the receive start is accepted.
                    if (ss_end_time_long > 0) {
                        if (ss_start_time_long >= ss_end_time_long) {
                            ss_start_time_long = previous;
                            toast("开始时间不能大于或等于结束时间");
                            return;
                        } else {
                            startTime = getTime(date);
                            tv_ss_start_time.setText(startTime);
                            tv_ss_start_time.setTextColor(Color.parseColor("#1B1B1B"));
                        }
                    } else {
                        startTime = getTime(date);
                        tv_ss_start_time.setText(startTime);
                        tv_ss_start_time.setTextColor(Color.parseColor("#1B1B1B"));
                    }
                } else if (type == 4) {
                    long previous = ss_end_time_long;
                    ss_end_time_long = date.getTime();
                    // If use start is 08:00, an end of 08:00 is refused while 08:01 is accepted
                    // and stored.
                    if (ss_start_time_long > 0) {
                        if (ss_start_time_long >= ss_end_time_long) {
                            ss_end_time_long = previous;
                            toast("开始时间不能大于或等于结束时间");
                            return;
                        } else {
                            endTime = getTime(date);
                            tv_ss_end_time.setText(endTime);
                            tv_ss_end_time.setTextColor(Color.parseColor("#1B1B1B"));
                        }
                    } else {
                        endTime = getTime(date);
                        tv_ss_end_time.setText(endTime);
                        tv_ss_end_time.setTextColor(Color.parseColor("#1B1B1B"));
                    }
                }
                // Reached only for accepted picks, since every refusal returns before this point.
                initBtnCommit();
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, true, true, true, true, true})

                .isDialog(true)//显示为对话框样式

                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setItemVisibleCount(5)

                .setLineSpacingMultiplier(2.0f)

                .isAlphaGradient(true)

                .build();


        // Only in dialog mode does the picker return a dialog here; the checks skip the layout
        // changes if it or its window is missing.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Stretches the picker's container across the full width and pins it to the bottom
            // with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(

                    ViewGroup.LayoutParams.MATCH_PARENT,

                    ViewGroup.LayoutParams.WRAP_CONTENT,

                    Gravity.BOTTOM);

            params.leftMargin = 0;

            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);


            // Animation, bottom gravity and dim amount are set on the dialog window itself, so
            // they apply to the whole pop-up rather than to its content.
            Window dialogWindow = mDialog.getWindow();

            if (dialogWindow != null) {

                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式

                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示

                dialogWindow.setDimAmount(0.3f);//设置模糊度

            }

        }
        // Shown only after the layout and window settings are in place, so the first display
        // already uses them.
        pvTime.show();
    }

    /**
     * Produces the string stored and sent for each time, e.g. 9:05 in the morning yields a time
     * part of 09:05:00 after the date; a new formatter is made on each call.
     */
    private String getTime(Date date) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    //检查是否可提交，切换提交按钮背景
    public void initBtnCommit() {
        // Changes only the button's background and never blocks the tap, so the checks in onClick
        // still decide whether anything is sent. Any missing value selects the first drawable and
        // only a full set selects the second. Unlike the commit check, the station test here is
        // for null alone.
        if (edit_name.getText().toString().trim() == null || edit_name.getText().toString().trim().equals("")) {
            tv_commit.setBackgroundResource(R.drawable.btn_solid_cecdd8_bg);
        } else if (edit_discount.getText().toString().trim() == null || edit_discount.getText().toString().trim().equals("")) {
            tv_commit.setBackgroundResource(R.drawable.btn_solid_cecdd8_bg);
        } else if (lot_id == null || type == null) {
            tv_commit.setBackgroundResource(R.drawable.btn_solid_cecdd8_bg);
        } else if (receiveStartTime == null || receiveStartTime.equals("")) {
            tv_commit.setBackgroundResource(R.drawable.btn_solid_cecdd8_bg);
        } else if (receiveEndTime == null || receiveEndTime.equals("")) {
            tv_commit.setBackgroundResource(R.drawable.btn_solid_cecdd8_bg);
        } else if (startTime == null || startTime.equals("")) {
            tv_commit.setBackgroundResource(R.drawable.btn_solid_cecdd8_bg);
        } else if (endTime == null || endTime.equals("")) {
            tv_commit.setBackgroundResource(R.drawable.btn_solid_cecdd8_bg);
        } else {
            tv_commit.setBackgroundResource(R.drawable.btn_solid_462efb_bg);
        }
    }
}
