/*
 * Shows a notice that the device is unsupported. configureDialog inflates the device notice layout
 * as the custom view, sets a fixed title, and adds one positive button whose listener dismisses
 * the dialog when a callback is set. show2 displays it under TAG.
 */
package com.milaza.partner.android.yzhuan.custom.ui;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.milaza.partner.android.yzhuan.R;

/**
 * 类的用途： 显示提交不支持不的设备
 * 
 */

public final class UnsupportedDeviceDialog extends DialogBuilder2 {

	public static String TAG = "dialog";
	
	private View contentView;

	public UnsupportedDeviceDialog() {
	}

	public static void show2(FragmentActivity activity) {
		new UnsupportedDeviceDialog().show(activity.getSupportFragmentManager(), TAG);
	}

	@Override
	public final DialogBuilder configureDialog(DialogBuilder builder) {
		contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dailog_device_notice, null);
		builder.title = "本应用不支持此设备";
		builder.setCustomView(contentView);
		builder.setPositiveButton("换设备", new UnsupportedDeviceClickListener(this));
		return builder;
	}

}
