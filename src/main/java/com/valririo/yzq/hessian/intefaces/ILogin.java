/*
 * Declares automatic login from an HUser and a wxUserID string, and logout.
 */
package com.valririo.yzq.hessian.intefaces;

import com.valririo.yzq.hessian.param.HUser;
import com.valririo.yzq.hessian.result.Result;

public interface ILogin {
    Result loginAuto(HUser user, String wxUserID);

    Result logout(HUser user);
}
