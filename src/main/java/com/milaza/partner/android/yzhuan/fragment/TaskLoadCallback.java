/*
 * Loads the try-play task list for TryPlayFragment and filters it by the fragment's configParam
 * before showing it. execute stores the service result on the fragment and in the envelope; any
 * exception is swallowed, so neither is assigned then. onResult replaces the task list rather than
 * appending to it, so repeated loads from onResume don't stack entries.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.view.View;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.adtask.AppUtils;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.result.Result;

import java.util.List;

final class TaskLoadCallback extends RetryCallback {

	final TryPlayFragment fragment;
	private final Envelope holder;

	TaskLoadCallback(TryPlayFragment fragment, Envelope holder) {
		this.fragment = fragment;
		this.holder = holder;
	}

	@Override
	public void execute() {
		try {
			fragment.result = YZhuanClient.getInstance().getAdTaskService()
					.selectTryTaskList();
			holder.payload = fragment.result;
		} catch (Exception e) {
			// ignored
		}
	}

	@Override
	public void onResult(Result result) {
		if (result.isSuccess()) {
			List list ;
			
			// configParam "1" keeps non-silent tasks and "0" keeps silent ones. Any other value,
			// including the default "3", keeps the tasks that filterInstallableTasks passes for
			// this context.
			if(fragment.configParam.equals("1")){
				list = AppUtils.filterNonSilentTasks((List)result.getValue());
			}else if(fragment.configParam.equals("0")){
				list = AppUtils.filterSilentTasks((List)result.getValue());
			}else{
				list = AppUtils.filterInstallableTasks((List) result.getValue(), fragment.context);
			}
			
			fragment.tasks.clear();
			// A null filtered list leaves the task list empty.
			if (list != null) {
				fragment.tasks.addAll(list);
			}

			fragment.adapter.notifyDataSetChanged();
			fragment.loadingLayout.setVisibility(View.GONE);
			
		}
	}
}
