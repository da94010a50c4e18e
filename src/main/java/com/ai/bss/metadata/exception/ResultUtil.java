/*
 * Static factories that wrap a payload, a ResultEnum, or a code and message into a RestResponse;
 * the getOK variants without a payload object use code "200".
 */
package com.ai.bss.metadata.exception;

/**
 * 构造返回结果
 */
public class ResultUtil {
    public  <T> T getT(T t) {
        return t;
    }
    public static  <T> RestResponse<T> getOK(T object) {
        return new RestResponse<T>(object);
    }

    public static  <T> RestResponse<T> getOK() {
        return new RestResponse<T>("200", "操作成功");
    }
    
    /**
     * A String argument selects this overload over getOK(T), so a String payload is carried as the
     * message.
     */
    public static  <T> RestResponse<T> getOK(String msg) {
        return new RestResponse<T>("200", msg);
    }
    
    public static RestResponse<?> error(ResultEnum object) {
        return new RestResponse<>(object);
    }

    public static RestResponse<?> error(String code, String msg) {
        return new RestResponse<>(code, msg);
    }
}
