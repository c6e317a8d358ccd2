package com.milaza.partner.android.yzhuan.app;

import com.milaza.partner.android.yzhuan.adtask.DesCipher;
import com.valririo.yzq.hessian.param.HUser;

import java.util.Properties;

final class UserProperties extends Properties {
	final CrashApplication application;

	UserProperties(CrashApplication application,HUser user) {
		this.application = application;
		String USER_NAME = user.getUserName();
		String USER_EMAIL = user.getEmail();
		String USER_QQ = user.getUserQQ();
		String USER_TENPAY =user.getUserTenpay();
		String USER_PHONE = user.getUserPhone();
		String ALIPAY_ACCOUNT =user.getUserAlipay();
		Byte IS_FRESH = user.getIsFresh();
		Integer USER_ID = user.getUserId();
		Integer ACCOUNT_BALANCE = user.getBalance();

		setProperty("user.userId", DesCipher.encrypt("CIPHER_KEY_PLACEHOLDER", String.valueOf(USER_ID)));
		setProperty("user.accountBalance", String.valueOf(ACCOUNT_BALANCE));
		setProperty("user.isFresh", String.valueOf(IS_FRESH));
		if (USER_PHONE != null) {
			setProperty("user.userPhone", USER_PHONE);
		}
		if (USER_NAME != null) {
			setProperty("user.userName", USER_NAME);
		}
		if (USER_EMAIL != null) {
			setProperty("user.userEmail", USER_EMAIL);
		}
		if (USER_QQ != null) {
			setProperty("user.userQQ", USER_QQ);
		}
        if (USER_TENPAY != null) {
            setProperty("user.userTenpay", USER_TENPAY);
        }
		if (ALIPAY_ACCOUNT != null) {
			setProperty("user.userAlipay", ALIPAY_ACCOUNT);
		}
	}
}
