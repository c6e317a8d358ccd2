/*
 * Serializable row pairing a name with a recommend count and a valid count, with plain getters,
 * void setters and a toString that lists all three.
 */
package com.valririo.yzq.hessian.param;

import java.io.Serializable;

public class HDailyRecommendTop implements Serializable {
	
	private static final long serialVersionUID = 7268016718859521238L;
	
	private String name;
	/**
	 * Both counts are nullable Integers, so unboxing them before they are set throws
	 * NullPointerException.
	 */
	private Integer recommendCount;
	private Integer validCount;

	public String getName() {
		return this.name;
	}

	public Integer getRecommendCount() {
		return this.recommendCount;
	}

	public Integer getValidCount() {
		return this.validCount;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRecommendCount(Integer recommendCount) {
		this.recommendCount = recommendCount;
	}

	public void setValidCount(Integer validCount) {
		this.validCount = validCount;
	}

	@Override
	public String toString() {
		return "HDailyRecommendTop [name=" + this.name + ", recommendCount=" + this.recommendCount + ", validCount="
				+ this.validCount + "]";
	}

}
