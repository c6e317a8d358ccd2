/*
 * Supplies the individual-center pager with fragments and titles from the activity's parallel
 * arrays tabFragments and tabTitles. The page count follows tabTitles, so both arrays must have
 * the same length.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class CenterPagerAdapter extends FragmentPagerAdapter {
	final IndividualCenterActivity activity;

	public CenterPagerAdapter(IndividualCenterActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.tabTitles.length;
	}

	@Override
	public final Fragment getItem(int position) {
		return activity.tabFragments[position];
	}

	@Override
	@SuppressLint("DefaultLocale")
	public final CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside tabTitles; with 3 titles, position 4 maps to title 1.
		// Upper-casing uses the default locale.
		return activity.tabTitles[position % activity.tabTitles.length].toUpperCase();
	}
}
