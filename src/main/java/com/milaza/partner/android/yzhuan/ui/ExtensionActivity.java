/*
 * Hosts two pages in a ViewPager, the reward rules page at index 0 and the daily rank page at
 * index 1, with two tab buttons that jump straight to those indices. A history button opens
 * RecordRecommendActivity with a sliding transition, and the back area finishes the screen.
 * Everything is wired in onCreate, so onClick relies on the views and the pager being set before
 * any click arrives.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.adapter.FragmentListPagerAdapter;
import com.milaza.partner.android.yzhuan.fragment.DailyRankFragment;
import com.milaza.partner.android.yzhuan.fragment.RewardRuleFragment;

import java.util.ArrayList;

/**
 * 每日推广王: the reward rules with today's rank and reward, and today's top list. Both pages are
 * built together: the rules page's request broadcasts the top list to the other page.
 */
public class ExtensionActivity extends BaseActivity implements View.OnClickListener {

	private ViewPager viewPager;
	/**
	 * Order matters: the tab clicks address pages by index, so the rules page must stay first and
	 * the rank page second.
	 */
	private ArrayList fragments;
	private Button ruleTab;
	private Button rankTab;
	private Button historyButton;
	private LinearLayout backButton;
	private TextView titleText;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ext_rule_tab:
			viewPager.setCurrentItem(0);
			break;
		case R.id.ext_rank_tab:
			viewPager.setCurrentItem(1);
			break;
		case R.id.ext_history:
			startActivity(new Intent(this, RecordRecommendActivity.class));
			// Must come right after startActivity so the slide applies to that transition.
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.extension_view);
		backButton = (LinearLayout) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.body_title);
		ruleTab = (Button) findViewById(R.id.ext_rule_tab);
		rankTab = (Button) findViewById(R.id.ext_rank_tab);
		historyButton = (Button) findViewById(R.id.ext_history);
		viewPager = (ViewPager) findViewById(R.id.ext_pager);
		titleText.setText(getString(R.string.extension_title));
		fragments = new ArrayList();
		fragments.add(new RewardRuleFragment());
		fragments.add(new DailyRankFragment());
		viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
		backButton.setOnClickListener(this);
		ruleTab.setOnClickListener(this);
		rankTab.setOnClickListener(this);
		historyButton.setOnClickListener(this);
	}
}
