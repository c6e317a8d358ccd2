/*
 * Gives each thread its own full date-time SimpleDateFormat, because one instance must not be
 * shared across threads.
 */
package com.milaza.partner.android.yzhuan.adtask;

import java.text.SimpleDateFormat;

final class DateTimeFormatHolder extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
}
