/*
 * Fetches one Glide URL as a stream over OkHttp. loadData copies the URL and its headers into a
 * Request and enqueues it. OkHttp then calls onFailure or onResponse on its own thread, and those
 * report to Glide's DataCallback. Glide later calls cleanup to close the stream and body, or
 * cancel to abort the call; the fields carry the state shared between these calls.
 */
package com.lormeria.chargemanage.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 *    desc   : OkHttp 加载器
 */
public final class OkHttpFetcher implements DataFetcher<InputStream>, Callback {

    private final Call.Factory mCallFactory;
    private final GlideUrl mGlideUrl;
    private InputStream mInputStream;
    private ResponseBody mResponseBody;
    private DataCallback<? super InputStream> mDataCallback;
    /**
     * volatile, so that cancel sees the Call that loadData wrote even when it runs on a different
     * thread.
     */
    private volatile Call mCall;

    OkHttpFetcher(Call.Factory factory, GlideUrl url) {
        mCallFactory = factory;
        mGlideUrl = url;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(mGlideUrl.toStringUrl());
        for (Map.Entry<String, String> headerEntry : mGlideUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        // The callback is stored before enqueue, so it is in place by the time OkHttp calls back.
        mDataCallback = callback;
        mCall = mCallFactory.newCall(requestBuilder.build());
        mCall.enqueue(this);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        mDataCallback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        mResponseBody = response.body();
        if (response.isSuccessful() && mResponseBody != null) {
            long contentLength = mResponseBody.contentLength();
            // ContentLengthInputStream counts the bytes read against the advertised length. A
            // stream that ends short fails with an IOException instead of handing on truncated
            // data, and a length of -1 (unknown) disables the check.
            mInputStream = ContentLengthInputStream.obtain(mResponseBody.byteStream(), contentLength);
            mDataCallback.onDataReady(mInputStream);
        } else {
            // A non-2xx status or a missing body fails the load with the HTTP message and status;
            // a 404, for example, becomes an HttpException carrying code 404.
            mDataCallback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

    @Override
    public void cleanup() {
        try {
            if (mInputStream != null) {
                mInputStream.close();
            }
        } catch (IOException ignored) {
            // 关闭失败时不做处理
        }
        if (mResponseBody != null) {
            mResponseBody.close();
        }
        // Dropping the callback releases the finished load's reference to Glide's request.
        mDataCallback = null;
    }

    @Override
    public void cancel() {
        // The field is read once into a local, so the null check and the cancel act on the same
        // Call.
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // REMOTE tells Glide the data came over the network, which its disk-cache strategy uses to
        // decide what to keep.
        return DataSource.REMOTE;
    }
}
