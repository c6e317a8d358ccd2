/*
 * Reports completion of the activity's ad task to the ad task service for the current user, then
 * announces the new balance. The two null arguments are passed as they stand. On success the
 * balance travels as a "Balance" extra in a balanceChangeAction broadcast, which BalanceReceiver
 * picks up, and this screen closes; on failure nothing happens.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.content.Intent;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.result.Entry;
import com.valririo.yzq.hessian.result.Result;

final class DoAdTask extends RetryCallback {
	final ImprovePersonalInfo activity;
	private final Envelope resultHolder;

	DoAdTask(ImprovePersonalInfo activity, Envelope holder) {
		this.activity = activity;
		this.resultHolder = holder;
	}

	@Override
	public final void execute() {
		activity.result = YZhuanClient
				.getInstance()
				.getAdTaskService()
				.doAdTask(CrashApplication.getInstance().createUser(),
						activity.adTask.getAdId(),
						null,
						null,
						CrashApplication.getInstance().getNativeKey());
		resultHolder.payload = activity.result;
	}

	@Override
	public final void onResult(Result result) {
		if (result.isSuccess()) {
			Intent intent = new Intent();
			// The result value is read as an Entry and its inner value turned into text, so an
			// Entry whose value is 12.5 sends "12.5".
			intent.putExtra("Balance", String.valueOf(((Entry) result.getValue()).getValue()));
			intent.setAction(AppConfig.balanceChangeAction);
			activity.sendBroadcast(intent);
			activity.finish();
		}
	}
}
