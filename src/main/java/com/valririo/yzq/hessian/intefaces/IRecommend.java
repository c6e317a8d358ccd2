/*
 * Declares queries for a daily top recommendation list and a paged history list.
 */
package com.valririo.yzq.hessian.intefaces;

import com.valririo.yzq.hessian.result.Result;

public interface IRecommend {
    Result selectDailyRecommendTopList();

    Result selectDailyRecommendHistoryList(boolean isThanyesterday, int dummy, int size, Integer client);
}
