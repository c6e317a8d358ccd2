/*
 * Opens the ranking tab as seed user 10001. For each of its three pages, the test checks that the
 * listed rows match selectTopUserList for that page's type, in the same order. Tab positions and
 * server types do not line up: tab 0 uses type 1, tab 1 uses type 3 and tab 2 uses type 2.
 */
package com.milaza.partner.android.yzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.ui.MainTabActivity;
import com.valririo.yzq.hessian.result.Entry;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class RankingTest {

    @After
    public void settle() {
        AppTests.settle();
    }

    @Test
    public void eachTabListsTheServersOrder() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTests.loginAs(10001)).setup().get();
        main.findViewById(R.id.main_tab_rank).performClick();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(0);
        String[] titles = { "收益榜", "推荐榜", "推荐收益榜" };
        byte[] types = { 1, 3, 2 };
        for (int t = 0; t < 3; t++) {
            assertEquals(titles[t], ((TextView) tabs.getChildAt(t)).getText().toString());
            tabs.getChildAt(t).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // This is the FragmentPagerAdapter tag for page t of the ranking pager. The pages use
            // either R.id.list_view or R.id.table_list for their list, so the next line checks
            // which one exists.
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + t);
            ListView list = (ListView) page.getView().findViewById(page.getView().findViewById(R.id.list_view) != null
                    ? R.id.list_view : R.id.table_list);
            List top = (List) YZhuanClient.getInstance().getUserService().selectTopUserList(types[t], 30).getValue();
            // rows: pull header, table header, the places, footer
            AppTests.await("ranking " + titles[t], () -> list.getCount() == top.size() + 3);
            StringBuilder shown = new StringBuilder();
            StringBuilder served = new StringBuilder();
            for (int i = 0; i < top.size(); i++) {
                Entry e = (Entry) top.get(i);
                // Builds each expected row as the place counted from 1, then the entry's key and
                // value, joined by '|'.
                served.append(i + 1).append('|').append(e.getKey()).append('|').append(e.getValue()).append('\n');
                // Screen rows start at position 2, after the pull header and the table header.
                shown.append(AppTests.row(list, i + 2)).append('\n');
            }
            assertEquals(served.toString(), shown.toString());
            // Every ranking is expected to include the seed entry "赚钱达人".
            assertTrue(shown.toString(), shown.toString().contains("|赚钱达人|"));
        }
    }
}
