package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyLog;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for EasyHttp's BaseRequest (the library is not served): builds the request from the api
 * object (URL = host + path + getApi(); its non-null fields, less @HttpIgnore ones, as parameters;
 * the interceptor's headers), runs it on OkHttp off the main thread, retries on I/O failure up to
 * the configured count, and calls the listener back on the main thread unless its owner is
 * destroyed by then.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseRequest<T extends BaseRequest<?>> {

    private final LifecycleOwner mLifecycleOwner;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IRequestApi mRequestApi;

    BaseRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public T api(IRequestApi api) {
        mRequestApi = api;
        return (T) this;
    }

    /**
     * Builds the request for this method from the URL and parameters.
     */
    protected abstract Request.Builder createRequest(String url, Map<String, Object> params, BodyType type);

    public void request(OnHttpListener<?> listener) {
        EasyConfig config = EasyConfig.getInstance();
        IRequestServer server = mRequestApi instanceof IRequestServer ? (IRequestServer) mRequestApi : config.getServer();
        String url = server.getHost() + server.getPath() + mRequestApi.getApi();

        Map<String, Object> params = getParams(mRequestApi);
        Map<String, String> headers = new LinkedHashMap<>();
        IRequestInterceptor interceptor = config.getInterceptor();
        if (interceptor != null) {
            interceptor.intercept(mRequestApi, params, headers);
        }

        Request.Builder builder = createRequest(url, params, server.getType());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        Call call = config.getClient().newCall(builder.build());
        EasyLog.print(call.request().method() + " " + url + " " + params);

        OnHttpListener callback = listener;
        dispatch(() -> callback.onStart(call));
        call.enqueue(new ReplyCallback(callback, getReplyType(listener), config.getRetryCount()));
    }

    /**
     * The api object's own non-static, non-null fields, less @HttpIgnore ones, named as declared
     * or as @SerializedName says.
     */
    private static Map<String, Object> getParams(IRequestApi api) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (Field field : api.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                    || field.isAnnotationPresent(HttpIgnore.class)) {
                continue;
            }
            field.setAccessible(true);
            Object value;
            try {
                value = field.get(api);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value == null) {
                continue;
            }
            SerializedName name = field.getAnnotation(SerializedName.class);
            params.put(name != null ? name.value() : field.getName(), value);
        }
        return params;
    }

    /**
     * The type argument of the listener, e.g. HttpData<List<X>> for an
     * {@code new HttpCallback<HttpData<List<X>>>(...) {}}.
     */
    private static Type getReplyType(Object listener) {
        Type superType = listener.getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType
                && ((ParameterizedType) superType).getRawType() == HttpCallback.class) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        for (Type type : listener.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == OnHttpListener.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    /**
     * Runs on the main thread, and not at all once the owner is destroyed.
     */
    private void dispatch(Runnable runnable) {
        // Once the owner is destroyed, this stub only drops the pending callbacks and lets the
        // OkHttp call run on. The library cancels the owner's calls when it is destroyed.
        mMainHandler.post(() -> {
            if (mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            runnable.run();
        });
    }

    private final class ReplyCallback implements Callback {

        private final OnHttpListener mListener;
        private final Type mType;
        private int mRetryCount;

        ReplyCallback(OnHttpListener listener, Type type, int retryCount) {
            mListener = listener;
            mType = type;
            mRetryCount = retryCount;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (mRetryCount > 0 && !call.isCanceled()) {
                mRetryCount--;
                EasyLog.print("重试请求：" + call.request().url());
                call.clone().enqueue(this);
                return;
            }
            fail(call, e);
        }

        @Override
        public void onResponse(Call call, Response response) {
            Object result;
            try (Response reply = response) {
                result = EasyConfig.getInstance().getHandler().requestSucceed(reply, mType);
            } catch (Exception e) {
                fail(call, e);
                return;
            }
            dispatch(() -> {
                mListener.onSucceed(result);
                mListener.onEnd(call);
            });
        }

        private void fail(Call call, Exception e) {
            EasyLog.print("请求失败：" + call.request().url() + " " + e);
            Exception exception = EasyConfig.getInstance().getHandler().requestFail(e);
            dispatch(() -> {
                mListener.onFail(exception);
                mListener.onEnd(call);
            });
        }
    }
}
