/*
 * Unchecked exception that carries only a message.
 */
package com.alrovio.pay.exceptions;

public class PayException extends RuntimeException {

    public PayException(String message) {
        super(message);
    }
}
