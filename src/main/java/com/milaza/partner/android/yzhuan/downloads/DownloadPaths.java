package com.milaza.partner.android.yzhuan.downloads;

import android.os.Environment;

/**
 * Where task apks are downloaded and found: one folder, the shared downloads folder of external
 * storage; an apk is kept there as the MD5 hex of its URL plus ".apk".
 */
public final class DownloadPaths {

	public static final String directory = Environment
			.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
			.getAbsolutePath();

	public static final String downloadDir = directory;

	public static final String apkDir = directory;
}
