/*
 * Lists try-play ad tasks and opens the matching screen when one is picked. The first onCreateView
 * builds the list, reads the Umeng online parameter into configParam and posts a TaskLoadCallback.
 * That callback fills tasks, the adapter and the loading view through package-private fields.
 * onResume can load again while the stored needRefresh counter is below 3, raising it each time,
 * and it also reports the session to Umeng.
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

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.adapter.AdTaskAdapter;
import com.milaza.partner.android.yzhuan.adtask.StringUtil;
import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.background.InstallReceiver;
import com.milaza.partner.android.yzhuan.custom.pullview.PullListView;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.ui.TaskDetailsActivity;
import com.milaza.partner.android.yzhuan.ui.WebActivity;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Result;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TryPlayFragment extends CachedViewFragment implements
		AdapterView.OnItemClickListener {

	private PullListView listView;
	LinearLayout loadingLayout;
	
	/**
	 * Set to the activity on first build; the listeners and the callback use it to start screens
	 * and filter tasks.
	 */
	Context context;
	
	private InstallReceiver installReceiver;

	private CrashApplication app;

	Result result = null;
	AdTaskAdapter adapter = null;
	List tasks ;
	private DispatchThread requestManager = null;
	
	// 在线参数，决定任务列表的过滤方式
	String configParam = "3";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = detachView();

		if (v == null) {
			v = inflater.inflate(R.layout.try_play_fragment, container, false);
			this.cachedView = v;

			listView = (PullListView) v.findViewById(R.id.try_index);
			loadingLayout = (LinearLayout) v.findViewById(R.id.ll_loading);

			app = CrashApplication.getInstance();
			requestManager = DispatchThread.getInstance();
			context = this.getActivity();
			tasks = new ArrayList();
			listView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.listview_progress));
			listView.setPullLoadEnable(false);//禁用底部加载
			listView.setPullRefreshEnable(false);//禁用顶部刷新
			adapter = new AdTaskAdapter(context,
					tasks, clickListener);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			
			MobclickAgent.updateOnlineConfig(getActivity());
			
			// The value is keyed by the channel name and trimmed, so stray spaces don't stop it
			// matching "0" or "1" in TaskLoadCallback.
			configParam = MobclickAgent.getConfigParams(getActivity(), app.getChannel()).trim();

			loadTryTasks();
		}

		return v;
	}

	/**
	 * This is a field initializer, so it runs at construction and is ready before onCreateView
	 * passes it to the adapter, even though it is written below that method.
	 */
	private View.OnClickListener clickListener = new TaskClickListener2(this);

	@Override
	public void onDestroy() {
		if (installReceiver != null) {
			context.unregisterReceiver(installReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Positions are offset by one from tasks, so position 1 is the first task. Type 2 tasks
		// open in WebActivity and the rest in TaskDetailsActivity.
		HAdTask task = (HAdTask) tasks.get(position - 1);
		if(task.getType().byteValue()==2){
			Intent intent = new Intent(context, WebActivity.class);
			intent.putExtra("ad", task);
			context.startActivity(intent);
		}else{
			Intent intent = new Intent(context, TaskDetailsActivity.class);
			intent.putExtra("comeFrom", "TryPlayFragment");
			intent.putExtra("ad", task);
			context.startActivity(intent);
		}
	}

	private void loadTryTasks() {
		Envelope holder = new Envelope();
		holder.callback = new TaskLoadCallback(this, holder);
		requestManager.post(holder);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		// needRefresh acts as a counter: while it parses below 3, the list is reloaded and the
		// counter is stored one higher. For example, "0" reloads and becomes "1", and "3" stops
		// reloads. An empty or non-numeric value does nothing. Because onResume also follows the
		// first onCreateView, a low counter means a second load right away.
		String refreshCountStr = app.getSetting("needRefresh");
		
		if(!StringUtil.isEmpty(refreshCountStr)){
			try{
				int refreshCount = Integer.parseInt(refreshCountStr);
				
				if(refreshCount<3){
					loadTryTasks();
					app.putSetting("needRefresh", String.valueOf(++refreshCount));
				}
			}catch(Exception e){
				
			}
		}
		
        MobclickAgent.onResume(getActivity(), AppConfig.umengAppKey, CrashApplication.getInstance().getChannel());
	}
}
