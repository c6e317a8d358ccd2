/*
 * Once a second, adds one second to every task in AdTaskManager's pending list without checking
 * which app is in front. When a task reaches its step's required seconds and a process named after
 * the task's process or package is running, it marks the task pending, uploads, broadcasts the
 * check or sign action and sets needRefresh. It then reads the setting stored under the package
 * name and removes the setting keyed by that value.
 */
package com.milaza.partner.android.yzhuan.adtask;

import android.app.ActivityManager;
import android.content.Intent;

import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Entry;

import java.util.List;

final class ProcessMonitorThread extends Thread {
	  final AdTaskManager manager;
	
	ProcessMonitorThread(AdTaskManager adTaskManager) {
		this.manager = adTaskManager; // 这里主要是用来传递父操作实列句柄的
	}

	@Override
	public final void run() {
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// do nothing
			}
			if (manager.pendingTasks.size() > 0) {
				// Walks backwards so that removing a finished task does not skip the next one.
				for (int i = manager.pendingTasks.size() - 1; i >= 0; i--) {
					HAdTask task = (HAdTask) manager.pendingTasks.get(i);
					int requiredSeconds = (Integer) ((Entry) task.getTotalSteps().get(task.getCurrentStep())).getValue();
					task.addSecond(1);
					// check time
					if (task.getCurrentTimes() >= requiredSeconds) {
						List<ActivityManager.RunningAppProcessInfo> processes = manager.am.getRunningAppProcesses();
						for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processes) {
							if (runningAppProcessInfo.processName.equals(task.getApkProgressName())
									|| runningAppProcessInfo.processName.equals(task.getApkPackagename())) {
								Intent intent = new Intent();
								intent.putExtra("ad", task);
								// Step 1 announces checkAction; any other step announces
								// signAction.
								if (task.getCurrentStep().byteValue() == 1) {
									intent.setAction(AppConfig.checkAction);
								} else {
									intent.setAction(AppConfig.signAction);
								}							
								manager.store.markPending(task);
								manager.store.uploadPending();
								// 通过广播 (after the upload is queued: the screen reloads after the credit)
								manager.context.sendBroadcast(intent);
								manager.app.putSetting("needRefresh", "1");
								String packageName = manager.app.getSetting(task.getApkPackagename());
							    if(packageName != null)
							      manager.app.removeSettings(new String[]{packageName});
								break;
							}
						}
						// The task leaves the list once its time is up, even if no process
						// matched.
						manager.pendingTasks.remove(task);
					}
				}
			}
		}
	}
}
