package com.milaza.partner.android.yzhuan.custom.ui;

/**
 * Receives PasswordErrorDialog's result: the trimmed non-blank password, or a code on blank input.
 */
public interface PasswordCallback {

	void onPasswordEntered(String pass);
	
	public void onInvalidInput(int x);
	
	public void onStatusChanged(int newStatus);
}
