/*
 * Drives the main tab activity with Robolectric against the stub server and checks two of its
 * pages: the try-play page (child 0 of main_content) and the sign-in page (child 1). Each test
 * logs in through AppTests.login and polls with AppTests.await until the asynchronous loads fill a
 * list. It then inspects rows through the adapter and reads the next activity the shadow recorded
 * as started. The sign-in test also drives the needRefresh setting through pause and resume cycles
 * to show which list reloads at which counter value. The After hook settles pending work so one
 * test's background calls do not run into the next.
 */
package com.milaza.partner.android.yzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.adtask.StringUtil;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.ui.MainTabActivity;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Entry;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The try-play list and the sign-in list of the main screen. */
@RunWith(AppTestRunner.class)
public class TaskListsTest {

    @After
    public void settle() {
        AppTests.settle();
    }

    @Test
    public void tryPlayListFillsWithStepSums() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTests.login()).setup().get();
        final ListView list = (ListView) page(main, 0).findViewById(R.id.try_index);
        // Polls until AppTests.position reports a positive index for the named task, so the
        // assertions below run only after the server's list has reached the adapter.
        AppTests.await("try list", () -> AppTests.position(list, "随手记账") > 0);
        // the button shows the sum of the steps' points
        assertTrue(AppTests.row(list, AppTests.position(list, "快乐消消乐")).endsWith("|快乐消消乐|+90"));
        // a row the list reuses for another task shows that task
        View reused = list.getAdapter().getView(AppTests.position(list, "天气通"), null, list);
        // Passing the first task's view as convertView makes the adapter rebind it for the second
        // task, so a title left over from the first task would fail the check below.
        list.getAdapter().getView(AppTests.position(list, "随手记账"), reused, list);
        assertEquals("随手记账", ((TextView) reused.findViewById(R.id.sign_text)).getText().toString());
        // a task without a subtitle shows none
        ((HAdTask) list.getAdapter().getItem(AppTests.position(list, "随手记账"))).setSubTitle(null);
        list.getAdapter().getView(AppTests.position(list, "随手记账"), reused, list);
        assertEquals("", ((TextView) reused.findViewById(R.id.task_item_subtitle)).getText().toString());
        // a tap on the row, or the list's own item click (pull header first), opens the details
        AppTests.tapRow(list, "天气通");
        // The shadow hands out started intents in order and removes each one it returns, so the
        // later call sees only the intent from the item click.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertTrue(details.getComponent().getClassName().endsWith(".ui.TaskDetailsActivity"));
        assertEquals("TryPlayFragment", details.getStringExtra("comeFrom"));
        assertEquals("天气通", ((HAdTask) details.getSerializableExtra("ad")).getName());
        // performItemClick with a null view and id 0 goes through the list's item-click listener,
        // which is the second path to the details screen.
        list.performItemClick(null, AppTests.position(list, "随手记账"), 0);
        assertEquals("随手记账", ((HAdTask) shadowOf(main).getNextStartedActivity().getSerializableExtra("ad")).getName());
    }

    @Test
    public void signInListShowsDueStepsAndReloadsWhileTheCounterIsBelowThree() throws Exception {
        // The controller is kept so the test can replay pause and resume, which is when the
        // needRefresh counter is checked.
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class, AppTests.login()).setup();
        MainTabActivity main = controller.get();
        final View page = page(main, 1);
        final ListView list = (ListView) page.findViewById(R.id.adtask_list);
        // The new user has no sign-in task until a step is done, so the page first shows its empty
        // notice.
        AppTests.await("empty notice", () -> "您当前没有签到任务，赶紧去试玩一下吧！可以赚取很多哦！"
                .contentEquals(((TextView) page.findViewById(R.id.empty_text)).getText()));
        CrashApplication app = AppTests.app();
        // no counter: no reload
        controller.pause().resume();
        // With the setting absent, a resume must leave it absent.
        assertNull(app.getSetting("needRefresh"));

        // the user finishes the experience step of a task (as the upload does); the monitor sets the counter
        assertEquals(Integer.valueOf(50), YZhuanClient.getInstance().getAdTaskService().doAdTask(app.createUser(),
                Arrays.asList(new Entry(Integer.valueOf(101), Integer.valueOf(1))), app.getNativeKey()).getValue());
        app.putSetting("needRefresh", "1");
        controller.pause().resume();
        // the try-play list reloads at 1, the sign-in list at 2; the counter stops at 3
        assertEquals("3", app.getSetting("needRefresh"));
        AppTests.await("sign-in list", () -> AppTests.position(list, "快乐消消乐") > 0);
        // The loading layout must be hidden once the reloaded rows are shown.
        assertEquals(View.GONE, page.findViewById(R.id.loading_layout).getVisibility());
        assertTrue(AppTests.row(list, AppTests.position(list, "快乐消消乐")).endsWith("|快乐消消乐|签到"));
        controller.pause().resume();
        // A further resume at 3 leaves the counter as it is, so no further reload is triggered.
        assertEquals("3", app.getSetting("needRefresh"));

        AppTests.tapRow(list, "快乐消消乐");
        Intent details = shadowOf(main).getNextStartedActivity();
        assertTrue(details.getComponent().getClassName().endsWith(".ui.TaskDetailsActivity"));
        // The comeFrom extra tells the details screen which list opened it; the try-play list
        // sends TryPlayFragment instead.
        assertEquals("SignFragment", details.getStringExtra("comeFrom"));
    }

    @Test
    public void stringUtilRules() {
        assertTrue(StringUtil.isEmpty(null) && StringUtil.isEmpty(""));
        // isEmpty is true only for null or zero length, while isBlank below also accepts text made
        // only of whitespace.
        assertFalse(StringUtil.isEmpty(" "));
        assertTrue(StringUtil.isBlank(" \t\n"));
        assertFalse(StringUtil.isBlank(" 1 "));
        // Letters, digits, underscore, at, dot and hyphen pass; null, empty, a space, non-ASCII
        // letters and a quote are all refused.
        assertFalse(StringUtil.isInvalidInput("user_1@mail.example-x"));
        for (String bad : new String[] { null, "", "a b", "密码", "a'b" }) {
            assertTrue(bad, StringUtil.isInvalidInput(bad));
        }
        // Both CRLF and LF line breaks become <br>, and null maps to the empty string.
        assertEquals("a<br>b<br>c", StringUtil.formatContent("a\r\nb\nc"));
        assertEquals("", StringUtil.formatContent(null));
        // format strips the tags and the outer spaces but keeps the inner newline.
        assertEquals("积分\n100积分=1元", StringUtil.format(" <b>积分</b>\n<font color='red'>100积分=1元</font> "));
    }

    /**
     * The tab pages are the children of main_content in tab order: 0 is try-play, 1 is sign-in,
     * and 2 is the home list that WebTaskTest uses.
     */
    private static View page(MainTabActivity main, int tab) {
        return ((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(tab);
    }
}
