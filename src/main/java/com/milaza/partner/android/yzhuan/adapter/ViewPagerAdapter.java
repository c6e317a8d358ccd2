/*
 * Shows a fixed list of ready-made views as pager pages. Each view is added to the ViewPager when
 * its page is created and removed when it is destroyed, and the page object is the view itself.
 * Returning POSITION_NONE makes the pager rebuild every page when the data set changes.
 */
package com.milaza.partner.android.yzhuan.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public final class ViewPagerAdapter extends PagerAdapter {

    private ArrayList views = null;
    private Context context;
    private HashMap viewCache = null;

    public ViewPagerAdapter(Context context, ArrayList views) {
        this.context = context;
        this.views = views;
        viewCache = new HashMap();
    }

    public void destroyItem(View container, int position, Object view) {
        ((ViewPager) container).removeView((View) view);
    }

    public int getCount() {
        return views.size();
    }

    public int getItemPosition(Object object) {
        // Treats every page as moved, so notifyDataSetChanged destroys and re-creates all pages.
        return PagerAdapter.POSITION_NONE;
    }

    public Object instantiateItem(View container, int position) {
        // Each view must have no parent when added; removing it in destroyItem allows it to be
        // added again later.
        View view = (View) views.get(position);
        ((ViewPager) container).addView(view);
        return view;
    }

    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself.
        return view==object;
    }

}
