/*
 * Stand-in for the exception of the ABC libraries (com.ai.abc.exception), which cannot be had.
 */
package com.ai.abc.exception;

@SuppressWarnings("serial")
public class BaseException extends RuntimeException {

    public BaseException(String message) {
        super(message);
    }
}
