/*
 * Unchecked exception that holds only a message, so callers need not declare it.
 */
package com.ai.bss.metadata.exception;

/**
 * 业务异常
 */
@SuppressWarnings("serial")
public class PermissionException extends RuntimeException {

    public PermissionException(String message) {
        super(message);
    }
}
