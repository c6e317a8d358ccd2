/*
 * Tests NewUserGiude's beginner-task list and the ImprovePersonalInfo form it leads to, against
 * the stub server. openPersonalInfo waits for the list, checks each row's title and point label
 * against its task, rebinds a reused row and taps the personal-information row. Submitting the
 * form saves the name and phone on the server and credits the task's points, which then show in
 * the main balance and in the app's cached user. When the server holds a password the app lacks,
 * the submission stops at PasswordErrorDialog and nothing is saved until the password is entered.
 */
package com.milaza.partner.android.yzhuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.AppTestRunner;
import com.milaza.partner.android.yzhuan.AppTests;
import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.TestServer;
import com.milaza.partner.android.yzhuan.custom.ui.PasswordErrorDialog;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.param.HUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Beginner tasks: the list, the personal information form and its credited reward; the password dialog. */
@RunWith(AppTestRunner.class)
public class BeginnerTest {

	@After
	public void settle() {
		AppTests.settle();
	}

	private static HUser account() {
		return TestServer.get().findUser(AppTests.userId());
	}

	/** Opens the beginner list, checks each row against its task and taps the personal-information one. */
	private static ImprovePersonalInfo openPersonalInfo() {
		final NewUserGiude g = Robolectric.buildActivity(NewUserGiude.class).setup().get();
		final ListView list = (ListView) g.findViewById(R.id.fresh_task_list);
		AppTests.await("beginner tasks", () -> list.getAdapter().getCount() > 0);
		// -1 means no row matched, so the assertTrue after the loop fails if no task carries that
		// name.
		int row = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			HAdTask t = (HAdTask) list.getAdapter().getItem(i);
			View v = list.getAdapter().getView(i, null, list);
			assertEquals(t.getName(), ((TextView) v.findViewById(R.id.points_task_title)).getText().toString());
			assertEquals(t.getPoint() + "积分", ((TextView) v.findViewById(R.id.points_task_points)).getText().toString());
			row = "完善个人信息".equals(t.getName()) ? i : row;
		}
		assertTrue(row >= 0);
		// a row reused for a task without a subtitle shows none
		View reused = list.getAdapter().getView(1, null, list);
		((HAdTask) list.getAdapter().getItem(0)).setSubTitle(null);
		list.getAdapter().getView(0, reused, list);
		assertEquals("", ((TextView) reused.findViewById(R.id.points_task_subtitle)).getText().toString());
		// The row index is passed as both the position and the id of the click.
		list.performItemClick(null, row, row);
		Intent next = shadowOf(g).getNextStartedActivity();
		assertEquals(ImprovePersonalInfo.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(ImprovePersonalInfo.class, next).setup().get();
	}

	private static void submit(ImprovePersonalInfo p, String name, String phone) {
		((EditText) p.findViewById(R.id.info_name)).setText(name);
		((EditText) p.findViewById(R.id.info_phone)).setText(phone);
		p.findViewById(R.id.info_submit).performClick();
	}

	@Test
	public void personalInfoSavedAndRewardCredited() throws Exception {
		// The main screen is built first so its balance view is live when the credit arrives.
		MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class, AppTests.login()).setup().get();
		// The balance is taken before the submission so the credit can be checked as a difference:
		// the balance before plus the task's points.
		int before = account().getBalance();
		final ImprovePersonalInfo p = openPersonalInfo();
		submit(p, "新手小李", "13912345678");
		// The form finishes itself once the reward is claimed, which marks the end of the server
		// round trip.
		AppTests.await("reward claimed", p::isFinishing);
		assertEquals("新手小李", account().getUserName());
		assertEquals("13912345678", account().getUserPhone());
		assertEquals(before + p.adTask.getPoint(), (int) account().getBalance());
		assertEquals(String.valueOf(account().getBalance()),
				((TextView) home.findViewById(R.id.main_balance)).getText().toString());
		// The app's cached user must carry the new phone as well, not only the server's record.
		assertEquals("13912345678", AppTests.app().getUser().getUserPhone());
	}

	@Test
	public void wrongSavedPasswordOpensPasswordDialog() throws Exception {
		AppTests.login();
		TestServer.get().setPassword(AppTests.userId(), "secret123");
		final ImprovePersonalInfo p = openPersonalInfo();
		submit(p, "有密码的人", "13812345678");
		AppTests.await("password dialog", () -> p.getSupportFragmentManager().findFragmentByTag(PasswordErrorDialog.TAG) != null);
		// The nickname stays unset on the server while the dialog waits for the password.
		assertEquals(null, account().getUserName());

		PasswordErrorDialog d = (PasswordErrorDialog) p.getSupportFragmentManager().findFragmentByTag(PasswordErrorDialog.TAG);
		((EditText) d.getDialog().findViewById(R.id.password)).setText("secret123");
		d.getDialog().findViewById(R.id.positiveBtn_SETTINGS_DIALOG_FRAG).performClick();
		AppTests.await("saved with the password", p::isFinishing);
		assertEquals("有密码的人", account().getUserName());
	}
}
