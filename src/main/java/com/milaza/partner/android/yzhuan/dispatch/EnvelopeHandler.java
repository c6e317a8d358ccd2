/*
 * Delivers each envelope on its Looper thread: a ValueCallback receives the raw payload in
 * onValue, and every other callback receives nothing. TaskPool creates it when it loads.
 */
package com.milaza.partner.android.yzhuan.dispatch;

import android.os.Handler;
import android.os.Message;

final class EnvelopeHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        Envelope envelope = (Envelope)msg.obj;
        if (envelope.callback instanceof ReadyCallback) {
            // ready callbacks receive no result
        } else if (envelope.callback instanceof ValueCallback) {
            ((ValueCallback)envelope.callback).onValue(envelope.payload);
        }
    }
}
