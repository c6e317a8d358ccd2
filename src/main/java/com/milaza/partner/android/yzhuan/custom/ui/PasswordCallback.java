/*
 * Receives the trimmed password from PasswordErrorClickListener, or status 50 when the input is
 * blank.
 */
package com.milaza.partner.android.yzhuan.custom.ui;

public interface PasswordCallback {

	void onPasswordEntered(String password);
	
	public void onInvalidInput(int status);
	
	public void onStatusChanged(int newStatus);
}
