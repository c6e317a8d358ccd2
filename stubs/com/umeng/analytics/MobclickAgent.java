/*
 * Stand-in for the Umeng analytics SDK (MobclickAgent): nothing is counted or sent. There is no
 * analytics server here, so there are no online parameters: every one reads as "" (the SDK's
 * answer for a key that was never set).
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	private MobclickAgent() {
	}

	/** Would start a counted session of the screen; nothing is counted here. */
	public static void onResume(Context context, String appKey, String channel) {
	}

	/** Would fetch the online parameters; there are none to fetch. */
	public static void updateOnlineConfig(Context context) {
	}

	/** Returns the online parameter named key: "" as none is set. */
	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
