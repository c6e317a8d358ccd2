/*
 * Gives each thread its own SimpleDateFormat for year-month-day dates with a two-digit year.
 */
package com.milaza.partner.android.yzhuan.adtask;

import java.text.SimpleDateFormat;

final class ShortDateFormatHolder extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("yy-MM-dd");
    }
}
