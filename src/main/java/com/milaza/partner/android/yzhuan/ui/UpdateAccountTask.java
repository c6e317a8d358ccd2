/*
 * Sends the settings screen's user object to updateUserInfo and, on success, stores the edited
 * value locally. The activity supplies fieldKey and inputValue, so the edited setting is written
 * under its own key only after the server accepts the change.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.widget.Toast;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.custom.ui.PasswordErrorDialog;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.constant.ServerErrors;
import com.valririo.yzq.hessian.result.Result;

final class UpdateAccountTask extends RetryCallback {
	final SettingActivity activity;
	private final Envelope resultHolder;

	UpdateAccountTask(SettingActivity activity, Envelope holder) {
		this.activity = activity;
		this.resultHolder = holder;
	}

	@Override
	public final void execute() {
		activity.result = YZhuanClient.getInstance().getUserService()
				.updateUserInfo(activity.user);
		resultHolder.payload = activity.result;
	}

	@Override
	public final void onResult(Result result) {
		if (result.isSuccess()) {
			Toast.makeText(activity.context, "恭喜更新账户成功！",
					Toast.LENGTH_LONG).show();
			activity.app.putSetting(activity.fieldKey, activity.inputValue);
		}else {
			// A queryDbFailed error opens the password error dialog instead of a toast; every
			// other error shows the server's message.
			if (result.getError().getCode() == ServerErrors.queryDbFailed
					.getCode()) {
				PasswordErrorDialog.show(activity);
			} else {
				Toast.makeText(activity.context, result.getError().getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
