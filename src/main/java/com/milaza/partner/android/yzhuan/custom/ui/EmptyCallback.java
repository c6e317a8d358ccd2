/*
 * A callback with no methods; UnsupportedDeviceClickListener only checks that one is present.
 */
package com.milaza.partner.android.yzhuan.custom.ui;

public interface EmptyCallback {

}
