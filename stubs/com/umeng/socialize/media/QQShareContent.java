/*
 * Stand-in for the Umeng social SDK: what a share to QQ would carry. Nothing is sent, so it is
 * dropped.
 */
package com.umeng.socialize.media;

public class QQShareContent {

	public void setShareContent(String shareContent) {
	}

	public void setTargetUrl(String targetUrl) {
	}

	public void setTitle(String title) {
	}
}
