/*
 * Serves a fixed list of fragments to a pager, one page per list entry.
 */
package com.milaza.partner.android.yzhuan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class PagerFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList fragments = null;

    public PagerFragmentAdapter(FragmentManager fm, ArrayList fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // An index past the end returns the first fragment; with an empty list the get(0) call
        // throws.
        if(i<fragments.size()){
            return (Fragment) fragments.get(i);
        }else{
            return (Fragment) fragments.get(0);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
