/*
 * Drives the user-centre activity for seed user 10001 and compares what its lists show with what
 * the client's user service returns for the same session. Each test calls openCenter to log in
 * before the activity is built. The lists fill asynchronously from the test server, so every check
 * first polls with AppTests.await. The @After hook settles outstanding work between tests. Rows
 * are compared as their texts joined by '|'.
 */
package com.milaza.partner.android.yzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.adtask.DateUtil;
import com.milaza.partner.android.yzhuan.custom.pullview.PullListView;
import com.milaza.partner.android.yzhuan.ui.IndividualCenterActivity;
import com.valririo.yzq.hessian.param.HTaskDetail;
import com.valririo.yzq.hessian.param.HUserStatus;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The user's centre of the seed user 10001 (36 completed tasks, referred users with and without a name or task). */
@RunWith(AppTestRunner.class)
public class IndividualCenterTest {

    @After
    public void settle() {
        // Runs after every test, whether it passed or failed.
        AppTests.settle();
    }

    @Test
    public void summaryShowsServerTotalsAndRowsOpenTheirPages() throws Exception {
        IndividualCenterActivity center = openCenter();
        ListView summary = (ListView) center.findViewById(R.id.rankList);
        // Waits for the summary rows to appear, because the status request answers asynchronously.
        AppTests.await("summary", () -> summary.getCount() > 5);
        // Fetches the same status the screen shows, so the expected values come from the seed data
        // instead of being written into the test.
        HUserStatus status = (HUserStatus) YZhuanClient.getInstance().getUserService().getUserStatus().getValue();
        assertEquals("10001", ((TextView) center.findViewById(R.id.tv_user)).getText().toString());
        assertEquals(String.valueOf(TestServer.get().findUser(10001).getBalance()),
                ((TextView) center.findViewById(R.id.tv_balance)).getText().toString());
        // The summary items start at row position 2. The clicks below use the same positions.
        assertEquals("收益详情 :|" + status.getTotalPoint() + "积分", AppTests.row(summary, 2));
        assertEquals("兑换次数 :|" + status.getExchangeTimes() + "次", AppTests.row(summary, 3));
        assertEquals("推荐人数 :|" + status.getRecommendCount() + "次", AppTests.row(summary, 4));
        assertEquals("推荐收益 :|" + status.getRecommendPoint() + "积分", AppTests.row(summary, 5));
        assertEquals("下载详情 :|" + status.getDownloadPoint() + "积分", AppTests.row(summary, 6));

        // Each summary row opens a page of the static view pager: position 2 opens page 1,
        // position 3 opens page 2 and position 5 opens page 3. Row 4 is not tapped.
        assertEquals(0, IndividualCenterActivity.viewPager.getCurrentItem());
        summary.performItemClick(null, 2, 2);
        assertEquals(1, IndividualCenterActivity.viewPager.getCurrentItem());
        summary.performItemClick(null, 3, 3);
        assertEquals(2, IndividualCenterActivity.viewPager.getCurrentItem());
        summary.performItemClick(null, 5, 5);
        assertEquals(3, IndividualCenterActivity.viewPager.getCurrentItem());
    }

    @Test
    public void pagesLoadMoreAfterFullPageOnlyAndShowReferredUsers() throws Exception {
        IndividualCenterActivity center = openCenter();
        // A page size of 1000 returns every completed task in one call. The screen loads the same
        // tasks 30 at a time.
        List all = (List) YZhuanClient.getInstance().getUserService()
                .selectTaskDetailList(true, 1, 1000, null).getValue();
        PullListView tasks = (PullListView) center.findViewById(R.id.table_list);
        // rows: pull header, table header, the tasks, footer
        AppTests.await("first task page", () -> tasks.getCount() == 30 + 3);
        HTaskDetail first = (HTaskDetail) all.get(0);
        assertEquals(first.getTaskName() + "|" + DateUtil.format(first.getCompleteTime()) + "|" + first.getPoint(),
                AppTests.row(tasks, 2));
        // The first footer tap loads the rest of the tasks. With the seed's 36 tasks the count
        // becomes 36 + 3 = 39.
        tasks.getFooterView().performClick();
        AppTests.await("second task page", () -> tasks.getCount() == all.size() + 3);
        // The second page was shorter than 30, so a further tap loads nothing. It only shows the
        // no-more-records toast, and the count stays the same.
        tasks.getFooterView().performClick();
        AppTests.await("no more tasks", () -> "没有更多的记录了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(all.size() + 3, tasks.getCount());

        PullListView referred = (PullListView) center.findViewById(R.id.list_recommend_details);
        // Requests one page of 30, the size the screen uses. The test treats this page as all of
        // the referred users.
        int users = ((List) YZhuanClient.getInstance().getUserService()
                .selectRecommendDetailList(true, 1, 30, null).getValue()).size();
        AppTests.await("referred users", () -> referred.getCount() == users + 3);
        assertEquals("下线|奖励|下载赚取|状态", AppTests.row(referred, 1));
        StringBuilder rows = new StringBuilder("\n");
        // Collects rows 2 to users + 1, each followed by '\n', so the patterns below can anchor on
        // whole lines.
        for (int p = 2; p < users + 2; p++) {
            rows.append(AppTests.row(referred, p)).append('\n');
        }
        // no name: the id; no task done yet: not activated
        assertTrue(rows.toString(), rows.toString().contains("\n10005|0|0|未激活\n"));
        // (?s) lets '.*' cross lines. The middle columns may hold any value; only the name and the
        // activated status are fixed.
        assertTrue(rows.toString(), rows.toString().matches("(?s).*\n老王\\|[^\n]*\\|已激活\n.*"));
        // a short page ends the paging: a pull only says so
        referred.getFooterView().performClick();
        assertEquals("没有更多记录了", ShadowToast.getTextOfLatestToast());
        assertEquals(users + 3, referred.getCount());
        // the page's view built again lists the users from the first page again
        Fragment page = center.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.center_pager + ":3");
        // Detaching and reattaching destroys and recreates the fragment's view. The test expects
        // the new list to load the first page again instead of keeping the ended paging state.
        center.getSupportFragmentManager().beginTransaction().detach(page).attach(page).commit();
        // Runs the transaction now, so page.getView() below returns the rebuilt view.
        center.getSupportFragmentManager().executePendingTransactions();
        PullListView rebuilt = (PullListView) page.getView().findViewById(R.id.list_recommend_details);
        AppTests.await("referred users again", () -> rebuilt.getCount() == users + 3);
    }

    private static IndividualCenterActivity openCenter() throws Exception {
        AppTests.loginAs(10001);
        // The login comes first so the activity's requests carry this user's session. setup() runs
        // create, start and resume.
        return Robolectric.buildActivity(IndividualCenterActivity.class).setup().get();
    }
}
