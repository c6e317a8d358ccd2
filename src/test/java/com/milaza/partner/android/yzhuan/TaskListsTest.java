package com.milaza.partner.android.yzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.adtask.StringUtil;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.custom.pullview.PullListView;
import com.milaza.partner.android.yzhuan.ui.MainTabActivity;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The try-play list and the sign-in list of the main screen. */
@RunWith(AppTestRunner.class)
public class TaskListsTest {

    private static final String DETAILS = "com.milaza.partner.android.yzhuan.ui.TaskDetailsActivity";

    @Test
    public void tryPlayListFillsWithStepSums() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTests.login()).setup().get();
        final PullListView list = list(main, 0, R.id.try_index);
        AppTests.await("try list", () -> names(list).contains("随手记账"));
        List<String> names = names(list);
        // the buttons show the sum of the steps' points
        assertEquals("快乐消消乐 +90", row(list, names.indexOf("快乐消消乐")));
        assertEquals("天气通 +55", row(list, names.indexOf("天气通")));
        assertEquals("随手记账 +60", row(list, names.indexOf("随手记账")));
        // a tap on the row, or the list's own item click (pull header first), opens the details
        rowView(list, names.indexOf("天气通")).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DETAILS, details.getComponent().getClassName());
        assertEquals("TryPlayFragment", details.getStringExtra("comeFrom"));
        assertEquals("天气通", ((HAdTask) details.getSerializableExtra("ad")).getName());
        list.performItemClick(null, names.indexOf("随手记账") + 1, 0);
        assertEquals("随手记账", ((HAdTask) shadowOf(main).getNextStartedActivity().getSerializableExtra("ad")).getName());
        AppTests.settle();
    }

    @Test
    public void signInListShowsDueStepsAndReloadsWhileTheCounterIsBelowThree() throws Exception {
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class, AppTests.login()).setup();
        MainTabActivity main = controller.get();
        final View page = ((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(1);
        final PullListView list = (PullListView) page.findViewById(R.id.adtask_list);
        AppTests.await("empty notice", () -> ((TextView) page.findViewById(R.id.empty_text)).getText().toString()
                .equals("您当前没有签到任务，赶紧去试玩一下吧！可以赚取很多哦！"));
        CrashApplication app = AppTests.app();
        // no counter (or an empty one): no reload
        assertNull(app.getSetting("needRefresh"));
        controller.pause().resume();
        assertNull(app.getSetting("needRefresh"));

        // the user finishes the experience step of a task (as the upload does), and the monitor sets the counter
        Object balance = YZhuanClient.getInstance().getAdTaskService().doAdTask(app.createUser(),
                Arrays.asList(new Entry(Integer.valueOf(101), Integer.valueOf(1))), app.getNativeKey()).getValue();
        assertEquals(Integer.valueOf(50), balance);
        app.putSetting("needRefresh", "1");
        controller.pause().resume();
        // the try-play list reloads at 1, the sign-in list at 2; the counter stops at 3
        assertEquals("3", app.getSetting("needRefresh"));
        AppTests.await("sign-in list", () -> names(list).contains("快乐消消乐"));
        assertEquals(View.GONE, page.findViewById(R.id.loading_layout).getVisibility());
        assertEquals("快乐消消乐 签到", row(list, names(list).indexOf("快乐消消乐")));
        controller.pause().resume();
        assertEquals("3", app.getSetting("needRefresh"));

        rowView(list, names(list).indexOf("快乐消消乐")).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DETAILS, details.getComponent().getClassName());
        assertEquals("SignFragment", details.getStringExtra("comeFrom"));
        AppTests.settle();
    }

    @Test
    public void stringUtilRules() {
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty(""));
        assertFalse(StringUtil.isEmpty(" "));
        assertTrue(StringUtil.isBlank(" \t\n"));
        assertFalse(StringUtil.isBlank(" 1 "));
        assertFalse(StringUtil.isInvalidInput("user_1@mail.example-x"));
        for (String bad : new String[] { null, "", "a b", "密码", "a'b" }) {
            assertTrue(bad, StringUtil.isInvalidInput(bad));
        }
        assertEquals("a<br>b<br>c", StringUtil.formatContent("a\r\nb\nc"));
        assertEquals("", StringUtil.formatContent(null));
        assertEquals("积分\n100积分=1元", StringUtil.format(" <b>积分</b>\n<font color='red'>100积分=1元</font> "));
    }

    private static PullListView list(MainTabActivity main, int tab, int id) {
        return (PullListView) ((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(tab).findViewById(id);
    }

    /** The row view of task index i (after the pull header). */
    private static View rowView(PullListView list, int i) {
        return list.getAdapter().getView(1 + i, null, list);
    }

    private static String row(PullListView list, int i) {
        View row = rowView(list, i);
        return ((TextView) row.findViewById(R.id.sign_text)).getText() + " "
                + ((TextView) row.findViewById(R.id.task_item_action)).getText();
    }

    private static List<String> names(PullListView list) {
        List<String> names = new ArrayList<String>();
        ListAdapter tasks = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < tasks.getCount(); i++) {
            names.add(((HAdTask) tasks.getItem(i)).getName());
        }
        return names;
    }
}
