/*
 * Serializable record of one day's recommendation figures: an id, the date as a long, a recommend
 * count, a valid count and bonus points, all exposed through plain getters and void setters.
 */
package com.valririo.yzq.hessian.param;

import java.io.Serializable;

public class HDailyRecommendDetail implements Serializable {
	
	private static final long serialVersionUID = -8501821951485685438L;
	
	private Integer id;
	/**
	 * Primitive long, so an unset date reads 0, while the Integer fields read null until set.
	 */
	private long date;
	
	private Integer recommendCount;
	private Integer validCount;
	
	private Integer bonusPoint;

	public Integer getBonusPoint() {
		return this.bonusPoint;
	}

	public long getDate() {
		return this.date;
	}

	public Integer getId() {
		return this.id;
	}

	public Integer getRecommendCount() {
		return this.recommendCount;
	}

	public Integer getValidCount() {
		return this.validCount;
	}

	public void setBonusPoint(Integer bonusPoint) {
		this.bonusPoint = bonusPoint;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * The parameter is named count but it writes recommendCount.
	 */
	public void setRecommendCount(Integer count) {
		this.recommendCount = count;
	}

	public void setValidCount(Integer validCount) {
		this.validCount = validCount;
	}

	@Override
	public String toString() {
		return "HDailyRecommendDetail [id=" + this.id + ", date=" + this.date + ", recommendCount="
				+ this.recommendCount + ", validCount=" + this.validCount + ", bonusPoint=" + this.bonusPoint + "]";
	}

}
