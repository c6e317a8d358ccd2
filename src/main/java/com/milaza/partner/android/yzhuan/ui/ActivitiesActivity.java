package com.milaza.partner.android.yzhuan.ui;

import android.content.Intent;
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

/** 抽奖活动界面: draws left today, the draw and the way to the draw history. */
public class ActivitiesActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout backButton;
	private TextView titleText;
	private TextView rulesText;
	private Button historyButton;
	TextView statusText;
	View drawButton;
	TextView prizeView;

	/** Answer of getLeftDrawCount; drawCount is its value (below 0: too few tasks done). */
	Result drawCountResult = null;
	Byte drawCount = null;
	/** Answer of draw; prize is the prize level it names. */
	Result result = null;
	byte prize = 0;
	/** The banner's task that opened this screen (extra "ad"), may be null. */
	HAdTask adTask = null;
	private DispatchThread dataManager = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.draw_button:
			Envelope letter = new Envelope();
			letter.callback = new DrawTask(this, letter);
			dataManager.post(letter);
			// the queue runs in order: the count is asked again after the draw
			postDrawCount();
			break;
		case R.id.draw_history_button:
			startActivity(new Intent(this, RecordWorldCupActivity.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		}
	}

	private void postDrawCount() {
		Envelope letter = new Envelope();
		letter.callback = new TaskDrawCountCallback(this, letter);
		dataManager.post(letter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activities_draw);
		backButton = (LinearLayout) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.body_title);
		rulesText = (TextView) findViewById(R.id.draw_rules_text);
		statusText = (TextView) findViewById(R.id.draw_status_text);
		drawButton = findViewById(R.id.draw_button);
		prizeView = (TextView) findViewById(R.id.draw_prize_text);
		historyButton = (Button) findViewById(R.id.draw_history_button);

		adTask = (HAdTask) getIntent().getSerializableExtra("ad");
		if (adTask != null && adTask.getName() != null) {
			titleText.setText(adTask.getName());
		}
		if (adTask != null && adTask.getContent() != null) {
			rulesText.setText(TextUtil.formatContent(adTask.getContent()));
		}

		backButton.setOnClickListener(this);
		drawButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);

		dataManager = DispatchThread.getInstance();
		postDrawCount();
	}
}
