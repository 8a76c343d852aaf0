/*
 * Stand-in for AMap's search AMapException (the real search asks AMap's server, which cannot be
 * reached here): a search failure, and the result code of a successful search.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
