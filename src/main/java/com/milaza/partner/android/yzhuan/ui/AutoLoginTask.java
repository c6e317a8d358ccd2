/*
 * Runs an automatic login against the remote login service and reacts to its outcome on the login
 * screen. execute makes the call with the activity's user and nativeKey and stores the result both
 * on the activity and in the Envelope holder passed in by the caller. onResult either saves the
 * returned user and moves on to the main tab screen, or reports the error to the user.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.content.Intent;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.custom.ui.PasswordErrorDialog;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.SessionCallback;
import com.valririo.yzq.hessian.constant.UserErrors;
import com.valririo.yzq.hessian.param.HUser;
import com.valririo.yzq.hessian.result.Result;

final class AutoLoginTask extends SessionCallback {
	final LoginActivity activity;
	private final Envelope resultHolder;

	AutoLoginTask(LoginActivity activity, Envelope holder) {
		this.activity = activity;
		this.resultHolder = holder;
	}

	@Override
	public final void execute() {
		// Any exception from the call is only printed, so resultHolder.payload keeps whatever
		// value it held before.
		try {
			activity.result = YZhuanClient.getInstance().getLoginService()
					.loginAuto(activity.user, activity.nativeKey);
			resultHolder.payload = activity.result;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onResult(Result result) {
		if (result.isSuccess()) {
			CrashApplication.getInstance().saveUser(
					(HUser)result.getValue());
			// The user is saved before this check, so a login that completes after the screen has
			// started finishing still stores the user but opens no new screen.
			if (activity.isFinishing()) {
				return;
			}
			Intent intent = new Intent(activity.context,
					MainTabActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.fade_out,
					R.anim.hold);
			activity.finish();
		} else {
			// An empty password and a wrong password both open the password dialog; every other
			// error code shows its message as a toast.
			if (result.getError()
					.getCode() == UserErrors.passwordEmpty
					.getCode()
					|| result.getError()
							.getCode() == UserErrors.passwordIncorrect
							.getCode()) {
				PasswordErrorDialog.show(activity);
			} else {
				activity.showToast(result.getError()
						.getMessage());
			}
		}
	}
}
