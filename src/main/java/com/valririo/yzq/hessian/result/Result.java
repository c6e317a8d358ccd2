/*
 * Serializable outcome wrapper with a success flag, message, error, value and attachment. The
 * success and failed methods flip the flag and set one field each, and they never clear the
 * others.
 */
package com.valririo.yzq.hessian.result;

import java.io.Serializable;

public class Result implements Serializable{
	
	private static final long serialVersionUID = -2884792756238949127L;
	
	
	private boolean success;
	private String message;
	private Error error ;
	private Object value ;
	private Object attachment ;
	
	/**
	 * Leaves success false, so a fresh Result reads as failed until one of the success methods
	 * runs.
	 */
	public Result(){
		
	}
	
	public Result(boolean success){
		this.success = success ;
	}
	/**
	 * Keeps any message or value set earlier, so a result can report failure while still carrying
	 * them.
	 */
	public void failed(Error error){
		this.success = false ;
		this.error = error ;
	}
	public Object getAttachment() {
		return attachment;
	}
	public Error getError() {
		return error;
	}
	public String getMessage() {
		return message;
	}
	public Object getValue() {
		return value;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setAttachment(Object attachment) {
		this.attachment = attachment;
	}
	/**
	 * Does not clear an error stored by an earlier failed call.
	 */
	public void success(){
		this.success = true ;
	} 
	/**
	 * The overload is picked from the compile-time type: success("ok") binds to success(String)
	 * and fills message, while a String held in an Object variable lands in value.
	 */
	public void success(Object value){
		this.success = true ;
		this.value = value ;
	}
	public void success(String message) {
		this.success = true ;
		this.message = message ;
	}
	@Override
	public String toString() {
		return "Result [success=" + success + ", message=" + message
				+ ", error=" + error + ", value=" + value + ", attachment="
				+ attachment + "]";
	}
	

	

}
