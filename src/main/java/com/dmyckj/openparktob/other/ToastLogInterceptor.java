/*
 * Logs each toast's text under the "ToastUtils" tag, only while ToastUtils is in debug mode, and
 * returns false every time, so no toast is held back.
 */
package com.dmyckj.openparktob.other;

import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.hjq.toast.config.IToastInterceptor;

/**
 * desc   : Toast 日志拦截器：调试模式下把每个 Toast 的内容打印到日志，不拦截任何 Toast
 */
public final class ToastLogInterceptor implements IToastInterceptor {

    @Override
    public boolean intercept(CharSequence text) {
        if (ToastUtils.isDebugMode()) {
            Log.i("ToastUtils", String.valueOf(text));
        }
        return false;
    }
}
