/*
 * Stand-in for the Umeng update SDK: the description of an offered new version. The stand-in
 * update agent never offers one, so none is ever made.
 */
package com.umeng.update;

public class UpdateResponse {

	private UpdateResponse() {
	}
}
