/*
 * Checks the main tab screen after login: the balance taken from the server on a second login,
 * switching between the try-play and ad-task pages through TabSelectListener, the balance
 * broadcast, and logout ending the server session. Each test builds MainTabActivity from the
 * intent the login returns. After a UI action it idles the main looper so the posted work has run
 * before the assertions.
 */
package com.milaza.partner.android.yzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.fragment.TabSelectListener;
import com.milaza.partner.android.yzhuan.ui.LoginActivity;
import com.milaza.partner.android.yzhuan.ui.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class MainTabTest {

    @After
    public void settle() {
        AppTests.settle();
    }

    @Test
    public void opensAfterLoginWithTheServerBalanceAndSwitchesPages() throws Exception {
        AppTests.login();
        int id = AppTests.userId();
        // The balance is changed on the server after the first login, so 1234 can only reach the
        // screen through the next login.
        TestServer.get().setUserField(id, "balance", "1234");
        // the next start logs the same user in again
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTests.await("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // The second login kept the same user instead of registering a new one.
        assertEquals(id, AppTests.userId());
        assertEquals("1234", balance(main));
        TabSelectListener tabs = main;
        tabs.selectTab(0);
        // Idling runs the fragment change that selectTab posted before isShown is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.try_index).isShown());
        assertFalse(main.findViewById(R.id.adtask_list).isShown());
        tabs.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.adtask_list).isShown());
        assertFalse(main.findViewById(R.id.try_index).isShown());
        // The main screen also uploads the installed-app list. Once that is done, the setting
        // holds exactly this value.
        AppTests.await("app list upload", () -> "yse".equals(AppTests.app().getSetting("hasSendLocality")));
    }

    @Test
    public void balanceBroadcastUpdatesTheShownBalance() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTests.login()).setup().get();
        // The new balance travels as the string extra "Balance". The screen shows it and also
        // saves it in the settings.
        AppTests.app().sendBroadcast(new Intent(AppConfig.balanceChangeAction).putExtra("Balance", "4321"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4321", balance(main));
        assertEquals("4321", AppTests.app().getSetting("user.accountBalance"));
    }

    @Test
    public void logoutClosesTheScreenAndEndsTheServerSession() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTests.login()).setup().get();
        // the screen's own requests first (a later one would log in again)
        AppTests.settle();
        // The session is still valid before logout, so the failure awaited below can only come
        // from the logout.
        assertTrue(YZhuanClient.getInstance().getUserService().getUserStatus().isSuccess());

        main.findViewById(R.id.main_logout).performClick();
        assertTrue(main.isFinishing());
        // Polled because the logout request answers asynchronously, after the screen has already
        // begun finishing.
        AppTests.await("session ended",
                () -> !YZhuanClient.getInstance().getUserService().getUserStatus().isSuccess());
    }

    private static String balance(MainTabActivity main) {
        return ((TextView) main.findViewById(R.id.main_balance)).getText().toString();
    }
}
