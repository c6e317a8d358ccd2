/*
 * Callback whose session-expired Result is held back while a login and resend run; other results
 * reach onResult.
 */
package com.milaza.partner.android.yzhuan.dispatch;

import com.valririo.yzq.hessian.result.Result;

public abstract class RetryCallback extends Callback {
    public abstract void onResult(Result result);
}
