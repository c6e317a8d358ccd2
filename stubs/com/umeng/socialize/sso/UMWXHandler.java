/*
 * Stand-in for the Umeng social SDK: the WeChat (friends or moments) handler that
 * SocializeConfig.supportWXPlatform / supportWXCirclePlatform add, with its titles. Only kept:
 * nothing is sent.
 */
package com.umeng.socialize.sso;

import android.content.Context;

public class UMWXHandler extends UMSsoHandler {
	private final String appId;
	private final String contentUrl;
	private final boolean circle;
	private String wxTitle;
	private String circleTitle;

	public UMWXHandler(Context context, String appId, String contentUrl, boolean circle) {
		this.appId = appId;
		this.contentUrl = contentUrl;
		this.circle = circle;
	}

	public void setWXTitle(String title) {
		wxTitle = title;
	}

	public void setCircleTitle(String title) {
		circleTitle = title;
	}
}
