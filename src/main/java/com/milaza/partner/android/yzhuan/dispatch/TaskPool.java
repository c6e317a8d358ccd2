/*
 * Builds, once when the class loads, a fixed thread pool with five threads per CPU core, plus an
 * EnvelopeHandler. The pool serves as the shared executor that DispatchThread submits itself to.
 */
package com.milaza.partner.android.yzhuan.dispatch;

import android.os.Handler;

import com.milaza.partner.android.yzhuan.adtask.AppUtils;
import com.milaza.partner.android.yzhuan.config.BuildFlags;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskPool {

	private static String tag = "AbTaskPool";

	private static final boolean debug = BuildFlags.DEBUG;

	private static TaskPool instance = null;

	private static int poolSize = 5;

	private static ExecutorService executor;
	
	private static Handler handler;

	// 任务的单例模式
	private TaskPool(int size) {
		executor = Executors.newFixedThreadPool(size);
	}

	static {
		// Runs after the field initializers, so the poolSize of 5 is overwritten: 4 cores give 20
		// threads, and an unreadable CPU directory gives 1 core and 5 threads.
		handler = new EnvelopeHandler();
		poolSize = AppUtils.countCpuCores();
		instance = new TaskPool(poolSize * 5);
	}

	public static ExecutorService getExecutor() {
		return executor;
	}
}
