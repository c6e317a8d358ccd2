/*
 * Claims the reward for the ad shown in a TaskWebViewClient page. execute calls the ad-task
 * service's doAdTask with the user from CrashApplication.createUser, the ad id and the native key,
 * and leaves the reply in the shared envelope. On a successful Result, onResult broadcasts the new
 * balance within the host's package.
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

final class AdTaskRewardTask extends RetryCallback {
	final TaskWebViewClient webClient;
	private final Envelope holder;

	AdTaskRewardTask(TaskWebViewClient webClient, Envelope holder) {
		this.webClient = webClient;
		this.holder = holder;
	}

	@Override
	public final void execute() {
		holder.payload = YZhuanClient
				.getInstance()
				.getAdTaskService()
				.doAdTask(CrashApplication.getInstance().createUser(),
						webClient.adTask.getAdId(), null, null,
						CrashApplication.getInstance().getNativeKey());
	}

	@Override
	public final void onResult(Result res) {
		if (res.isSuccess()) {
			Intent intent = new Intent();
			Entry entry = (Entry) res.getValue();
			// String.valueOf turns an entry without a value into the text "null".
			intent.putExtra("Balance", String.valueOf(entry.getValue()));
			intent.setAction(AppConfig.balanceChangeAction);
			intent.setPackage(webClient.host.getPackageName());
			webClient.host.sendBroadcast(intent);
		}
	}
}
