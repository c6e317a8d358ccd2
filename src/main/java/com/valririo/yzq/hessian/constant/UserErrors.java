/*
 * Holds user-side error constants as public static final Error instances, each built from a code
 * and a Chinese message. The codes run without gaps from -1001 to -1025, so they never overlap the
 * single- and double-digit negative codes in ServerErrors. The constants cover client identity
 * format and mismatch checks, login and password checks, and account state.
 */
package com.valririo.yzq.hessian.constant;

import com.valririo.yzq.hessian.result.Error;

public final class UserErrors {
    /**
     * Codes -1001 to -1003 and -1005 to -1006 report malformed client data, while -1010 to -1012
     * report data that differs from the stored record.
     */
    public static final Error imeiFormatError = new Error(-1001, "IMEI格式错误");
    public static final Error uuidFormatError = new Error(-1002, "UUID格式错误");
    public static final Error clientPackageNameFormatError = new Error(-1003, "客户端报名格式错误");
    /**
     * The message says the user has set a password and that password verification follows.
     */
    public static final Error passwordVerificationRequired = new Error(-1004, "用户设置密码,进行密码验证");
    public static final Error clientVersionFormatError = new Error(-1005, "客户端版本格式错误");
    public static final Error channelFormatInvalid = new Error(-1006, "渠道格式无效");
    public static final Error registerUserFailed = new Error(-1007, "注册用户失败");
    public static final Error userAccountInfoAbnormal = new Error(-1008, "用户账户信息异常");
    public static final Error userBanned = new Error(-1009, "你已经被封号");
    public static final Error clientImeiMismatch = new Error(-1010, "客户端IMEI信息和数据库不匹配");
    public static final Error clientUuidMismatch = new Error(-1011, "客户端UUID信息和数据库不匹配");
    public static final Error clientPackageNameMismatch = new Error(-1012, "客户端包名信息和数据库不匹配");
    public static final Error userNumberNotExist = new Error(-1013, "该用户号不存在");
    public static final Error userLoginFailed = new Error(-1014, "用户登录失败");
    public static final Error userEmpty = new Error(-1015, "用户为空");
    public static final Error idInvalid = new Error(-1016, "ID不合法");
    public static final Error passwordFormatError = new Error(-1017, "密码格式错误");
    public static final Error passwordIncorrect = new Error(-1018, "密码不正确");
    public static final Error loginUserVersionEmpty = new Error(-1019, "登录用户版本为空");
    public static final Error loginUserChannelEmpty = new Error(-1020, "登录用户渠道为空");
    public static final Error passwordEmpty = new Error(-1021, "密码为空");

    /**
     * The last four codes report a failed exchange caused by too few points, and then empty,
     * mismatched or missing or inactive user accounts.
     */
    public static final Error exchangeFailedInsufficientPoints = new Error(-1022, "兑换失败，积分不足");
    public static final Error userAccountInfoEmpty = new Error(-1023, "用户账户信息为空");
    public static final Error userAccountInfoMismatch = new Error(-1024, "用户账户信息不匹配");
    public static final Error userNotExistOrInvalidStatus = new Error(-1025, "用户不存在或者状态无效");
}
