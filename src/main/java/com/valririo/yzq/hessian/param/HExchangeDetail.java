/*
 * Serializable record of one exchange, holding when it completed, the points spent, the exchange
 * type, the amount and a check status code. getCheckStatus turns the stored byte code into a
 * Chinese label, and getDesc builds its text by passing type and amount to
 * ExchangeDescriptions.describeExchange. The fields are public and can also be set through
 * setters, most of which return this for chaining.
 */
package com.valririo.yzq.hessian.param;

import com.valririo.yzq.hessian.constant.ExchangeDescriptions;

import java.io.Serializable;
import java.util.Date;

public class HExchangeDetail implements Serializable{
	
	private static final long serialVersionUID = -6428889978018736549L;
	
	public Date completeTime;
	
	public Integer point;
	
	public Byte type;
	
	public Integer amount;

	public Byte checkStatus;
	
	public Integer getAmount() {
		return this.amount;
	}

	/**
	 * Returns a String label although the field and setter use Byte: -2 gives "not approved", -1
	 * "recharge failed", 0 "under review" and 1 "recharge succeeded"; null or any other code, such
	 * as 2, falls out of the switch and yields null.
	 */
	public String getCheckStatus() {
		if(checkStatus!=null){
			switch(checkStatus){
			case -2:
				return "审核不通过";
			case -1:
				return "充值失败";
			case 0:
				return "审核中";
			case 1:
				return "充值成功";
			}
		}
		return null;
	}

	public Date getCompleteTime() {
		return this.completeTime;
	}

	public String getDesc() {
		// The text depends entirely on ExchangeDescriptions; type and amount are passed through as
		// stored, including when null.
		return ExchangeDescriptions.describeExchange(this.type, this.amount);
	}

	public Integer getPoint() {
		return this.point;
	}

	public Byte getType() {
		return this.type;
	}

	public HExchangeDetail setAmount(Integer amount) {
		this.amount = amount;
		return this;
	}

	public void setCheckStatus(Byte checkStatus) {
		this.checkStatus = checkStatus;
	}

	public HExchangeDetail setCompleteTime(Date completeTime) {
		this.completeTime = completeTime;
		return this;
	}

	public HExchangeDetail setPoint(Integer point) {
		this.point = point;
		return this;
	}

	public HExchangeDetail setType(Byte type) {
		this.type = type;
		return this;
	}

	@Override
	public String toString() {
		// Prints the raw checkStatus byte, not the label produced by getCheckStatus.
		return "HExchangeDetail [completeTime=" + this.completeTime + ", point=" + this.point + ", type=" + this.type
				+ ", amount=" + this.amount+ ", checkStatus=" + this.checkStatus+ "]";
	}

}
