/*
 * Gives the app's Robolectric tests their shared steps. Each test can start from a new device:
 * AppConfig's singleton is cleared and Settings.Secure gets a new ANDROID_ID. Logging in launches
 * LoginActivity and waits until it starts MainTabActivity. The app answers requests on worker
 * threads, so await pumps the main looper until a condition holds, and settle posts marker
 * envelopes through DispatchThread so leftover answers arrive before the test ends. The other
 * helpers read ListView rows as "|"-joined texts, find task rows by name and register packages
 * with the shadow package manager.
 */
package com.milaza.partner.android.yzhuan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.adtask.DesCipher;
import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.ValueCallback;
import com.milaza.partner.android.yzhuan.ui.LoginActivity;
import com.milaza.partner.android.yzhuan.ui.MainTabActivity;
import com.valririo.yzq.hessian.param.HAdTask;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubserver.StubServer;

/** What the app's tests share: a fresh device, waiting on the main looper, logging in as the app does. */
public final class AppTests {

    /**
     * Counter appended to every ANDROID_ID, so two devices made at the same nanoTime reading still
     * get different ids.
     */
    private static final AtomicInteger devices = new AtomicInteger();

    private AppTests() {
    }

    /** A new device (own ANDROID_ID, empty settings) against the running stand-in server. */
    public static StubServer freshDevice() throws Exception {
        StubServer server = TestServer.get();
        // Setting the private static "instance" field to null makes AppConfig build itself again
        // on next use, so nothing from the previous test's device carries over. If that field is
        // renamed, getDeclaredField throws NoSuchFieldException.
        Field f = AppConfig.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // Ids look like "device-<nanoTime>-3" for the third device in this run.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID,
                "device-" + System.nanoTime() + "-" + devices.incrementAndGet());
        return server;
    }

    public static CrashApplication app() {
        return CrashApplication.getInstance();
    }

    /** Runs the main looper until the condition holds (the app's calls answer from worker threads). */
    public static void await(String what, BooleanSupplier condition) {
        // The deadline is 20 seconds. The condition is checked only after idle(), so callbacks the
        // workers posted have already run when it is read.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short sleep lets worker threads make progress between passes. An interrupt
                // ends the loop early and falls through to the failure below.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Starts the launcher on a fresh device and waits until it opens the main screen; returns that intent. */
    public static Intent login() throws Exception {
        freshDevice();
        return launch();
    }

    /**
     * Logs in as an existing account without a password (e.g. a seed user): a fresh device that
     * had saved that user id, as after an earlier login. Returns the main screen's intent.
     */
    public static Intent loginAs(int userId) throws Exception {
        freshDevice();
        // The user id is stored encrypted with DesCipher under "user.userId", and LoginActivity
        // reads it back as a saved user. This must follow freshDevice, which starts from empty
        // settings.
        app().putSetting("user.userId", DesCipher.encrypt("CIPHER_KEY_PLACEHOLDER", String.valueOf(userId)));
        return launch();
    }

    private static Intent launch() {
        final Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // peek leaves the intent in place. getNextStartedActivity then takes it, so a later call
        // on this activity won't return it again.
        await("login", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (!MainTabActivity.class.getName().equals(next.getComponent().getClassName())) {
            fail("login opened " + next);
        }
        return next;
    }

    /** The logged-in user's id, as the app saved it. */
    public static int userId() {
        return app().getUser().getUserId();
    }

    /**
     * Waits until every request posted so far, and those their answers post, has been answered on
     * the main looper: an answer left over would reach the next test's screens.
     */
    public static void settle() {
        // Each marker's callback runs once the dispatch thread reaches it. Repeating three times
        // also waits out requests that earlier answers posted in turn.
        for (int round = 0; round < 3; round++) {
            // One-element array, because the anonymous callback can only capture effectively final
            // locals.
            final boolean[] answered = { false };
            Envelope marker = new Envelope();
            marker.callback = new ValueCallback() {
                @Override
                public void onValue(Object value) {
                    answered[0] = true;
                }
            };
            DispatchThread.getInstance().post(marker);
            await("pending requests", () -> answered[0]);
        }
    }

    /** Installs a package on the device from that apk. */
    public static void install(String packageName, File apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // sourceDir points at the given apk, so code that looks up the package's source file opens
        // this one.
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** The list position (headers counted) of the task with that name, or -1. */
    public static int position(ListView list, String name) {
        // A null adapter gives -1. Header rows and items that are not HAdTask are skipped, but
        // they still advance the index, so the result is an adapter position.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof HAdTask && name.equals(((HAdTask) item).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the row of the task with that name as a user does: on its clickable container. */
    public static void tapRow(ListView list, String name) {
        // A missing name gives position -1, so getView fails and the test stops there.
        list.getAdapter().getView(position(list, name), null, list).findViewById(R.id.item_task_container).performClick();
    }

    /** The texts of the row a list draws at a position, joined by "|" (header and footer rows count). */
    public static String row(ListView list, int position) {
        StringBuilder b = new StringBuilder();
        texts(list.getAdapter().getView(position, null, list), b);
        // Every text adds "|" before it, and the first "|" is cut off: texts "A" and "B" build
        // "|A|B" and return "A|B". A row with no text gives "".
        return b.length() == 0 ? "" : b.substring(1);
    }

    /**
     * Walks the view tree depth-first in child order. TextView subclasses such as Button and
     * EditText count; image views and other non-text leaves add nothing.
     */
    private static void texts(View v, StringBuilder b) {
        if (v instanceof TextView) {
            b.append('|').append(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }
}
