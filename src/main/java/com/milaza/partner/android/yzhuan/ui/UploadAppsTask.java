/*
 * Uploads the activity's userApps list to the user service. On success it writes the
 * "hasSendLocality" setting so other code can tell the upload went through; a failure leaves the
 * setting unchanged.
 */
package com.milaza.partner.android.yzhuan.ui;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.result.Result;

final class UploadAppsTask extends RetryCallback {
	final MainTabActivity activity;
	private final Envelope resultHolder;

	UploadAppsTask(MainTabActivity activity, Envelope holder) {
		this.activity = activity;
		this.resultHolder = holder;
	}

	@Override
	public final void execute() {
		activity.result = YZhuanClient.getInstance().getUserService()
				.uploadUserApps(activity.userApps);
		resultHolder.payload = activity.result;
	}

		@Override
		public final void onResult(Result result) {
			if (result.isSuccess()) {
				// Any code that reads this setting must compare it against exactly this stored
				// string.
				activity.app.putSetting("hasSendLocality", "yse");
			}

		}
}
