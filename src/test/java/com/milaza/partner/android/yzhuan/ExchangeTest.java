/*
 * Exercises the exchange tab end to end against TestServer. Each test makes a new account, sets
 * its phone binding and balance on the server, then logs in again so the app loads those values.
 * It opens the exchange tab, taps a rate row and confirms in the dialog. Results are checked in
 * the UI (toast, balance text, records list) and in the balance the server stored.
 */
package com.milaza.partner.android.yzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.adtask.DateUtil;
import com.milaza.partner.android.yzhuan.ui.IndividualCenterActivity;
import com.milaza.partner.android.yzhuan.ui.MainTabActivity;
import com.milaza.partner.android.yzhuan.ui.SettingActivity;
import com.milaza.partner.android.yzhuan.ui.UserSettingActivity;
import com.valririo.yzq.hessian.constant.UserErrors;

import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ExchangeTest {

    /**
     * A rate row as row() renders it: the rate's name, then its cost in points.
     */
    private static final String PHONE_RATE = "兑换10元话费|1000";

    @After
    public void settle() {
        AppTests.settle();
    }

    @Test
    public void boundUserExchangesThroughDialogAndSeesRecord() throws Exception {
        MainTabActivity main = exchangeTab("13912345678", 1500);
        DialogFragment dialog = tap(main, PHONE_RATE);
        assertEquals("确定兑换10元话费吗？\n账号：13912345678\n消耗积分：1000",
                ((TextView) dialog.getDialog().findViewById(R.id.message)).getText().toString());
        dialog.getDialog().findViewById(R.id.positiveBtn_SETTINGS_DIALOG_FRAG).performClick();
        AppTests.await("exchange", () -> "恭喜兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // 1500 points minus the 1000 the rate costs leaves 500, both on screen and on the server.
        assertEquals("500", ((TextView) main.findViewById(R.id.main_balance)).getText().toString());
        assertEquals(500, (int) TestServer.get().findUser(AppTests.userId()).getBalance());

        main.findViewById(R.id.main_center).performClick();
        Intent center = shadowOf(main).getNextStartedActivity();
        Activity records = Robolectric.buildActivity(IndividualCenterActivity.class, center).setup().get();
        ListView list = (ListView) records.findViewById(R.id.list_view);
        // Position 1 holds the column titles and position 2 the newest record; waiting for more
        // than three rows ensures both are loaded.
        AppTests.await("exchange records", () -> list.getCount() > 3);
        assertEquals("兑换名称|兑换日期|处理状态", AppTests.row(list, 1));
        assertEquals("兑换10元话费|" + DateUtil.format(new Date()) + "|审核中", AppTests.row(list, 2));
    }

    @Test
    public void unboundAccountGetsNoticeThenBindsItInAccountSettingsAndExchanges() throws Exception {
        MainTabActivity main = exchangeTab(null, 1500);
        // With no Tenpay account bound, tapping opens no dialog, so tap returns null, and a toast
        // notice appears instead.
        assertNull(tap(main, "兑换10元财付通|1000"));
        assertEquals("您尚未绑定相应帐号！", ShadowToast.getTextOfLatestToast());

        // Tenpay bound in account settings, in the same session
        UserSettingActivity account = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        account.findViewById(R.id.rowTenpay).performClick();
        SettingActivity tenpay = Robolectric.buildActivity(SettingActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        ((EditText) tenpay.findViewById(R.id.pwd_text_field)).setText("tp_user@qq.com");
        tenpay.findViewById(R.id.next_button).performClick();
        // Binding is confirmed through the app's in-memory user, so the later tap on the same main
        // screen sees it without logging in again.
        AppTests.await("Tenpay saved", () -> "tp_user@qq.com".equals(AppTests.app().getUser().getUserTenpay()));

        tap(main, "兑换10元财付通|1000").getDialog().findViewById(R.id.positiveBtn_SETTINGS_DIALOG_FRAG).performClick();
        AppTests.await("exchange", () -> "恭喜兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(500, (int) TestServer.get().findUser(AppTests.userId()).getBalance());
    }

    @Test
    public void shortOfPointsGetsServerMessageAndKeepsBalance() throws Exception {
        // 900 points is below the rate's 1000, so the server refuses with its insufficient-points
        // message.
        MainTabActivity main = exchangeTab("13912345678", 900);
        tap(main, PHONE_RATE).getDialog().findViewById(R.id.positiveBtn_SETTINGS_DIALOG_FRAG).performClick();
        String message = UserErrors.exchangeFailedInsufficientPoints.getMessage();
        AppTests.await("refusal", () -> message.equals(ShadowToast.getTextOfLatestToast()));
        // A refused exchange changes nothing: 900 stays on screen and on the server.
        assertEquals("900", ((TextView) main.findViewById(R.id.main_balance)).getText().toString());
        assertEquals(900, (int) TestServer.get().findUser(AppTests.userId()).getBalance());
    }

    /** A new account with the phone (if any) bound and the balance on the server, logged in again; its exchange tab. */
    private static MainTabActivity exchangeTab(String phone, int balance) throws Exception {
        // login() creates a new account on a fresh device. The server fields are changed after
        // that, and loginAs(id) logs in again on another fresh device so the app fetches the
        // updated phone and balance.
        AppTests.login();
        int id = AppTests.userId();
        if (phone != null) {
            TestServer.get().setUserField(id, "userPhone", phone);
        }
        TestServer.get().setUserField(id, "balance", String.valueOf(balance));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTests.loginAs(id)).setup().get();
        main.findViewById(R.id.main_tab_exchange).performClick();
        ListView rates = rates(main);
        // The rates list carries header and footer rows, so a count above 2 means at least one
        // rate has loaded.
        AppTests.await("rates", () -> rates.getCount() > 2);
        return main;
    }

    /**
     * Reads the rates ListView, whose id is pull_view.
     */
    private static ListView rates(MainTabActivity main) {
        // the exchange page is the fourth page added to the main screen
        return (ListView) ((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(3).findViewById(R.id.pull_view);
    }

    /** Taps the rate row showing these texts; returns the confirm dialog, or null when none opened. */
    private static DialogFragment tap(MainTabActivity main, String texts) {
        ListView list = rates(main);
        // The first and last positions are the header and footer rows, so only rate rows are
        // compared.
        for (int p = 1; p < list.getCount() - 1; p++) {
            if (AppTests.row(list, p).equals(texts)) {
                // The row's own view is passed with its position as both position and id. The
                // looper is then idled so the dialog fragment's transaction commits before the
                // lookup by the "custom-tag" tag.
                list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
                shadowOf(Looper.getMainLooper()).idle();
                return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("custom-tag");
            }
        }
        fail("no rate " + texts);
        // fail throws, so this return never runs; Java still requires it.
        return null;
    }
}
