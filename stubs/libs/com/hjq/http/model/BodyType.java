package com.hjq.http.model;

/**
 * Stand-in for EasyHttp's BodyType (the library is not served): how a POST body is sent.
 */
public enum BodyType {
    FORM,
    JSON
}
