/*
 * Serializable exchange-rate entry giving the points needed for an amount of a given type, plus a
 * status byte. compareTo sorts entries by type and then amount, and getDesc delegates its text to
 * ExchangeDescriptions.
 */
package com.valririo.yzq.hessian.param;

import com.valririo.yzq.hessian.constant.ExchangeDescriptions;

import java.io.Serializable;

public class HExchangeRate implements Serializable, Comparable<HExchangeRate> {
	
	private static final long serialVersionUID = 5757894568329335692L;
	
	private Integer id;
	private Byte type;
	private Integer point;
	private Integer amount;
	private Byte status;

	@Override
	public int compareTo(HExchangeRate other) {
		if (other == null || this.type < other.type) {
			return -1;
		}
		if (this.type > other.type) {
			return 1;
		}
		if (this.amount >= other.amount) {
			if (this.amount > other.amount) {
				return 1;
			}
			return 0;
		}
		return -1;
	}

	public Integer getAmount() {
		return this.amount;
	}

	public String getDesc() {
		return ExchangeDescriptions.describeExchange(this.type, this.amount);
	}

	public Integer getId() {
		return this.id;
	}

	public Integer getPoint() {
		return this.point;
	}

	public Byte getStatus() {
		return this.status;
	}

	public Byte getType() {
		return this.type;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPoint(Integer point) {
		this.point = point;
	}

	public void setStatus(Byte status) {
		this.status = status;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "HExchangeRate [type=" + this.type + ", point=" + this.point + ", amount=" + this.amount + ", status="
				+ this.status + "]";
	}

}
