/*
 * Serializable record of one completed task for a user: id, user id, task name, completion time
 * and points. id and userId are private with void setters, while taskName, completeTime and point
 * are public and their setters return this for chaining.
 */
package com.valririo.yzq.hessian.param;

import java.io.Serializable;
import java.util.Date;

public class HTaskDetail implements Serializable{
	
	private static final long serialVersionUID = -2313506185994725315L;
	
	private Integer id;
	private Integer userId;
	public String taskName;
	public Date completeTime;
	public Integer point;

	public Date getCompleteTime() {
		return this.completeTime;
	}

	public Integer getId() {
		return this.id;
	}

	public Integer getPoint() {
		return this.point;
	}

	public String getTaskName() {
		return this.taskName;
	}

	public Integer getUserId() {
		return this.userId;
	}

	/**
	 * Keeps the caller's Date instance, so mutating that object afterwards changes this record's
	 * completion time.
	 */
	public HTaskDetail setCompleteTime(Date completeTime) {
		this.completeTime = completeTime;
		return this;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public HTaskDetail setPoint(Integer point) {
		this.point = point;
		return this;
	}

	public HTaskDetail setTaskName(String taskName) {
		this.taskName = taskName;
		return this;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "HTaskDetail [id=" + this.id + ", userId=" + this.userId + ", taskName=" + this.taskName
				+ ", completeTime=" + this.completeTime + ", point=" + this.point + "]";
	}

}
