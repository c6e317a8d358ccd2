/*
 * Stand-in for the Umeng social SDK: the settings of a UMSocialService. The stand-in service
 * signs in nowhere, so the accounts to follow, the follow listener, the sign-on handlers, the
 * platforms offered and their order are all dropped.
 */
package com.umeng.socialize.bean;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.controller.listener.SocializeListeners.MulStatusListener;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.sso.UMWXHandler;

public class SocializeConfig {

	public void setSsoHandler(UMSsoHandler handler) {
	}

	public void addFollow(SHARE_MEDIA platform, String uid) {
	}

	public void setOauthDialogFollowListener(MulStatusListener listener) {
	}

	public UMWXHandler supportWXPlatform(Context context, String appId, String contentUrl) {
		return new UMWXHandler();
	}

	public UMWXHandler supportWXCirclePlatform(Context context, String appId, String contentUrl) {
		return new UMWXHandler();
	}

	public void supportQQPlatform(Activity activity, boolean enabled, String targetUrl) {
	}

	public void setPlatformOrder(SHARE_MEDIA... platforms) {
	}
}
