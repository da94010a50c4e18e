/*
 * Result wrapper holding a code, a message and an optional payload, with no setters. Every other
 * constructor delegates to the three-argument one.
 */
package com.ai.bss.metadata.exception;

/**
 * 统一返回结果
 */
public class RestResponse<T> {
    private String code;
    private String msg;
    private T data;

    /**
     * The payload-only constructor fills in code "200" and the fixed success message.
     */
    public RestResponse(T data) {
        this("200", "操作成功", data);
    }

    public RestResponse(String code, String msg) {
        this(code, msg, null);
    }

    /**
     * Takes the code and message from the enum and leaves data null.
     */
    public RestResponse(ResultEnum resultEnum) {
        this(resultEnum.getCode(), resultEnum.getMsg(), null);
    }

    public RestResponse(String code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
