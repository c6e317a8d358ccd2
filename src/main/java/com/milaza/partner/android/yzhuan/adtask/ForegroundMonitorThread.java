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

	ForegroundMonitorThread(ForegroundTaskManager adTaskManager) {
		this.manager = adTaskManager;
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
				for (int i = manager.pendingTasks.size() - 1; i >= 0; i--) {
					HAdTask task = (HAdTask) manager.pendingTasks.get(i);
					List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.am.getRunningTasks(1);
					if (runningTaskInfos != null) {
						ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
						ComponentName topActivity = runningTaskInfo.topActivity;
						String shortClassName = topActivity.getClassName();
						if (shortClassName.equals(task.getActivityName())) {
							task.setRegister(true);
						}
					}
					if (task.isRegister()) {
						int entryValue = (Integer) ((Entry) task.getTotalSteps().get(task.getCurrentStep())).getValue();
						task.addSecond(1);
						// check time
						if (task.getCurrentTimes() >= entryValue) {
							List<ActivityManager.RunningAppProcessInfo> list = manager.am.getRunningAppProcesses();
							for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : list) {
								if (runningAppProcessInfo.processName.equals(task.getApkProgressName())
										|| runningAppProcessInfo.processName.equals(task.getApkPackagename())) {
									Intent intent = new Intent();
									intent.putExtra("ad", task);
									if (task.getCurrentStep() == 1) {
										intent.setAction(AppConfig.checkAction);
									} else {
										intent.setAction(AppConfig.signAction);
									}

									manager.notifier.markPending(task);
									manager.notifier.uploadPending();
									// 通过广播 (after the upload is queued: the screen reloads after the credit)
									manager.context.sendBroadcast(intent);
									manager.app.putSetting("needRefresh", "1");
									break;
								}
							}
							manager.pendingTasks.remove(task);
						}
					}
				}
			}
		}
	}
}
