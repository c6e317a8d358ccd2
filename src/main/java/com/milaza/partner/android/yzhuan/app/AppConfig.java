/*
 * Keeps app settings in a Properties file named config inside the app's private config directory.
 * Each public accessor is synchronized and reloads the whole file, changes it in memory and writes
 * it all back, so nothing is cached between calls. One instance is shared and keeps the Context it
 * was first given.
 */
package com.milaza.partner.android.yzhuan.app;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * 文件配置管理工具类
 *
 */
public final class AppConfig {
	private Context context;
	public static String umengAppKey="UMENG_APP_KEY_PLACEHOLDER";
	private static AppConfig instance;
	public static String dbName="lingyong.db";
	public static int dbVersion=2;
	public static String checkAction="com.milaza.partner.android.yzhuan.checkboradcast";
	public static String signAction="com.milaza.partner.android.yzhuan.signboradcast";
	public static String balanceChangeAction="com.milaza.partner.android.yzhuan.balancechangeboradcast";
	public static String serverDownAction="com.milaza.partner.android.yzhuan.serverdownboradcast";

	/**
	 * Only the Context passed on the first call is kept; the Context given on later calls is
	 * ignored.
	 */
	public static AppConfig getInstance(Context context) {
		if (instance == null) {
			instance = new AppConfig();
			instance.context = context;
		}
		return instance;
	}
	
	/**
	 * 读取配置文件
	 */
	private Properties loadProperties(){
		// If the file doesn't exist yet, opening it fails and this empty Properties is returned,
		// so the first write creates the file.
		Properties props=new Properties();
		FileInputStream fis=null;
		try {
			File dirConf=context.getDir("config", Context.MODE_PRIVATE);
			fis=new FileInputStream(dirConf.getPath()+File.separator+"config");
			
			props.load(fis);
		} catch (Exception e) {
			// a file that is there but can't be read gives no settings, so that no write erases it
			if (new File(context.getDir("config", Context.MODE_PRIVATE), "config").exists()) props = null;
		} finally{
			try { 
				fis.close();
			} catch (Exception e2) {
			}
		}
		return props;
	}

	private void storeProperties(Properties props){
		FileOutputStream fos=null;
		try {
			File dirConf=context.getDir("config", Context.MODE_PRIVATE);
			File conf=new File(dirConf,"config");
			// FileOutputStream truncates the file, so props must hold every setting, not only the
			// changed ones.
			fos=new FileOutputStream(conf);
			
			props.store(fos, null);
			fos.flush();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
				fos.close();
			}catch(Exception e){
			}
		}
	}
	
	/**
	 * 获取单项配置
	 */
	public synchronized String getProperty(String key){ // the monitor threads read and write settings too
		Properties props = loadProperties();
		return (props!=null)?props.getProperty(key):null;
	}
	
	public synchronized void setProperty(String key,String value){
		Properties props=loadProperties();
		if (props == null) return;
        props.setProperty(key, value);
        storeProperties(props);
	}

	public synchronized void mergeProperties(Properties appendProps){
        Properties props=loadProperties();
        if (props == null) return;
        // putAll overwrites existing keys with the incoming values; keys absent from appendProps
        // keep their stored values.
        props.putAll(appendProps);
        storeProperties(props);
	}
	
	public synchronized void removeProperties(String...keys){
        Properties props=loadProperties();
        if (props == null) return;
        // Keys that aren't present are ignored; the file is rewritten even when nothing was
        // removed.
        for(String key:keys){
            props.remove(key);
        }
        storeProperties(props);
	}
}
