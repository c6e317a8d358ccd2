package com.valririo.yzq.hessian.intefaces;

import com.valririo.yzq.hessian.param.HUser;
import com.valririo.yzq.hessian.result.Result;

import java.util.List;

public interface IUser {
    Result changePassword(String oldPassword, String newPassword);

    Result updateUserInfo(HUser user);

    Result selectTaskDetailList(boolean isToday, int dummy, int page, Integer client);

    Result selectRecommendDetailList(boolean isToday, int dummy, int page, Integer client);

    /**
     * platform is a primitive byte, so null cannot be sent.
     */
    Result selectTopUserList(byte platform, int page);

    /**
     * exchangeType is an Integer, but ExchangeDescriptions takes a Byte, so it needs narrowing
     * before lookup.
     */
    Result exchange(HUser user, Integer exchangeType, String password);

    Result selectExchangeDetailList();

    Result getUserStatus();

    /**
     * Raw List, so the compiler checks no element type.
     */
    @SuppressWarnings("rawtypes")
    Result uploadUserApps(List packageNames);
}
