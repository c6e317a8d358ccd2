package com.milaza.partner.android.yzhuan.downloads;

/**
 * Told on the main thread how a download goes.
 */
public interface DownloadListener {

	/** Called as bytes arrive, when the total size is known. */
	void onProgress(DownloadInfo info);

	/** Called once the whole file is written at info.filePath. */
	void onFinish(DownloadInfo info);
}
