/*
 * Reflects one APK download from TaskDetailsActivity on its action button and passes the finished
 * file to the installer. Progress shows a whole percent. On finish, stage2 is set to 1 in every
 * lingyong_log row with the task's ad id. The file in the download directory is then renamed to
 * the MD5 of the task URL plus .apk and installed under that name, which matches the name the
 * activity's install branch uses.
 */
package com.milaza.partner.android.yzhuan.ui;

import java.io.File;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.adtask.AdTaskStore;
import com.milaza.partner.android.yzhuan.adtask.AppUtils;
import com.milaza.partner.android.yzhuan.adtask.Md5Util;
import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.db.LogDatabaseHelper;
import com.milaza.partner.android.yzhuan.downloads.DownloadInfo;
import com.milaza.partner.android.yzhuan.downloads.DownloadListener;
import com.milaza.partner.android.yzhuan.downloads.DownloadPaths;

final class TaskDownloadListener implements DownloadListener {

	final TaskDetailsActivity activity;

	TaskDownloadListener(TaskDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgress(DownloadInfo info) {
		double downloaded = info.downloadedSize;
		double total = info.totalSize;
		// The division happens in double and is then truncated, so 512 of 2048 bytes gives 25.0,
		// shown as "25%".
		int percent = (int) (downloaded / total * 100);
		activity.actionButton.setText(String.valueOf(percent) + "%");
	}

	@Override
	public final void onFinish(DownloadInfo info) {
		File dir = new File(DownloadPaths.downloadDir);
		File oldFile = new File(info.filePath);
		
		activity.actionButton.setText(R.string.install);

		AdTaskStore store = activity.downloadLogger;
		String adId = String.valueOf(activity.adTask.getAdId());
		if (adId != null) {
			store.dbHelper = new LogDatabaseHelper(
					store.context, AppConfig.dbName,
					AppConfig.dbVersion);
			store.database = store.dbHelper.getWritableDatabase();
			// The shared values are cleared so that only stage2 is written; the other columns of
			// the matching rows stay as they were.
			store.values.clear();
			store.values.put("stage2", 1);
			String[] whereArgs = new String[] { adId };
			// 更新状态
			store.database
					.update("lingyong_log",
							store.values,
							"adid=? ",
							whereArgs);
			// close database
			store.dbHelper.close();
			store.database.close();
		}

		String fileName = Md5Util.md5Hex(activity.adTask.getUrl()) + ".apk";
		// 修改文件名
		File newFile = new File(dir, fileName);
		oldFile.renameTo(newFile);
		AppUtils.installApk(activity.context, fileName);
	}
}
