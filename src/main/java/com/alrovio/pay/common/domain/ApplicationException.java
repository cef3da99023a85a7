/*
 * Runtime exception that carries an integer code next to its message.
 */
package com.alrovio.pay.common.domain;

/**
 * 业务异常，封装异常码和异常说明
 */
public class ApplicationException extends RuntimeException {

	private final int code;

	public ApplicationException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
