/*
 * Checked exception that carries only a message; EntityIdGenerator.generateLongId declares it.
 */
package com.ai.bss.metadata.base.aggregate.api.id;

/**
 * 系统时钟异常类
 */
@SuppressWarnings("serial")
public class InvalidSystemClockException extends Exception {

    public InvalidSystemClockException(String message){
        super(message);
    }
}
