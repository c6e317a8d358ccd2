/*
 * Lets subclasses reuse one inflated view across onCreateView calls: detachView pulls the cached
 * view out of its old parent, because an Android view can have only one parent.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class CachedViewFragment extends Fragment {

    protected View cachedView;

    protected final View detachView() {
        if (cachedView != null) {
            final ViewParent parent = cachedView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(cachedView);
            }
        }
        return cachedView;
    }
}
