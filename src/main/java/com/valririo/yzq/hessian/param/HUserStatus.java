/*
 * Serializable snapshot of a user's point and balance counters. Each setter returns the same
 * instance for chaining, and toString prints the six counters in declaration order. All counters
 * are boxed Integers, so any counter that was never set reads as null rather than 0. Nothing in
 * this class computes one counter from the others.
 */
package com.valririo.yzq.hessian.param;

import java.io.Serializable;

public class HUserStatus implements Serializable{
	private static final long serialVersionUID = 7161911150201941692L;
	
	public Integer getAccountBalance() {
		return accountBalance;
	}
	public Integer getDownloadPoint() {
		return downloadPoint;
	}
	public Integer getExchangeTimes() {
		return exchangeTimes;
	}
	public Integer getRecommendCount() {
		return recommendCount;
	}
	public Integer getRecommendPoint() {
		return recommendPoint;
	}
	public Integer getTotalPoint() {
		return totalPoint;
	}
	/**
	 * Returns this, so e.g. new HUserStatus().setTotalPoint(10).setDownloadPoint(4) sets both
	 * counters on one object.
	 */
	public HUserStatus setAccountBalance(Integer accountBalance) {
		this.accountBalance = accountBalance;
		return this;
	}
	public HUserStatus setDownloadPoint(Integer downloadPoint) {
		this.downloadPoint = downloadPoint;
		return this;
	}
	public HUserStatus setExchangeTimes(Integer exchangeTimes) {
		this.exchangeTimes = exchangeTimes;
		return this;
	}
	public HUserStatus setRecommendCount(Integer recommendCount) {
		this.recommendCount = recommendCount;
		return this;
	}
	public HUserStatus setRecommendPoint(Integer recommendPoint) {
		this.recommendPoint = recommendPoint;
		return this;
	}
	public HUserStatus setTotalPoint(Integer totalPoint) {
		this.totalPoint = totalPoint;
		return this;
	}
	@Override
	public String toString() {
		return "HUserStatus [totalPoint=" + totalPoint + ", accountBalance="
				+ accountBalance + ", exchangeTimes=" + exchangeTimes
				+ ", recommendCount=" + recommendCount + ", recommendPoint="
				+ recommendPoint + ", downloadPoint=" + downloadPoint + "]";
	}


	/**
	 * Fields are declared after the methods, but this order still matches the toString output.
	 */
	private Integer totalPoint;
	
	private Integer accountBalance;
	
	private Integer exchangeTimes;
	
	private Integer recommendCount;
	
	private Integer recommendPoint;
	
	private Integer downloadPoint;
	
	

}
