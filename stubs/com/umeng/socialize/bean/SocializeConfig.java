/*
 * Stand-in for the Umeng social SDK: the settings of a UMSocialService. Only the accounts to
 * follow once signed in and the listener told of that follow are kept (UMSocialService reads
 * them); the sign-on handlers, the platforms offered and their order are dropped.
 */
package com.umeng.socialize.bean;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.controller.listener.SocializeListeners.MulStatusListener;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.sso.UMWXHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SocializeConfig {
	private final Map<SHARE_MEDIA, List<String>> follows = new LinkedHashMap<SHARE_MEDIA, List<String>>();
	private MulStatusListener followListener;

	public void setSsoHandler(UMSsoHandler handler) {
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
