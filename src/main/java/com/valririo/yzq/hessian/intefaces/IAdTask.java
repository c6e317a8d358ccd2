package com.valririo.yzq.hessian.intefaces;

import com.valririo.yzq.hessian.param.HUser;
import com.valririo.yzq.hessian.result.Result;

import java.util.List;

/**
 * The List parameters are raw, so package names pass without any element type check.
 */
@SuppressWarnings("rawtypes")
public interface IAdTask {
    Result getAdTaskDetail(Integer platformId, boolean hasDownloadAddress);

    Result notifyAdTaskInstalled(HUser user, List packageNames);

    /**
     * The two doAdTask overloads differ in arity: this one takes (adId, step) entries, the other a
     * task id and step.
     */
    Result doAdTask(HUser user, List entries, String duplicateTaskWxId);

    Result doAdTask(HUser user, Integer taskId, Byte step, Integer issueId, String content);

    Result reqDepthUseTask(HUser user, Integer taskId, Integer step);

    Result selectBannerList();

    Result getInviteAdTask();

    Result selectRecommendList();

    Result selectTryTaskList();

    Result selectSignInTaskList();

    Result selectDailyTaskList();

    Result selectFreshTaskList();
}
