/*
 * Maps codes sent to BaseActivity's messageHandler onto its helpers: 0 toasts the Bundle's "Msg"
 * text, 1 shows the progress dialog with the last loading message, 2 dismisses it, and 3 to 5
 * remove dialogs.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.os.Handler;
import android.os.Message;

final class BaseHandler extends Handler {
	final BaseActivity activity;

	BaseHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what){
		case 0:
			activity.showToast(message.getData().getString("Msg"));
			break;
		case 1:
			activity.showProgressDialog(activity.loadingMessage);
			break;
		case 2:
			activity.dismissProgressDialog();
			break;
		case 3:
			activity.removeDialog(1);
		case 4:
			activity.removeDialog(2);
		case 5:
			activity.removeDialog(3);			
			break;
		}
	}
}
