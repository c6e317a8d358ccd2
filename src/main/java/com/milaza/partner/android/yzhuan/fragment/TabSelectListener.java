/*
 * Lets a fragment ask its host activity to switch tabs by number.
 */
package com.milaza.partner.android.yzhuan.fragment;

public interface TabSelectListener {
    
    public void selectTab(int tabNum);
}
