package com.hjq.http.config;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Stand-in for EasyHttp's IRequestHandler (the library is not served): turns a reply into the
 * object the callback asks for, and a failure into the exception the callback is given.
 */
public interface IRequestHandler {

    /**
     * Runs off the main thread. Returns the reply as an object of {@code type}, or throws an
     * exception whose message is what the user sees.
     */
    Object requestSucceed(Response response, Type type) throws Exception;

    /**
     * Maps a failed call (or an exception thrown by {@link #requestSucceed}) to the exception the
     * callback receives.
     */
    Exception requestFail(Exception e);
}
