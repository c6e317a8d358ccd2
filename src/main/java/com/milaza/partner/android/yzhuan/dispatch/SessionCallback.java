/*
 * Callback whose successful Result makes DispatchThread store the client's current session id
 * before onResult runs.
 */
package com.milaza.partner.android.yzhuan.dispatch;

import com.valririo.yzq.hessian.result.Result;

public abstract class SessionCallback extends Callback {
    public abstract void onResult(Result result);
}
