package com.hjq.toast.config;

/**
 * Stand-in for Toast's IToastInterceptor (the library is not served): sees every toast before it
 * shows; returning true stops it.
 */
public interface IToastInterceptor {

    boolean intercept(CharSequence text);
}
