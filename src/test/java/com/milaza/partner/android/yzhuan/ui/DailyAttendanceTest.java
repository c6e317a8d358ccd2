/*
 * Drives the sign-in screen under Robolectric against the test server. openSignIn looks the task
 * up through the app's own client and starts the screen with it. signIn presses the button and
 * waits for the expected toast. balance reads the account straight from TestServer, so the
 * screen's figures are checked against what the server stored. AppTests.settle runs after every
 * test.
 */
package com.milaza.partner.android.yzhuan.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.AppTestRunner;
import com.milaza.partner.android.yzhuan.AppTests;
import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.TestServer;
import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.valririo.yzq.hessian.constant.ServerErrors;
import com.valririo.yzq.hessian.param.HAdTask;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Daily sign-in: success with the balance broadcast, then the server's refusal the same day. */
@RunWith(AppTestRunner.class)
public class DailyAttendanceTest {

	@After
	public void settle() {
		AppTests.settle();
	}

	private static int balance() {
		// Read from the server's record rather than from any view, so each assertion compares the
		// UI with the stored balance.
		return TestServer.get().findUser(AppTests.userId()).getBalance();
	}

	/** The home list's "每日签到" entry, as it hands it to the screen. */
	private static DailyAttendanceActivity openSignIn() {
		// Stays null if the daily list has no entry by that name; the extra is then null, and
		// getPoint below throws NullPointerException unless the wait on the name fails first.
		HAdTask signIn = null;
		// If several entries share the name, the last one in the list wins.
		for (Object o : (List) YZhuanClient.getInstance().getAdTaskService().selectDailyTaskList().getValue()) {
			if ("每日签到".equals(((HAdTask) o).getName())) {
				signIn = (HAdTask) o;
			}
		}
		Intent intent = new Intent(AppTests.app(), DailyAttendanceActivity.class).putExtra("ad", signIn);
		final DailyAttendanceActivity a = Robolectric.buildActivity(DailyAttendanceActivity.class, intent).setup().get();
		final TextView name = (TextView) a.findViewById(R.id.attendance_name);
		// Waiting until the name text matches means the screen has shown the task before its
		// points are read.
		AppTests.await("task details", () -> "每日签到".equals(name.getText().toString()));
		// The points text is the task's point count followed by 积分, e.g. a 10-point task must show
		// "10积分".
		assertEquals(signIn.getPoint() + "积分", ((TextView) a.findViewById(R.id.attendance_points)).getText().toString());
		return a;
	}

	private static void signIn(DailyAttendanceActivity a, final String toast) {
		// Cleared first so that a toast from an earlier click cannot satisfy the wait below.
		ShadowToast.reset();
		a.findViewById(R.id.attendance_sign_button).performClick();
		// The toast text, not the click, tells which answer the server gave: the success message
		// or the refusal message.
		AppTests.await("toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void signInCreditsAndBroadcastsBalance() throws Exception {
		// Home is created before the sign-in so that it exists when the new balance is sent out,
		// and its balance view can be checked at the end.
		MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class, AppTests.login()).setup().get();
		int before = balance();
		DailyAttendanceActivity a = openSignIn();
		signIn(a, "恭喜您签到成功！");
		// The credit must equal the points of the task the screen holds, e.g. a balance of 100 and
		// a 10-point task must end at 110.
		assertEquals(before + a.adTask.getPoint(), balance());
		TextView shown = (TextView) home.findViewById(R.id.main_balance);
		// Waits until home's balance view shows the server's current balance, since the update may
		// arrive after the toast.
		AppTests.await("balance shown", () -> String.valueOf(balance()).equals(shown.getText().toString()));
	}

	@Test
	public void secondSignInSameDayIsRefused() throws Exception {
		AppTests.login();
		// Each attempt opens a fresh screen, as the user would from the home list.
		signIn(openSignIn(), "恭喜您签到成功！");
		int after = balance();
		// The second attempt on the same day must show the server's checkInNotAvailableYet message
		// and leave the balance where the first one put it.
		signIn(openSignIn(), ServerErrors.checkInNotAvailableYet.getMessage());
		assertEquals(after, balance());
	}
}
