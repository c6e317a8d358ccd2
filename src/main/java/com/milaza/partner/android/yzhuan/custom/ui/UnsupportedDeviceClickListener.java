/*
 * Positive-button handler for UnsupportedDeviceDialog; it dismisses the dialog only when the
 * dialog returns a non-null callback.
 */
package com.milaza.partner.android.yzhuan.custom.ui;

import android.view.View;

final class UnsupportedDeviceClickListener implements View.OnClickListener {
		
		final UnsupportedDeviceDialog dialog;
		UnsupportedDeviceClickListener(UnsupportedDeviceDialog dialog) { this.dialog = dialog; }
		
		@Override
		public final void onClick(View v) {
			EmptyCallback callback = dialog.getCallback();
			if (callback != null) {
				dialog.dismiss();
			}
		}
	}
