package com.milaza.partner.android.yzhuan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The app's start (README: mvn -B test -Dtest=StartApp; left out of the default test run): the
 * stand-in server on a free localhost port with stubs/seed.txt and the appJni setting pointed at it
 * (TestServer), a device with an ANDROID_ID, the manifest's launcher activity, the login, the main
 * screen with the server's balance, then each screen a user reaches from it. Every screen's visible
 * texts are printed and a PNG of it is written under target/screens/.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // draws the screens; runs alone in its JVM (README's start command)
public class StartApp {

    /** Name and what the user taps on the main screen: a view id, or a text the shown tab lists. */
    private static final Object[][] SCREENS = {
            {"tab-try-play", R.id.main_tab_try_play}, {"task-details", "快乐消消乐"},
            {"tab-sign-in", R.id.main_tab_sign_in},
            {"tab-exchange", R.id.main_tab_exchange}, {"tab-rank", R.id.main_tab_rank},
            {"tab-home", R.id.main_tab_home},
            {"user-centre", R.id.main_center}, {"account-settings", R.id.main_user_setting},
            {"password", R.id.main_password}, {"help", R.id.main_help}, {"share", R.id.main_share},
            {"lottery", "世界杯竞猜"}, {"daily-sign-in", "每日签到"}, {"extension", "每日推广王"},
            {"web-task", "每日阅读"},
    };

    /**
     * Directory for the PNGs. start() sets it before the first show().
     */
    private File dir;
    /**
     * Counts the shots. It gives each PNG a two-digit prefix so the files sort in the order they
     * were taken.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // Fixes a 360x640 dp hdpi screen, so every shot has the same size.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-hdpi");
        // the build puts the server's key in its target directory: the screens go beside it
        dir = new File(new File(System.getProperty("stub.keystore", "target/x")).getParentFile(), "screens");
        dir.mkdirs();
        StubServer server = AppTests.freshDevice();
        System.out.println("server stand-in: https://" + server.getAddress() + "/h/");

        Intent launch = AppTests.app().getPackageManager()
                .getLaunchIntentForPackage(AppTests.app().getPackageName());
        Activity login = open(launch);
        show("launcher", login);
        AppTests.await("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        Activity main = open(shadowOf(login).getNextStartedActivity());
        settle(2500);
        String balance = ((TextView) main.findViewById(R.id.main_balance)).getText().toString();
        System.out.println("balance shown " + balance + ", server holds "
                + server.findUser(AppTests.userId()).getBalance());
        assertEquals(String.valueOf(server.findUser(AppTests.userId()).getBalance()), balance);
        show("main", main);

        for (Object[] screen : SCREENS) {
            // An Integer entry is a view id on the main screen. A String entry is searched among
            // the currently visible texts, so it depends on the tab an earlier entry opened.
            View target = screen[1] instanceof Integer ? main.findViewById((Integer) screen[1])
                    : find(main.getWindow().getDecorView(), (String) screen[1]);
            // Climbs from the matched view to the nearest ancestor that has a click listener,
            // because the text view itself may not be clickable.
            while (target != null && !target.hasOnClickListeners()) {
                target = target.getParent() instanceof View ? (View) target.getParent() : null;
            }
            if (target == null) {
                System.out.println("== " + screen[0] + ": nothing to tap for " + screen[1]);
                continue;
            }
            target.performClick();
            // getNextStartedActivity removes the intent it returns, so each tap sees only the
            // activity it started.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next == null) {
                settle(2500);
                show((String) screen[0], main);
            } else {
                Activity activity = open(next);
                settle(2500);
                show((String) screen[0], activity);
                // Closes the opened activity before the next entry taps the main screen again.
                activity.finish();
            }
        }
    }

    private static Activity open(Intent intent) throws Exception {
        // Loads the target class from the intent's component name. Robolectric needs the class,
        // not the name, to build the activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper for a while: the server answers, images come in. */
    private static void settle(long millis) {
        // Polls until a wall-clock deadline has passed, so the screen gets a fixed amount of time
        // whatever it is waiting for.
        long end = System.currentTimeMillis() + millis;
        AppTests.await("time", () -> System.currentTimeMillis() >= end);
    }

    /** The shown view that displays this text. */
    private static View find(View view, String text) {
        // Skips hidden or gone subtrees, so a text on a page that is not shown never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Searches depth-first, so the first match in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getGlobalVisibleRect leaves out text views that lie entirely outside the visible area.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> out = new ArrayList<>();
        texts(root, out);
        // For example, the third shot named "main" becomes 03-main.png.
        File png = new File(dir, String.format("%02d-%s.png", ++shots, name));
        // The bitmap takes the decor view's laid-out size. Drawing real pixels depends on the
        // NATIVE graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream file = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ") -> " + png);
        for (String text : out) {
            System.out.println("   " + text);
        }
    }
}
