/*
 * Main screen. It shows the stored balance and adds five fragments into main_content in one
 * transaction, with only the current tab shown; switching tabs hides the shown page and shows the
 * chosen one. Other buttons either open screens through open or post work on the DispatchThread:
 * an exchange confirmed in a dialog posts ExchangeTask, and logout posts LogoutTask and closes the
 * screen. onCreate also registers BalanceReceiver, which onDestroy unregisters, uploads the
 * installed package names once, and starts the Umeng update check with listeners that receive this
 * activity.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.adtask.StringUtil;
import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.custom.ui.CustomDialogCallback;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.fragment.ExchangeRateFragment;
import com.milaza.partner.android.yzhuan.fragment.ExchangeSelectListener;
import com.milaza.partner.android.yzhuan.fragment.RankFragment;
import com.milaza.partner.android.yzhuan.fragment.SignInTaskFragment;
import com.milaza.partner.android.yzhuan.fragment.TabSelectListener;
import com.milaza.partner.android.yzhuan.fragment.TaskListFragment2;
import com.milaza.partner.android.yzhuan.fragment.TryPlayFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.valririo.yzq.hessian.param.HExchangeRate;
import com.valririo.yzq.hessian.param.HUser;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面: the balance, the pages try-play (0), sign-in (1), home (2, shown first), exchange (3) and
 * rankings (4), and the way to the other screens. The pages are all added at once and shown one at
 * a time: RankFragment holds a pager of fragments in the same FragmentManager, which a pager of
 * pages here would build inside its own pending transactions (support library: recursive entry).
 */
public class MainTabActivity extends BaseActivity implements View.OnClickListener,
		TabSelectListener, ExchangeSelectListener, CustomDialogCallback {

	/** Written by TaskDrawCountCallback when no draw is left today. */
	public static boolean isReady = false;
	String balance = null;
	TextView balanceText;
	CrashApplication app;
	Context context;
	/** The online parameter isUpgrade; "1" closes the screen when an offered update is put off. */
	String upgradeFlag = "";
	Result result = null;
	HExchangeRate exchangeRate = null;
	/**
	 * Set by onExchangeSelected from the user's account for the chosen type; a type outside 1 to 4
	 * keeps the previous value.
	 */
	String accountNumber = null;
	/**
	 * Package names of the installed apps, filled only while the upload has not been marked done.
	 */
	List userApps = null;
	private ArrayList fragments;
	/**
	 * Starts at 2 so the home page shows first; it must always index the visible fragment, because
	 * selectTab hides whatever it names.
	 */
	private int currentTab = 2;
	private BalanceReceiver balanceReceiver;
	private DispatchThread dataManager = null;

	/**
	 * Bound to clicks in onCreate; the tab order matches the page indexes 0 to 4 used in onClick.
	 */
	private final int[] tabIds = { R.id.main_tab_try_play, R.id.main_tab_sign_in,
			R.id.main_tab_home, R.id.main_tab_exchange, R.id.main_tab_rank };
	private final int[] entryIds = { R.id.main_center, R.id.main_user_setting,
			R.id.main_password, R.id.main_help, R.id.main_share, R.id.main_logout };

	@Override
	public void selectTab(int tabNum) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Hides the tracked page and shows the new one in a single commit; with tabNum equal to
		// currentTab, that page ends up shown. tabNum must be 0 to 4, or the list get throws.
		ft.hide((Fragment) fragments.get(currentTab));
		ft.show((Fragment) fragments.get(tabNum));
		ft.commit();
		// Updated after the commit so the next switch hides this page.
		currentTab = tabNum;
	}

	@Override
	public void onExchangeSelected(HExchangeRate rate) {
		exchangeRate = rate;
		// the account the rate's type pays to, as ExchangeRateFragment checks it
		HUser user = app.getUser();
		switch (rate.getType()) {
		case 1:
			accountNumber = user.getUserPhone();
			break;
		case 2:
			accountNumber = user.getUserAlipay();
			break;
		case 3:
			accountNumber = user.getUserQQ();
			break;
		case 4:
			accountNumber = user.getUserTenpay();
			break;
		}
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// the exchange confirm sets no request code (the server-down dialog's is 72)
		if (requestCode == 0 && exchangeRate != null) {
			Envelope letter = new Envelope();
			letter.callback = new ExchangeTask(this, letter);
			dataManager.post(letter);
		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {

	}

	/**
	 * Starts a screen with the slide used throughout the app; a non-null action goes in the
	 * "action" extra, as the password screen needs.
	 */
	private void open(Class screen, String action) {
		Intent intent = new Intent(this, screen);
		if (action != null) {
			intent.putExtra("action", action);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_tab_try_play:
			selectTab(0);
			break;
		case R.id.main_tab_sign_in:
			selectTab(1);
			break;
		case R.id.main_tab_home:
			selectTab(2);
			break;
		case R.id.main_tab_exchange:
			selectTab(3);
			break;
		case R.id.main_tab_rank:
			selectTab(4);
			break;
		case R.id.main_center:
			open(IndividualCenterActivity.class, null);
			break;
		case R.id.main_user_setting:
			open(UserSettingActivity.class, null);
			break;
		case R.id.main_password:
			// Opens as "set" when StringUtil finds the stored password empty, and as "change"
			// otherwise.
			open(ResetOrSetPassword.class,
					StringUtil.isEmpty(app.getSetting("user.userPassword")) ? "set" : "change");
			break;
		case R.id.main_help:
			open(HelpActivity.class, null);
			break;
		case R.id.main_share:
			open(ShareActivity.class, null);
			break;
		case R.id.main_logout:
			Envelope letter = new Envelope();
			letter.callback = new LogoutTask(this, letter);
			dataManager.post(letter);
			// Finishes right after posting, without waiting for the task.
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab);
		context = this;
		app = CrashApplication.getInstance();
		this.dataManager = DispatchThread.getInstance();
		balanceText = (TextView) findViewById(R.id.main_balance);
		// Read from settings, not fetched, so this is the last stored value.
		balance = app.getSetting("user.accountBalance");
		balanceText.setText(balance);

		fragments = new ArrayList();
		fragments.add(new TryPlayFragment());
		fragments.add(new SignInTaskFragment());
		fragments.add(new TaskListFragment2());
		fragments.add(new ExchangeRateFragment());
		fragments.add(new RankFragment());
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// With currentTab 2, the home page is added visible and the other four are added hidden.
		for (int i = 0; i < fragments.size(); i++) {
			ft.add(R.id.main_content, (Fragment) fragments.get(i));
			if (i != currentTab) {
				ft.hide((Fragment) fragments.get(i));
			}
		}
		ft.commit();
		for (int id : tabIds) {
			findViewById(id).setOnClickListener(this);
		}
		for (int id : entryIds) {
			findViewById(id).setOnClickListener(this);
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction(AppConfig.balanceChangeAction);
		balanceReceiver = new BalanceReceiver(this);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(balanceReceiver, filter);

		// the installed apps go up once; UploadAppsTask stores the mark on success
		if (!"yse".equals(app.getSetting("hasSendLocality"))) {
			userApps = new ArrayList();
			// Flag 0 asks only for basic package info; only packageName is used.
			for (PackageInfo info : getPackageManager().getInstalledPackages(0)) {
				userApps.add(info.packageName);
			}
			Envelope letter = new Envelope();
			letter.callback = new UploadAppsTask(this, letter);
			dataManager.post(letter);
		}

		// Trimmed, so a value padded with spaces still compares as "1".
		upgradeFlag = MobclickAgent.getConfigParams(this, "isUpgrade").trim();
		UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
		UmengUpdateAgent.setDialogListener(new UpdateDialogListener(this));
		// The listeners are set before update starts, so its result reaches them.
		UmengUpdateAgent.update(this);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(balanceReceiver);
		super.onDestroy();
	}
}
