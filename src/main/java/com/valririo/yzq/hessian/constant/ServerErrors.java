/*
 * Holds server-side error constants as public static final Error instances, each built from a
 * negative code and a Chinese message. Codes run from -1 to -14.
 */
package com.valririo.yzq.hessian.constant;

import com.valririo.yzq.hessian.result.Error;

public final class ServerErrors {


    public static final Error sessionExpired = new Error(-1, "Session失效");

    public static final Error queryDbFailed = new Error(-2, "查询数据库失败");
    public static final Error saveDbFailed = new Error(-3, "保存或更新数据库失败");

    public static final Error generateInviteLinkFailed = new Error(-4, "生成邀请链接出错");

    public static final Error serverFeatureUnsupported = new Error(-5, "服务端暂不支持此功能");
    public static final Error serverFeatureNotImplemented = new Error(-6, "服务端暂未实现此功能");

    public static final Error checkInNotAvailableYet = new Error(-7, "现在不能签到，还未到签到时间");

    public static final Error paramEmpty = new Error(-8, "参数为空");

    public static final Error batchTaskFailed = new Error(-9, "批量执行任务失败");

    public static final Error paramValueTooLarge = new Error(-10, "参数值过大");

    /**
     * No constant in this class is given code -11, so the codes jump from -10 straight to -12
     * here.
     */
    public static final Error unknownError = new Error(-12, "未知错误");

    public static final Error decryptFailed = new Error(-13, "解密失败");

    public static final Error unknownAdminServerIp = new Error(-14, "未知的管理后台服务器ip");
}
