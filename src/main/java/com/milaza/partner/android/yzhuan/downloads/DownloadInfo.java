/*
 * A plain mutable holder; DownloadManager builds a new one for every report, so a listener may
 * keep it.
 */
package com.milaza.partner.android.yzhuan.downloads;

/**
 * State of a download: bytes received, total bytes (0 while unknown) and the file written.
 */
public class DownloadInfo {

	public long downloadedSize;

	public long totalSize;

	public String filePath;
}
