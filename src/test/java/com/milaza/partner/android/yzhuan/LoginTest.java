/*
 * Exercises the login path: registration on a fresh device, the password dialog loop, silent
 * session renewal, the unsupported-device dialog for an empty ANDROID_ID, and the server-down
 * dialog. Activities are built with Robolectric, and the tests poll for dialogs and started
 * activities because login and service calls answer asynchronously. awaitDialog finds a
 * DialogFragment by tag and type and waits until its dialog is showing. Passing the previous
 * instance makes it wait for a new dialog under the same tag.
 */
package com.milaza.partner.android.yzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.adtask.DesCipher;
import com.milaza.partner.android.yzhuan.custom.ui.DialogBuilder2;
import com.milaza.partner.android.yzhuan.custom.ui.PasswordErrorDialog;
import com.milaza.partner.android.yzhuan.custom.ui.UnsupportedDeviceDialog;
import com.milaza.partner.android.yzhuan.ui.LoginActivity;
import com.milaza.partner.android.yzhuan.ui.MainTabActivity;
import com.valririo.yzq.hessian.constant.ServerErrors;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.param.HExchangeRate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(AppTestRunner.class)
public class LoginTest {

    @After
    public void settle() {
        AppTests.settle();
    }

    @Test
    public void newDeviceRegistersAndOpensMainScreen() throws Exception {
        // A first login registers a new device user. The server must then know that id, and the
        // saved balance starts at 0.
        AppTests.login();
        assertNotNull(TestServer.get().findUser(AppTests.userId()));
        assertEquals("0", AppTests.app().getSetting("user.accountBalance"));
    }

    @Test
    public void passwordDialogAsksAgainUntilTheRightPassword() throws Exception {
        AppTests.login();
        // The account now requires a password and the saved one is removed, so the next launch's
        // login is refused and the password dialog opens.
        TestServer.get().setPassword(AppTests.userId(), "secret7");
        AppTests.app().removeSettings("user.userPassword");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DialogFragment first = awaitDialog(login, "dialog", PasswordErrorDialog.class, null);
        enterPassword(first, "wrong99");
        // Passing first makes the wait skip that instance. It returns only once a new dialog has
        // replaced it after the wrong password.
        DialogFragment second = awaitDialog(login, "dialog", PasswordErrorDialog.class, first);
        assertEquals("密码错误，重新输入", text(second, R.id.title));
        // A wrong password must not lead to the main screen.
        assertNull(shadowOf(login).peekNextStartedActivity());
        enterPassword(second, "secret7");
        AppTests.await("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainTabActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // the saved password reads back for the next start
        assertEquals("secret7", AppTests.app().createUser().getPassword());
    }

    @Test
    public void expiredSessionIsRenewedAndTheRequestPostedAgainUnseen() throws Exception {
        Intent intent = AppTests.login();
        int id = AppTests.userId();
        TestServer.get().setUserField(id, "balance", "1500");
        // an account with a password, saved as after logging in with it: the renewal sends it
        TestServer.get().setPassword(id, "secret7");
        AppTests.app().putSetting("user.userPassword", DesCipher.encrypt("CIPHER_KEY_PLACEHOLDER", "secret7"));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        // Every existing session is now invalid, so the exchange request below is first answered
        // with an expired session.
        TestServer.get().expireSessions();
        HExchangeRate rate = new HExchangeRate();
        rate.setId(1);
        rate.setType((byte) 1);
        // Selecting rate 1 and confirming with the positive button spends points. The balance is
        // expected to fall from 1500 to 500, so this exchange costs 1000.
        main.onExchangeSelected(rate);
        main.onPositiveButtonClicked(0);
        AppTests.await("exchange", () -> TestServer.get().findUser(id).getBalance() == 500
                && "500".equals(text(main, R.id.main_balance)));
        // The renewal and the repeated request happened without the expiry message appearing as a
        // toast.
        assertFalse(ShadowToast.showedToast(ServerErrors.sessionExpired.getMessage()));
    }

    @Test
    public void emptyAndroidIdShowsUnsupportedDeviceInsteadOfLogin() throws Exception {
        AppTests.freshDevice();
        // An empty ANDROID_ID is what makes the launcher show the unsupported-device dialog.
        Settings.Secure.putString(AppTests.app().getContentResolver(), Settings.Secure.ANDROID_ID, "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DialogFragment dialog = awaitDialog(login, "dialog", UnsupportedDeviceDialog.class, null);
        // no device user was built, so no login went out
        assertNull(AppTests.app().getSetting("APP_UUID"));
        dialog.getView().findViewById(R.id.positiveBtn_SETTINGS_DIALOG_FRAG).performClick();
        // Idles the main looper so the dismissal the click posted has run before the fragment
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(login.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void serverDownShowsDialogOnLauncherAndOnLaterCall() throws Exception {
        Intent intent = AppTests.login();
        StubServer server = TestServer.get();
        // The finally block restarts the server, so later tests find it running even when an
        // assertion fails.
        server.stop();
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The server-down dialog uses the tag "custom-tag", not the "dialog" tag of the
            // password dialog.
            DialogFragment dialog = awaitDialog(login, "custom-tag", DialogBuilder2.class, null);
            assertEquals(login.getString(R.string.txt_server_down), text(dialog, R.id.title));
            dialog.getView().findViewById(R.id.positiveBtn_SETTINGS_DIALOG_FRAG).performClick();
            // Confirming the dialog on the launcher finishes that activity.
            assertTrue(login.isFinishing());

            // the main screen's requests all fail: one dialog shows, and after "back" none is left
            MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
            dialog = awaitDialog(main, "custom-tag", DialogBuilder2.class, null);
            // Lets the remaining failed requests arrive before "back" is pressed, so none of them
            // can open a second dialog afterwards.
            AppTests.settle();
            dialog.getView().findViewById(R.id.negativeBtn_SETTINGS_DIALOG_FRAG).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(main.getSupportFragmentManager().findFragmentByTag("custom-tag"));
            // Unlike the launcher, "back" here keeps the main screen open.
            assertFalse(main.isFinishing());
            // a screen waiting for its data gets the failure and stops loading
            HAdTask task = new HAdTask();
            task.setAdId(103);
            // details returns only once the loading layout is gone, so this passes only if the
            // failure stops the loading.
            TaskDetailsTest.details(task);
        } finally {
            server.start();
        }
    }

    /** Waits until a dialog of the type is shown under the tag (another than previous). */
    private static DialogFragment awaitDialog(FragmentActivity activity, String tag, Class<?> type,
            Fragment previous) {
        // A one-element array lets the lambda pass the found fragment out, since a lambda can only
        // capture effectively final locals.
        DialogFragment[] found = new DialogFragment[1];
        AppTests.await(type.getSimpleName(), () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // The slot is reset on every poll, so a match from an earlier poll that has since gone
            // away is never returned.
            found[0] = type.isInstance(f) && f != previous ? (DialogFragment) f : null;
            // A fragment that has been added but whose dialog is not yet showing does not count.
            return found[0] != null && found[0].getDialog() != null && found[0].getDialog().isShowing();
        });
        return found[0];
    }

    private static void enterPassword(DialogFragment dialog, String password) {
        ((EditText) dialog.getView().findViewById(R.id.password)).setText(password);
        // Confirms with the dialog's positive button, as a user would after typing the password.
        dialog.getView().findViewById(R.id.positiveBtn_SETTINGS_DIALOG_FRAG).performClick();
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
