/*
 * Stand-in for the Umeng social SDK: the listener told when the accounts set with
 * SocializeConfig.addFollow are followed.
 */
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

	private SocializeListeners() {
	}

	public interface MulStatusListener {
		void onStart();

		void onComplete(MultiStatus status, int statusCode, SocializeEntity entity);
	}
}
