/*
 * Static helpers for the ad-task screens. They split server task lists by their type byte (2
 * against everything else, with 1 for install tasks), look up installed packages and downloaded
 * apk files, check connectivity, and launch or install apps through intents. Apk files are looked
 * for in two places: relative to the external storage root in filterInstallableTasks, and under
 * DownloadPaths.directory in apkExists and installApk.
 */
package com.milaza.partner.android.yzhuan.adtask;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.downloads.DownloadPaths;
import com.valririo.yzq.hessian.param.HAdTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AppUtils {

	/**
	 * Counts the CPU entries that CpuDirFilter accepts. When the directory cannot be listed,
	 * listFiles returns null and the resulting NullPointerException is caught, so the count stays
	 * 1.
	 */
	public static int countCpuCores() {
		int count = 1;
		try {
			File dir = new File("/sys/devices/system/cpu/");
			File[] files = dir.listFiles(new CpuDirFilter());
			count = files.length;
		} catch (Exception e) {
			// ignore
		}
		return count;
	}

	/**
	 * Keeps, in their order, only the tasks whose type byte is 2; a task with a null type throws
	 * NullPointerException.
	 */
	public static List filterSilentTasks(List<HAdTask> tasks) {
		List result = new ArrayList();
		for (int i = 0; i < tasks.size(); i++) {
			HAdTask task = tasks.get(i);
			if (task.getType().byteValue() == 2) {
				result.add(task);
			}
			
		}
		return result;
	}
    
	/**
	 * Drops two kinds of task: a type 1 task whose package is installed and for which the
	 * application reports hasExpectedEntry, and any task whose package is missing but whose
	 * apkPath file already exists. Everything else is kept in order. Example: an uninstalled task
	 * with apkPath "a.apk" is dropped when that file exists under the storage root, and kept when
	 * apkPath is null or empty.
	 */
	public static List filterInstallableTasks(List<HAdTask> tasks, Context context) {
		List result = new ArrayList();
		for (int i = 0; i < tasks.size(); i++) {
			HAdTask task = tasks.get(i);
			if (task.getType().byteValue() == 1) {
				boolean packageHasInstalled = isInstalled(context,
						task.getApkPackagename());
				if (packageHasInstalled) {
					boolean hasExpectedEntry = CrashApplication.getInstance()
							.hasExpectedEntry(task.getApkPackagename());
					if(hasExpectedEntry)
					  continue;
				}
			}
			// an uninstalled task whose apk is already on external storage is left out
			if(!isInstalled(context, task.getApkPackagename())){
				String apkPath = task.getApkPath();
                boolean hasFile =false;
				if(apkPath != null && !apkPath.equals("")){
				  String directoryPath =Environment.getExternalStorageDirectory().toString(); 
				  File directory = new File(directoryPath);
				   File apkFile=new File(directory,apkPath);
				   hasFile = apkFile.exists();
				}
				if(hasFile)
					continue;				
			}
			result.add(task);
		}
		return result;
	}
	

	/** 网络判断 */
	public static boolean isNetworkConnected(Context context) {
		// True only when an active network exists and reports itself connected; any exception is
		// swallowed and counts as not connected.
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo info = cm.getActiveNetworkInfo();
				if (info != null && info.isConnected()) {
					if (info.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * PackageManager throws NameNotFoundException for an unknown package, which maps to false
	 * here.
	 */
	public static boolean isInstalled(Context context,
			String packageName) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Looks for name + ".apk"; mkdirs runs first, so even a plain check can create the download
	 * directory.
	 */
	public static boolean apkExists(String apkName) {
		File dir = new File(DownloadPaths.directory);
		dir.mkdirs();
		File apkFile = new File(dir, apkName + ".apk");
		return apkFile.exists();
	}
	
	// 判断是否安装了相应的应用
	public static boolean isPackageInstalled(String packageName, Context context) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Complement of filterSilentTasks: together the two results split the input with no task in
	 * both.
	 */
	public static List filterNonSilentTasks(List<HAdTask> adTasks) {
		List result = new ArrayList();
		for (int i = 0; i < adTasks.size(); i++) {
			HAdTask task = adTasks.get(i);
			if (task.getType().byteValue() != 2) {
				result.add(task);
			}
		}
		return result;
	}
	
	public static void launchApp(Context context, String packageName){
		PackageManager packageManager = context.getPackageManager();
		Intent startApp = packageManager.getLaunchIntentForPackage(packageName);
		if (startApp != null) // none for a package without a launcher activity or no longer installed
			context.startActivity(startApp);	
	}
	
	/**
	 * Asks the system installer through ACTION_VIEW with the package-archive MIME type;
	 * FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
	 */
	public static void installApk(Context context,String apkFileName){
		String packageLocation = DownloadPaths.directory;
		File apkFile = new File(packageLocation + "/" + apkFileName);
		Uri packageURI = Uri.fromFile(apkFile);
		Intent installIntent = new Intent(Intent.ACTION_VIEW);  //设置动作
		installIntent.setDataAndType(packageURI,"application/vnd.android.package-archive");  //给Intent设置数据和类型
		installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  // 设置为顶级运行模式
		installIntent.putExtra("comefrom", "yizhuan");
		context.startActivity(installIntent);
	}
}
