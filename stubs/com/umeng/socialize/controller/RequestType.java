/*
 * Stand-in for the Umeng social SDK: the kind of service asked of UMServiceFactory.
 */
package com.umeng.socialize.controller;

public enum RequestType {
	SOCIAL
}
