/*
 * Keeps ad task progress in the lingyong_log table and drives its upload. markPending writes a
 * task's row with status "1". uploadPending gathers every status "1" row into Entry pairs of adid
 * and current step, and posts them through DispatchThread to an UploadTask; on success that task
 * sets those rows to "2" and then deletes all status "2" rows. queryTask and hasTaskWithStatus
 * read rows back. Each method opens a fresh helper and database into the shared fields and closes
 * them, except uploadPending, which leaves them and its cursor open for UploadTask.
 */
package com.milaza.partner.android.yzhuan.adtask;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.db.LogDatabaseHelper;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Entry;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AdTaskStore {
	/**
	 * Shared by every method here and by UploadTask; each call replaces it with a newly opened
	 * helper, so it holds whatever the latest call opened.
	 */
	public LogDatabaseHelper dbHelper = null;
	public SQLiteDatabase database = null;
	/**
	 * Reused for every write; markPending and UploadTask clear it first so earlier keys never leak
	 * into a write.
	 */
	public ContentValues values = null;
	private DispatchThread dispatcher = null;
	/**
	 * Set by UploadTask.execute to the server reply; UploadTask.onResult reads its value as the
	 * new balance.
	 */
	Result lastResult = null;
	public Context context;

	public AdTaskStore(Context context) {

		dbHelper = new LogDatabaseHelper(context, AppConfig.dbName,
				AppConfig.dbVersion);
		database = dbHelper.getWritableDatabase();
		dbHelper.close(); // each method opens its own handles
		values = new ContentValues();
		this.context = context;

	}

	/**
	 * Builds an AND of equality tests from the map's String keys in insertion order, binding its
	 * String values, and fills the HAdTask from the first matching row only. With no match the
	 * HAdTask comes back as newly constructed. The map must be non-empty: an empty one makes the
	 * trim below throw StringIndexOutOfBoundsException.
	 */
	public final HAdTask queryTask(LinkedHashMap queryColumns) {

		HAdTask task = new HAdTask();
		Iterator columnKeys = queryColumns.keySet().iterator();
		ArrayList valueList = new ArrayList();
		String selection = "";
		while (columnKeys.hasNext()) {
			String key = (String) columnKeys.next();
			String value = (String) queryColumns.get(key);
			valueList.add(value);
			selection = selection + " " + key + "=? AND";
		}
		// Drops the trailing "AND": {adid=7, pkgname=p} builds " adid=? AND pkgname=? AND", which
		// becomes " adid=? AND pkgname=? ".
		selection = selection.substring(0, selection.length() - 3);

		String[] selectionArgs = (String[]) valueList.toArray(new String[valueList
				.size()]);
		dbHelper = new LogDatabaseHelper(this.context, AppConfig.dbName,
				AppConfig.dbVersion);
		database = dbHelper.getWritableDatabase();
		Cursor cursor = database.query("lingyong_log", null, selection,
				selectionArgs, null, null, null);
		if (cursor.moveToFirst()) {
			final int urlIndex = cursor.getColumnIndexOrThrow("url");
			final int adIdIndex = cursor.getColumnIndexOrThrow("adid");
			final int appNameIndex = cursor.getColumnIndexOrThrow("appname");
			final int pkgNameIndex = cursor.getColumnIndexOrThrow("pkgname");
			final int pgMd5Index = cursor.getColumnIndexOrThrow("pgmd5");
			final int processNameIndex = cursor
					.getColumnIndexOrThrow("process_name");
			final int currentStepIndex = cursor
					.getColumnIndexOrThrow("currentStep");
			final int totalStepsIndex = cursor
					.getColumnIndexOrThrow("totalSteps");

			final int activityNameIndex = cursor
					.getColumnIndexOrThrow("activityName");

			final int apkTypeIndex = cursor.getColumnIndexOrThrow("apkType");

			final int showMsgIndex = cursor.getColumnIndexOrThrow("showMsg");

			task.setActivityName(cursor.getString(activityNameIndex));
			task.setShowMsg(cursor.getString(showMsgIndex));
			task.setUrl(cursor.getString(urlIndex));
			// adid, currentStep and apkType are stored as text and parsed here, so non-numeric
			// text throws NumberFormatException.
			task.setAdId(Integer.valueOf(cursor.getString(adIdIndex)));
			task.setName(cursor.getString(appNameIndex));
			task.setApkPackagename(cursor.getString(pkgNameIndex));
			task.setApkMd5(cursor.getString(pgMd5Index));
			task.setApkProgressName(cursor.getString(processNameIndex));

			task.setTotalSteps((Map) JsonUtil.parseMap(cursor
					.getString(totalStepsIndex)));

			task.setCurrentStep(Byte
					.parseByte(cursor.getString(currentStepIndex)));
			// A blank apkType leaves the task's apkType unset instead of failing to parse.
			if (!StringUtil.isBlank(cursor.getString(apkTypeIndex)))
				task.setApkType(Byte
						.parseByte(cursor.getString(apkTypeIndex)));

		}
		cursor.close();
		dbHelper.close();
		database.close();
		return task;

	}

	/**
	 * Sends all status "1" rows as one batch, or only closes the handles when there are none. On
	 * an empty cursor, moveToFirst leaves it after the last row, so the loop adds nothing.
	 */
	public final void uploadPending() {

		this.dbHelper = new LogDatabaseHelper(this.context, AppConfig.dbName,
				AppConfig.dbVersion);
		this.database = this.dbHelper.getWritableDatabase();
		String[] selectionArgs = { "1" };
		Cursor cursor = this.database.query("lingyong_log", null, "status=?",
				selectionArgs, null, null, null);

		int adIdIndex = cursor.getColumnIndexOrThrow("adid");
		int currentStepIndex = cursor.getColumnIndexOrThrow("currentStep");

		ArrayList entries = new ArrayList();

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			int adId = Integer.parseInt(cursor.getString(adIdIndex));
			int currentStep = Integer.parseInt(cursor.getString(currentStepIndex));

			Entry entry = new Entry(Integer.valueOf(adId), Integer.valueOf(currentStep));
			entries.add(entry);
			cursor.moveToNext();
		}



		if (entries.size() > 0) {
			this.dispatcher = DispatchThread.getInstance();
			Envelope envelope = new Envelope();
			// The cursor goes to UploadTask still open; its onResult closes it along with the
			// database handles, so they must stay open here.
			envelope.callback = new UploadTask(this, entries, envelope,
					cursor);
			this.dispatcher.post(envelope);

		} else {
			cursor.close();
			this.dbHelper.close();
			this.database.close();
		}


	}

	/**
	 * Writes this task's row (keyed by adid) with its package, its current step and status "1",
	 * which queues it for uploadPending. Any exception is caught, so the caller cannot tell
	 * whether a row changed.
	 */
	public final void markPending(HAdTask task) {

		try {
			String adId = String.valueOf(task.getAdId());

			this.dbHelper = new LogDatabaseHelper(this.context,
					AppConfig.dbName, AppConfig.dbVersion);
			this.database = this.dbHelper.getWritableDatabase();
			this.values.clear();
			this.values.put("adid", adId);
			this.values.put("pkgname", task.getApkPackagename());
			this.values.put("currentStep", String.valueOf(task.getCurrentStep()));
			this.values.put("status", "1");

			this.database.replace("lingyong_log", null, this.values);
			this.dbHelper.close();
			this.database.close();
		} catch (Exception ex) {

		}
	}

	/**
	 * Returns true when at least one row has both this package name and this status, such as "1"
	 * for a task awaiting upload.
	 */
	public final boolean hasTaskWithStatus(String pkgName, String status) {

		if (pkgName.equals(null) || pkgName.equals("")) {
		}

		dbHelper = new LogDatabaseHelper(this.context, AppConfig.dbName,
				AppConfig.dbVersion);
		database = dbHelper.getWritableDatabase();

		// projection
		String[] projection = null;
		// where语句
		String selection = "pkgname =? and status =? ";
		// where中占位符提供具体的值
		String[] selectionArgs = { pkgName, status };
		Cursor cursor = database.query("lingyong_log", projection, selection,
				selectionArgs, null, null, null);
		boolean found = cursor != null && cursor.moveToFirst();

		cursor.close();
		dbHelper.close();
		database.close();
		return found;
	}
}
