/*
 * Hosts four pages, summary, task records, exchange records and referral details, in a ViewPager
 * under a TabPageIndicator, with tab titles taken from tabTitles by the same index. The viewPager
 * field is public and static so that other classes can switch pages, ProfitFragment among them. It
 * holds the pager of the most recently created instance.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.fragment.ExchangeRecordFragment;
import com.milaza.partner.android.yzhuan.fragment.ProfitFragment;
import com.milaza.partner.android.yzhuan.fragment.RecommendDetailFragment;
import com.milaza.partner.android.yzhuan.fragment.TaskListFragment;
import com.viewpagerindicator.TabPageIndicator;

/**
 * 个人中心: the earnings summary, then the pages its rows open (ProfitFragment switches to page
 * row - 1): completed tasks, exchange records, referred users.
 */
public class IndividualCenterActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Titles and fragments are matched by index, so both arrays must keep the same length and
	 * order.
	 */
	final String[] tabTitles = new String[] { "收益概况", "任务记录", "兑换记录", "推荐详情" };
	final Fragment[] tabFragments = new Fragment[] { new ProfitFragment(),
			new TaskListFragment(), new ExchangeRecordFragment(), new RecommendDetailFragment() };
	public static ViewPager viewPager;
	private TabPageIndicator indicator;
	private LinearLayout backButton;
	private TextView titleText;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.individual_center);
		backButton = (LinearLayout) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.body_title);
		titleText.setText(getString(R.string.center_title));
		backButton.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.center_pager);
		indicator = (TabPageIndicator) findViewById(R.id.center_indicator);
		// all pages stay loaded, so a page keeps its rows and paging when the user switches
		viewPager.setOffscreenPageLimit(tabFragments.length - 1);
		viewPager.setAdapter(new CenterPagerAdapter(this, getSupportFragmentManager()));
		// Must come after setAdapter: the indicator reads its tabs from the pager's adapter.
		indicator.setViewPager(viewPager);
	}
}
