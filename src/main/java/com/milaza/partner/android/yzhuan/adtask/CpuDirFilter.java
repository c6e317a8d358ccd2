/*
 * Accepts only files whose whole name is cpu followed by one or more digits, e.g. cpu0 or cpu12
 * but not cpufreq.
 */
package com.milaza.partner.android.yzhuan.adtask;

import java.io.File;
import java.io.FileFilter;

/**
 * Keeps the per-core entries cpu0, cpu1, ... of /sys/devices/system/cpu.
 */
final class CpuDirFilter implements FileFilter {

	@Override
	public boolean accept(File file) {
		return file.getName().matches("cpu[0-9]+");
	}
}
