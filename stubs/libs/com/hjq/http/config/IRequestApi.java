package com.hjq.http.config;

/**
 * Stand-in for EasyHttp's IRequestApi (the library is not served): a request names its path.
 */
public interface IRequestApi {

    String getApi();
}
