/*
 * Stand-in for the Umeng social SDK: the Tencent Weibo single-sign-on handler (kept by
 * SocializeConfig; signs nobody in).
 */
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
}
