package com.milaza.partner.android.yzhuan.imageloader;

import android.graphics.Bitmap;

import com.milaza.partner.android.yzhuan.adtask.Md5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Images kept as files in one directory, one file per URL, named by the URL's MD5.
 */
public class DiskCache {

	private final File dir;

	public DiskCache(File dir) {
		this.dir = dir;
	}

	/**
	 * The cached file of the URL, or null when it is not cached.
	 */
	public File get(String url) {
		File file = fileOf(url);
		return file.isFile() ? file : null;
	}

	/**
	 * Writes the bitmap in the given format. Returns false when the directory can't be written
	 * (e.g. no external storage): the image is then simply not kept.
	 */
	public boolean put(String url, Bitmap bitmap, Bitmap.CompressFormat format) {
		if (!dir.isDirectory() && !dir.mkdirs()) {
			return false;
		}
		File file = fileOf(url);
		File tmp = new File(dir, file.getName() + ".tmp");
		try {
			FileOutputStream out = new FileOutputStream(tmp);
			boolean written;
			try {
				written = bitmap.compress(format, 100, out);
			} finally {
				out.close();
			}
			// The rename makes a half-written file never visible under the URL's name.
			return written && tmp.renameTo(file);
		} catch (IOException e) {
			tmp.delete();
			return false;
		}
	}

	private File fileOf(String url) {
		return new File(dir, Md5Util.md5Hex(url));
	}
}
