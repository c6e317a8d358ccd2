/*
 * Lists the signed-in user's account fields and opens SettingActivity to edit the field whose row
 * was tapped. onCreate binds the rows and text views. onResume refills the text views from the
 * application's user on every return, so edits made in SettingActivity appear when the user comes
 * back. Each row maps to a code passed as the "what" extra: 1 to 4 for the four editable contact
 * rows and 5 for the user id row.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.valririo.yzq.hessian.param.HUser;

public class UserSettingActivity extends Activity implements View.OnClickListener {
	private CrashApplication app;
	private RelativeLayout userIdRow, alipayRow, phoneRow, tenpayRow, qqRow;
	private TextView userIdView, alipayView, phoneView, tenpayView, qqView, userNameView;
	private HUser user = null;
	/**
	 * A value of 0 means no edit screen should open. It is reset after each launch, so the back
	 * button and unknown views fall through the check below.
	 */
	private byte pendingWhat = 0;
	private LinearLayout backLayout;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goBackLayout:
			finish();
			break;
		case R.id.rowUserId:
			pendingWhat = 5;
			break;
		case R.id.rowAlipay:
			pendingWhat = 1;
			break;
		case R.id.rowPhone:
			pendingWhat = 2;
			break;
		case R.id.rowTenpay:
			pendingWhat = 3;
			break;
		case R.id.rowQQ:
			pendingWhat = 4;
			break;
		}
		// pendingWhat is a byte, so the extra is stored through the byte overload, and
		// SettingActivity has to read it with getByteExtra.
		if(pendingWhat != 0)
		{
			Intent intent = new Intent(this, SettingActivity.class);
			intent.putExtra("what", pendingWhat);
			startActivity(intent);
			pendingWhat = 0;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_setting);
		backLayout = (LinearLayout) findViewById(R.id.goBackLayout);
		userIdRow = (RelativeLayout) findViewById(R.id.rowUserId);
		alipayRow = (RelativeLayout) findViewById(R.id.rowAlipay);
		phoneRow = (RelativeLayout) findViewById(R.id.rowPhone);
		tenpayRow = (RelativeLayout) findViewById(R.id.rowTenpay);
		qqRow = (RelativeLayout) findViewById(R.id.rowQQ);
		
		userIdView = (TextView) findViewById(R.id.userId);
		alipayView = (TextView) findViewById(R.id.optAlipay);
		phoneView = (TextView) findViewById(R.id.phone);
		tenpayView = (TextView) findViewById(R.id.optTenpay);
		qqView = (TextView) findViewById(R.id.optQQ);
		userNameView = (TextView) findViewById(R.id.optUsername);
		
		userIdRow.setOnClickListener(this);
		alipayRow.setOnClickListener(this);
		phoneRow.setOnClickListener(this);
		tenpayRow.setOnClickListener(this);
		qqRow.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The user is read again on every resume rather than cached, so values changed in
		// SettingActivity show up when the user returns.
		app = (CrashApplication) getApplication();
		user = app.getUser();
		userIdView.setText(String.valueOf(user.getUserId()));
		alipayView.setText(user.getUserAlipay());
		phoneView.setText(user.getUserPhone());
		tenpayView.setText(user.getUserTenpay());
		qqView.setText(user.getUserQQ());
		userNameView.setText(user.getUserName());
		super.onResume();
	}

}
