package com.zalvavex.itruproq.model;

/**
 * Server answer: code, msg and the payload in data.
 */
public class ResponseModel<T> {
    private int code;
    private String msg;
    private T data;

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
