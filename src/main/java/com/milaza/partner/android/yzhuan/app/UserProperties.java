/*
 * Flattens an HUser into setting keys for AppConfig.mergeProperties: the user id goes through
 * DesCipher.encrypt, while balance and isFresh are stored as plain strings.
 */
package com.milaza.partner.android.yzhuan.app;

import com.milaza.partner.android.yzhuan.adtask.DesCipher;
import com.valririo.yzq.hessian.param.HUser;

import java.util.Properties;

final class UserProperties extends Properties {
	final CrashApplication application;

	UserProperties(CrashApplication application,HUser user) {
		this.application = application;
		String userName = user.getUserName();
		String email = user.getEmail();
		String qq = user.getUserQQ();
		String tenpay =user.getUserTenpay();
		String phone = user.getUserPhone();
		String alipay =user.getUserAlipay();
		Byte isFresh = user.getIsFresh();
		Integer userId = user.getUserId();
		Integer balance = user.getBalance();

		// String.valueOf turns a null id, balance or isFresh into the text "null", so these three
		// keys are always written.
		setProperty("user.userId", DesCipher.encrypt("CIPHER_KEY_PLACEHOLDER", String.valueOf(userId)));
		setProperty("user.accountBalance", String.valueOf(balance));
		setProperty("user.isFresh", String.valueOf(isFresh));
		// Optional fields are set only when non-null, so merging keeps any older stored value for
		// them.
		if (phone != null) {
			setProperty("user.userPhone", phone);
		}
		if (userName != null) {
			setProperty("user.userName", userName);
		}
		if (email != null) {
			setProperty("user.userEmail", email);
		}
		if (qq != null) {
			setProperty("user.userQQ", qq);
		}
        if (tenpay != null) {
            setProperty("user.userTenpay", tenpay);
        }
		if (alipay != null) {
			setProperty("user.userAlipay", alipay);
		}
	}
}
