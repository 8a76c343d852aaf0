/*
 * Generic envelope that Gson fills from every API reply: RequestHandler checks code and msg, and
 * callers read data as T.
 */
package com.lormeria.chargemanage.model;

/**
 * desc   : 统一接口数据结构，{"code":200,"msg":"...","data":...}，code 为 200 时表示成功
 */
public class HttpData<T> {

    /** 返回码 */
    private int code;
    /** 提示语 */
    private String msg;
    /** 数据 */
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
