/*
 * Edits the signed-in user's name, phone, QQ, Alipay and Tenpay fields on the HUser that
 * CrashApplication holds. Submitting copies the trimmed fields onto that user and posts an
 * UpdateUserInfoTask on the DispatchThread. refreshUserInfo is the follow-up step: it redraws the
 * fields and posts a DoAdTask for the beginner task passed in the intent. The PasswordCallback
 * path stores the entered password encrypted in the settings, sets it on the user and posts the
 * same update. onCreate must run first, because it loads user, its password, its fresh flag and
 * dataManager, which every other method uses.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.adtask.DesCipher;
import com.milaza.partner.android.yzhuan.adtask.StringUtil;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.custom.ui.PasswordCallback;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.param.HUser;
import com.valririo.yzq.hessian.result.Result;

/**
 * 完善个人信息: a beginner task. The form is saved with UpdateUserInfoTask; once saved the
 * task's reward is claimed with DoAdTask.
 */
public class ImprovePersonalInfo extends BaseActivity implements View.OnClickListener, PasswordCallback {

	private LinearLayout backButton;
	private EditText nameField, phoneField, qqField, alipayField, tenpayField;
	private Button submitButton;
	CrashApplication app;
	HUser user = null;
	/** The beginner task (extra "ad") whose reward is claimed. */
	HAdTask adTask = null;
	Result result = null;
	private DispatchThread dataManager = null;

	/**
	 * Both the submit button and the password callback call this, so both end in the same update
	 * request.
	 */
	private void postUpdate() {
		Envelope letter = new Envelope();
		letter.callback = new UpdateUserInfoTask(this, letter);
		dataManager.post(letter);
	}

	/** The user is saved: show the saved values and claim the task's reward. */
	void refreshUserInfo(ImprovePersonalInfo activity) {
		// Works on the passed activity, not on this, so the activity's fields and dataManager are
		// the ones used.
		activity.showUserInfo();
		Envelope letter = new Envelope();
		letter.callback = new DoAdTask(activity, letter);
		activity.dataManager.post(letter);
	}

	private void showUserInfo() {
		nameField.setText(user.getUserName());
		phoneField.setText(user.getUserPhone());
		qqField.setText(user.getUserQQ());
		alipayField.setText(user.getUserAlipay());
		tenpayField.setText(user.getUserTenpay());
	}

	@Override
	public final void onInvalidInput(int status) {
		Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onPasswordEntered(String password) {
		// Stored encrypted under the same key that onCreate decrypts with, so the two calls must
		// keep matching keys.
		app.putSetting("user.userPassword", DesCipher.encrypt("CIPHER_KEY_PLACEHOLDER", password));
		user.setPassword(password);
		postUpdate();
	}

	@Override
	public final void onStatusChanged(int status) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.info_submit:
			// Values are trimmed, so a field holding only spaces counts as empty below.
			String name = nameField.getText().toString().trim();
			String phone = phoneField.getText().toString().trim();
			String qq = qqField.getText().toString().trim();
			String alipay = alipayField.getText().toString().trim();
			String tenpay = tenpayField.getText().toString().trim();
			// Name and phone are always overwritten, even with an empty string, unlike the three
			// optional fields.
			user.setUserName(name);
			user.setUserPhone(phone);
			// an empty optional field keeps the saved value
			if (!StringUtil.isEmpty(qq)) {
				user.setUserQQ(qq);
			}
			if (!StringUtil.isEmpty(alipay)) {
				user.setUserAlipay(alipay);
			}
			if (!StringUtil.isEmpty(tenpay)) {
				user.setUserTenpay(tenpay);
			}
			postUpdate();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.improve_personal_info);
		backButton = (LinearLayout) findViewById(R.id.btn_back);
		nameField = (EditText) findViewById(R.id.info_name);
		phoneField = (EditText) findViewById(R.id.info_phone);
		qqField = (EditText) findViewById(R.id.info_qq);
		alipayField = (EditText) findViewById(R.id.info_alipay);
		tenpayField = (EditText) findViewById(R.id.info_tenpay);
		submitButton = (Button) findViewById(R.id.info_submit);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// Read from the "ad" extra that NewUserGiude puts on every intent it starts; null if the
		// screen is started without it.
		adTask = (HAdTask) getIntent().getSerializableExtra("ad");
		app = CrashApplication.getInstance();
		user = app.getUser();
		// Reloads the stored password, so an update sends the one saved in settings.
		user.setPassword(DesCipher.decrypt("CIPHER_KEY_PLACEHOLDER", app.getSetting("user.userPassword")));
		// saveUser writes isFresh too: keep the saved flag
		user.setIsFresh(Byte.valueOf("1".equals(app.getSetting("user.isFresh")) ? (byte) 1 : (byte) 0));
		dataManager = DispatchThread.getInstance();
		showUserInfo();
	}
}
