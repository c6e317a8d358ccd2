/*
 * Stand-in for the Umeng social SDK: what a share to QQ would carry. Only kept: nothing is sent.
 */
package com.umeng.socialize.media;

public class QQShareContent {
	private String shareContent;
	private String targetUrl;
	private String title;

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
