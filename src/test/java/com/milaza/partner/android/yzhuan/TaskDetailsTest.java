/*
 * Tests the task details screen and its helpers against the test server. The full flow covers
 * downloading, installing and running a task app until both of its steps are credited. Other tests
 * cover the action button's text in each install state, the local log store's status flow and
 * upload, and the step adapter's texts. installAndRun fakes installs and running processes through
 * Robolectric's shadow package and activity managers. The static details helper opens a details
 * screen and waits until its loading layout is gone; LoginTest reuses it.
 */
package com.milaza.partner.android.yzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.adapter.TaskStepAdapter;
import com.milaza.partner.android.yzhuan.adtask.AdTaskStore;
import com.milaza.partner.android.yzhuan.adtask.JsonUtil;
import com.milaza.partner.android.yzhuan.adtask.Md5Util;
import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.db.LogDatabaseHelper;
import com.milaza.partner.android.yzhuan.downloads.DownloadPaths;
import com.milaza.partner.android.yzhuan.model.Step;
import com.milaza.partner.android.yzhuan.ui.MainTabActivity;
import com.milaza.partner.android.yzhuan.ui.TaskDetailsActivity;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Entry;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A task's details: download, install, the timed experience and the credited step. */
@RunWith(AppTestRunner.class)
public class TaskDetailsTest {

    @After
    public void settle() {
        AppTests.settle();
    }

    @Test
    public void downloadInstallOpenAndTheStepIsCredited() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTests.login()).setup().get();
        int user = AppTests.userId();
        // the seed's short task, tapped in the try-play list
        final ListView list = (ListView) ((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(0).findViewById(R.id.try_index);
        // Waits until the seed task's row has been listed before tapping it.
        AppTests.await("try list", () -> AppTests.position(list, "计步小助手") > 0);
        AppTests.tapRow(list, "计步小助手");
        Intent open = shadowOf(main).getNextStartedActivity();
        ActivityController<TaskDetailsActivity> controller = Robolectric.buildActivity(TaskDetailsActivity.class, open).setup();
        TaskDetailsActivity details = controller.get();
        final TextView button = (TextView) details.findViewById(R.id.actionButtonText);
        // The button reads "下载" once the details have loaded and no apk is present.
        AppTests.await("details", () -> "下载".contentEquals(button.getText()));
        assertEquals("计步小助手", text(details, R.id.adName));
        ViewGroup steps = (ViewGroup) details.findViewById(R.id.stepList);
        // The task has two steps. The first is worth 5 points and shows as "+ 5".
        assertEquals(2, steps.getChildCount());
        assertEquals("+ 5", text(steps.getChildAt(0), R.id.points));

        // download: the percentage shows on the button, then the install screen opens
        final List<String> shown = new ArrayList<String>();
        // Records every text the button shows, since the progress texts pass too quickly to catch
        // with a poll.
        TextWatcher watcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        };
        button.addTextChangedListener(watcher);
        details.findViewById(R.id.actionButton).performClick();
        AppTests.await("install screen", () -> shadowOf(details).peekNextStartedActivity() != null);
        Intent install = shadowOf(details).getNextStartedActivity();
        // The install screen is opened with a VIEW intent carrying the apk MIME type.
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
        File apk = new File(install.getData().getPath());
        // The download is named after the MD5 hex of the task's url. actionButtonStates relies on
        // the same naming to plant an existing apk.
        assertEquals(Md5Util.md5Hex(((HAdTask) open.getSerializableExtra("ad")).getUrl()) + ".apk", apk.getName());
        assertTrue(apk.length() > 0);
        assertTrue(shown.toString(), shown.contains("100%"));
        assertEquals("安装", button.getText().toString());
        button.removeTextChangedListener(watcher); // a watcher makes the text editable, which the screen does not compare

        // the user installs it and comes back; the app is then running
        installAndRun(details, "com.example.steps", "com.example.steps.MainActivity", apk);
        // Pausing and resuming makes the screen check the install state again, as when the user
        // comes back from the installer.
        controller.pause().resume();
        assertEquals("打开", button.getText().toString());
        details.findViewById(R.id.actionButton).performClick();
        // "打开" launches the installed package's launcher activity.
        assertEquals("com.example.steps", shadowOf(details).getNextStartedActivity().getComponent().getPackageName());

        // after 3 seconds of use the step is credited: the balance grows by the step's points
        final TextView balance = (TextView) main.findViewById(R.id.main_balance);
        // Step 1 is worth 5, so the new user's balance goes from 0 to 5.
        AppTests.await("credited step", () -> "5".contentEquals(balance.getText()));
        assertEquals(Integer.valueOf(5), TestServer.get().findUser(user).getBalance());
        // The setting "needRefresh" becomes "1" when the lists are marked for reload.
        AppTests.await("the lists to reload", () -> "1".equals(AppTests.app().getSetting("needRefresh")));
        // the screen reloads: step 1 done, step 2 next, the button tells when
        AppTests.await("next step time", () -> button.getText().toString().endsWith("后可继续"));
        assertEquals(2, steps.getChildCount());
        assertEquals("已完成 未完成(下一步)", text(steps.getChildAt(0), R.id.status) + " " + text(steps.getChildAt(1), R.id.status));
        AdTaskStore store = new AdTaskStore(details);
        // None of the three statuses the store uses in these tests is left for the package once
        // the step is credited.
        for (String status : new String[] { "0", "1", "2" }) {
            assertFalse("log row gone", store.hasTaskWithStatus("com.example.steps", status));
        }

        // the next day: step 2 is due; opening the installed app and using it credits that step once
        TestServer.get().endWait(user, 104);
        controller.pause().resume();
        AppTests.await("step 2 due", () -> "打开".contentEquals(button.getText()));
        details.findViewById(R.id.actionButton).performClick();
        // Step 2 adds the other 5 points: 5 + 5 = 10.
        AppTests.await("credited step 2", () -> "10".contentEquals(balance.getText()));
        AppTests.await("both steps done", () -> "已完成 已完成".equals(text(steps.getChildAt(0), R.id.status) + " " + text(steps.getChildAt(1), R.id.status)));
        AppTests.settle();
        // After settling, the server still holds 10, so step 2 was credited only once.
        assertEquals(Integer.valueOf(10), TestServer.get().findUser(user).getBalance());
        apk.delete();
    }

    @Test
    public void actionButtonStates() throws Exception {
        AppTests.login();
        Context app = AppTests.app();
        HAdTask task = new HAdTask();
        task.setAdId(103);
        // an apk already downloaded: install
        String url = "https://" + TestServer.get().getAddress() + "/files/account.apk";
        File apk = new File(DownloadPaths.apkDir, Md5Util.md5Hex(url) + ".apk");
        apk.getParentFile().mkdirs();
        // createNewFile returns false if the file already exists, so the test requires a fresh
        // file here.
        assertTrue(apk.createNewFile());
        // An empty file is enough for the screen to offer "安装".
        ActivityController<TaskDetailsActivity> controller = details(task);
        assertEquals("安装", text(controller.get(), R.id.actionButtonText));
        controller.get().findViewById(R.id.actionButton).performClick();
        assertEquals(apk.getPath(), shadowOf(controller.get()).getNextStartedActivity().getData().getPath());
        // installed without a screen to open: the tap opens nothing
        AppTests.install("com.example.account", apk);
        controller = details(task);
        assertEquals("打开", text(controller.get(), R.id.actionButtonText));
        controller.get().findViewById(R.id.actionButton).performClick();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // Adds a launcher activity and a running process. The label stays "打开" in that state as
        // well.
        installAndRun(app, "com.example.account", "com.example.account.MainActivity", apk);
        assertEquals("打开", button(task));
        HAdTask signIn = new HAdTask();
        signIn.setAdId(301);
        // Task 301 shows the sign-in label instead of an install state.
        assertEquals("每日签到", button(signIn));
        apk.delete();
    }

    @Test
    public void storeStatusFlowAndTotalStepsRoundTrip() throws Exception {
        AppTests.login();
        Context app = AppTests.app();
        // A TreeMap with Byte keys. The JSON round trip must give back the same key and value
        // types, not just equal numbers, and steps() prints those types.
        Map<Byte, Entry> totalSteps = new TreeMap<Byte, Entry>();
        totalSteps.put((byte) 1, new Entry(30, 45));
        totalSteps.put((byte) 2, new Entry(10, 30));
        Map parsed = (Map) JsonUtil.parseMap(JsonUtil.toJson(totalSteps));
        assertEquals(steps(totalSteps), steps(parsed));

        // the row the download writes (status 0), read back as a task
        LogDatabaseHelper helper = new LogDatabaseHelper(app, AppConfig.dbName, AppConfig.dbVersion);
        // Builds the row the download would write, with status 0.
        ContentValues row = new ContentValues();
        row.put("adid", "103");
        row.put("pkgname", "com.example.account");
        row.put("totalSteps", JsonUtil.toJson(totalSteps));
        row.put("currentStep", "1");
        row.put("apkType", "1");
        row.put("status", "0");
        // replace inserts the row, or overwrites one that conflicts with it.
        helper.getWritableDatabase().replace("lingyong_log", null, row);
        helper.close();
        AdTaskStore store = new AdTaskStore(app);
        LinkedHashMap<String, String> query = new LinkedHashMap<String, String>();
        query.put("adid", "103");
        // Looks the row up by adid only and rebuilds the task from its columns.
        HAdTask task = store.queryTask(query);
        assertEquals("com.example.account", task.getApkPackagename());
        assertEquals(steps(totalSteps), steps(task.getTotalSteps()));
        assertEquals(Byte.valueOf((byte) 1), task.getCurrentStep());

        // pending; an upload while the server is down keeps it pending
        store.markPending(task);
        assertTrue(store.hasTaskWithStatus("com.example.account", "1"));
        TestServer.get().stop();
        try {
            // With the server stopped the upload fails, and the row keeps status 1.
            store.uploadPending();
            AppTests.settle();
        } finally {
            TestServer.get();
        }
        assertTrue(store.hasTaskWithStatus("com.example.account", "1"));
        // uploaded once the server answers: the step is credited, the row deleted
        store.uploadPending();
        AppTests.await("row deleted", () -> !store.hasTaskWithStatus("com.example.account", "0")
                && !store.hasTaskWithStatus("com.example.account", "1") && !store.hasTaskWithStatus("com.example.account", "2"));
        assertEquals(Integer.valueOf(30), TestServer.get().findUser(AppTests.userId()).getBalance());
    }

    @Test
    public void stepTexts() {
        List<Step> steps = new ArrayList<Step>();
        // Builds three steps: step i gets an entry of (10 * i, 30), so the points read 10, 20 and
        // 30.
        for (int i = 1; i <= 3; i++) {
            Step step = new Step();
            step.whichStep = (byte) i;
            step.entry = new Entry(10 * i, 30);
            steps.add(step);
        }
        Context app = AppTests.app();
        // step 2 done, step 3 waits for its time
        assertEquals("[第一步：下载安装 + 10 已完成, 第二步：打开体验 + 20 已完成, 第三步：第二天签到 + 30 未完成(下一步)]",
                rows(new TaskStepAdapter(steps, app, (byte) 2, 3600000L)).toString());
        // step 2 due now: step 1 done, step 2 marked as the current one
        TaskStepAdapter due = new TaskStepAdapter(steps, app, (byte) 2, 0L);
        assertEquals("[第一步：下载安装 + 10 已完成, 第二步：打开体验 + 20 , 第三步：第二天签到 + 30 ]", rows(due).toString());
        // This colour marks the current step's points. The step after it must not use it.
        int blue = Color.rgb(43, 170, 236);
        assertEquals(blue, ((TextView) due.getView(1, null, null).findViewById(R.id.points)).getCurrentTextColor());
        assertFalse(blue == ((TextView) due.getView(2, null, null).findViewById(R.id.points)).getCurrentTextColor());
        // a done step's row, reused for a step without status, shows none
        View reused = due.getView(0, null, null);
        due.getView(2, reused, null);
        assertEquals("", text(reused, R.id.status));
    }

    private static List<String> rows(TaskStepAdapter adapter) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built without a view to reuse, so no text carries over between rows.
            View row = adapter.getView(i, null, null);
            rows.add(text(row, R.id.stepName) + " " + text(row, R.id.points) + " " + text(row, R.id.status));
        }
        return rows;
    }

    /** The map as text, with the types the monitor threads cast to. */
    private static String steps(Map map) {
        // Prints each key with its class name and each value followed by its class. For example, a
        // Byte key 1 with (30, 45) gives "Byte1=30/45" and then the value's class name.
        String text = "";
        for (Object k : map.keySet()) {
            Entry e = (Entry) map.get(k);
            text += k.getClass().getSimpleName() + k + "=" + e.getKey() + "/" + e.getValue() + e.getValue().getClass().getSimpleName() + " ";
        }
        return text;
    }

    /** Opens the details of the task from the try-play list and waits until they stop loading. */
    static ActivityController<TaskDetailsActivity> details(HAdTask task) {
        // The task goes in as the serializable "ad" extra, with "comeFrom" naming the try-play
        // list.
        Intent intent = new Intent(AppTests.app(), TaskDetailsActivity.class).putExtra("comeFrom", "TryPlayFragment").putExtra("ad", task);
        ActivityController<TaskDetailsActivity> controller = Robolectric.buildActivity(TaskDetailsActivity.class, intent).setup();
        final View loading = controller.get().findViewById(R.id.loadingLayout);
        // Returns once loading ends, whether data arrived or the request failed.
        AppTests.await("details", () -> loading.getVisibility() == View.GONE);
        return controller;
    }

    /** The action button's text of a freshly opened details screen (closed again). */
    private static String button(HAdTask task) {
        ActivityController<TaskDetailsActivity> controller = details(task);
        String text = text(controller.get(), R.id.actionButtonText);
        // Runs the lifecycle through to destroy, so each call leaves no screen open.
        controller.pause().stop().destroy();
        return text;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The package installed from the apk with a launcher activity, and its process running. */
    private static void installAndRun(Context context, String packageName, String activity, File apk) throws Exception {
        // Registers a launcher activity with a MAIN/LAUNCHER filter so the package can be resolved
        // and launched. Then it sets the running processes to this package alone, replacing
        // whatever list the shadow held before.
        AppTests.install(packageName, apk);
        ComponentName launcher = new ComponentName(packageName, activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = packageName;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
    }
}
