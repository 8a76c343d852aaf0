/*
 * Application subclass that sets up the shared libraries once at process start and holds
 * process-wide mutable state in public static fields. onCreate runs initSdk, which configures
 * title bars, toasts, the activity tracker, MMKV storage, Qiniu upload, the HTTP client and
 * logging in a fixed order. The HTTP interceptor reads the static token on each request, so
 * setting it later takes effect on the next call. On API 24 and above, a default-network callback
 * shows a toast when the network is lost while the top activity is resumed.
 */
package com.lormeria.chargemanage.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.aop.Log;
import com.lormeria.chargemanage.api.bean.User;
import com.lormeria.chargemanage.manager.ActivityManager;
import com.lormeria.chargemanage.model.RequestHandler;
import com.lormeria.chargemanage.model.RequestServer;
import com.lormeria.chargemanage.other.DebugLoggerTree;
import com.lormeria.chargemanage.other.TitleBarStyle;
import com.lormeria.chargemanage.other.ToastStyle;
import com.dmyckj.openparktob.other.ToastLogInterceptor;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyLog;
import com.hjq.toast.ToastUtils;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.tencent.mmkv.MMKV;

import okhttp3.OkHttpClient;

import timber.log.Timber;

/**
 * desc   : 应用入口
 */
public final class AppApplication extends Application {

    /**
     * Shared, unsynchronized static state; it stays null until other code assigns it.
     */
    public static User user;
    /**
     * Empty until login code assigns it; the interceptor sends whatever value it holds when each
     * request is built.
     */
    public static String token = "";
    public static String theme = "#ffb61e";
    /**
     * Default coordinates used until other code overwrites them.
     */
    public static Double lng = 116.397446;
    public static Double lat = 39.909175;
    /**
     * Both stay null if qiniuyun catches NoClassDefFoundError, so users of these fields must check
     * for null.
     */
    public static UploadManager uploadManager;
    public static Configuration config;

    /**
     * 测量入口方法耗时
     */
    @Log("启动耗时")
    @Override
    public void onCreate() {
        super.onCreate();
        // Initialization runs before any activity is created, so every later screen sees
        // configured libraries.
        initSdk(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onLowMemory() {
        // Forwarding lets Glide release its memory caches when the system is short of memory.
        super.onLowMemory();
        // 当前系统内存不足时回调此方法
        Glide.get(this).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // 系统整理内存时回调此方法
        Glide.get(this).onTrimMemory(level);
    }

    /**
     * 初始化一些第三方或者三方 SDK
     */
    public static void initSdk(Application application) {
        // 设置标题栏初始化器
        TitleBar.setDefaultStyle(new TitleBarStyle());
        // Toast setup must come before setDebugMode and setInterceptor, which configure that same
        // toast setup.
        ToastUtils.init(application, new ToastStyle());
        // 设置调试模式
        ToastUtils.setDebugMode(true);
        // 设置 Toast 拦截器
        ToastUtils.setInterceptor(new ToastLogInterceptor());
        //初始化activity管理类
        ActivityManager.getInstance().init(application);
        //初始化MMKV单例
        MMKV.initialize(application);
        // 初始化七牛云
        qiniuyun();
        // 初始化网络请求框架
        EasyConfig.with(new OkHttpClient.Builder().build())
                // 是否打印日志
                .setLogEnabled(true)
                // 设置服务器配置
                .setServer(new RequestServer())
                // 设置请求处理策略
                .setHandler(new RequestHandler(application))
                // 设置请求重试次数
                .setRetryCount(1)
                //设置全局拦截器
                .setInterceptor((api, params, headers) -> {
                    // Set on every request, so a header with the same name passed by a caller is
                    // overwritten here.
                    headers.put("refresh_token", "");
                    headers.put("client_id", "chargerManager");
                    headers.put("Authorization", AppApplication.token);
                })
                // 启用配置
                .into();

        // Log 框架
        Timber.plant(new DebugLoggerTree());

        // 设置网络状态检测类
        ConnectivityManager connectivityManager = ContextCompat.getSystemService(application, ConnectivityManager.class);
        // The network callback needs API 24 (N); on older devices no network-loss toast is ever
        // shown.
        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {

                    @Override
                    public void onLost(Network network) {
                        // The top activity may be null; instanceof then fails and the method
                        // returns without a toast.
                        Activity activity = ActivityManager.getInstance().getTopActivity();
                        if (!(activity instanceof LifecycleOwner)) {
                            return;
                        }
                        // Shows the toast only while the screen is resumed, so a paused or stopped
                        // activity gets no message.
                        if (((LifecycleOwner) activity).getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                            return;
                        }
                        ToastUtils.show(R.string.common_network_error);
                    }
                });
            }
        }
    }

    /**
     * 七牛云
     */
    public static void qiniuyun() {
        try {
            // Files above 1024*1024 = 1,048,576 bytes are sent in chunks of 512*1024 = 524,288
            // bytes; for example, a 3 MiB file goes up as 6 chunks.
            config = new Configuration.Builder()
                    .chunkSize(512 * 1024) // 分片上传时，每片的大小
                    .putThreshhold(1024 * 1024)// 启用分片上传阀值
                    .connectTimeout(10) // 链接超时
                    .useHttps(true) // 是否使用https上传域名
                    .responseTimeout(60) // 服务器响应超时
                    .zone(AutoZone.autoZone)
                    .build();
            // 实例化一个uploadManager对象
            uploadManager = new UploadManager(config);
        } catch (NoClassDefFoundError e) {
            // The error is only logged, so the app keeps running without an upload manager.
            EasyLog.print("error===" + e);
        }
    }
}
