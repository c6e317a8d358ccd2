/*
 * Exercises the draw panel of ActivitiesActivity and the draw history in RecordWorldCupActivity
 * against the test server. doTaskToday completes one task through the client so that draws are
 * allowed. openLottery and awaitStatus block until the status text reads as expected. Winnings are
 * always measured as differences of the balance held on the server, never from the screen.
 */
package com.milaza.partner.android.yzhuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.milaza.partner.android.yzhuan.AppTestRunner;
import com.milaza.partner.android.yzhuan.AppTests;
import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.TestServer;
import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.custom.ui.DialogBuilder2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The lottery: draws left, a draw with its prize dialog and balance, no draws left, too few tasks, history. */
@RunWith(AppTestRunner.class)
public class LotteryTest {

	@After
	public void settle() {
		AppTests.settle();
	}

	private static int balance() {
		return TestServer.get().findUser(AppTests.userId()).getBalance();
	}

	/** One task done today (the daily reading), as the home list would claim it. */
	private static void doTaskToday() {
		CrashApplication app = AppTests.app();
		// Asserting success here stops the test at setup if the claim is refused, rather than
		// later with a confusing status text.
		assertTrue(YZhuanClient.getInstance().getAdTaskService()
				.doAdTask(app.createUser(), 303, null, null, app.getNativeKey()).isSuccess());
	}

	private static ActivitiesActivity openLottery(String status) {
		ActivitiesActivity a = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
		// Returns only once the status matches, so callers always start from a loaded panel.
		awaitStatus(a, status);
		return a;
	}

	private static void awaitStatus(ActivitiesActivity a, final String status) {
		final TextView text = (TextView) a.findViewById(R.id.draw_status_text);
		// The text must match exactly, so a formatted count such as "3" and "three" would differ.
		AppTests.await("status " + status, () -> status.equals(text.getText().toString()));
	}

	@Test
	public void drawShowsPrizeAndBroadcastsBalance() throws Exception {
		// Home is created first so that its balance view exists to be checked after the draw.
		MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class, AppTests.login()).setup().get();
		doTaskToday();
		int before = balance();
		// With one task done today, three draws are expected to be left.
		final ActivitiesActivity a = openLottery(AppTests.app().getString(R.string.left_draw_count, 3));

		a.findViewById(R.id.draw_button).performClick();
		// The count dropping from 3 to 2 shows that the draw's answer has arrived and was applied.
		awaitStatus(a, a.getString(R.string.left_draw_count, 2));
		// Points won are measured on the server, e.g. a balance of 40 before and 140 after gives
		// 100.
		int won = balance() - before;
		// The prize dialog is found by its fragment tag "custom-tag".
		DialogBuilder2 dialog = (DialogBuilder2) a.getSupportFragmentManager().findFragmentByTag("custom-tag");
		assertEquals(a.getString(R.string.tips_draw, won),
				((TextView) dialog.getDialog().findViewById(R.id.message)).getText().toString());
		// seed prizes: level 1 500, 2 100, 3 20, 4 5 points
		int level = won == 500 ? 1 : won == 100 ? 2 : won == 20 ? 3 : 4;
		// The level worked out above from the points, e.g. 20 gives level 3, and any amount other
		// than 500, 100 or 20 counts as 4, must be the level the panel names.
		assertEquals(a.getString(R.string.nub_luck_draw, level),
				((TextView) a.findViewById(R.id.draw_prize_text)).getText().toString());
		// Read without waiting, so home's balance must already be updated by the time the status
		// text changed.
		assertEquals(String.valueOf(balance()),
				((TextView) home.findViewById(R.id.main_balance)).getText().toString());
	}

	@Test
	public void tooFewTasksCannotDraw() throws Exception {
		AppTests.login();
		// Opened without doTaskToday, so the status must report too few tasks.
		ActivitiesActivity a = openLottery(AppTests.app().getString(R.string.not_enough_task_count));
		// The button must not be clickable, so no draw can be started from this state.
		assertFalse(a.findViewById(R.id.draw_button).isClickable());
	}

	@Test
	public void noDrawsLeftAndHistoryListsEachDraw() throws Exception {
		AppTests.login();
		doTaskToday();
		int before = balance();
		ActivitiesActivity a = openLottery(AppTests.app().getString(R.string.left_draw_count, 3));
		// Two draws, counting 3 to 2 to 1; waiting after each click keeps the draws from
		// overlapping.
		for (int left = 2; left > 0; left--) {
			a.findViewById(R.id.draw_button).performClick();
			awaitStatus(a, a.getString(R.string.left_draw_count, left));
		}
		// The third draw uses the last one, so the status switches to wait_for_tomorrow rather
		// than showing a count of 0.
		a.findViewById(R.id.draw_button).performClick();
		awaitStatus(a, a.getString(R.string.wait_for_tomorrow));
		int won = balance() - before;

		final RecordWorldCupActivity h = Robolectric.buildActivity(RecordWorldCupActivity.class).setup().get();
		// Four rows are expected for three draws, and the loop below reads rows 1 to 3 only,
		// leaving row 0 out of the sum.
		AppTests.await("history", () -> h.adapter.getCount() == 4);
		int sum = 0;
		for (int i = 1; i < 4; i++) {
			// Each row is a String array: first two digits, a dash and two digits, then the points
			// as text.
			String[] row = (String[]) h.adapter.getItem(i);
			assertTrue(row[0].matches("\\d\\d-\\d\\d"));
			sum += Integer.parseInt(row[1]);
		}
		// The three amounts must add up to the balance gained, e.g. 5 + 20 + 5 = 30.
		assertEquals(won, sum);
	}
}
