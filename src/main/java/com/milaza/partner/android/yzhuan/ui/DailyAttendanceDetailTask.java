/*
 * Reloads the attendance ad task's details for DailyAttendanceActivity, keeping the reply both in
 * the activity's result field and in the envelope.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.view.View;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Result;

final class DailyAttendanceDetailTask extends RetryCallback {
	final DailyAttendanceActivity activity;
	private final Envelope holder;

	DailyAttendanceDetailTask(DailyAttendanceActivity activity, Envelope holder) {
		this.activity = activity;
		this.holder = holder;
	}

	@Override
	public final void execute() {
		// Passes false where TaskDetailsTask passes the activity's fromTryPlay flag.
		activity.result = YZhuanClient.getInstance().getAdTaskService()
				.getAdTaskDetail(activity.adTask.getAdId(), false);
		holder.payload = activity.result;
	}

	@Override
	public final void onResult(Result res) {
		// The loading view hides whether or not the request succeeded.
		activity.loadingView.setVisibility(View.GONE);
		if (res.isSuccess()) {
			activity.adTask = ((HAdTask) res.getValue());
		}
		// Runs on failure too, and then shows the ad task the activity already held.
		activity.showTaskDetails();
	}
}
