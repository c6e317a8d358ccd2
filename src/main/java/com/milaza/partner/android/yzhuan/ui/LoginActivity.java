/*
 * Entry screen. Unless the app reports an emulator, it creates a fresh user on CrashApplication,
 * reads the native key and posts an AutoLoginTask on the DispatchThread. When a password is asked
 * for through PasswordCallback, it is saved encrypted in settings, set on the user, and the login
 * is posted again. An empty password only shows a toast. On an emulator onCreate returns early,
 * leaving user, nativeKey and dataManager null.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.adtask.DesCipher;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.custom.ui.EmptyCallback;
import com.milaza.partner.android.yzhuan.custom.ui.PasswordCallback;
import com.milaza.partner.android.yzhuan.custom.ui.UnsupportedDeviceDialog;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.valririo.yzq.hessian.param.HUser;
import com.valririo.yzq.hessian.result.Result;

/** 启动界面: refuses an emulator, else logs the device user in (AutoLoginTask). */
public class LoginActivity extends BaseActivity implements PasswordCallback, EmptyCallback {

	Result result = null;
	HUser user = null;
	String nativeKey = null;
	Context context = null;
	CrashApplication app;
	private DispatchThread dataManager = null;

	/**
	 * Requires onCreate to have set dataManager; on the emulator path it never is.
	 */
	private void login() {
		Envelope letter = new Envelope();
		letter.callback = new AutoLoginTask(this, letter);
		this.dataManager.post(letter);
	}

	@Override
	public final void onPasswordEntered(String password) {
		app.putSetting("user.userPassword", DesCipher.encrypt("CIPHER_KEY_PLACEHOLDER", password));
		user.setPassword(password);
		// A retry posts a new envelope and a new task, not the earlier ones.
		login();
	}

	@Override
	public final void onInvalidInput(int status) {
		Toast.makeText(this, getString(R.string.password_empty), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onStatusChanged(int status) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_screen);
		context = this;
		app = CrashApplication.getInstance();
		if (app.isEmulator()) {
			UnsupportedDeviceDialog.show2(this);
			return;
		}
		user = app.createUser();
		// YZhuanClient's static initializer loads the native library that getNativeKey needs
		YZhuanClient.getInstance();
		nativeKey = app.getNativeKey();
		this.dataManager = DispatchThread.getInstance();
		login();
	}
}
