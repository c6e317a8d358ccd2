/*
 * Fetches the details for the activity's ad id, passing its fromTryPlay flag, and shows them once
 * loaded. The reply goes to the activity's result field and to the envelope.
 */
package com.milaza.partner.android.yzhuan.ui;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Result;

final class TaskDetailsTask extends RetryCallback {
	final TaskDetailsActivity activity;
	private final Envelope resultHolder;

	TaskDetailsTask(TaskDetailsActivity activity, Envelope resultHolder) {
		this.activity = activity;
		this.resultHolder = resultHolder;
	}

	@Override
	public final void execute() {
		try {
			activity.result = YZhuanClient.getInstance().getAdTaskService()
					.getAdTaskDetail(activity.adId, activity.fromTryPlay);
			resultHolder.payload = activity.result;
		} catch (Exception e) {
			throw new RuntimeException(e); // the dispatcher answers a failed call
		}
	}

	@Override
	public final void onResult(Result res) {
		// Called before the success check, so the activity leaves its loading state on failure as
		// well. A failed call keeps the old ad task.
		activity.onLoadFinished();
		if (res.isSuccess()) {
			activity.adTask = (HAdTask) res.getValue();
			activity.showTaskDetails();
		}
	}
}
