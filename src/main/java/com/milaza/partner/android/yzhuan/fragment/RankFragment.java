/*
 * Hosts three ranking pages in a ViewPager with a tab indicator, building them once and reusing
 * the cached view. The page fragments are created along with this fragment and exposed with the
 * titles to RankPagerAdapter, which reads both arrays by position. Each resume also reports the
 * session to Umeng analytics with the app key and channel.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.TabPageIndicator;

public class RankFragment extends CachedViewFragment {

	private ViewPager pager;
	private TabPageIndicator indicator;
	/**
	 * Titles and fragments are matched by index, so both arrays must keep the same length and
	 * order.
	 */
	final String[] titles = new String[] { "收益榜", "推荐榜", "推荐收益榜"};
	final Fragment[] fragments = new Fragment[] { new RankingFragment2(),
			new InviteRankingFragment(), new RankingFragment() };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = detachView();

		if (v == null) {
			v = inflater.inflate(R.layout.activity_indicator, container, false);
			this.cachedView = v;
			pager = (ViewPager) v.findViewById(R.id.pager);
			indicator = (TabPageIndicator) v.findViewById(R.id.indicator);
			RankPagerAdapter adapter = new RankPagerAdapter(this,
					getFragmentManager());
			pager.setAdapter(adapter);
			// The adapter must be set before the indicator is bound, since the indicator takes its
			// tabs from the pager's adapter.
			indicator.setViewPager(pager);
		}

		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
        MobclickAgent.onResume(getActivity(), AppConfig.umengAppKey, CrashApplication.getInstance().getChannel());
	}
}
