/*
 * Stand-in for the Umeng social SDK: the WeChat (friends or moments) handler that
 * SocializeConfig.supportWXPlatform / supportWXCirclePlatform return, with its titles. Nothing
 * is sent, so the titles are dropped.
 */
package com.umeng.socialize.sso;

public class UMWXHandler extends UMSsoHandler {

	public void setWXTitle(String title) {
	}

	public void setCircleTitle(String title) {
	}
}
