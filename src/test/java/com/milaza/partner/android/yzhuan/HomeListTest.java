package com.milaza.partner.android.yzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.adtask.AppUtils;
import com.milaza.partner.android.yzhuan.custom.pullview.PullListView;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The home page: banners, daily and recommended tasks, the built-in entries and where a tap leads. */
@RunWith(AppTestRunner.class)
public class HomeListTest {

    @Test
    public void homeListFillsWithBannersAndTasks() throws Exception {
        MainTabActivity main = openHome();
        PullListView list = homeList(main);
        BannerPager banner = banner(list);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        page(banner, 0, "世界杯竞猜");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("the banners turn by themselves", 1, pages.getCurrentItem());

        List<String> rows = rows(list);
        // daily tasks, then recommended ones, then the built-in entries (beginner entry: fresh user)
        assertEquals("每日签到 前往", rows.get(0));
        assertTrue(rows.toString(), rows.contains("快乐消消乐 +90"));
        assertTrue(rows.toString(), rows.contains("浏览活动页 前往"));
        assertEquals(rows.subList(rows.size() - 4, rows.size()).toString(), "[试玩应用 前往, 新手任务 前往, 邀请朋友 前往, 应用签到 前往]");
        final ImageView icon = (ImageView) row(list, 0).findViewById(R.id.task_item_icon);
        AppTests.await("task icon", () -> icon.getDrawable() instanceof BitmapDrawable);
        AppTests.settle();

        // a user who is no longer fresh gets no beginner entry
        MainTabActivity seasoned = Robolectric.buildActivity(MainTabActivity.class, AppTests.loginAs(10001)).setup().get();
        final PullListView other = homeList(seasoned);
        AppTests.await("home list", () -> names(other).contains("应用签到"));
        assertFalse(names(other).toString(), names(other).contains("新手任务"));
        AppTests.settle();
    }

    @Test
    public void tapsOpenTheirScreens() throws Exception {
        MainTabActivity main = openHome();
        PullListView list = homeList(main);
        String[][] routes = { { "每日签到", "DailyAttendanceActivity" }, { "每日推广王", "ExtensionActivity" },
                { "每日阅读", "WebActivity" }, { "快乐消消乐", "TaskDetailsActivity" },
                { "新手任务", "NewUserGiude" }, { "邀请朋友", "ShareActivity" } };
        List<String> names = names(list);
        for (String[] route : routes) {
            row(list, names.indexOf(route[0])).performClick();
            assertEquals(route[0], "com.milaza.partner.android.yzhuan.ui." + route[1], next(main).getComponent().getClassName());
        }
        row(list, names.indexOf("快乐消消乐")).performClick();
        assertEquals("TryPlayFragment", next(main).getStringExtra("comeFrom"));
        // the list's own item click counts both headers (pull header, banner)
        list.performItemClick(null, names.indexOf("每日推广王") + 2, 0);
        assertEquals("com.milaza.partner.android.yzhuan.ui.ExtensionActivity", next(main).getComponent().getClassName());
        // built-in tab entries switch tabs
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_content);
        row(list, names.indexOf("试玩应用")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tabs.getChildAt(0).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(2).getVisibility());
        row(list, names.indexOf("应用签到")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tabs.getChildAt(1).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(0).getVisibility());

        // banners: tagged worldcup -> lottery page; with url -> web page; without -> a notice
        BannerPager banner = banner(list);
        page(banner, 0, "世界杯竞猜").performClick();
        assertEquals("com.milaza.partner.android.yzhuan.ui.ActivitiesActivity", next(main).getComponent().getClassName());
        page(banner, 1, "新手赚钱攻略").performClick();
        Intent web = next(main);
        assertEquals("com.milaza.partner.android.yzhuan.ui.WebActivity", web.getComponent().getClassName());
        page(banner, 2, "周末双倍积分").performClick();
        assertEquals("活动即将开始，敬请留意", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        AppTests.settle();
    }

    @Test
    public void appUtilsFiltersKeepTheRightTasks() throws Exception {
        Context context = AppTests.app();
        HAdTask web = task(2, null), one = task(1, "com.example.one"), two = task(1, "com.example.two"),
                three = task(1, "com.example.three");
        List<HAdTask> all = Arrays.asList(web, one, two, three);
        assertEquals(Arrays.asList(one, two, three), AppUtils.filterNonSilentTasks(all));
        assertEquals(Arrays.asList(web), AppUtils.filterSilentTasks(all));
        assertEquals("nothing installed or downloaded", all, AppUtils.filterInstallableTasks(all, context));
        // an uninstalled task whose apk already lies on storage ends the list there
        File apk = new File(Environment.getExternalStorageDirectory(), "t2-three.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        three.setApkPath("t2-three.apk");
        assertEquals(Arrays.asList(web, one, two), AppUtils.filterInstallableTasks(all, context));
        // installed: a plain app stays, an app carrying the marker entry ends the list
        install(context, "com.example.one", "classes.dex");
        install(context, "com.example.two", "META-INF/ly1");
        assertEquals(Arrays.asList(web, one), AppUtils.filterInstallableTasks(all, context));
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
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertEquals("starts on the first real page", 1, pager.getCurrentItem());
        assertEquals(0, selectedDot(dots));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("turns by itself", 2, pager.getCurrentItem());
        assertEquals(1, selectedDot(dots));
        // past the last page: the copy of the first settles on the first
        pager.setCurrentItem(4, false);
        banner.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0, selectedDot(dots));
        // before the first: the copy of the last settles on the last
        pager.setCurrentItem(0, false);
        banner.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(2, selectedDot(dots));
    }

    private static HAdTask task(int type, String packageName) {
        HAdTask task = new HAdTask();
        task.setType((byte) type);
        task.setApkPackagename(packageName);
        return task;
    }

    /** Installs a package whose apk holds one entry. */
    private static void install(Context context, String packageName, String entry) throws Exception {
        File apk = File.createTempFile(packageName, ".apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry(entry));
        zip.close();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private static int selectedDot(ViewGroup dots) {
        Drawable.ConstantState selected = dots.getResources().getDrawable(R.drawable.ui_banner_indicator_icon).getConstantState();
        int found = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (((ImageView) dots.getChildAt(i)).getDrawable().getConstantState() == selected) {
                assertEquals("one selected dot", -1, found);
                found = i;
            }
        }
        return found;
    }

    private static MainTabActivity openHome() throws Exception {
        Intent intent = AppTests.login();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        final PullListView list = homeList(main);
        AppTests.await("home list", () -> names(list).contains("应用签到"));
        return main;
    }

    private static PullListView homeList(Activity main) {
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_content);
        return (PullListView) tabs.getChildAt(2).findViewById(R.id.pull_view);
    }

    private static BannerPager banner(PullListView list) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        assertEquals("pull header and banner", 2, adapter.getHeadersCount());
        return (BannerPager) adapter.getView(1, null, list);
    }

    /** The banner page with that title, turned to as a user would. */
    private static View page(BannerPager banner, int index, String title) {
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        pages.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pages.getChildCount(); i++) {
            TextView text = (TextView) pages.getChildAt(i).findViewById(R.id.custom_slider_text);
            if (title.contentEquals(text.getText())) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page " + title);
    }

    /** The row view of task index i, as the list shows it. */
    private static View row(PullListView list, int i) {
        ListAdapter adapter = list.getAdapter();
        int headers = ((HeaderViewListAdapter) adapter).getHeadersCount();
        return adapter.getView(headers + i, null, list);
    }

    private static List<String> rows(PullListView list) {
        List<String> rows = new ArrayList<String>();
        for (String name : names(list)) {
            View row = row(list, rows.size());
            rows.add(name + " " + ((TextView) row.findViewById(R.id.task_item_action)).getText());
        }
        return rows;
    }

    private static List<String> names(PullListView list) {
        List<String> names = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        if (!(adapter instanceof HeaderViewListAdapter) || ((HeaderViewListAdapter) adapter).getWrappedAdapter() == null) {
            return names;
        }
        ListAdapter tasks = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        for (int i = 0; i < tasks.getCount(); i++) {
            names.add(((HAdTask) tasks.getItem(i)).getName());
        }
        return names;
    }

    private static Intent next(Activity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue("a screen was opened", next != null);
        return next;
    }
}
