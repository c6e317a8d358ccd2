/*
 * Serializable record of a single point entry for a user, with an id, a user id, a date and a
 * point amount; its setters return void, so they cannot be chained.
 */
package com.valririo.yzq.hessian.param;

import java.io.Serializable;

public class HUserDrawDetail implements Serializable {
	private static final long serialVersionUID = -5929762579334162295L;
	/**
	 * Unlike the boxed fields, date is a primitive long, so it reads 0 when unset, never null.
	 */
	public long getDate() {
		return date;
	}
	public Integer getId() {
		return id;
	}
	public Integer getPoint() {
		return point;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setDate(long date) {
		this.date = date;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setPoint(Integer point) {
		this.point = point;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	@Override
	public String toString() {
		return "HUserDrawDetail [id=" + id + ", userId=" + userId + ", date="
				+ date + ", point=" + point + "]";
	}
	private Integer id ;
	private Integer userId ;
	private long date ;
	private Integer point ;
}
