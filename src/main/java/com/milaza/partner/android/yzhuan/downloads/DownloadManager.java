/*
 * Runs each download on its own new thread, streaming the response body to a temp file in the
 * download directory. Progress is posted at most once per whole percent, and the finish report
 * carries the file path. Listener calls always go through a main-looper Handler. On an IOException
 * nothing is posted to the listener, and the file is deleted.
 */
package com.milaza.partner.android.yzhuan.downloads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file over HTTP(S) into DownloadPaths.downloadDir on a worker thread and reports
 * progress and the finished file to the listener on the main thread. A failed download is logged
 * and its partial file deleted.
 */
public final class DownloadManager {

	private static final String TAG = "DownloadManager";

	/**
	 * The single shared instance, created lazily under the class lock.
	 */
	private static DownloadManager instance;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private DownloadManager() {
	}

	public static synchronized DownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	public void start(final DownloadRequest request, final DownloadListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(request, listener);
			}
		}, TAG).start();
	}

	private void download(DownloadRequest request, final DownloadListener listener) {
		File file = null;
		HttpURLConnection connection = null;
		try {
			File dir = new File(DownloadPaths.downloadDir);
			dir.mkdirs();
			// createTempFile gives a unique name, so downloads running in parallel never share a
			// file; the finished file keeps this name.
			file = File.createTempFile("download", ".part", dir);
			connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(90000);
			// Any status other than 200 fails the download.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			// This is -1 when the server sends no length; then no progress is reported.
			long total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int lastPercent = -1;
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					done += n;
					// One report per whole percent, so the main thread is not flooded.
					if (total > 0 && (int) (done * 100 / total) != lastPercent) {
						// E.g. with a total of 1000, cumulative counts of 10, 15 and 20 bytes give
						// 1, 1 and 2 percent, so reports are posted at 10 and 20.
						lastPercent = (int) (done * 100 / total);
						post(listener, info(done, total, file), false);
					}
				}
				out.flush();
				// With an unknown length, the total reported is the number of bytes received.
				post(listener, info(done, total > 0 ? total : done, file), true);
			} finally {
				out.close();
				in.close();
			}
		} catch (IOException e) {
			Log.e(TAG, "download of " + request.uri + " failed", e);
			if (file != null) {
				// Removes the file of a failed download.
				file.delete();
			}
		} finally {
			if (connection != null) {
				// Runs on success and on failure, releasing the connection either way.
				connection.disconnect();
			}
		}
	}

	private static DownloadInfo info(long done, long total, File file) {
		DownloadInfo info = new DownloadInfo();
		info.downloadedSize = done;
		info.totalSize = total;
		info.filePath = file.getAbsolutePath();
		return info;
	}

	private void post(final DownloadListener listener, final DownloadInfo info,
			final boolean finished) {
		// finished is captured per post, so one runnable serves both progress and finish; the
		// runnables run on the main looper in the order they were posted.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (finished) {
					listener.onFinish(info);
				} else {
					listener.onProgress(info);
				}
			}
		});
	}
}
