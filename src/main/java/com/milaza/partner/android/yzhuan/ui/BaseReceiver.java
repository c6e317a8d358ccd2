package com.milaza.partner.android.yzhuan.ui;

import android.content.Context;
import android.content.Intent;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.background.InstallReceiver;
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
		DialogBuilder2.newInstance(activity,activity.getSupportFragmentManager())
				.setTitle(R.string.txt_server_down)
				.setMessage(R.string.txt_server_message)
				.setPositiveButton(R.string.exit)
				.setNegativeButton(R.string.txt_back)
				.setRequestCode(72)
				.setTag("custom-tag")
				.show();
		activity.getSupportFragmentManager().executePendingTransactions();
	}
}
