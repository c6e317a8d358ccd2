/*
 * A serializable key-value pair with untyped key and value, readable only through its getters.
 */
package com.valririo.yzq.hessian.result;

import java.io.Serializable;

/**
 * A key and a value carried over Hessian, e.g. (points, seconds) of a task step, (adId, step) of
 * a finished step, or (name, value) of a ranking row. The no-arg constructor is for the
 * deserializer.
 */
public class Entry implements Serializable {

	/**
	 * Kept fixed so serialized Entries stay readable as long as the fields keep their names and
	 * types.
	 */
	private static final long serialVersionUID = 1L;

	private Object key;
	private Object value;

	public Entry() {
	}

	public Entry(Object key, Object value) {
		this.key = key;
		this.value = value;
	}

	public Object getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}
}
