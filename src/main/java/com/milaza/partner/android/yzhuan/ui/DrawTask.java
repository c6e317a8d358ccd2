/*
 * Runs one draw through the draw service and keeps the reply in the activity and in the envelope.
 * On success it shows the outcome in a dialog, updates the activity's prize text and broadcasts
 * the new balance.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.content.Intent;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.custom.ui.DialogBuilder2;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.result.Entry;
import com.valririo.yzq.hessian.result.Result;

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
			Entry entry = (Entry) res.getValue();
			// The entry's key must be a Byte. It becomes activity.prize and fills the
			// nub_luck_draw text, while the entry's value goes into the dialog message.
			activity.prize = ((Byte) entry.getKey()).byteValue();
			// The dialog carries the same "custom-tag" tag that BaseReceiver looks up before
			// showing its own dialog.
			DialogBuilder2
					.newInstance(activity,
							activity.getSupportFragmentManager())
					.setTitle(R.string.txt_draw)
					.setMessage(
							activity.getString(R.string.tips_draw,
									entry.getValue()))
					.setPositiveButton(R.string.btn_exit_now).setRequestCode(42)
					.setTag("custom-tag").show();
			activity.prizeView.setText(activity.getString(R.string.nub_luck_draw,
					activity.prize));
			Intent intent = new Intent();
			// The balance comes from the result's attachment, not from the entry.
			intent.putExtra("Balance", String.valueOf(res.getAttachment()));
			intent.setAction(AppConfig.balanceChangeAction);
			intent.setPackage(activity.getPackageName());
			activity.sendBroadcast(intent);
		}
	}
}
