/*
 * Home screen of the charging-management app. It shows the signed-in user's name, the date and the
 * app version, and loads a dashboard of today's takings and charger counts from HomeApi into text
 * views; initTime and initHome run from initData and again from every onResume. Every tile and
 * drawer entry sends clicks to one onClick switch keyed on view id, which opens other screens,
 * runs an on-demand version check or asks to confirm logout. The drawer's lock mode is state
 * shared by initData's listener and onClick: it stays locked closed until the avatar opens it.
 * Back needs a double press before the app leaves the screen.
 */
package com.lormeria.chargemanage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.api.HomeApi;
import com.lormeria.chargemanage.api.LoginOutApi;
import com.lormeria.chargemanage.api.NewSysApi;
import com.lormeria.chargemanage.app.AppApplication;
import com.lormeria.chargemanage.base.AppActivity;
import com.lormeria.chargemanage.base.BaseDialog;
import com.lormeria.chargemanage.constant.AppConstant;
import com.lormeria.chargemanage.dialog.MessageDialog;
import com.lormeria.chargemanage.dialog.UpdateDialog;
import com.lormeria.chargemanage.manager.ActivityManager;
import com.lormeria.chargemanage.model.HttpData;
import com.lormeria.chargemanage.other.DoubleClickHelper;
import com.lormeria.chargemanage.ui.agreement.AgreementActivity;
import com.lormeria.chargemanage.ui.coupon.CouponActivity;
import com.lormeria.chargemanage.ui.fault.FaultReportingActivity;
import com.lormeria.chargemanage.ui.login.LoginActivity;
import com.lormeria.chargemanage.ui.map.MapActivity;
import com.lormeria.chargemanage.ui.order.ChargOrderActivity;
import com.lormeria.chargemanage.ui.power.PowerActivity;
import com.lormeria.chargemanage.ui.report.ReportActivity;
import com.lormeria.chargemanage.ui.station.ChargeStationActivity;
import com.lormeria.chargemanage.ui.upd.UpdPwdActivity;
import com.lormeria.chargemanage.ui.uphold.UpholdActivity;
import com.lormeria.chargemanage.util.AppUtils;
import com.lormeria.chargemanage.util.DateUtil;
import com.lormeria.chargemanage.view.MyTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import okhttp3.Call;

/**
 *    desc   : 主界面
 */
public class MainActivity extends AppActivity implements View.OnClickListener {
    /**
     * Content panel of the drawer; onClick passes it to openDrawer, and it also gets a click
     * listener that has no case in the switch.
     */
    @BindView(R.id.leftRelativeLayout)
    RelativeLayout leftRelativeLayout;
    /**
     * Drawer whose lock mode is toggled by the listener set up in initData.
     */
    @BindView(R.id.mdrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.img_tx)
    ImageView img_tx;
    @BindView(R.id.img_draw_tx)
    ImageView img_draw_tx;
    @BindView(R.id.tv_draw_name)
    MyTextView tv_draw_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.linear_upd_pwd)
    LinearLayout linear_upd_pwd;
    @BindView(R.id.linear_xq)
    LinearLayout linear_xq;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.linear_failure_reporting)
    LinearLayout linear_failure_reporting;
    @BindView(R.id.linear_charging_map)
    LinearLayout linear_charging_map;
    @BindView(R.id.card_device)
    CardView card_device;//设备总览
    @BindView(R.id.linear_site_uphold)
    LinearLayout linear_site_uphold;
    @BindView(R.id.linear_coupon)
    LinearLayout linear_coupon;
    @BindView(R.id.linear_statistical_report)
    LinearLayout linear_statistical_report;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.card_today)
    CardView card_today;//今日经营
    @BindView(R.id.linear_name_or_date)
    LinearLayout linear_name_or_date;//看板姓名日期

    @BindView(R.id.tv_order_num)
    MyTextView tv_order_num;//订单数量
    @BindView(R.id.tv_ss_money)
    MyTextView tv_ss_money;//实收金额
    @BindView(R.id.tv_yh_money)
    MyTextView tv_yh_money;//优惠金额
    @BindView(R.id.tv_charge_electricity)
    MyTextView tv_charge_electricity;//充电度数

    @BindView(R.id.tv_stand_num)
    TextView tv_stand_num;//车位数量
    @BindView(R.id.tv_pile_num)
    TextView tv_pile_num;//充电桩数量
    @BindView(R.id.tv_device_num)
    TextView tv_device_num;//设备数量
    @BindView(R.id.tv_man_num)
    TextView tv_man_num;//交流数量
    @BindView(R.id.tv_kuai_num)
    TextView tv_kuai_num;//直流数量

    @BindView(R.id.linear_version)
    LinearLayout linear_version;
    @BindView(R.id.linear_xy)
    LinearLayout linear_xy;
    @BindView(R.id.linear_charging_order)
    LinearLayout linear_charging_order;
    /**
     * Recomputed on each successful version check from the server's force_update flag and handed
     * to UpdateDialog.
     */
    private boolean isForce;
    /**
     * Raw force_update value from the last version response; only 1 counts as forced.
     */
    private Integer version_update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in the content layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Transparent status bar with dark icons, and the layout is not padded for system windows,
        // so the page draws behind the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();

        // Tells the AMap location SDK that its privacy notice was shown and agreed to, which the
        // SDK checks before a location client may be created.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);

    }

    @Override
    protected void initOnClik() {
        // Each listener is this activity, so all taps end up in onClick and are told apart there
        // by view id.
        linear_upd_pwd.setOnClickListener(this);
        img_tx.setOnClickListener(this);
        linear_xy.setOnClickListener(this);
        linear_failure_reporting.setOnClickListener(this);
        linear_charging_map.setOnClickListener(this);
        linear_site_uphold.setOnClickListener(this);
        linear_coupon.setOnClickListener(this);
        card_device.setOnClickListener(this);
        linear_statistical_report.setOnClickListener(this);
        leftRelativeLayout.setOnClickListener(this);
        linear_failure_reporting.setOnClickListener(this);
        linear_xq.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
        linear_version.setOnClickListener(this);
        linear_charging_order.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Locked closed so an edge swipe cannot open the drawer; the avatar tap in onClick is the
        // way in.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Unlocked while open so the user can swipe or tap outside to close it.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Relocked once closed, returning to the state set above.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // First fill of the header and dashboard.
        initTime();
        initHome();
    }

    @Override
    protected void onResume() {
        // Refreshes on every return to this screen, e.g. after a sub-screen closes, so the figures
        // and user name stay current.
        super.onResume();
        initTime();
        initHome();
    }

    /**
     * Reads the user from the AppApplication.user field: a greeting plus name in the drawer, the
     * bare name on the dashboard, and the version with a "v" prefix, so version name 1.2.0 shows
     * as "v1.2.0".
     */
    public void initTime() {
        tv_draw_name.setText("您好，" + AppApplication.user.getUserName());
        tv_name.setText(AppApplication.user.getUserName());
        tv_time.setText(DateUtil.getTime());
        tv_version.setText("v" + AppConstant.getVersionName());
    }

    /**
     * GET request to HomeApi whose callback is tied to this activity; only onSucceed adds
     * behaviour, the other callbacks just defer to the base class.
     */
    public void initHome() {
        EasyHttp.get(this)
                .api(new HomeApi())
                .request(new HttpCallback<HttpData<HomeApi.Bean>>(this) {
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<HomeApi.Bean> data) {
                        super.onSucceed(data);

                        // With no data object nothing is written and every view keeps the text it
                        // already had.
                        if (null != data.getData()) {
//                            实收
                            if (null != data.getData().getReceiveAmount() && data.getData().getReceiveAmount().doubleValue() >= 0) {
                                tv_ss_money.setText("" + AppUtils.format2(data.getData().getReceiveAmount()));
                            }
//                            优惠金额
                            if (null != data.getData().getDiscountAmount() && data.getData().getDiscountAmount().doubleValue() >= 0) {
                                tv_yh_money.setText("" + AppUtils.format2(data.getData().getDiscountAmount()));
                            }
//                        订单数量
                            if (null != data.getData().getOrderCount() && data.getData().getOrderCount().doubleValue() >= 0) {
                                // Count shown as the raw number text, without format2.
                                tv_order_num.setText("" + data.getData().getOrderCount());
                            }
//                        充电度数
                            if (null != data.getData().getPower() && data.getData().getPower().doubleValue() >= 0) {
                                tv_charge_electricity.setText("" + AppUtils.format2(data.getData().getPower()));
                            }
//                        车位数量
                            if (null != data.getData().getChargerLotNum() && data.getData().getChargerLotNum().doubleValue() >= 0) {
                                // From here down the values are charger lot, device and plug
                                // counts, then slow and fast device counts, each under the same
                                // null and non-negative check.
                                tv_stand_num.setText("" + data.getData().getChargerLotNum());
                            }
//                        充电桩数量
                            if (null != data.getData().getChargerDeviceNum() && data.getData().getChargerDeviceNum().doubleValue() >= 0) {
                                tv_pile_num.setText("" + data.getData().getChargerDeviceNum());
                            }
//                        设备数量
                            if (null != data.getData().getChargerPlugNum() && data.getData().getChargerPlugNum().doubleValue() >= 0) {
                                tv_device_num.setText("" + data.getData().getChargerPlugNum());
                            }
//                        交流充电
                            if (null != data.getData().getSlowChargerDeviceNum() && data.getData().getSlowChargerDeviceNum().doubleValue() >= 0) {
                                tv_man_num.setText("" + data.getData().getSlowChargerDeviceNum());
                            }
//                        直流充电
                            if (null != data.getData().getFastChargerDeviceNum() && data.getData().getFastChargerDeviceNum().doubleValue() >= 0) {
                                tv_kuai_num.setText("" + data.getData().getFastChargerDeviceNum());
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // First press only shows the exit hint and returns; DoubleClickHelper decides whether this
        // press comes close enough after the previous one to count as the second.
        if (!DoubleClickHelper.isOnDoubleClick()) {
            toast(R.string.home_exit_hint);
            return;
        }

        // With false, the task goes to the background only if this activity is the root of its
        // task; the activities are not finished here.
        moveTaskToBack(false);
        // After 300 ms every activity tracked by ActivityManager is finished, once the task has
        // already left the screen.
        postDelayed(() -> {
            // 销毁掉所有的界面
            ActivityManager.getInstance().finishAllActivities();
        }, 300);
    }

    /**
     * Dispatches on view id; ids with no case, such as leftRelativeLayout, fall through and do
     * nothing.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_tx:
                // Opening works even while the drawer is locked closed, and the drawer listener
                // then unlocks it.
                mDrawerLayout.openDrawer(leftRelativeLayout);
                break;
            case R.id.linear_upd_pwd:
                startActivity(new Intent(this, UpdPwdActivity.class));
                break;
            case R.id.tv_logout:
                // Logout first asks for confirmation; only the confirm button calls logout, cancel
                // does nothing here.
                new MessageDialog.Builder(getActivity())
                        .setTitle(getString(R.string.common_out_login))
                        .setMessage(getString(R.string.common_out_login_content))
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                logout();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.linear_xy:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.linear_failure_reporting:
                startActivity(new Intent(this, FaultReportingActivity.class));
                break;
            case R.id.linear_charging_map:
                startActivity(new Intent(this, MapActivity.class));
                break;
            case R.id.linear_site_uphold:
                startActivity(new Intent(this, UpholdActivity.class));
                break;
            case R.id.linear_coupon:
                startActivity(new Intent(this, CouponActivity.class));
                break;
            //设备总览
            case R.id.card_device:
                startActivity(new Intent(this, ChargeStationActivity.class));
                break;
            case R.id.linear_statistical_report:
                startActivity(new Intent(this, ReportActivity.class));
                break;
            case R.id.linear_xq:
                startActivity(new Intent(this, PowerActivity.class));
                break;
            // The update check runs only when this row is tapped, not at startup.
            case R.id.linear_version://版本更新
                initVersion();
                break;
            case R.id.linear_charging_order://交易记录
                startActivity(new Intent(this, ChargOrderActivity.class));
                break;
        }
    }


    /**
     * Requests NewSysApi with type 4. If the response allows updates, it reads the force flag and
     * compares the server's version_code with the installed version code: a greater server code
     * opens UpdateDialog, otherwise a toast says the app is up to date. E.g. server 12 against
     * installed 11 shows the dialog; 12 against 12 shows the toast.
     */
    private void initVersion() {
        EasyHttp.get(this)
                .api(new NewSysApi().setType(4))
                .request(new HttpCallback<HttpData<NewSysApi.Bean>>(this) {
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<NewSysApi.Bean> data) {
                        super.onSucceed(data);
                        // A null android_can_update and a value of 0 are handled alike: no dialog,
                        // just the up-to-date toast.
                        if (data.getData().getAndroid_can_update()!=null&&data.getData().getAndroid_can_update()==1) {//是否可以更新:1是可以更新，0 是不可以
                            version_update = data.getData().getForce_update();
                            // Any value other than 1 makes the update optional.
                            if (version_update == 1) {
                                isForce = true;//是否强制更新，1是强制更新,
                            } else {
                                isForce = false;
                            }
                                // Strictly greater only, so an equal or older server code never
                                // offers an update.
                                if (data.getData().getVersion_code() >AppUtils.getVersionCode(MainActivity.this)) {
                                    // Dialog gets the server's version name, force flag, change
                                    // log and download URL.
                                    new UpdateDialog.Builder(MainActivity.this)
                                            .setVersionName(data.getData().getAndroid_version())//版本号
                                            .setForceUpdate(isForce)//是否强制更新
                                            .setUpdateLog(data.getData().getUpdate_info())//更新日志
                                            .setDownloadUrl(data.getData().getAndroid_download_url())//下载路径
                                            .setFileMd5("")
                                            .show();
                                } else {
                                    toast(R.string.app_setting_ver_lastest);
                                }
                        } else {
                            // Same toast as an equal version, so the user cannot tell "updates
                            // disabled" from "already current".
                            toast(R.string.app_setting_ver_lastest);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                });
    }


    /**
     * Calls LoginOutApi and acts only on a successful response. When the server reports success,
     * the login screen is started first and then ActivityManager is asked to finish activities
     * with LoginActivity.class as argument. Otherwise the server's reason is toasted and the user
     * stays on this screen.
     */
    final void logout() {
        EasyHttp.get(this)
                .api(new LoginOutApi())
                .request(new HttpCallback<HttpData<LoginOutApi.Bean>>(this) {
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<LoginOutApi.Bean> data) {
                        super.onSucceed(data);

                        // isResult is the server's verdict on the logout; a false result leaves
                        // the session as it is.
                        if (data.getData().isResult()) {
                            startActivity(LoginActivity.class);
                            ActivityManager.getInstance().finishAllActivities(LoginActivity.class);
                        } else {
                            // Reason text comes straight from the response and is shown as-is.
                            toast(data.getData().getReason());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                });
    }
}
