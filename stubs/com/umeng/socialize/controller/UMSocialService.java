/*
 * Stand-in for the Umeng social SDK: the sign-in and sharing service. There is no share board
 * and no sign-in here: the share content and media are dropped, openShare shows nothing and
 * sends nothing, and no follow listener is ever told anything.
 */
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.QQShareContent;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
	}

	public void setShareMedia(QQShareContent media) {
	}

	/** Shows nothing and sends nothing. */
	public void openShare(Activity activity, boolean forceLogin) {
	}
}
