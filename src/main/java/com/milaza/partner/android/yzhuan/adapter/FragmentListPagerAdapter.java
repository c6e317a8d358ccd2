/*
 * Serves a fixed list of fragments as pages: getCount and getItem both read the list given to the
 * constructor, which FragmentStatePagerAdapter uses to create and save pages by position.
 */
package com.milaza.partner.android.yzhuan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 分页展示适配器
 *
 */
public final class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

	private List fragments;
	public FragmentListPagerAdapter(FragmentManager fm, List fragments) {
		super(fm);
		this.fragments = fragments;
	}

	/**
	 * 获取当前页面的数目
	 */
	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	
}
