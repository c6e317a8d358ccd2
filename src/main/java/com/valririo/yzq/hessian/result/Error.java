/*
 * A serializable code and message pair; the fields have getters only, so they are set through the
 * constructor or the deserializer.
 */
package com.valririo.yzq.hessian.result;

import java.io.Serializable;

/**
 * An error code and its message, carried in a failed Result. The no-arg constructor is for the
 * deserializer.
 */
public class Error implements Serializable {

	private static final long serialVersionUID = 1L;

	private int code;
	private String message;

	public Error() {
	}

	public Error(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
