/*
 * Checks the home page of MainTabActivity: its banner header, its task rows and where each tap
 * leads. A fresh login shows the beginner entry; user 10001 does not. The file also tests
 * AppUtils' task filters against files on external storage and packages installed through
 * AppTests.install. It also tests BannerView on its own: padded pages, looping and the dot
 * indicator. Home-page helpers find the list, wait for it to fill, and turn banner pages the way a
 * user would.
 */
package com.milaza.partner.android.yzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.adtask.AppUtils;
import com.milaza.partner.android.yzhuan.custom.sliding.BannerPager;
import com.milaza.partner.android.yzhuan.custom.ui.BannerView;
import com.milaza.partner.android.yzhuan.model.ValueHolder;
import com.milaza.partner.android.yzhuan.ui.MainTabActivity;
import com.valririo.yzq.hessian.param.HAdTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The home page: banners, daily and recommended tasks, the built-in entries and where a tap leads. */
@RunWith(AppTestRunner.class)
public class HomeListTest {

    @After
    public void settle() {
        AppTests.settle();
    }

    @Test
    public void homeListFillsWithBannersAndTasks() throws Exception {
        ListView list = homeList(openHome(AppTests.login()));
        BannerPager banner = banner(list);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // The server supplies three banners, and BannerPager's pager shows exactly those three.
        assertEquals(3, pages.getAdapter().getCount());
        page(banner, 0, "世界杯竞猜");
        // Advancing the looper clock 3.1 seconds is enough for the automatic turn to move from
        // page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("the banners turn by themselves", 1, pages.getCurrentItem());
        // daily tasks, recommended ones, then the built-in entries (the beginner entry: a fresh user)
        String rows = "";
        // Starting at 2 skips the pull header and banner; stopping before the last position skips
        // the footer row.
        for (int i = 2; i < list.getAdapter().getCount() - 1; i++) {
            // The regex keeps the last two "|"-separated texts of a row, for example "a|快乐消消乐|+90"
            // becomes "快乐消消乐|+90".
            rows += AppTests.row(list, i).replaceAll("^.*\\|([^|]*\\|[^|]*)$", "$1") + ", ";
        }
        assertTrue(rows, rows.startsWith("每日签到|前往, "));
        assertTrue(rows, rows.contains("快乐消消乐|+90, ") && rows.contains("浏览活动页|前往, "));
        // The built-in entries come last and in this order. The beginner entry is among them
        // because the account is new.
        assertTrue(rows, rows.endsWith("试玩应用|前往, 新手任务|前往, 邀请朋友|前往, 应用签到|前往, "));
        final ImageView icon = (ImageView) list.getAdapter().getView(2, null, list).findViewById(R.id.task_item_icon);
        // A BitmapDrawable shows that the icon image was fetched and decoded.
        AppTests.await("task icon", () -> icon.getDrawable() instanceof BitmapDrawable);
        // Pending answers for this session are drained before the second login, so they don't
        // reach its screens.
        AppTests.settle();
        // a user who is no longer fresh gets no beginner entry
        assertEquals(-1, AppTests.position(homeList(openHome(AppTests.loginAs(10001))), "新手任务"));
    }

    @Test
    public void tapsOpenTheirScreens() throws Exception {
        MainTabActivity main = openHome(AppTests.login());
        ListView list = homeList(main);
        // Each route is a row name, a space, then the simple class name of the screen it should
        // open.
        for (String route : new String[] { "每日签到 DailyAttendanceActivity", "每日推广王 ExtensionActivity",
                "每日阅读 WebActivity", "新手任务 NewUserGiude", "邀请朋友 ShareActivity" }) {
            AppTests.tapRow(list, route.split(" ")[0]);
            // opened() takes the intent, so each tap is checked against its own screen only.
            assertTrue(route, opened(main).getComponent().getClassName().endsWith(".ui." + route.split(" ")[1]));
        }
        AppTests.tapRow(list, "快乐消消乐");
        Intent details = opened(main);
        assertTrue(details.getComponent().getClassName().endsWith(".ui.TaskDetailsActivity"));
        assertEquals("TryPlayFragment", details.getStringExtra("comeFrom"));
        // the list's own item click counts both headers (pull header, banner)
        list.performItemClick(null, AppTests.position(list, "每日推广王"), 0);
        assertTrue(opened(main).getComponent().getClassName().endsWith(".ui.ExtensionActivity"));
        // the built-in tab entries switch tabs
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_content);
        // Tab pages are children of main_content: the home page is child 2. This entry shows child
        // 0 and hides home; the next shows child 1 and hides child 0.
        AppTests.tapRow(list, "试玩应用");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tabs.getChildAt(0).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(2).getVisibility());
        AppTests.tapRow(list, "应用签到");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tabs.getChildAt(1).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(0).getVisibility());

        // banners: tagged worldcup -> the lottery page; with a url -> the web page; without -> a notice
        BannerPager banner = banner(list);
        page(banner, 0, "世界杯竞猜").performClick();
        assertTrue(opened(main).getComponent().getClassName().endsWith(".ui.ActivitiesActivity"));
        page(banner, 1, "新手赚钱攻略").performClick();
        assertTrue(opened(main).getComponent().getClassName().endsWith(".ui.WebActivity"));
        page(banner, 2, "周末双倍积分").performClick();
        assertEquals("活动即将开始，敬请留意", ShadowToast.getTextOfLatestToast());
        // The banner without url or tag opens no screen at all, only the toast.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void appUtilsFiltersKeepTheRightTasks() throws Exception {
        Context context = AppTests.app();
        // filterSilentTasks keeps only the type-2 task and filterNonSilentTasks the type-1 ones,
        // in input order.
        HAdTask web = task(2, null), one = task(1, "com.example.one"), two = task(1, "com.example.two"),
                three = task(1, "com.example.three");
        List<HAdTask> all = Arrays.asList(web, one, two, three);
        assertEquals(Arrays.asList(one, two, three), AppUtils.filterNonSilentTasks(all));
        assertEquals(Arrays.asList(web), AppUtils.filterSilentTasks(all));
        assertEquals("nothing installed or downloaded", all, AppUtils.filterInstallableTasks(all, context));
        // an uninstalled task whose apk already lies on storage is left out, the rest stay
        File apk = new File(Environment.getExternalStorageDirectory(), "t2-one.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        // apkPath holds only the file name. The file is created at the root of external storage,
        // and that is where the filter finds it.
        one.setApkPath(apk.getName());
        assertEquals(Arrays.asList(web, two, three), AppUtils.filterInstallableTasks(all, context));
        // installed: a plain app stays, an app carrying the marker entry is left out
        install("com.example.one", "classes.dex");
        install("com.example.two", "META-INF/ly1");
        // Once installed, "one" is kept again even though its apk still lies on storage. "two" has
        // META-INF/ly1 in its apk, so it is dropped; "three" has neither and stays.
        assertEquals(Arrays.asList(web, one, three), AppUtils.filterInstallableTasks(all, context));
        // Deleted so the file does not affect later tests.
        apk.delete();
    }

    @Test
    public void bannerViewLoopsThroughPaddedPages() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView banner = new BannerView(activity, null);
        activity.setContentView(banner);
        List<ValueHolder> images = new ArrayList<ValueHolder>();
        for (String name : new String[] { "banner_worldcup", "banner_guide", "banner_weekend" }) {
            images.add(new ValueHolder("https://" + TestServer.get().getAddress() + "/files/" + name + ".png"));
        }
        banner.setBanners(images);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        ViewGroup dots = (ViewGroup) banner.getChildAt(1);
        // Three images are padded with a copy at each end, giving 5 pages but only 3 dots. Page 1
        // is the first real image, with dot 0.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertEquals("starts on the first real page", "1 0", pager.getCurrentItem() + " " + selectedDot(dots));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // After 3 seconds the pager moves one page: page 2, dot 1.
        assertEquals("turns by itself", "2 1", pager.getCurrentItem() + " " + selectedDot(dots));
        // past the last page: the copy of the first settles on the first; before the first, on the last
        pager.setCurrentItem(4, false);
        // The banner only jumps from a padding copy to the real page when scrolling goes idle, so
        // the test reports that state itself. Page 4 copies the first image and lands on page 1;
        // page 0 copies the last and lands on page 3, dot 2.
        banner.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertEquals("1 0", pager.getCurrentItem() + " " + selectedDot(dots));
        pager.setCurrentItem(0, false);
        banner.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertEquals("3 2", pager.getCurrentItem() + " " + selectedDot(dots));
        // a tap tells the listener of that banner
        Object[] tapped = new Object[1];
        banner.setOnBannerClickListener((position, image) -> tapped[0] = position + " " + image);
        pager.getChildAt(0).performClick();
        // Each page's tag holds its index into the images, and the listener gets that index with
        // the matching image.
        assertEquals(pager.getChildAt(0).getTag() + " " + images.get((Integer) pager.getChildAt(0).getTag()), tapped[0]);
        // new banners bring their own dots in place of the old
        banner.setBanners(new ArrayList<ValueHolder>(images.subList(1, 3)));
        // Still only the pager and one dot row: setting banners again replaces the dots instead of
        // adding 2 more to the old 3.
        assertEquals(2, banner.getChildCount());
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount());
    }

    private static MainTabActivity openHome(Intent intent) {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        final ListView list = homeList(main);
        // The built-in entry shows at a positive position only once the list has been filled.
        AppTests.await("home list", () -> AppTests.position(list, "应用签到") > 0);
        return main;
    }

    private static ListView homeList(Activity main) {
        // Child 2 of main_content is the home page; its list has the pull_view id.
        return (ListView) ((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(2).findViewById(R.id.pull_view);
    }

    private static Intent opened(Activity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue("a screen was opened", next != null);
        return next;
    }

    private static BannerPager banner(ListView list) {
        // Exactly two headers, so adapter position 1 is always the banner.
        assertEquals("pull header and banner", 2, ((HeaderViewListAdapter) list.getAdapter()).getHeadersCount());
        return (BannerPager) list.getAdapter().getView(1, null, list);
    }

    /** The banner page with that title, turned to as a user would. */
    private static View page(BannerPager banner, int index, String title) {
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // Turning without animation and idling lays out the target page. The ViewPager keeps only
        // nearby pages as children, so they are searched by their slider text.
        pages.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (title.contentEquals(((TextView) pages.getChildAt(i).findViewById(R.id.custom_slider_text)).getText())) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page " + title);
    }

    private static HAdTask task(int type, String packageName) {
        HAdTask task = new HAdTask();
        task.setType((byte) type);
        task.setApkPackagename(packageName);
        return task;
    }

    /** Installs a package whose apk holds one entry. */
    private static void install(String packageName, String entry) throws Exception {
        // A temporary zip with one empty entry, enough for code that opens the apk to look for
        // that entry.
        File apk = File.createTempFile(packageName, ".apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry(entry));
        zip.close();
        AppTests.install(packageName, apk);
    }

    /** The index of the one dot showing the selected image, or -1. */
    private static int selectedDot(ViewGroup dots) {
        // Drawables loaded from the same resource share a ConstantState, so an identity check
        // finds the dot showing the selected image. The assertion inside the loop fails if two
        // dots match.
        Object selected = dots.getResources().getDrawable(R.drawable.ui_banner_indicator_icon).getConstantState();
        int found = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (((ImageView) dots.getChildAt(i)).getDrawable().getConstantState() == selected) {
                assertEquals("one selected dot", -1, found);
                found = i;
            }
        }
        return found;
    }
}
