/*
 * Fetches the invite ad task and fills the share screen with it. On success the task is stored on
 * the activity. The views get the task's name, subtitle, combined intro and content text, and icon
 * image. The share text is then built before onShareContentReady is called. A failed result
 * changes nothing.
 */
package com.milaza.partner.android.yzhuan.ui;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.adtask.StringUtil;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Result;

	final class InviteAdTask extends RetryCallback {
		final ShareActivity activity;
		private final Envelope resultHolder;

		InviteAdTask(ShareActivity activity, Envelope holder) {
			this.activity = activity;
			this.resultHolder = holder;
		}
		
		@Override
		public final void execute() {
			activity.result = YZhuanClient.getInstance().getAdTaskService()
					.getInviteAdTask();
			resultHolder.payload = activity.result;
		}

		@Override
		public final void onResult(Result result) {
			if (result.isSuccess()) {

				activity.adTask = (HAdTask) result.getValue();
				activity.updateViews(activity);
				activity.shareUrlText.setText(activity.adTask.getName());
				activity.shareTitle.setText(activity.adTask.getSubTitle());
				activity.shareDesc
						.setText(StringUtil.format(activity.adTask
								.getIntro() + activity.adTask.getContent()));

				activity.imageLoader.displayImage(activity.adTask.getIcon(),
						activity.qrImage);

				// The share text is the result's attachment when present, otherwise the
				// share_content string resource, and the task URL is appended in both cases.
				// shareContent must be set before onShareContentReady runs.
				if (result.getAttachment() != null) {
					activity.shareContent = result.getAttachment().toString()
							+ activity.adTask.getUrl();
				} else {
					activity.shareContent = activity
							.getString(R.string.share_content)
							+ activity.adTask.getUrl();
				}
				activity.onShareContentReady();
			}
		}
	}
