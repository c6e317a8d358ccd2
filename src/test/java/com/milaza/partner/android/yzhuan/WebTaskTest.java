/*
 * Checks the web task flow from end to end. A tap on a home-list row opens WebActivity, and the
 * test simulates the page load by calling the shadow's WebViewClient callbacks. onPageFinished
 * leads to the credit, which the stub server records and the main screen shows. The second test
 * first spends the day's credit directly through the service client, then loads that page again
 * and loads a zero-point page. It checks that no balance broadcast arrives and that the server
 * balance stays at 5. tapHomeRow and loadPage share the work of finding rows and finishing page
 * loads.
 */
package com.milaza.partner.android.yzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.ui.MainTabActivity;
import com.milaza.partner.android.yzhuan.ui.WebActivity;
import com.valririo.yzq.hessian.param.HAdTask;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A web task: its page opens in the app and its points are credited once a day. */
@RunWith(AppTestRunner.class)
public class WebTaskTest {

    @After
    public void settle() {
        AppTests.settle();
    }

    @Test
    public void openingTheWebTaskCreditsItsPoints() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTests.login()).setup().get();
        Intent open = tapHomeRow(main, "每日阅读");
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        assertEquals("每日阅读", ((TextView) web.findViewById(R.id.headerTitle)).getText().toString());
        String url = shadowOf(web.webView).getLastLoadedUrl();
        // The page URL is built from the stub server's address, so the address set in
        // appJni.server at startup reaches the web view.
        assertEquals("https://" + TestServer.get().getAddress() + "/pages/read.html", url);

        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // Robolectric does not run the page, so the test calls the client's callbacks itself:
        // start must show the loading layout, and finish must hide it and show the web view.
        client.onPageStarted(web.webView, url, null);
        assertEquals(View.VISIBLE, web.findViewById(R.id.loadingLayout).getVisibility());
        client.onPageFinished(web.webView, url);
        assertEquals(View.GONE, web.findViewById(R.id.loadingLayout).getVisibility());
        assertEquals(View.VISIBLE, web.webView.getVisibility());

        final TextView balance = (TextView) main.findViewById(R.id.main_balance);
        // The credit goes to the server and back, so the balance text is polled rather than read
        // at once.
        AppTests.await("balance", () -> "5".contentEquals(balance.getText()));
        // The same 5 is checked in three places: the server's user, the main balance view above
        // and the cached setting below.
        assertEquals(Integer.valueOf(5), TestServer.get().findUser(AppTests.userId()).getBalance());
        assertEquals("5", AppTests.app().getSetting("user.accountBalance"));
    }

    @Test
    public void theServerRefusesASecondCreditTheSameDay() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTests.login()).setup().get();
        CrashApplication app = AppTests.app();
        // Only the serialized task in the intent is needed here; the activity it would start is
        // built later by loadPage.
        HAdTask read = (HAdTask) tapHomeRow(main, "每日阅读").getSerializableExtra("ad");
        // already read today
        assertTrue(YZhuanClient.getInstance().getAdTaskService()
                .doAdTask(app.createUser(), read.getAdId(), null, null, app.getNativeKey()).isSuccess());
        final List<String> balances = new ArrayList<String>();
        // The receiver records every balance broadcast, so an empty list at the end shows that
        // neither load announced a credit.
        app.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) {
                balances.add(i.getStringExtra("Balance"));
            }
        }, new IntentFilter(AppConfig.balanceChangeAction));

        loadPage(new Intent(app, WebActivity.class).putExtra("ad", read));
        // a page without points asks for none
        HAdTask guide = new HAdTask();
        // A task built in the test with zero points; its page load must not ask for any credit.
        guide.setAdId(202);
        guide.setName("新手赚钱攻略");
        guide.setPoint(0);
        guide.setUrl("https://" + TestServer.get().getAddress() + "/pages/guide.html");
        loadPage(new Intent(app, WebActivity.class).putExtra("ad", guide));
        // Lets the background calls from both loads finish before the broadcasts and balances are
        // read.
        AppTests.settle();
        assertEquals(new ArrayList<String>(), balances);
        assertEquals(Integer.valueOf(5), TestServer.get().findUser(AppTests.userId()).getBalance());
        // The main screen still shows 0 while the server holds 5: the direct service call never
        // touched the screen, and neither load sent an update.
        assertEquals("0", ((TextView) main.findViewById(R.id.main_balance)).getText().toString());
    }

    private static void loadPage(Intent open) {
        // Building the activity loads the task's URL, and the next line fires onPageFinished with
        // that same URL, which is the step that asks for the credit.
        WebView view = Robolectric.buildActivity(WebActivity.class, open).setup().get().webView;
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
    }

    /** Waits for the home list and taps the row of the task with that name; returns what it opens. */
    private static Intent tapHomeRow(MainTabActivity main, final String name) {
        // Page 2 of main_content is the home tab, and its pull_view list holds the web tasks.
        final ListView list = (ListView) ((ViewGroup) main.findViewById(R.id.main_content)).getChildAt(2).findViewById(R.id.pull_view);
        AppTests.await("home list", () -> AppTests.position(list, name) > 0);
        AppTests.tapRow(list, name);
        return shadowOf(main).getNextStartedActivity();
    }
}
