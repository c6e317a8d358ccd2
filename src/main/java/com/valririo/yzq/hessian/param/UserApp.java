/*
 * Serializable record of one application tied to a user and a device identifier, with chaining
 * setters. It defines no toString, so printing it shows only the default class name and hash code,
 * not its fields.
 */
package com.valririo.yzq.hessian.param;

import java.io.Serializable;

public class UserApp implements Serializable {

	private static final long serialVersionUID = -5891296412859254122L;

	public String getAppName() {
		return appName;
	}

	public String getImei() {
		return imei;
	}

	public String getPackName() {
		return packName;
	}

	public String getPermission() {
		return permission;
	}

	public String getProgressName() {
		return progressName;
	}

	public Integer getUserId() {
		return userId;
	}

	/**
	 * Returns this, so for example new UserApp().setUserId(3).setAppName(n) builds the record in
	 * one expression.
	 */
	public UserApp setAppName(String appName) {
		this.appName = appName;
		return this;
	}

	public UserApp setImei(String imei) {
		this.imei = imei;
		return this;
	}

	public UserApp setPackName(String packName) {
		this.packName = packName;
		return this;
	}

	public UserApp setPermission(String permission) {
		this.permission = permission;
		return this;
	}

	public UserApp setProgressName(String progressName) {
		this.progressName = progressName;
		return this;
	}

	public UserApp setUserId(Integer userId) {
		this.userId = userId;
		return this;
	}

	/**
	 * Unset fields stay null; no field has a default value.
	 */
	private Integer userId;
	private String progressName;
	private String appName;
	private String packName;
	private String permission;
	private String imei;
}
