/*
 * Stand-in for the Umeng update SDK (UmengUpdateAgent). There is no update server here, so the
 * agent always answers that there is no update: update(Context) tells the update listener
 * UpdateStatus.No with no response, at once, on the caller's thread. No update dialog is ever
 * shown, so the dialog listener is dropped.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	private static UmengUpdateListener updateListener;

	private UmengUpdateAgent() {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
	}

	/** Checks for a new version: there is none. */
	public static void update(Context context) {
		UmengUpdateListener listener = updateListener;
		if (listener != null)
			listener.onUpdateReturned(UpdateStatus.No, null);
	}

	/** Would show the update dialog for an offered version; none is ever offered, so nothing is shown. */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}
}
