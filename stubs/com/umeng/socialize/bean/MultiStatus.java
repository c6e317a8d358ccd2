/*
 * Stand-in for the Umeng social SDK: the outcome of a follow, one status code per followed
 * account id. The stand-in service follows no account, so none is ever made.
 */
package com.umeng.socialize.bean;

import java.util.Collections;
import java.util.Map;

public class MultiStatus {

	public Map<String, Integer> getAllChildren() {
		return Collections.emptyMap();
	}
}
