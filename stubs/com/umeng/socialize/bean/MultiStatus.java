/*
 * Stand-in for the Umeng social SDK: the outcome of a follow, one status code per followed
 * account id.
 */
package com.umeng.socialize.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class MultiStatus {
	private final Map<String, Integer> children;

	public MultiStatus(Map<String, Integer> children) {
		this.children = new LinkedHashMap<String, Integer>(children);
	}

	public Map<String, Integer> getAllChildren() {
		return children;
	}
}
