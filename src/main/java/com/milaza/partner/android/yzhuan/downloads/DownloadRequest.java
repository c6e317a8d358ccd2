package com.milaza.partner.android.yzhuan.downloads;

import android.net.Uri;

/**
 * The address of a file to download.
 */
public class DownloadRequest {

	final Uri uri;

	public DownloadRequest(Uri uri) {
		this.uri = uri;
	}
}
