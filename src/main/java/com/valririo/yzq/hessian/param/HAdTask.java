/*
 * Serializable value object for one ad task, carrying display text and images, an optional APK
 * download described by package name, version, size, checksum and path, a point reward, step
 * progress and five sign intervals. It holds data only; apart from getters and setters, its one
 * piece of behaviour is addSecond, which adds to currentTimes. Many setters return this so a
 * caller can chain them while building an instance. The setters for activityName, apkType, appId,
 * appKey, currentTimes, deviceId, iconId, online, position, register, showMsg, toNextTime and
 * totalSteps return void, so they end a chain.
 */
package com.valririo.yzq.hessian.param;

import java.io.Serializable;
import java.util.Map;

public class HAdTask implements Serializable {
	
	/**
	 * Fixed serialization version; changing it makes streams written with the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 6899149518425057836L;

	/**
	 * Wrapper-typed fields such as this Integer and the Byte codes stay null until set, so callers
	 * that unbox the getters must handle null; iconId, currentTimes, toNextTime and isRegister are
	 * primitives and default to 0 or false instead.
	 */
	private Integer adId;

	private Byte type;

	private String advertiser;

	private String name;

	private String icon;

	private String title;

	private String subTitle;

	private String intro;

	private String content;

	private Integer point;

	private Byte position;

	private String bannerImg;

	private String url;

	private Integer limit;

	private String apkPackagename;

	private String apkVersion;

	private Float apkSize;

	private String apkMd5;

	private String apkPath;

	private String apkProgressName;

	private int iconId;

	private String img1;

	private String img2;

	private String img3;

	private String img4;

	private Byte currentStep;

	/**
	 * Raw Map with no declared key or value types; getTotalSteps hands back whatever was stored,
	 * so readers must cast its entries themselves.
	 */
	private Map totalSteps;

	/**
	 * The five sign intervals are independent nullable Integers; nothing in this class relates
	 * them to currentStep or checks their order.
	 */
	private Integer sign1Interval;

	private Integer sign2Interval;

	private Integer sign3Interval;

	private Integer sign4Interval;

	private Integer sign5Interval;

	/**
	 * Running counter that setCurrentTimes replaces outright and addSecond increases step by step.
	 */
	private int currentTimes;

	private String appKey;

	private String appId;

	private String deviceId;

	private Byte online;

	//剩余时间
	private long toNextTime;

	private String activityName;

	private String showMsg;

	private Byte apkType;

	private boolean isRegister;

	public HAdTask(){

	}

	//活动时长增加指定的秒数
	public void addSecond(int seconds){
		this.currentTimes += seconds;
	}

	public String getActivityName() {
		return activityName;
	}

	public Integer getAdId() {
		return adId;
	}

	public String getAdvertiser() {
		return advertiser;
	}

	public String getApkMd5() {
		return apkMd5;
	}

	public String getApkPackagename() {
		return apkPackagename;
	}

	public String getApkPath() {
		return apkPath;
	}

	public String getApkProgressName() {
		return apkProgressName;
	}

	public Float getApkSize() {
		return apkSize;
	}

	public Byte getApkType() {
		return apkType;
	}

	public String getApkVersion() {
		return apkVersion;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getBannerImg() {
		return bannerImg;
	}

	public String getContent() {
		return content;
	}

	public Byte getCurrentStep() {
		return currentStep;
	}

	public int getCurrentTimes() {
		return currentTimes;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getIcon() {
		return icon;
	}

	public int getIconId() {
		return iconId;
	}

	public String getImg1() {
		return img1;
	}

	public String getImg2() {
		return img2;
	}

	public String getImg3() {
		return img3;
	}

	public String getImg4() {
		return img4;
	}

	public String getIntro() {
		return intro;
	}

	public Integer getLimit() {
		return limit;
	}

	public String getName() {
		return name;
	}

	public Byte getOnline() {
		return online;
	}

	public Integer getPoint() {
		return point;
	}

	public Byte getPosition() {
		return position;
	}

	public String getShowMsg() {
		return showMsg;
	}

	public Integer getSign1Interval() {
		return sign1Interval;
	}

	public Integer getSign2Interval() {
		return sign2Interval;
	}

	public Integer getSign3Interval() {
		return sign3Interval;
	}

	public Integer getSign4Interval() {
		return sign4Interval;
	}

	public Integer getSign5Interval() {
		return sign5Interval;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getTitle() {
		return title;
	}

	public long getToNextTime() {
		return toNextTime;
	}

	/**
	 * Returns the stored map reference itself, so changes made through the returned map show up in
	 * this task.
	 */
	public Map getTotalSteps() {
		return totalSteps;
	}

	public Byte getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Boolean getter named isRegister paired with setRegister, so JavaBeans tooling sees a
	 * property called register rather than isRegister.
	 */
	public boolean isRegister() {
		return isRegister;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}


	/**
	 * Returns this, so calls such as new HAdTask().setAdId(1).setName(n) can be chained.
	 */
	public HAdTask setAdId(Integer adId) {
		this.adId = adId;
		return this;
	}


	public HAdTask setAdvertiser(String advertiser) {
		this.advertiser = advertiser;
		return this;
	}


	public HAdTask setApkMd5(String apkMd5) {
		this.apkMd5 = apkMd5;
		return this;
	}

	public HAdTask setApkPackagename(String apkPackagename) {
		this.apkPackagename = apkPackagename;
		return this;
	}

	public HAdTask setApkPath(String apkPath) {
		this.apkPath = apkPath;
		return this;
	}

	public HAdTask setApkProgressName(String apkProgressName) {
		this.apkProgressName = apkProgressName;
		return this;
	}


	public HAdTask setApkSize(Float apkSize) {
		this.apkSize = apkSize;
		return this;
	}


	public void setApkType(Byte apkType) {
		this.apkType = apkType;
	}

	public HAdTask setApkVersion(String apkVersion) {
		this.apkVersion = apkVersion;
		return this;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public HAdTask setBannerImg(String bannerImg) {
		this.bannerImg = bannerImg;
		return this;
	}


	public HAdTask setContent(String content) {
		this.content = content;
		return this;
	}


	public HAdTask setCurrentStep(Byte currentStep) {
		this.currentStep = currentStep;
		return this;
	}

	public void setCurrentTimes(int currentTimes) {
		this.currentTimes = currentTimes;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}



	public HAdTask setIcon(String icon) {
		this.icon = icon;
		return this;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public HAdTask setImg1(String img1) {
		this.img1 = img1;
		return this;
	}

	public HAdTask setImg2(String img2) {
		this.img2 = img2;
		return this;
	}

	public HAdTask setImg3(String img3) {
		this.img3 = img3;
		return this;
	}

	public HAdTask setImg4(String img4) {
		this.img4 = img4;
		return this;
	}

	public HAdTask setIntro(String intro) {
		this.intro = intro;
		return this;
	}


	public HAdTask setLimit(Integer limit) {
		this.limit = limit;
		return this;
	}


	public HAdTask setName(String name) {
		this.name = name;
		return this;
	}

	public void setOnline(Byte online) {
		this.online = online;
	}

	public HAdTask setPoint(Integer point) {
		this.point = point;
		return this;
	}


	public void setPosition(Byte position) {
		this.position = position;
	}

	/**
	 * The parameter is named aRegister so the assignment can target the field isRegister without a
	 * this prefix.
	 */
	public void setRegister(boolean aRegister) {
		isRegister = aRegister;
	}

	public void setShowMsg(String showMsg) {
		this.showMsg = showMsg;
	}

	public HAdTask setSign1Interval(Integer sign1Interval) {
		this.sign1Interval = sign1Interval;
		return this;
	}

	public HAdTask setSign2Interval(Integer sign2Interval) {
		this.sign2Interval = sign2Interval;
		return this;
	}

	public HAdTask setSign3Interval(Integer sign3Interval) {
		this.sign3Interval = sign3Interval;
		return this;
	}

	public HAdTask setSign4Interval(Integer sign4Interval) {
		this.sign4Interval = sign4Interval;
		return this;
	}

	public HAdTask setSign5Interval(Integer sign5Interval) {
		this.sign5Interval = sign5Interval;
		return this;
	}

	public HAdTask setSubTitle(String subTitle) {
		this.subTitle = subTitle;
		return this;
	}


	public HAdTask setTitle(String title) {
		this.title = title;
		return this;
	}

	public void setToNextTime(long toNextTime) {
		this.toNextTime = toNextTime;
	}

	public void setTotalSteps(Map totalSteps) {
		this.totalSteps = totalSteps;
	}


	public HAdTask setType(Byte type) {
		this.type = type;
		return this;
	}


	public HAdTask setUrl(String url) {
		this.url = url;
		return this;
	}

	@Override
	public String toString() {
		// Concatenates every field, printing unset wrappers as null and the totalSteps map through
		// its own toString; a newly added field appears here only if it is appended by hand.
		return "HAdTask [adId=" + adId + ", type=" + type + ", advertiser=" + advertiser + ", name=" + name
				+ ", icon=" + icon + ", title=" + title + ", subTitle=" + subTitle + ", intro=" + intro + ", content="
				+ content + ", point=" + point + ", position=" + position + ", bannerImg=" + bannerImg + ", url="
				+ url + ", limit=" + limit + ", apkPackagename=" + apkPackagename + ", apkVersion=" + apkVersion
				+ ", apkSize=" + apkSize + ", apkMd5=" + apkMd5 + ", apkPath=" + apkPath + ", apkProgressName="
				+ apkProgressName + ", iconId=" + iconId + ", img1=" + img1 + ", img2=" + img2 + ", img3=" + img3
				+ ", img4=" + img4 + ", currentStep=" + currentStep + ", totalSteps=" + totalSteps + ", sign1Interval="
				+ sign1Interval + ", sign2Interval=" + sign2Interval + ", sign3Interval=" + sign3Interval
				+ ", sign4Interval=" + sign4Interval + ", sign5Interval=" + sign5Interval + ", currentTimes="
				+ currentTimes + ", appKey=" + appKey + ", appId=" + appId + ", deviceId=" + deviceId + ", online="
				+ online + ", toNextTime=" + toNextTime + ", activityName=" + activityName + ", showMsg=" + showMsg
				+", apkType=" +apkType+ ", isRegister=" +isRegister+ "]";
	}

}
