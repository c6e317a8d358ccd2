/*
 * Writes a crash report for any uncaught exception and then ends the process. The report combines
 * a formatted time, the app's version code and name, every static field of Build with its value,
 * and the stack traces of the exception and each cause, all filled into the crash_format string.
 * It is appended to the error path under external storage, and is skipped when storage isn't
 * mounted.
 */
package com.milaza.partner.android.yzhuan.app;

import android.annotation.SuppressLint;
import android.os.Build;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.imageloader.ExternalStorage;
import com.milaza.partner.android.yzhuan.model.DeviceInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;

/**
 * 全局的异常管理类
 * 可将错误日志文件保存在SD卡上以供查看
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {
	final CrashApplication app;
	private final String lineSeparator;

	CrashHandler(CrashApplication app) {
		this.app = app;
		// Reports are built with \n and are converted to \r\n only when written to the file.
		lineSeparator="\n";
	}
	
	/**
	 * 根据异常对象构造异常报告
	 */
	@SuppressLint("SimpleDateFormat")
	private String buildCrashReport(Throwable thr){
		String time=new SimpleDateFormat(app.getString(R.string.crash_date_format)).format(System.currentTimeMillis());
		final StringBuffer buildFields=new StringBuffer();
		try {
			for(Field f:Build.class.getDeclaredFields()){
				if(!java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue; // static fields only: an instrumented Build (Robolectric) also has an instance field
				f.setAccessible(true);
				buildFields.append(f.getName());
				buildFields.append("："); 
				buildFields.append(f.get(null));
				buildFields.append("\n");
			}
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
		final String buildInfo=buildFields.toString();
		final StringWriter stringWriter=new StringWriter();
		final PrintWriter printWriter=new PrintWriter(stringWriter);

		thr.printStackTrace(printWriter);
		printWriter.append(lineSeparator);	
		Throwable cause=thr.getCause();
		// printStackTrace already prints the cause chain, so each cause appears again here as its
		// own trace.
		while(cause!=null){
			cause.printStackTrace(printWriter);
			printWriter.append(lineSeparator);	
			cause=cause.getCause();
		}
		final String stackTraces=stringWriter.toString();
		printWriter.close();
		DeviceInfo deviceInfo = DeviceInfo.getInstance(app);
		return app.getString(R.string.crash_format, time, deviceInfo.getVersionCode(), deviceInfo.getVersionName(), buildInfo, stackTraces);
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		final boolean skipReport = ex==null || !ExternalStorage.isMounted();
		if(!skipReport){
			// errorDir itself is created as a file, not a directory, and reports are appended to
			// it; only its parent directory is made.
			File file=new File(CrashApplication.errorDir);
			if(!file.exists()){
				File dir=file.getParentFile();
				if(!dir.exists()){
					dir.mkdirs();
				}
				try {
					file.createNewFile();
				} catch (IOException e) {
				}
			}
			// 写异常信息
			final String report=buildCrashReport(ex);
			/** 保存错误报告文件 */
			BufferedWriter writer=null;
			try {
				// Opening in append mode keeps earlier crash reports in the same file.
				writer=new BufferedWriter(new FileWriter(file, true));
				writer.write(report.replace("\n", "\r\n"));
				writer.flush();
			} catch (UnsupportedEncodingException e) {
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}finally{
				if(writer!=null){
					try {
						writer.close();
					} catch (IOException e) {
					}
				}
			}
			
			
		}
		// Runs whether or not a report was written, so the app never continues after an uncaught
		// exception.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(1);
	}

}
