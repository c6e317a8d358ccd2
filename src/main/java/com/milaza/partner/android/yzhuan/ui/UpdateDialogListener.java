/*
 * Handles button choices in the update dialog for the main tab screen. Choosing to update always
 * closes the screen; ignoring or postponing closes it only when upgradeFlag is "1".
 */
package com.milaza.partner.android.yzhuan.ui;

import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UpdateStatus;

final class UpdateDialogListener implements UmengDialogButtonListener {

	final MainTabActivity activity;
	UpdateDialogListener(MainTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(int status) {
		switch (status) {
		case UpdateStatus.Update:
			activity.finish();
			break;
		case UpdateStatus.Ignore:
			// equals is called on upgradeFlag itself, so the field must be non-null when these
			// buttons are pressed.
			if (activity.upgradeFlag.equals("1"))
				activity.finish();
			break;
		case UpdateStatus.NotNow:
			if (activity.upgradeFlag.equals("1"))
				activity.finish();
			break;
		}
	}


}
