/*
 * Plugs into EasyHttp's request pipeline. requestSucceed turns a raw OkHttp response into the
 * callback's type with Gson, and requestFail maps failures to readable messages. An error from
 * either path leaves as an Exception whose message is shown to the user as it stands, for example
 * by AppActivity.onFail.
 */
package com.lormeria.chargemanage.model;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hjq.http.EasyLog;
import com.hjq.http.config.IRequestHandler;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import okhttp3.Response;

/**
 * desc   : 请求处理类，把服务器返回的数据解析成回调要的类型；code 不是 200 或者请求失败时，
 *          转成一个异常，它的 message 就是给用户看的提示
 */
public final class RequestHandler implements IRequestHandler {

    private final Application mApplication;
    private final Gson mGson = new Gson();

    public RequestHandler(Application application) {
        mApplication = application;
    }

    @Override
    public Object requestSucceed(Response response, Type type) throws Exception {
        if (!response.isSuccessful()) {
            throw new Exception("服务器响应异常（" + response.code() + "），请稍后再试");
        }
        // A response body can be read only once, so it is kept as a string for both logging and
        // parsing.
        String text = response.body().string();
        EasyLog.print(text);
        Object result;
        try {
            result = mGson.fromJson(text, type);
        } catch (JsonParseException e) {
            throw new Exception("数据解析异常，请稍后再试", e);
        }
        if (result == null) {
            throw new Exception("数据解析异常，请稍后再试");
        }
        // Only results parsed as HttpData are checked: a code of 401, for example, surfaces the
        // server's msg as the exception text, while other result types pass through unchecked.
        if (result instanceof HttpData && ((HttpData<?>) result).getCode() != 200) {
            throw new Exception(((HttpData<?>) result).getMessage());
        }
        return result;
    }

    @Override
    public Exception requestFail(Exception e) {
        // Exceptions other than IOException, including those thrown by requestSucceed, pass
        // through unchanged so their messages survive.
        if (!(e instanceof IOException)) {
            return e;
        }
        ConnectivityManager manager = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // Connectivity is checked first, so a timeout while offline is reported as no network
        // rather than as a timeout.
        if (info == null || !info.isConnected()) {
            return new Exception("网络连接不可用，请检查网络设置", e);
        }
        if (e instanceof SocketTimeoutException) {
            return new Exception("服务器请求超时，请稍后再试", e);
        }
        return new Exception("服务器连接失败，请稍后再试", e);
    }
}
