/*
 * Submits the daily check-in through the same doAdTask call that AdTaskRewardTask uses, storing
 * the reply in the activity and in the envelope. onResult reports the outcome with a long toast.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.content.Intent;
import android.widget.Toast;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.result.Entry;
import com.valririo.yzq.hessian.result.Result;

final class DailyAttendanceTask extends RetryCallback {
	final DailyAttendanceActivity activity;
	private final Envelope holder;

	DailyAttendanceTask(DailyAttendanceActivity activity, Envelope holder) {
		this.activity = activity;
		this.holder = holder;
	}

	@Override
	public final void execute() {
		activity.result = YZhuanClient
				.getInstance()
				.getAdTaskService()
				.doAdTask(CrashApplication.getInstance().createUser(),
						activity.adTask.getAdId(), null, null,
						CrashApplication.getInstance().getNativeKey());
		holder.payload = activity.result;
	}

	@Override
	public final void onResult(Result res) {
		if (res.isSuccess()) {
			Entry entry = (Entry) res.getValue();
			// The balance broadcast goes out only when the entry carries a value; the success
			// toast shows either way.
			if (entry.getValue() != null) {
				Intent intent = new Intent();
				intent.putExtra("Balance", String.valueOf(entry.getValue()));
				intent.setAction(AppConfig.balanceChangeAction);
				// setPackage limits delivery of the broadcast to this app's package.
				intent.setPackage(activity.getPackageName());
				activity.sendBroadcast(intent);
			}
			Toast.makeText(activity.context, "恭喜您签到成功！", Toast.LENGTH_LONG).show();
		} else {
			// A failed Result shows its error's message instead of the success text.
			Toast.makeText(activity.context, res.getError().getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}
}
