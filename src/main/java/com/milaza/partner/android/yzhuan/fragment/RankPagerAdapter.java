/*
 * Feeds RankFragment's page fragments and tab titles to its ViewPager by position, with the page
 * count taken from the titles array.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class RankPagerAdapter extends FragmentPagerAdapter {

	final RankFragment fragment;

	public RankPagerAdapter(RankFragment fragment, FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		return fragment.fragments[position];
	}

	@SuppressLint("DefaultLocale")
	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index in range, e.g. position 4 with 3 titles gives title 1;
		// upper-casing leaves the Chinese titles as they are.
		return fragment.titles[position % fragment.titles.length].toUpperCase();
	}
}
