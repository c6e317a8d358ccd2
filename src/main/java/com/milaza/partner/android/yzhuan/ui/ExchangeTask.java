/*
 * Submits an exchange request for the current user with the chosen exchangeRate id and account
 * number, then updates the balance on the main tab screen. On success the returned value becomes
 * the new balance in three places: the activity field, the balance text view and the
 * "user.accountBalance" setting. On failure the server's message is shown in a toast.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.widget.Toast;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.result.Result;

final class ExchangeTask extends RetryCallback {
	final MainTabActivity activity;
	private final Envelope resultHolder;

	ExchangeTask(MainTabActivity activity, Envelope holder) {
		this.activity = activity;
		this.resultHolder = holder;
	}

	@Override
	public final void execute() {
		activity.result = YZhuanClient.getInstance().getUserService()
				.exchange(activity.app.createUser(), activity.exchangeRate.getId(),
						activity.accountNumber);
		resultHolder.payload = activity.result;
	}

	@Override
	public final void onResult(Result result) {
		if (result.isSuccess()) {
			Toast.makeText(activity.getApplicationContext(),
					"恭喜兑换成功", Toast.LENGTH_LONG).show();
			// The result value is used directly as the new balance, unlike DoAdTask, which unwraps
			// an Entry.
			activity.balance = String.valueOf(result.getValue());
			activity.balanceText.setText(String.valueOf(result.getValue()));
			activity.app.putSetting("user.accountBalance", String.valueOf(result.getValue()));
		} else {
			Toast.makeText(activity.getApplicationContext(),
					result.getError().getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}
}
