/*
 * Stand-in for the Umeng update SDK: told the outcome of UmengUpdateAgent.update(Context).
 */
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
