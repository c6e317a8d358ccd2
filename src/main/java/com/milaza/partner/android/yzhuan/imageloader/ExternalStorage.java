package com.milaza.partner.android.yzhuan.imageloader;

import android.os.Environment;

/**
 * State of the shared external storage, where the app keeps its cache and error files.
 */
public final class ExternalStorage {

	private ExternalStorage() {
	}

	/**
	 * Whether the external storage is mounted for reading and writing.
	 */
	public static boolean isMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
