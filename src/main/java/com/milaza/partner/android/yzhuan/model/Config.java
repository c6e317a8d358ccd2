package com.milaza.partner.android.yzhuan.model;

/**
 * debug selects the test server address instead of the production one.
 */
public final class Config {

	public static boolean debug = false;
}
