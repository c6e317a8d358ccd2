/*
 * One instance per button, created by DialogBuilder2.configureDialog with the button's side and
 * its label id.
 */
package com.milaza.partner.android.yzhuan.custom.ui;

import android.view.View;

import com.milaza.partner.android.yzhuan.R;

/**
 * A button of the simple dialog: closes it, tells the host (a CustomDialogCallback) with the
 * request code, and ends the app when the button says R.string.exit.
 */
final class CustomDialogClickListener implements View.OnClickListener {

	private final DialogBuilder2 dialog;
	private final boolean positive;
	private final int textRes;

	CustomDialogClickListener(DialogBuilder2 dialog, boolean positive, int textRes) {
		this.dialog = dialog;
		this.positive = positive;
		this.textRes = textRes;
	}

	@Override
	public void onClick(View v) {
		// The callback and request code are read before dismiss, while the dialog is still
		// attached to its host.
		CustomDialogCallback callback = dialog.getCallback();
		int requestCode = dialog.getRequestCode();
		// Exit finishes the screens first; the callback is still told about the click afterwards.
		if (textRes == R.string.exit) {
			dialog.exitApp();
		}
		dialog.dismiss();
		if (callback != null) {
			if (positive) {
				callback.onPositiveButtonClicked(requestCode);
			} else {
				callback.onNegativeButtonClicked(requestCode);
			}
		}
	}
}
