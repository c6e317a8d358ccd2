/*
 * Fetches how many draws the user has left and shows the result on ActivitiesActivity. execute
 * makes the remote call and stores the result both on the activity and in the envelope's payload.
 * onResult then sets the status text. A positive byte shows the count. Zero shows the
 * come-back-tomorrow text and sets MainTabActivity.isReady. A negative value shows the
 * not-enough-tasks text and makes the draw button unclickable. A failed result changes nothing.
 */
package com.milaza.partner.android.yzhuan.ui;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.result.Result;

final class TaskDrawCountCallback extends RetryCallback {
	final ActivitiesActivity activity;

	/**
	 * This is used for placing the result.
	 */
	private final Envelope resultHolder;

	TaskDrawCountCallback(ActivitiesActivity activity, Envelope holder) {
		this.activity = activity;
		this.resultHolder = holder;
	}

	@Override
	public final void execute() {
		activity.drawCountResult = YZhuanClient.getInstance().getDrawService()
				.getLeftDrawCount();
		resultHolder.payload = activity.drawCountResult;
	}

	@Override
	public final void onResult(Result result) {
		if (result.isSuccess()) {
			activity.drawCount = (Byte) result.getValue();
			if (activity.drawCount > 0) {
				activity.statusText.setText(activity.getString(
						R.string.left_draw_count, activity.drawCount));
			} else if (activity.drawCount == 0) {
				activity.statusText
						.setText(activity.getString(R.string.wait_for_tomorrow));
				MainTabActivity.isReady = true;
			} else {
				activity.statusText.setText(activity
						.getString(R.string.not_enough_task_count));
				activity.drawButton.setClickable(false);
			}
		}
	}
}
