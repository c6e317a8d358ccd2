package com.milaza.partner.android.yzhuan.config;

/**
 * Build switches: debug and DEBUG turn on the diagnostics of the task pool and the FPS view;
 * overlayShown is set while a screen shows its overlay view.
 */
public final class BuildFlags {

	public static final boolean debug = false;

	public static final boolean DEBUG = false;

	public static boolean overlayShown = false;
}
