/*
 * Fetches one page of task details for TaskListFragment and appends it to the table. execute sends
 * the fragment's pageIndex, pageSize and lastTaskId to the service. onResult ends any load-more
 * animation and adds one row per task to items. items keeps the rows from earlier pages, while
 * fragment.tasks holds only the newest page.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.view.View;
import android.widget.Toast;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.adtask.DateUtil;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.param.HTaskDetail;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;

final class TaskListCallback extends RetryCallback{
	private final Envelope request;
	final TaskListFragment fragment;
	
	TaskListCallback(final TaskListFragment fragment, final Envelope request){
		this.fragment = fragment;
		this.request = request;
	}
	@Override
	public void execute() {
		fragment.lastResult = YZhuanClient.getInstance().getUserService().selectTaskDetailList(true, fragment.pageIndex, fragment.pageSize, fragment.lastTaskId);
		request.payload = fragment.lastResult;
	}
	@Override
	public void onResult(Result result) {
		// onLoadMore posts a load only while hasMore is true and stops the footer itself
		// otherwise, so the stop here depends on the same flag.
		if(fragment.hasMore)
			fragment.listView.stopLoadMore();// 停止加载
		if(result == null || !result.isSuccess())
				return;
			fragment.tasks = (ArrayList<HTaskDetail>)result.getValue();
			if(fragment.tasks != null){
				// Only a full page, 30 of 30, sets hasMore and advances pageIndex. A shorter page leaves
				// them unchanged.
				if(fragment.tasks.size() == fragment.pageSize) {
					fragment.hasMore = true;
					fragment.pageIndex++;
				}
				for(int i=0; i<fragment.tasks.size() ; i++){
					HTaskDetail task = (HTaskDetail)fragment.tasks.get(i);
					if(i==0)
						fragment.lastTaskId = task.getId(); // 记录本页第一条任务ID
					// Each row holds the task name, its completion time formatted by
					// DateUtil.format, and its point value as text.
					String[] item = new String[]{task.getTaskName(),
							DateUtil.format(task.getCompleteTime()),
							String.valueOf(task.getPoint())};
					fragment.items.add(item);
					fragment.adapter.notifyDataSetChanged();
				}
				fragment.loadingLayout.setVisibility(View.GONE);
				fragment.listView.setVisibility(View.VISIBLE);
			}else{
				// A null page after earlier pages only shows a toast and keeps the existing rows;
				// on the first load it shows the empty-state text.
				if(fragment.hasMore){
					Toast.makeText(fragment.getActivity(), "没有更多的记录了", Toast.LENGTH_LONG).show();
				}
				else{
					fragment.progressBar.setVisibility(View.GONE);
					fragment.emptyText.setText("您当前没相关的任务，请稍后再来！");
				}
		}

	}

}
