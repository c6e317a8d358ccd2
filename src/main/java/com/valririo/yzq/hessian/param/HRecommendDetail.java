/*
 * Serializable record of one recommended user: user id, name, points, download points and
 * activation time. userId is private, while the other four fields are public and can be read or
 * written directly as well as through the void setters.
 */
package com.valririo.yzq.hessian.param;

import java.io.Serializable;
import java.util.Date;

public class HRecommendDetail implements Serializable {
	
	private static final long serialVersionUID = -3295435352187967766L;
	
	/**
	 * The only private field, so userId changes only through setUserId.
	 */
	private Integer userId;
	public String userName;
	public Integer point;
	public Integer downloadPoint;
	public Date activeTime;
	
	public Date getActiveTime() {
		return this.activeTime;
	}

	public Integer getDownloadPoint() {
		return this.downloadPoint;
	}

	public Integer getPoint() {
		return this.point;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public String getUserName() {
		return this.userName;
	}

	/**
	 * Stores the given Date reference, so later changes to that Date object are visible through
	 * this record.
	 */
	public void setActiveTime(Date activeTime) {
		this.activeTime = activeTime;
	}

	public void setDownloadPoint(Integer downloadPoint) {
		this.downloadPoint = downloadPoint;
	}

	public void setPoint(Integer point) {
		this.point = point;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		return "HRecommendDetail [userId=" + this.userId + ", userName=" + this.userName + ", point=" + this.point
				+ ", downloadPoint=" + this.downloadPoint + ", activeTime=" + this.activeTime + "]";
	}

}
