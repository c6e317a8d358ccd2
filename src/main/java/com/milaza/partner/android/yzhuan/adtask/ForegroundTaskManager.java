/*
 * Counterpart of AdTaskManager for ForegroundMonitorThread, which counts time only after the
 * task's activity has been seen on top. It is a singleton holding the pending list and the
 * services that thread reads through package-visible fields.
 */
package com.milaza.partner.android.yzhuan.adtask;

import android.app.ActivityManager;
import android.content.Context;

import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.valririo.yzq.hessian.param.HAdTask;

import java.util.ArrayList;
import java.util.List;

public final class ForegroundTaskManager {
	
	@SuppressWarnings("unused")
	private final int workerCount = 1;
	
	/**
	 * Started only by addTask, once a task exists.
	 */
	private Thread monitor = new ForegroundMonitorThread(this);
	
	Context context;
	
	List pendingTasks;
	
	ActivityManager am;
	
	AdTaskStore store;
	
	CrashApplication app;
	
	private static ForegroundTaskManager instance = null;
	
	private ForegroundTaskManager(Context context) {
		this.context = context;
		this.pendingTasks = new ArrayList<HAdTask>();
		this.am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		monitor.setPriority(Thread.MAX_PRIORITY);
		store = new AdTaskStore(context);
		app = CrashApplication.getInstance();
	}

	/**
	 * Not synchronized; the first Context passed wins and later ones are ignored.
	 */
	public static ForegroundTaskManager getInstance(Context context) {
		if (instance == null) {
			instance = new ForegroundTaskManager(context);
		}
		return instance;
	}

    public final void addTask(HAdTask task) {
    	pendingTasks.add(task);
    	if(!monitor.isAlive()){
    		monitor.start();
    	}
    }
    
}
