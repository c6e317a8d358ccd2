/*
 * Drives the account screens against the stub server and reads saved values back from the server's
 * user record through account. SettingActivity takes a byte extra "what" that selects the field: 1
 * Alipay, 2 phone, 3 Tenpay, 4 QQ, 5 nickname. enter types into the activity's single text field
 * and presses next. Refused input shows a toast or an error line and leaves the activity's request
 * fields (result, progressDialog) null. When the server holds a password the app lacks,
 * PasswordErrorDialog opens, and its confirm button sends the request again with the typed
 * password.
 */
package com.milaza.partner.android.yzhuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.AppTestRunner;
import com.milaza.partner.android.yzhuan.AppTests;
import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.TestServer;
import com.milaza.partner.android.yzhuan.custom.ui.PasswordErrorDialog;
import com.valririo.yzq.hessian.constant.UserErrors;
import com.valririo.yzq.hessian.param.HUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Account settings: each row edits its own field; the field checks; setting and changing the password. */
@RunWith(AppTestRunner.class)
public class AccountSettingsTest {

	@After
	public void settle() {
		AppTests.settle();
	}

	/**
	 * Reads the server's copy, so the checks see what was saved rather than what the app cached.
	 */
	private static HUser account() {
		return TestServer.get().findUser(AppTests.userId());
	}

	private static SettingActivity setting(int what) {
		// Put as a byte, to match the extra that the account rows send and that the row test reads
		// with getByteExtra.
		Intent i = new Intent(AppTests.app(), SettingActivity.class).putExtra("what", (byte) what);
		return Robolectric.buildActivity(SettingActivity.class, i).setup().get();
	}

	private static void enter(SettingActivity a, String value) {
		// Clearing earlier toasts first means getTextOfLatestToast can only show what this entry
		// caused.
		ShadowToast.reset();
		((EditText) a.findViewById(R.id.pwd_text_field)).setText(value);
		a.findViewById(R.id.next_button).performClick();
	}

	private static void awaitToast(final String text) {
		// Saving goes through the server, so the success toast arrives later and has to be polled
		// for.
		AppTests.await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void rowsOpenTheirOwnFieldAndPhoneIsSaved() throws Exception {
		AppTests.login();
		ActivityController<UserSettingActivity> c = Robolectric.buildActivity(UserSettingActivity.class).setup();
		UserSettingActivity u = c.get();
		assertEquals(String.valueOf(AppTests.userId()), ((TextView) u.findViewById(R.id.userId)).getText().toString());
		assertNotNull("the nickname shows in the row that edits it", u.findViewById(R.id.rowUserId).findViewById(R.id.optUsername));
		int[] rows = { R.id.rowUserId, R.id.rowAlipay, R.id.rowPhone, R.id.rowTenpay, R.id.rowQQ };
		byte[] types = { 5, 1, 2, 3, 4 }; // nickname, Alipay, phone, Tenpay, QQ
		Intent phone = null;
		for (int i = 0; i < rows.length; i++) {
			u.findViewById(rows[i]).performClick();
			Intent next = shadowOf(u).getNextStartedActivity();
			assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(types[i], next.getByteExtra("what", (byte) 0));
			// Keeps the phone row's intent, so the editor below is built from what that row
			// actually sent.
			phone = rows[i] == R.id.rowPhone ? next : phone;
		}

		SettingActivity s = Robolectric.buildActivity(SettingActivity.class, phone).setup().get();
		enter(s, "13700001111");
		awaitToast("恭喜更新账户成功！");
		assertEquals("13700001111", account().getUserPhone());
		// The phone row is checked after a pause and resume of the settings screen, once the saved
		// value has come back from the server.
		c.pause().resume();
		assertEquals("13700001111", ((TextView) u.findViewById(R.id.phone)).getText().toString());
	}

	@Test
	public void fieldChecksAndPasswordDialog() throws Exception {
		AppTests.login();
		// type, refused input, its notice, accepted inputs, the field saved
		Object[][] cases = {
				{ 1, "not-an-account", "支付宝格式不符合请比对！", new String[] { "13700002222", "010-12345678", "me@example.com" } },
				{ 2, "12345", "手机号码格式不符合请比对！", new String[] { "0755-1234567" } },
				{ 3, "财付通 号", "财付通格式不符合请比对！", new String[] { "tp_user@qq.com" } },
				{ 4, "12ab", "qq格式不符合请比对！", new String[] { "123456789" } },
				{ 5, "", "昵称不能空！", new String[] { "新昵称" } } };
		// Each case first checks that the refused input shows its notice and sends nothing, then
		// checks that each accepted input is saved to the field its type selects.
		for (Object[] k : cases) {
			final SettingActivity a = setting((Integer) k[0]);
			enter(a, (String) k[1]);
			assertEquals(k[2], ShadowToast.getTextOfLatestToast());
			assertNull(a.result); // nothing sent
			for (final String ok : (String[]) k[3]) {
				enter(a, ok);
				awaitToast("恭喜更新账户成功！");
				HUser saved = account();
				String[] fields = { saved.getUserAlipay(), saved.getUserPhone(), saved.getUserTenpay(), saved.getUserQQ(), saved.getUserName() };
				// fields is ordered by type, so type minus one picks the saved field: type 2 gives
				// index 1, the phone.
				assertEquals(ok, fields[(Integer) k[0] - 1]);
			}
		}

		// a password on the server that the app does not hold: the dialog asks for it, then it is sent again
		TestServer.get().setPassword(AppTests.userId(), "secret123");
		final SettingActivity a = setting(5);
		enter(a, "有密码的昵称");
		// The dialog is added under its tag only after the server's error comes back, so the test
		// polls the fragment manager.
		AppTests.await("password dialog", () -> a.getSupportFragmentManager().findFragmentByTag(PasswordErrorDialog.TAG) != null);
		PasswordErrorDialog d = (PasswordErrorDialog) a.getSupportFragmentManager().findFragmentByTag(PasswordErrorDialog.TAG);
		((EditText) d.getDialog().findViewById(R.id.password)).setText("secret123");
		d.getDialog().findViewById(R.id.positiveBtn_SETTINGS_DIALOG_FRAG).performClick();
		AppTests.await("saved with the password", () -> "有密码的昵称".equals(account().getUserName()));
	}

	/**
	 * Opens the set or change screen, fills in the old, new and confirm fields and presses next;
	 * toasts are cleared after setup, so only the notices from the submit count.
	 */
	private static ResetOrSetPassword password(String action, String old, String pw, String confirm) {
		Intent i = new Intent(AppTests.app(), ResetOrSetPassword.class).putExtra("action", action);
		ResetOrSetPassword p = Robolectric.buildActivity(ResetOrSetPassword.class, i).setup().get();
		ShadowToast.reset();
		((EditText) p.findViewById(R.id.oldpassword_text_field)).setText(old);
		((EditText) p.findViewById(R.id.password_text_field)).setText(pw);
		((EditText) p.findViewById(R.id.password_text_field2)).setText(confirm);
		p.findViewById(R.id.next_button).performClick();
		return p;
	}

	@Test
	public void setThenChangePassword() throws Exception {
		AppTests.login();
		password("set", "", "abc123", "abc123");
		awaitToast("恭喜设置成功！");
		assertEquals("abc123", account().getPassword());
		password("change", "abc123", "xyz789", "xyz789");
		awaitToast("恭喜修改成功！");
		assertEquals("xyz789", account().getPassword());
	}

	@Test
	public void passwordChecks() throws Exception {
		AppTests.login();
		String[][] cases = { // old, new, confirm, notice
				{ "", "", "abc123", "tip_blank_new_and_old_passwords_str" },
				{ "", "abc", "abc", "tip_invalid_length_of_passwords_str" },
				{ "", "abc123", "abc124", "tip_set_password_not_equal_each_other_str" },
				{ "", "abc 123", "abc 123", "tip_set_pre_digit_password_invalid_str" } };
		for (String[] k : cases) {
			ResetOrSetPassword p = password("set", k[0], k[1], k[2]);
			// The expected notice is named by its resource key and looked up at run time, so the
			// expected text follows the app's string resources.
			int notice = p.getResources().getIdentifier(k[3], "string", p.getPackageName());
			assertEquals(View.VISIBLE, p.findViewById(R.id.error_message_wrapper).getVisibility());
			assertEquals(p.getString(notice), ((TextView) p.findViewById(R.id.error_message)).getText().toString());
			// progressDialog stays null when the local checks refuse the input, which shows that
			// no request went out.
			assertNull(p.progressDialog); // nothing sent
		}
		// None of the refused attempts reached the server, so it still holds no password.
		assertNull(account().getPassword());

		password("change", "", "abc123", "abc123");
		// A change with an empty old password is refused on the device with a toast, before the
		// server password is set below.
		assertEquals("请输入老密码！", ShadowToast.getTextOfLatestToast());
		TestServer.get().setPassword(AppTests.userId(), "secret123");
		// With a server password set, a wrong old password reaches the server, its
		// passwordIncorrect message comes back as the toast, and the stored password stays
		// unchanged.
		password("change", "wrong123", "abc123", "abc123");
		awaitToast(UserErrors.passwordIncorrect.getMessage());
		assertEquals("secret123", account().getPassword());
	}
}
