/*
 * Holds one user's account, device, contact, payment-account and activity details as a
 * serializable value object. Most setters return the same instance, so fields can be filled in one
 * chained expression, while setIsFresh returns void and has to be called as a separate statement.
 * Several fields are public as well as having accessors, so code can read or write them either way
 * and both routes see the same state. Every value is a boxed type, so any field that was never set
 * reads as null, and toString prints it as "null".
 */
package com.valririo.yzq.hessian.param;

import java.io.Serializable;

public class HUser implements Serializable {
	/**
	 * Fixed stream identifier checked by Java serialization: changing it makes instances written
	 * under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 2458891025049703910L;

	/** ID */
	private Integer userId;
	/** 用户名 */
	private String userName;
	/** 邮箱 */
	private String email;
	/** 密码 */
	private String password;
	/** UUID */
	private String uuid ;
	/** IMEI */
	private String imei;
	/** IMSI */
	private String imsi;
	/** 品牌 */
	public String brand;
	/** 型号 */
	public String model;
	/** 系统 */
	public String os;
	/** SDK 版本 */
	public String sdkVersion;
	/** 客户端版本 */
	public String version;
	/** 包名 */
	private String clientPackage;
	/** 屏幕宽度 */
	public Short scrnW;
	/** 屏幕高度 */
	public Short scrnH;
	/** 屏幕密度 */
	public Float scrnDensity;
	/** 渠道 */
	public String chnName;
	/** 用户来源 */
	public Integer fromId;
	/** 用户IP */
	public String userIp;
	/** 用户MAC */
	public String userMac;
	/** 注册时间 */
	public Long regTime;
	/** 用户手机 */
	public String userPhone;
	/** 用户QQ */
	public String userQQ;
	/** 财付通账号 */
	public String userTenpay;
	/** 支付宝账号 */
	public String userAlipay;
	/** 用户状态 */
	private Byte status;
	/** 账户余额 */
	private Integer balance;
	/** 是否开启推送 */
	private Byte pushMsg;
	/** 最近一次活跃时间 */
	private Long activeTime;
	/** 是否是新用户 */
	private Byte isFresh ;
	
	/**
	 * Getters return the stored reference as is. Boxed results such as this Long are null when
	 * unset, so unboxing them into a primitive throws NullPointerException.
	 */
	public Long getActiveTime() {
		return activeTime;
	}
	public Integer getBalance() {
		return balance;
	}
	public String getBrand() {
		return brand;
	}
	public String getChnName() {
		return chnName;
	}
	public String getClientPackage() {
		return clientPackage;
	}
	public String getEmail() {
		return email;
	}
	public Integer getFromId() {
		return fromId;
	}
	public String getImei() {
		return imei;
	}
	public String getImsi() {
		return imsi;
	}
	public Byte getIsFresh() {
		return isFresh;
	}
	public String getModel() {
		return model;
	}
	public String getOs() {
		return os;
	}
	/**
	 * Returns the stored password unmasked, unlike toString, which hides it.
	 */
	public String getPassword() {
		return password;
	}
	public Byte getPushMsg() {
		return pushMsg;
	}
	public Long getRegTime() {
		return regTime;
	}
	public Float getScrnDensity() {
		return scrnDensity;
	}
	public Short getScrnH() {
		return scrnH;
	}
	public Short getScrnW() {
		return scrnW;
	}
	public String getSdkVersion() {
		return sdkVersion;
	}
	public Byte getStatus() {
		return status;
	}
	public String getUserAlipay() {
		return userAlipay;
	}
	public Integer getUserId() {
		return userId;
	}
	public String getUserIp() {
		return userIp;
	}
	public String getUserMac() {
		return userMac;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserPhone() {
		return userPhone;
	}
	public String getUserQQ() {
		return userQQ;
	}
	public String getUserTenpay() {
		return userTenpay;
	}
	public String getUuid() {
		return uuid;
	}
	public String getVersion() {
		return version;
	}
	/**
	 * Returns this so calls can be chained, e.g. new HUser().setUserId(7).setBalance(0) leaves
	 * userId 7 and balance 0.
	 */
	public HUser setActiveTime(Long activeTime) {
		this.activeTime = activeTime;
		return this;
	}
	public HUser setBalance(Integer balance) {
		this.balance = balance;
		return this;
	}
	public HUser setBrand(String brand) {
		this.brand = brand;
		return this;
	}
	public HUser setChnName(String chnName) {
		this.chnName = chnName;
		return this;
	}
	public HUser setClientPackage(String clientPackage) {
		this.clientPackage = clientPackage;
		return this;
	}
	public HUser setEmail(String email) {
		this.email = email;
		return this;
	}
	public HUser setFromId(Integer fromId) {
		this.fromId = fromId;
		return this;
	}
	public HUser setImei(String imei) {
		this.imei = imei;
		return this;
	}
	public HUser setImsi(String imsi) {
		this.imsi = imsi;
		return this;
	}
	/**
	 * Returns void rather than HUser, so a chain such as setStatus(s).setIsFresh(f) compiles only
	 * when setIsFresh is the last call, and its result cannot be chained further.
	 */
	public void setIsFresh(Byte isFresh) {
		this.isFresh = isFresh;
	}
	public HUser setModel(String model) {
		this.model = model;
		return this;
	}
	public HUser setOs(String os) {
		this.os = os;
		return this;
	}
	/**
	 * Stores the value exactly as given; no transformation happens in this class.
	 */
	public HUser setPassword(String password) {
		this.password = password;
		return this;
	}
	public HUser setPushMsg(Byte pushMsg) {
		this.pushMsg = pushMsg;
		return this;
	}
	/**
	 * Stores the value as given; this class does no range or unit checks on any field.
	 */
	public HUser setRegTime(Long regTime) {
		this.regTime = regTime;
		return this;
	}
	public HUser setScrnDensity(Float scrnDensity) {
		this.scrnDensity = scrnDensity;
		return this;
	}
	public HUser setScrnH(Short scrnH) {
		this.scrnH = scrnH;
		return this;
	}
	public HUser setScrnW(Short scrnW) {
		this.scrnW = scrnW;
		return this;
	}
	public HUser setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
		return this;
	}
	public HUser setStatus(Byte status) {
		this.status = status;
		return this;
	}
	public HUser setUserAlipay(String userAlipay) {
		this.userAlipay = userAlipay;
		return this;
	}
	public HUser setUserId(Integer userId) {
		this.userId = userId;
		return this;
	}
	public HUser setUserIp(String userIp) {
		this.userIp = userIp;
		return this;
	}
	public HUser setUserMac(String userMac) {
		this.userMac = userMac;
		return this;
	}
	public HUser setUserName(String userName) {
		this.userName = userName;
		return this;
	}
	public HUser setUserPhone(String userPhone) {
		this.userPhone = userPhone;
		return this;
	}
	public HUser setUserQQ(String userQQ) {
		this.userQQ = userQQ;
		return this;
	}
	public HUser setUserTenpay(String userTenpay) {
		this.userTenpay = userTenpay;
		return this;
	}
	public HUser setUuid(String uuid) {
		this.uuid = uuid;
		return this;
	}
	public HUser setVersion(String version) {
		this.version = version;
		return this;
	}
	/**
	 * Prints every field in declaration order, and unset fields appear as "null"; a set password
	 * shows as "***".
	 */
	@Override
	public String toString() {
		// Only the password is masked; identifiers such as imei, userIp and userMac, and the
		// payment accounts, are printed in full.
		return "HUser [userId=" + userId + ", userName=" + userName
				+ ", email=" + email + ", password=" + (password == null ? null : "***") + ", uuid="
				+ uuid + ", imei=" + imei + ", imsi=" + imsi + ", brand="
				+ brand + ", model=" + model + ", os=" + os + ", sdkVersion="
				+ sdkVersion + ", version=" + version + ", clientPackage="
				+ clientPackage + ", scrnW=" + scrnW + ", scrnH=" + scrnH
				+ ", scrnDensity=" + scrnDensity + ", chnName=" + chnName
				+ ", fromId=" + fromId + ", userIp=" + userIp + ", userMac="
				+ userMac + ", regTime=" + regTime + ", userPhone="
				+ userPhone + ", userQQ=" + userQQ + ", userTenpay="
				+ userTenpay + ", userAlipay=" + userAlipay + ", status="
				+ status + ", balance=" + balance + ", pushMsg=" + pushMsg
				+ ", activeTime=" + activeTime + ", isFresh=" + isFresh + "]";
	}
	

}
