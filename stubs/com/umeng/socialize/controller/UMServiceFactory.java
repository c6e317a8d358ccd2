/*
 * Stand-in for the Umeng social SDK: hands out a sharing service for a descriptor. Each call
 * makes a new UMSocialService (no network, nothing shared between screens).
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {

	private UMServiceFactory() {
	}

	public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
		return new UMSocialService();
	}
}
