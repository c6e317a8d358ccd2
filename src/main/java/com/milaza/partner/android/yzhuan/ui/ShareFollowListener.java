/*
 * Logs the outcome of a follow request reported through the social SDK's multi-status callback. On
 * start it writes one debug line. When the status code is 200 it writes one line per child status,
 * key first and then value; any other status writes nothing.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.util.Log;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.MulStatusListener;

import java.util.Map;
import java.util.Set;

final class ShareFollowListener implements MulStatusListener {
	final ShareActivity activity;

	ShareFollowListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		Log.d("TestData", "Follow Start");
	}

	@Override
	public final void onComplete(MultiStatus status, int statusCode, SocializeEntity entity) {
		if (statusCode == 200) {
			Map map = status.getAllChildren();
			for (String key : (Set<String>) map.keySet()) {
				Log.d("TestData", key + "    " + map.get(key));
			}
		}
	}
}
