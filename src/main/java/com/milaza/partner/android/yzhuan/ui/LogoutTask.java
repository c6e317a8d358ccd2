/*
 * Calls the logout service for the current user and records the result on the main tab screen and
 * in the Envelope. It extends Callback rather than RetryCallback and defines no onResult of its
 * own.
 */
package com.milaza.partner.android.yzhuan.ui;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.dispatch.Callback;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;

final class LogoutTask extends Callback {
	final MainTabActivity activity;
	private final Envelope resultHolder;

	LogoutTask(MainTabActivity activity, Envelope holder) {
		this.activity = activity;
		this.resultHolder = holder;
	}

	@Override
	public final void execute() {
		 activity.result = YZhuanClient.getInstance()
				.getLoginService().logout(activity.app.createUser());
		 resultHolder.payload = activity.result;
	}

}
