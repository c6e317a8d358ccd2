package com.milaza.partner.android.yzhuan.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.adtask.TextUtil;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Result;

/** 每日签到界面: the daily sign-in task and its sign-in button. */
public class DailyAttendanceActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout backButton;
	private View contentLayout;
	private TextView nameView, pointView, contentView;
	private Button signButton;
	View loadingView;
	Context context;
	Result result = null;
	/** The sign-in task: first the one passed as extra "ad", then the loaded details. */
	HAdTask adTask = null;
	private DispatchThread dataManager = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.attendance_sign_button:
			Envelope letter = new Envelope();
			letter.callback = new DailyAttendanceTask(this, letter);
			dataManager.post(letter);
			break;
		}
	}

	/** Shows the task held in adTask: name, reward, content and the sign-in button. */
	void showTaskDetails() {
		nameView.setText(adTask.getName());
		pointView.setText(adTask.getPoint() + "积分");
		contentView.setText(TextUtil.formatContent(adTask.getContent()));
		contentLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily_attendance);
		context = this;
		backButton = (LinearLayout) findViewById(R.id.btn_back);
		loadingView = findViewById(R.id.loadingLayout);
		contentLayout = findViewById(R.id.attendance_content);
		nameView = (TextView) findViewById(R.id.attendance_name);
		pointView = (TextView) findViewById(R.id.attendance_points);
		contentView = (TextView) findViewById(R.id.attendance_content_text);
		signButton = (Button) findViewById(R.id.attendance_sign_button);
		backButton.setOnClickListener(this);
		signButton.setOnClickListener(this);

		adTask = (HAdTask) getIntent().getSerializableExtra("ad");
		dataManager = DispatchThread.getInstance();
		Envelope letter = new Envelope();
		letter.callback = new DailyAttendanceDetailTask(this, letter);
		dataManager.post(letter);
	}
}
