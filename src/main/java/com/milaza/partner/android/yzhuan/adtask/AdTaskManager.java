/*
 * Keeps one process-wide list of ad tasks and starts a single background ProcessMonitorThread the
 * first time a task is added. The thread reads the list, the ActivityManager, the AdTaskStore and
 * the application object through the package-visible fields set here, so the constructor fills all
 * of them before any task arrives.
 */
package com.milaza.partner.android.yzhuan.adtask;

import android.app.ActivityManager;
import android.content.Context;

import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.valririo.yzq.hessian.param.HAdTask;

import java.util.ArrayList;
import java.util.List;

public final class AdTaskManager {
	
	@SuppressWarnings("unused")
	private final int workerCount = 1;
	
	/**
	 * The thread is created together with the manager but only started by addTask.
	 */
	private Thread monitor = new ProcessMonitorThread(this);
	
	Context context;
	
	public List pendingTasks;
	
	ActivityManager am;
	
	AdTaskStore store;
	
	CrashApplication app;
	
	private static AdTaskManager instance = null;
	
	private AdTaskManager(Context context) {
		this.context = context;
		pendingTasks = new ArrayList();
		am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		//android运行中的进程 
		monitor.setPriority(Thread.MAX_PRIORITY);
		store = new AdTaskStore(context);
		app = CrashApplication.getInstance();
	}

	/**
	 * Not synchronized; the first Context passed is kept and later ones are ignored.
	 */
	public static AdTaskManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdTaskManager(context);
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
