/*
 * Handles the positive button of PasswordErrorDialog. It reads the password field from the
 * dialog's content view and trims it. It then either hands the text to the callback and dismisses
 * the dialog, or reports invalid input with status 50 when the text is blank. Without a callback
 * nothing happens.
 */
package com.milaza.partner.android.yzhuan.custom.ui;

import android.view.View;
import android.widget.EditText;

import com.milaza.partner.android.yzhuan.adtask.StringUtil;
import com.milaza.partner.android.yzhuan.R;

final class PasswordErrorClickListener implements View.OnClickListener {
		
		final PasswordErrorDialog dialog;
		PasswordErrorClickListener(PasswordErrorDialog dialog) { this.dialog = dialog; }
		
		@Override
		public final void onClick(View v) {
			PasswordCallback callback = dialog.getCallback();
			if (callback != null) {
				final EditText passwordField = (EditText) dialog.contentView.findViewById(R.id.password);
				final String password = passwordField.getText().toString().trim();
				if (!StringUtil.isBlank(password)) {
					callback.onPasswordEntered(password);
					dialog.dismiss();
						
				}else{
					callback.onInvalidInput(50);
				}
			}
		}
	}
