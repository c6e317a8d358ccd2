/*
 * Lazily creates one shared instance that holds the first given Context's display metrics and
 * density, and scales values by that density.
 */
package com.milaza.partner.android.yzhuan.adtask;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayHelper {
    private static DisplayHelper instance;
    public final DisplayMetrics metrics;
    private final float density;
    public Context context;
    private DisplayHelper(Context appContext) {
        context = appContext;
        metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
    }

    /**
     * Later calls return the first instance and ignore their argument.
     */
    public static DisplayHelper getInstance(Context appContext) {
        if (instance == null)
            instance = new DisplayHelper(appContext);

        return instance;
    }

    // Divides the value by the screen density, rounded to the nearest int.
    public final int dpToPx(float value) {
        // With density 2.0, 31 gives (int)(0.5 + 15.5) = 16.
        return (int) (0.5F + value / density);
    }
}
