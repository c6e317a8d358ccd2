/*
 * Lists sign-in tasks in a PullListView backed by AdTaskAdapter. On first creation it builds the
 * list and calls loadTasks, which posts a SignInTaskCallback that refills tasks. onResume can post
 * further loads, counted through the needRefresh app setting. Taps on a row, or on a view handled
 * by clickListener, open TaskDetailsActivity only for tasks whose type is 1.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.adapter.AdTaskAdapter;
import com.milaza.partner.android.yzhuan.adtask.StringUtil;
import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.custom.pullview.PullListView;
import com.milaza.partner.android.yzhuan.ui.TaskDetailsActivity;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Result;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public final class SignInTaskFragment extends CachedViewFragment implements  View.OnClickListener, AdapterView.OnItemClickListener{
	private PullListView listView; 
	private CrashApplication app;
	private DispatchThread dataManager = null;
	Result lastResult = null;
	Context context;
	/**
	 * Backing list shared with taskAdapter. The callback clears and refills it in place, so the
	 * adapter keeps the same reference.
	 */
	List tasks;
	AdTaskAdapter taskAdapter = null;
	LinearLayout loadingLayout;
	ProgressBar progressBar;
	TextView emptyText;
	/**
	 * Given to AdTaskAdapter as its click handler; TaskClickListener reads the HAdTask from the
	 * clicked view's tag.
	 */
	private View.OnClickListener clickListener = new TaskClickListener(this);
	
	/**
	 * Each call posts a fresh envelope and callback, so each of several calls replaces tasks when
	 * it completes.
	 */
	private void loadTasks(){
		Envelope env = new Envelope();
		env.callback = new SignInTaskCallback(this, env);
		dataManager.post(env);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = detachView();
		if (view == null){
			view = inflater.inflate(R.layout.adtasks_list,container,false);
			cachedView = view;
			listView = (PullListView)view.findViewById(R.id.adtask_list);
			loadingLayout = (LinearLayout)view.findViewById(R.id.loading_layout);
			progressBar = (ProgressBar)view.findViewById(R.id.loading_progressbar);
			emptyText = (TextView)view.findViewById(R.id.empty_text);
			app = CrashApplication.getInstance();
			dataManager = DispatchThread.getInstance();
			context = getActivity();
			tasks = new ArrayList();
			// 刷新
			listView.setPullRefreshEnable(false);
			listView.setPullLoadEnable(false);
			listView.setOnItemClickListener(this);
			taskAdapter = new AdTaskAdapter(context, tasks, clickListener, (byte) 0);
			listView.setAdapter(taskAdapter);
			// 加载任务
			loadTasks();
		}
		return view;
	}
	
	@Override
	public void onResume() {
		// Redraws the rows on every resume, even when no new load is posted.
		taskAdapter.notifyDataSetChanged();
		String needRefresh = app.getSetting("needRefresh");
		// needRefresh counts reloads. Values 0, 1 and 2 each trigger loadTasks and store the next
		// number, so starting from "0" three extra loads run before the count reaches 3 and stops.
		// An empty or non-numeric setting does nothing.
		if(!StringUtil.isEmpty(needRefresh)){
			try{
				int refreshCount = Integer.parseInt(needRefresh);
				if(refreshCount < 3){
					loadTasks();
					app.putSetting("needRefresh", String.valueOf(refreshCount + 1));
				}
			}catch(final Exception ignore){
				//ignore
			}
		}
        MobclickAgent.onResume(getActivity(), AppConfig.umengAppKey, CrashApplication.getInstance().getChannel());
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onClick(View view) {
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position is reduced by one before indexing tasks, so list position 1 opens tasks.get(0).
		HAdTask task = (HAdTask)tasks.get(position-1);
		
		byte typeId = task.getType().byteValue();
		
		if(typeId != 1)
			return;
		Intent taskDetailsIntent = new Intent(context, TaskDetailsActivity.class);
		taskDetailsIntent.putExtra("comeFrom", "SignFragment");
		taskDetailsIntent.putExtra("ad", task);
		context.startActivity(taskDetailsIntent);
	}

}
