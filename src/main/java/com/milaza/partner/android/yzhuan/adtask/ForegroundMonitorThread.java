/*
 * Once a second, walks ForegroundTaskManager's pending list from the end. It marks a task
 * registered when that task's activity is on top of the foreground task, and from then on adds one
 * second per pass toward the time required by the task's current step. When that time is reached
 * and the app's process is still running, the task is stored as pending, uploaded and announced by
 * broadcast. The task leaves the list once its time is reached, whether credited or not.
 */
package com.milaza.partner.android.yzhuan.adtask;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;

import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Entry;

import java.util.List;

final class ForegroundMonitorThread extends Thread {

	final ForegroundTaskManager manager;

	ForegroundMonitorThread(ForegroundTaskManager foregroundTaskManager) {
		this.manager = foregroundTaskManager;
	}

	@Override
	public final void run() {
		while (true) {
			try {
				Thread.sleep(1000); // 每秒判断一次是否活跃
			} catch (InterruptedException e) {
				// ignore
			}
			if (manager.pendingTasks.size() > 0) {
				// Walking backwards lets remove drop the current task without shifting the ones
				// still to visit.
				for (int i = manager.pendingTasks.size() - 1; i >= 0; i--) {
					HAdTask task = (HAdTask) manager.pendingTasks.get(i);
					List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.am.getRunningTasks(1);
					if (runningTaskInfos != null) {
						// getRunningTasks(1) returns at most the single most recent task, which is
						// the one on screen.
						ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
						ComponentName topActivity = runningTaskInfo.topActivity;
						String className = topActivity.getClassName();
						if (className.equals(task.getActivityName())) {
							// Registration is never cleared, so seconds keep counting after the
							// user leaves the activity.
							task.setRegister(true);
						}
					}
					if (task.isRegister()) {
						// getTotalSteps is indexed by the current step, and its Entry value is the
						// required seconds. With a value of 30, the check below passes on the 30th
						// pass after registration.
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
									// Step 1 announces checkAction; every other step announces
									// signAction.
									if (task.getCurrentStep() == 1) {
										intent.setAction(AppConfig.checkAction);
									} else {
										intent.setAction(AppConfig.signAction);
									}

									manager.store.markPending(task);
									manager.store.uploadPending();
									// 通过广播 (after the upload is queued: the screen reloads after the credit)
									manager.context.sendBroadcast(intent);
									manager.app.putSetting("needRefresh", "1");
									break;
								}
							}
							// The task is removed even when no matching process was found, so an
							// app that has already closed gets no broadcast.
							manager.pendingTasks.remove(task);
						}
					}
				}
			}
		}
	}
}
