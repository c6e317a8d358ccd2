/*
 * Creates the single log table on first open. On any version change it drops and recreates the
 * table, so every stored row is lost on upgrade.
 */
package com.milaza.partner.android.yzhuan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The task log database (AppConfig.dbName, AppConfig.dbVersion): one row per downloaded task in
 * the log table, keyed by adid so that a new download of the same task replaces its row. status
 * goes "0" (downloaded) to "1" (step done, upload pending) to "2" (uploaded, then deleted).
 */
public class LogDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * adid is the primary key, so the table holds at most one row per task; the other columns are
	 * free text or numbers.
	 */
	private static final String CREATE_LOG = "CREATE TABLE lingyong_log ("
			+ "adid TEXT PRIMARY KEY, appname TEXT, pkgname TEXT, pgmd5 TEXT, "
			+ "totalSteps TEXT, currentStep TEXT, activityName TEXT, apkType TEXT, "
			+ "showMsg TEXT, process_name TEXT, url TEXT, stage1 INTEGER, "
			+ "stage2 INTEGER, stage3 INTEGER, status TEXT, date TEXT, createtime INTEGER)";

	/**
	 * A null cursor factory makes queries use the default cursors.
	 */
	public LogDatabaseHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_LOG);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS lingyong_log");
		onCreate(db);
	}
}
