/*
 * Pages through a list of plain Views: instantiateItem adds the view at a position to the
 * ViewPager and returns that view as its key, destroyItem removes it again, and isViewFromObject
 * matches the two by identity.
 */
package com.milaza.partner.android.yzhuan.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 分页展示的滑动切换适配器
 */
public final class ViewPagerAdapter2 extends PagerAdapter {
	//界面列表
	private List views;
	public ViewPagerAdapter2 (List views){
		this.views = views;
	}
	
	/**
	 * 销毁position位置的界面
	 */
	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		((ViewPager) container).removeView((View) object); // the list may hold other views by now
	}
	
	/**
	 * 获得当前界面数
	 */
	@Override
	public int getCount() {
		return views.size();
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so a
		// changed list shows at once.
		return PagerAdapter.POSITION_NONE;
	}
	
	/**
	 * 初始化position位置的界面
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView((View) views.get(position));
		return views.get(position);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
}
