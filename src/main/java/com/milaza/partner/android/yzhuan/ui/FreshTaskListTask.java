/*
 * Fetches the list of new-user tasks and appends them to the guide screen's task list.
 */
package com.milaza.partner.android.yzhuan.ui;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.result.Result;

import java.util.Collection;

final class FreshTaskListTask extends RetryCallback {
	final NewUserGiude activity;
	private final Envelope resultHolder;

	FreshTaskListTask(NewUserGiude activity, Envelope holder) {
		this.activity = activity;
		this.resultHolder = holder;
	}

	@Override
	public final void execute() {
		activity.result = YZhuanClient.getInstance().getAdTaskService()
				.selectFreshTaskList();
		resultHolder.payload = activity.result;

	}

	@Override
	public final void onResult(Result result) {
		// This is called before the success check, so the activity's loading state ends even when
		// the request fails or returns no value.
		activity.onLoadFinished();
		if (result.isSuccess() && result.getValue() != null) {
			// Items are added to tasks without clearing it, so repeated loads accumulate.
			activity.tasks.addAll((Collection)result.getValue());
			activity.adapter.notifyDataSetChanged();
		}
	}

}
