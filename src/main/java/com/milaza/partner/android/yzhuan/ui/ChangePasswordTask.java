/*
 * Sends a password change request with the activity's old password and confirmed new password,
 * then updates the form when the result arrives. execute stores the result on the activity and in
 * the Envelope. onResult always closes the progress dialog first. On success it stores the new
 * password in encrypted form and clears the three inputs; otherwise it shows the server's message
 * in a toast.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.widget.Toast;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.adtask.DesCipher;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.result.Result;

final class ChangePasswordTask extends RetryCallback {
	final ResetOrSetPassword activity;
	private final Envelope resultHolder;

	ChangePasswordTask(ResetOrSetPassword activity, Envelope holder) {
		this.activity = activity;
		this.resultHolder = holder;
	}

	@Override
	public final void execute() {
		activity.result = YZhuanClient
				.getInstance()
				.getUserService()
				.changePassword(activity.oldPassword,
							activity.confirmPassword);
		resultHolder.payload = activity.result;
	}

	@Override
	public final void onResult(Result result) {
		activity.progressDialog.dismiss();
		if (result.isSuccess()) {
			Toast.makeText(activity.context, "恭喜修改成功！", Toast.LENGTH_LONG)
					.show();
			// Only the encrypted confirmed password is stored, so later readers of
			// "user.userPassword" must decrypt it with the same key.
			activity.app.putSetting("user.userPassword", DesCipher.encrypt("CIPHER_KEY_PLACEHOLDER",
					activity.confirmPassword));
			activity.passwordInput.setText("");
			activity.confirmInput.setText("");
			activity.oldPasswordInput.setText("");
		}else {
			Toast.makeText(activity.context, result.getError().getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}
}
