package com.milaza.partner.android.yzhuan.ui;

import android.content.Context;
import android.content.Intent;

import com.milaza.partner.android.yzhuan.background.InstallReceiver;
import com.milaza.partner.android.yzhuan.custom.ui.CustomDialog;
import com.milaza.partner.android.yzhuan.custom.ui.DialogBuilder2;

final class BaseReceiver extends InstallReceiver {
	final BaseActivity activity;

	BaseReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows the dialog for any broadcast it receives, unless it is already showing; BaseActivity
	 * registers it only for the server-down action.
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (activity.getSupportFragmentManager().findFragmentByTag("custom-tag") != null)
			return;
		((CustomDialog)((CustomDialog)DialogBuilder2.newInstance(activity,activity.getSupportFragmentManager())
				.setTitle(2131296407)
				.setMessage(2131296408)
				.setPositiveButton(2131296320)
				.setNegativeButton(2131296382)
				.setRequestCode(72))
				.setTag("custom-tag"))
				.show();
		activity.getSupportFragmentManager().executePendingTransactions();
	}
}
