/*
 * Stand-in for the Umeng social SDK: the QZone single-sign-on handler, with the page a QZone
 * share links to (kept by SocializeConfig; signs nobody in).
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {
	private static String targetUrl;
	private final Activity activity;

	public QZoneSsoHandler(Activity activity) {
		this.activity = activity;
	}

	public static void setTargetUrl(String url) {
		targetUrl = url;
	}
}
