/*
 * A dialog asking the user to re-enter a password. configureDialog inflates the edit_password
 * layout as the custom view, sets a fixed title, and adds one positive button handled by
 * PasswordErrorClickListener, which reads the password field through contentView.
 */
package com.milaza.partner.android.yzhuan.custom.ui;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.milaza.partner.android.yzhuan.R;

public final class PasswordErrorDialog extends DialogBuilder2 {

	public PasswordErrorDialog() {
	}
	
	public static String TAG = "dialog";

	/**
	 * @param activity
	 */
	public static void show(FragmentActivity activity) {
		new PasswordErrorDialog().show(activity.getSupportFragmentManager(), TAG);
	}
	
	View contentView;
	
	@Override
	public final DialogBuilder configureDialog(DialogBuilder builder) {
		contentView = LayoutInflater.from(getActivity()).inflate(R.layout.edit_password, null);
		builder.title = "密码错误，重新输入";
		builder.setCustomView(contentView);
		builder.setPositiveButton("从新提交", new PasswordErrorClickListener(this));
		return builder;
	}

	
}
