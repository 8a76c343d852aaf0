/*
 * Holds app-wide fixed values: server base addresses, key strings for stored settings and intents,
 * map display settings, and build facts that methods return rather than read from the installed
 * package. Nothing is computed at runtime except the two map colours, which Color.argb packs into
 * ints at class load.
 */
package com.lormeria.chargemanage.constant;

import android.graphics.Color;

public class AppConstant {
    public static final String qiniuUrl = "http://cdn.parking.example/";
    public static final String urlStr = "http://203.0.113.10:10000/";
    public static final String DRIVIER_PIC = ",";
    public static final String couponUrl = "https://api.parking.example/receiveChargeCoupon?code=";
    /**
     * 是否为调试模式
     *
     */
    public static boolean isDebug(){
        // Returns a fixed false; nothing is read from the build configuration.
        return false;
    }


    /** 获取包名 */
    public static String getPackageName() {
        return "com.lormeria.chargemanage";
    }

    /** 获取VersionName */
    public static String getVersionName() {
        // These are fixed values, not read from the installed package, so they must be kept in
        // step with the build by hand.
        return "1.0.0";
    }

    /** 获取VersionCode */
    public static int getVersionCode() {
        return 1;
    }

    public static final String FIRST = "app_first_start";
    public static final String PRIVACY_PROLICY_NEW = "PRIVACY_PROLICY_NEW";//隐私政策协议
    public static final String SEARCH_KEY = "search_key";
    public static final String REMEMBER_ACCOUNT = "remember_account";//记住账号
    public static final String REMEMBER_PW = "remember_pw";//记住密码
    public static final String REMEMBER_PW_FLAG = "remember_pw_flag";//记住密码标志

    /* -------------------地图model--------------------- */

    public static final String urlUpd = "http://api.parking.example:8087/openParkApi/";
    /**
     * 首页地图搜索的 缩放级别
     */
    public static final Integer ZOOM = 14;

    /**
     * 圆圈圈出的边框颜色
     */
    public static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    /**
     * 圆圈圈出的背景颜色
     */
    public static final int FILL_COLOR = Color.argb(10, 0, 0, 180);

    public static final String SEARCH_ENTER = "search_enter";
    public static final String INTENT_SEARCH = "search";
    /**
     * DialogConsiderTip uses this as the extra key when opening NewBrowserActivity, with the value
     * manage_privacy.
     */
    public static final String INTENT_KEY_IN_AGREEMENTNO = "agreementNo";//用户服务协议与隐私政策

}
