/*
 * Stand-in for the Umeng social SDK: the sign-in and sharing service. There is no share board
 * here: the share content and media are dropped, openShare shows nothing and sends nothing;
 * the sign-in that a share begins with is taken as done, so the accounts set with
 * SocializeConfig.addFollow are followed (locally, no network) and the follow listener is told:
 * onStart, then onComplete with status 200 for each account id.
 */
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.MulStatusListener;
import com.umeng.socialize.media.QQShareContent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
	private static final int STATUS_OK = 200;

	private final SocializeConfig config = new SocializeConfig();

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
	}

	public void setShareMedia(QQShareContent media) {
	}

	/** Shows nothing; follows the accounts set with addFollow and tells the follow listener. */
	public void openShare(Activity activity, boolean forceLogin) {
		MulStatusListener listener = config.getOauthDialogFollowListener();
		if (listener == null || config.getFollows().isEmpty())
			return;
		listener.onStart();
		Map<String, Integer> followed = new LinkedHashMap<String, Integer>();
		for (Map.Entry<SHARE_MEDIA, List<String>> follow : config.getFollows().entrySet()) {
			for (String uid : follow.getValue())
				followed.put(uid, STATUS_OK);
		}
		listener.onComplete(new MultiStatus(followed), STATUS_OK, new SocializeEntity());
	}
}
