package com.milaza.partner.android.yzhuan.ui;

import android.content.Intent;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.custom.ui.CustomDialog;
import com.milaza.partner.android.yzhuan.custom.ui.DialogBuilder2;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.result.Entry;
import com.valririo.yzq.hessian.result.Result;

/**
 * Runs a draw, shows the prize and broadcasts the new balance.
 */
final class DrawTask extends RetryCallback {
	final ActivitiesActivity activity;
	private final Envelope holder;

	DrawTask(ActivitiesActivity activity, Envelope holder) {
		this.activity = activity;
		this.holder = holder;
	}

	@Override
	public final void execute() {
		activity.result = YZhuanClient.getInstance().getDrawService().draw();
		holder.payload = activity.result;
	}

	@Override
	public final void onResult(Result res) {
		if (res.isSuccess()) {
			// The dialog shows the entry value; the prize label shows the entry key.
			Entry entry = (Entry) res.getValue();
			// The entry key must be a Byte.
			activity.prize = ((Byte) entry.getKey()).byteValue();
			((CustomDialog) ((CustomDialog) DialogBuilder2
					.newInstance(activity,
							activity.getSupportFragmentManager())
					.setTitle(2131296438)
					.setMessage(
							activity.getString(2131296439,
									new Object[] { entry.getValue() }))
					.setPositiveButton(2131296381).setRequestCode(42))
					.setTag("custom-tag")).show();
			activity.prizeView.setText(activity.getString(2131296433,
					new Object[] { Byte.valueOf(activity.prize) }));
			Intent i = new Intent();
			// The new balance comes from the result attachment, not the entry value; a null
			// attachment is sent as "null".
			i.putExtra("Balance", String.valueOf(res.getAttachment()));
			i.setAction(AppConfig.balanceChangeAction);
			// Limits the broadcast to this app's own package.
			i.setPackage(activity.getPackageName());
			activity.sendBroadcast(i);
		}
	}
}
