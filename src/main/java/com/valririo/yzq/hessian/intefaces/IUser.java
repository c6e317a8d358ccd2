/*
 * Declares user account calls that each return a Result: password change, profile update, task and
 * recommendation detail lists, a top-user list, an exchange, exchange details, status and an
 * app-list upload.
 */
package com.valririo.yzq.hessian.intefaces;

import com.valririo.yzq.hessian.param.HUser;
import com.valririo.yzq.hessian.result.Result;

import java.util.List;

public interface IUser {
    Result changePassword(String oldPassword, String newPassword);

    Result updateUserInfo(HUser user);

    /**
     * Page index and size are primitive ints, so they cannot be null, while lastTaskId is an
     * Integer and may be sent as null.
     */
    Result selectTaskDetailList(boolean isToday, int pageIndex, int pageSize, Integer lastTaskId);

    Result selectRecommendDetailList(boolean isToday, int pageIndex, int pageSize, Integer lastUserId);

    /**
     * type is a primitive byte, so null cannot be sent.
     */
    Result selectTopUserList(byte type, int size);

    Result exchange(HUser user, Integer rateId, String account);

    Result selectExchangeDetailList();

    Result getUserStatus();

    @SuppressWarnings("rawtypes")
    Result uploadUserApps(List packageNames);
}
