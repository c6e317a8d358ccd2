/*
 * Stand-in for the Umeng social SDK: the thing being shared, named by the descriptor that the
 * service was asked for with; handed to follow listeners.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.controller.RequestType;

public class SocializeEntity {
	private final String descriptor;
	private final RequestType type;

	public SocializeEntity(String descriptor, RequestType type) {
		this.descriptor = descriptor;
		this.type = type;
	}
}
