/*
 * Shows a back button and a help list that is loaded asynchronously: onCreate posts an Envelope to
 * the shared DispatchThread, and that Envelope's callback is a HelpListTask bound to this
 * activity. The fields helps, adapter, listView and loadingView have package access, so the task,
 * in the same package, can reach them.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.adapter.HelpAdapter;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;

import java.util.List;

/** 帮助界面: the server's questions and answers (HelpListTask). */
public class HelpActivity extends BaseActivity implements View.OnClickListener {

	List helps = null;
	HelpAdapter adapter = null;
	Context context = null;
	ListView listView = null;
	View loadingView = null;
	private LinearLayout backButton;
	private TextView titleText;
	private DispatchThread dataManager = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_view);
		context = this;
		backButton = (LinearLayout) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.body_title);
		listView = (ListView) findViewById(R.id.help_list);
		loadingView = findViewById(R.id.help_loading);
		titleText.setText(getString(R.string.help_title));
		backButton.setOnClickListener(this);
		this.dataManager = DispatchThread.getInstance();
		// The task is built with the envelope it travels in, so it holds both the activity and its
		// own letter.
		Envelope letter = new Envelope();
		letter.callback = new HelpListTask(this, letter);
		this.dataManager.post(letter);
	}
}
