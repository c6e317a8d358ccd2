/*
 * Holds app-wide switches: one compile-time constant and one mutable static flag shared across
 * screens.
 */
package com.milaza.partner.android.yzhuan.config;

/**
 * Build switches: DEBUG turns on the diagnostics of the task pool and the FPS view;
 * overlayShown is set while a screen shows its overlay view.
 */
public final class BuildFlags {

	public static final boolean DEBUG = false;

	public static boolean overlayShown = false;
}
