package com.hjq.http.listener;

import okhttp3.Call;

/**
 * Stand-in for EasyHttp's OnHttpListener (the library is not served): request callbacks, all on the
 * main thread, in the order onStart, onSucceed or onFail, onEnd.
 */
public interface OnHttpListener<T> {

    default void onStart(Call call) {
    }

    default void onSucceed(T result) {
    }

    void onFail(Exception e);

    default void onEnd(Call call) {
    }
}
