/*
 * Stand-in for the Umeng update SDK: the status codes given to an UmengUpdateListener (Yes, No)
 * and to an UmengDialogButtonListener (Update, Ignore, NotNow).
 */
package com.umeng.update;

public class UpdateStatus {
	public static final int Yes = 0;
	public static final int No = 1;
	public static final int Update = 5;
	public static final int Ignore = 6;
	public static final int NotNow = 7;

	private UpdateStatus() {
	}
}
