/*
 * Carries a callback through the queue together with the payload its execute stores, until a
 * handler delivers it.
 */
package com.milaza.partner.android.yzhuan.dispatch;

public final class Envelope {
    public Callback callback;
    public Object payload;
}
