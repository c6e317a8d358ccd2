/*
 * Lists beginner tasks through a PointsTaskAdapter over the tasks list. onCreate posts a
 * FreshTaskListTask on the DispatchThread to load them, and a loading view shows until
 * onLoadFinished swaps it for the list. A tap picks the screen by task: the personal-info task by
 * its name, type 2 to WebActivity, and anything else to TaskDetailsActivity. Every screen gets the
 * task in the "ad" extra.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.adapter.PointsTaskAdapter;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;
import java.util.List;

/** 新手任务界面: the beginner tasks; a tap opens the task's screen. */
public class NewUserGiude extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/** The beginner task that completes the personal information is known by this name. */
	static final String PERSONAL_INFO_TASK = "完善个人信息";

	private LinearLayout backButton;
	ListView listView;
	View loadingView;
	Result result = null;
	/**
	 * The adapter gets this same list object, and onItemClick indexes it by row position, so the
	 * two must stay in step.
	 */
	List tasks = new ArrayList();
	PointsTaskAdapter adapter;
	private DispatchThread dataManager = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	/** Called by FreshTaskListTask on every answer, before the rows are added. */
	void onLoadFinished() {
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HAdTask task = (HAdTask) tasks.get(position);
		Intent intent;
		// The name is checked first, so that task goes to ImprovePersonalInfo whatever its type.
		if (PERSONAL_INFO_TASK.equals(task.getName())) {
			intent = new Intent(this, ImprovePersonalInfo.class);
		} else if (task.getType() != null && task.getType().byteValue() == 2) {
			intent = new Intent(this, WebActivity.class);
		} else {
			intent = new Intent(this, TaskDetailsActivity.class);
			// E.g. a type 1 task opens the details screen marked as coming from TryPlayFragment.
			intent.putExtra("comeFrom", "TryPlayFragment");
		}
		intent.putExtra("ad", task);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_user_guide);
		backButton = (LinearLayout) findViewById(R.id.btn_back);
		loadingView = findViewById(R.id.loadingLayout);
		listView = (ListView) findViewById(R.id.fresh_task_list);
		adapter = new PointsTaskAdapter(this, tasks);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);

		dataManager = DispatchThread.getInstance();
		Envelope letter = new Envelope();
		letter.callback = new FreshTaskListTask(this, letter);
		dataManager.post(letter);
	}
}
