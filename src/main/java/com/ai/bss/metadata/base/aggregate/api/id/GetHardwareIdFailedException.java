/*
 * A checked exception that carries only a message and no cause.
 */
package com.ai.bss.metadata.base.aggregate.api.id;

/**
 * 获取硬件编号异常类
 */
@SuppressWarnings("serial")
public class GetHardwareIdFailedException extends Exception {

    public GetHardwareIdFailedException(String message){
        super(message);
    }
}
