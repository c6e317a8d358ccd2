/*
 * Refreshes the session for DispatchThread after a request comes back with session expired.
 * execute logs in automatically with a user built by the application and its native key, and
 * stores the Result in its own envelope. onResult, run by ResultHandler, reposts the original
 * request on success and saves the returned balance as a setting.
 */
package com.milaza.partner.android.yzhuan.dispatch;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.valririo.yzq.hessian.param.HUser;
import com.valririo.yzq.hessian.result.Result;

final class LoginTask extends SessionCallback {

    private final Envelope originalRequest;
    private final Envelope loginRequest;
    final DispatchThread owner;

    LoginTask(DispatchThread dispatchThread, Envelope originalRequest, Envelope loginRequest) {
        this.owner = dispatchThread;
        this.originalRequest = originalRequest;
        this.loginRequest = loginRequest;
    }

    @Override
    public final void execute() {
        HUser user = CrashApplication.getInstance().createUser();
        Result result = YZhuanClient.getInstance().getLoginService()
                .loginAuto(user, CrashApplication.getInstance().getNativeKey());
        this.loginRequest.payload = result;
    }
    
    @Override
    public final void onResult(Result result) {
        if (result.isSuccess()) {
            // Reposted at the tail; when login fails, the original request never gets an answer.
            owner.post(originalRequest);  //为子线程DispatChThread的执行提供队列，从而提供请求
            HUser user = (HUser) result.getValue();
            CrashApplication.getInstance().putSetting(
                    "user.accountBalance", String.valueOf(user.getBalance()));
        }
    }
}
