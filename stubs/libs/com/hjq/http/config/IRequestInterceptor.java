package com.hjq.http.config;

import java.util.Map;

/**
 * Stand-in for EasyHttp's IRequestInterceptor (the library is not served): called for every
 * request just before it is sent, with the parameters gathered from the api object and the headers
 * to send, both of which it may change.
 */
public interface IRequestInterceptor {

    void intercept(IRequestApi api, Map<String, Object> params, Map<String, String> headers);
}
