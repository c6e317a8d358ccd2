/*
 * Records the action of each broadcast it receives on TaskDetailsActivity, and reloads the task
 * details only for the check or sign action from AppConfig.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.content.Context;
import android.content.Intent;

import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.background.InstallReceiver;

final class TaskDetailsInstallReceiver extends InstallReceiver {
	final TaskDetailsActivity activity;

	TaskDetailsInstallReceiver(TaskDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The action is stored even when no reload follows.
		activity.action = intent.getAction();
		if ((activity.action.equals(AppConfig.checkAction))
				|| (activity.action.equals(AppConfig.signAction)))
			activity.loadTaskDetails();
	}
}
