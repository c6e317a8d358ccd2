package com.milaza.partner.android.yzhuan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.ui.LoginActivity;
import com.milaza.partner.android.yzhuan.ui.MainTabActivity;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** What the app's tests share: a fresh device, waiting on the main looper, logging in as the app does. */
public final class AppTests {

    private static final AtomicInteger devices = new AtomicInteger();

    private AppTests() {
    }

    /** A new device (own ANDROID_ID, empty settings) against the running stand-in server. */
    public static StubServer freshDevice() throws Exception {
        StubServer server = TestServer.get();
        Field f = AppConfig.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID,
                "device-" + System.nanoTime() + "-" + devices.incrementAndGet());
        return server;
    }

    public static CrashApplication app() {
        return CrashApplication.getInstance();
    }

    /** Runs the main looper until the condition holds (the app's calls answer from worker threads). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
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
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        final Activity activity = login.get();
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
}
