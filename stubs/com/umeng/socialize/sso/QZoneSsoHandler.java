/*
 * Stand-in for the Umeng social SDK: the QZone single-sign-on handler, with the page a QZone
 * share links to (signs nobody in and shares nothing, so the page is dropped).
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

	public QZoneSsoHandler(Activity activity) {
	}

	public static void setTargetUrl(String url) {
	}
}
