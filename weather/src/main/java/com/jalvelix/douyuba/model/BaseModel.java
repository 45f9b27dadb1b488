/*
 * Wraps any reply with payload type T; isSuccess looks only at code, so a success may still carry
 * null data.
 */
package com.jalvelix.douyuba.model;

/**
 * Server envelope {code, msg, data}; code 0 means success.
 */
public class BaseModel<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
