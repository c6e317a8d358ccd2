/*
 * Stand-in for the Umeng social SDK: the settings of a UMSocialService (sign-on handlers, the
 * platforms offered and their order, the accounts to follow once signed in and the listener told
 * of that follow). They are kept here; UMSocialService reads the follows and the listener.
 */
package com.umeng.socialize.bean;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.controller.listener.SocializeListeners.MulStatusListener;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.sso.UMWXHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SocializeConfig {
	private final List<UMSsoHandler> ssoHandlers = new ArrayList<UMSsoHandler>();
	private final Map<SHARE_MEDIA, List<String>> follows = new LinkedHashMap<SHARE_MEDIA, List<String>>();
	private MulStatusListener followListener;
	private List<SHARE_MEDIA> platformOrder = new ArrayList<SHARE_MEDIA>();
	private boolean qqEnabled;
	private String qqTargetUrl;

	public void setSsoHandler(UMSsoHandler handler) {
		ssoHandlers.add(handler);
	}

	/** Sets an account (uid) of the platform to follow once the user has signed in there. */
	public void addFollow(SHARE_MEDIA platform, String uid) {
		List<String> uids = follows.get(platform);
		if (uids == null) {
			uids = new ArrayList<String>();
			follows.put(platform, uids);
		}
		uids.add(uid);
	}

	public Map<SHARE_MEDIA, List<String>> getFollows() {
		return follows;
	}

	public void setOauthDialogFollowListener(MulStatusListener listener) {
		followListener = listener;
	}

	public MulStatusListener getOauthDialogFollowListener() {
		return followListener;
	}

	public UMWXHandler supportWXPlatform(Context context, String appId, String contentUrl) {
		UMWXHandler handler = new UMWXHandler(context, appId, contentUrl, false);
		ssoHandlers.add(handler);
		return handler;
	}

	public UMWXHandler supportWXCirclePlatform(Context context, String appId, String contentUrl) {
		UMWXHandler handler = new UMWXHandler(context, appId, contentUrl, true);
		ssoHandlers.add(handler);
		return handler;
	}

	public void supportQQPlatform(Activity activity, boolean enabled, String targetUrl) {
		qqEnabled = enabled;
		qqTargetUrl = targetUrl;
	}

	public void setPlatformOrder(SHARE_MEDIA... platforms) {
		platformOrder = new ArrayList<SHARE_MEDIA>(Arrays.asList(platforms));
	}
}
