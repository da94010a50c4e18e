/*
 * Fixed pairs of string result code and message, two constants whose accessors feed RestResponse's
 * enum constructor.
 */
package com.ai.bss.metadata.exception;

/**
 * 返回结果的代码和信息
 */
public enum ResultEnum {
    MyException("101", "查询结果为空"),
    LoginParamException("102", "用户名或密码不能为空");

    private final String code;
    private final String msg;

    ResultEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
