/*
 * Receives the result of an update check and shows the update dialog only when an update is
 * available and the response is non-null; every other status is ignored.
 */
package com.milaza.partner.android.yzhuan.ui;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

final class UpdateListener implements UmengUpdateListener{

	final MainTabActivity activity;
	UpdateListener(MainTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case UpdateStatus.Yes:
			if (updateInfo != null)
				UmengUpdateAgent
						.showUpdateDialog(activity.context, updateInfo);
			break;
		}
	}
}
