/*
 * Delivers each processed envelope on its Looper thread. RetryCallback and SessionCallback receive
 * the payload cast to Result in onResult, a ValueCallback receives the raw payload, and
 * ReadyCallback and plain callbacks receive nothing.
 */
package com.milaza.partner.android.yzhuan.dispatch;

import android.os.Handler;
import android.os.Message;

import com.valririo.yzq.hessian.result.Result;

final class ResultHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        Envelope envelope = (Envelope)msg.obj;

        if (envelope.callback instanceof RetryCallback) {
            // Either what execute stored or the failed Result that DispatchThread puts in after an
            // exception.
            Result result = (Result)envelope.payload;
            ((RetryCallback)envelope.callback).onResult(result);
        } else if (envelope.callback instanceof ReadyCallback) {
            // ready callbacks receive no result
        } else if (envelope.callback instanceof SessionCallback) {
            ((SessionCallback)envelope.callback).onResult((Result)envelope.payload);
        } else if (envelope.callback instanceof ValueCallback) {
            ((ValueCallback)envelope.callback).onValue(envelope.payload);
        }
    }
}
