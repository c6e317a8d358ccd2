/*
 * Logs in as seed user 10001 and checks ExtensionActivity. The first pager page shows today's
 * counts, date and reward table; the second shows the top list, with names cut to five characters.
 * It also checks the history screen and its share button. Expected values come from the same
 * recommend service calls the app makes through YZhuanClient, so they follow whatever data the
 * server holds.
 */
package com.milaza.partner.android.yzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.adtask.DateUtil;
import com.milaza.partner.android.yzhuan.ui.ExtensionActivity;
import com.milaza.partner.android.yzhuan.ui.RecordRecommendActivity;
import com.milaza.partner.android.yzhuan.ui.ShareActivity;
import com.valririo.yzq.hessian.param.HDailyRecommendDetail;
import com.valririo.yzq.hessian.param.HDailyRecommendTop;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** The daily promotion king of the seed user 10001 (two users referred today, one history of 40 days). */
@RunWith(AppTestRunner.class)
public class ExtensionTest {

    @After
    public void settle() {
        AppTests.settle();
    }

    @Test
    public void rulesPageFillsFromServerAndTopListFollowsBroadcast() throws Exception {
        AppTests.loginAs(10001);
        StubServer server = TestServer.get();
        // a name past five characters is cut to five on the top list
        String name = server.findUser(10006).getUserName();
        server.setUserField(10006, "userName", "积分小能手们");
        try {
            ExtensionActivity ext = Robolectric.buildActivity(ExtensionActivity.class).setup().get();
            ViewGroup pager = (ViewGroup) ext.findViewById(R.id.ext_pager);
            View rules = pager.getChildAt(0);
            View top = pager.getChildAt(1);
            // The rank line stays empty until the answer arrives, so non-empty text marks the page
            // as filled.
            AppTests.await("today", () -> ((TextView) rules.findViewById(R.id.rewardRank)).length() > 0);
            Result served = YZhuanClient.getInstance().getRecommendService().selectDailyRecommendTopList();
            // The attachment carries today's detail and the value carries the ranked rows.
            HDailyRecommendDetail today = (HDailyRecommendDetail) served.getAttachment();
            assertEquals("今日推荐：" + today.getRecommendCount() + "人", text(rules, R.id.rewardRank));
            assertEquals("有效推荐：" + today.getValidCount() + "人", text(rules, R.id.rewardValue));
            String day = DateUtil.format(System.currentTimeMillis(), "MM-dd");
            assertEquals(day, text(rules, R.id.date));
            ListView table = (ListView) rules.findViewById(R.id.rankList);
            assertEquals("名次|积分奖励|奖励个数", AppTests.row(table, 0));
            assertEquals("1|1500000|1个", AppTests.row(table, 1));

            ListView list = (ListView) top.findViewById(R.id.rankList);
            List rows = (List) served.getValue();
            StringBuilder expected = new StringBuilder();
            StringBuilder shown = new StringBuilder();
            for (int i = 0; i < rows.size(); i++) {
                HDailyRecommendTop t = (HDailyRecommendTop) rows.get(i);
                // Mirrors the screen's cut. The six-character name set above becomes its first
                // five characters, which the next assertion looks for.
                String n = t.getName().length() > 5 ? t.getName().substring(0, 5) : t.getName();
                expected.append(i + 1).append('|').append(n).append('|').append(t.getRecommendCount())
                        .append('|').append(t.getValidCount()).append('\n');
                // The list's row 0 is its header, so rank i is drawn at position i + 1.
                shown.append(AppTests.row(list, i + 1)).append('\n');
            }
            assertEquals(expected.toString(), shown.toString());
            assertTrue(shown.toString(), shown.toString().contains("|积分小能手|"));
            assertEquals(day + "日排行", text(top, R.id.date));
            // a failed request's answer, which has no day, keeps the date
            ext.sendBroadcast(new Intent("com.milaza.DailyRuleFragment").putExtra("callback", new Result(false)));
            // Idling runs the receiver before the date is read again.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(day + "日排行", text(top, R.id.date));

            ext.findViewById(R.id.ext_rank_tab).performClick();
            // Tapping the rank tab switches the pager to page 1, the top list.
            assertEquals(1, ((ViewPager) pager).getCurrentItem());
        } finally {
            server.setUserField(10006, "userName", name);
        }
    }

    @Test
    public void historyListsUsersDaysAndShareOpensShareScreen() throws Exception {
        AppTests.loginAs(10001);
        ExtensionActivity ext = Robolectric.buildActivity(ExtensionActivity.class).setup().get();
        ext.findViewById(R.id.ext_history).performClick();
        Intent open = shadowOf(ext).getNextStartedActivity();
        RecordRecommendActivity history = Robolectric.buildActivity(RecordRecommendActivity.class, open).setup().get();
        ListView list = (ListView) history.findViewById(R.id.list_view);
        List days = (List) YZhuanClient.getInstance().getRecommendService()
                .selectDailyRecommendHistoryList(false, 1, 20, null).getValue();
        // One row per day plus the header row means the whole history has loaded.
        AppTests.await("history", () -> list.getCount() == days.size() + 1);
        assertEquals("时间|总数|有效数|名次|操作", AppTests.row(list, 0));
        for (int i = 0; i < days.size(); i++) {
            HDailyRecommendDetail d = (HDailyRecommendDetail) days.get(i);
            assertEquals(DateUtil.format(d.getDate(), "MM-dd") + "|" + d.getRecommendCount() + "|"
                    + d.getValidCount() + "|未入榜|没奖励", AppTests.row(list, i + 1));
        }

        ArrayList<View> share = new ArrayList<View>();
        // Finds the share button by its text anywhere under the root view.
        history.findViewById(R.id.root).findViewsWithText(share, "分享", View.FIND_VIEWS_WITH_TEXT);
        share.get(0).performClick();
        assertEquals(ShareActivity.class.getName(),
                shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
