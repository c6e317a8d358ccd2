/*
 * Stand-in for the Umeng social SDK: the common type of the single-sign-on handlers that
 * SocializeConfig.setSsoHandler keeps. No platform app is asked to sign anyone in here.
 */
package com.umeng.socialize.sso;

public abstract class UMSsoHandler {
}
