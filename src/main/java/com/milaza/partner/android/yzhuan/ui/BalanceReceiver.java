/*
 * Listens for balance-change broadcasts and copies the new balance onto the main tab screen and
 * into app settings; broadcasts with any other action are ignored.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.milaza.partner.android.yzhuan.adtask.StringUtil;
import com.milaza.partner.android.yzhuan.app.AppConfig;

final class BalanceReceiver extends BroadcastReceiver {
	final MainTabActivity activity;

	BalanceReceiver(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals(AppConfig.balanceChangeAction)) {
			activity.balance = intent.getStringExtra("Balance");
			// An empty balance leaves the displayed text unchanged, but the value is still written
			// to the "user.accountBalance" setting below.
			if (!StringUtil.isEmpty(activity.balance))
				activity.balanceText
						.setText(activity.balance);
			activity.app.putSetting("user.accountBalance", activity.balance);
		}
	}
}
