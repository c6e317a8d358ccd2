/*
 * Callback that the handlers pass the raw payload to, of whatever type execute stored.
 */
package com.milaza.partner.android.yzhuan.dispatch;

public abstract class ValueCallback extends Callback {
    public abstract void onValue(Object value);
}
