/*
 * Opens the task details screen for an ad task carried in the clicked view's tag, passing the task
 * and the source label "TryPlayFragment". Unlike TryPlayFragment.onItemClick it never checks the
 * task type, so type 2 tasks go to details here too.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.content.Intent;
import android.view.View;

import com.milaza.partner.android.yzhuan.ui.TaskDetailsActivity;
import com.valririo.yzq.hessian.param.HAdTask;

final class TaskClickListener2 implements View.OnClickListener {

	final TryPlayFragment fragment;

	TaskClickListener2(TryPlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		HAdTask task = (HAdTask) v.getTag();
		Intent intent = new Intent(fragment.context, TaskDetailsActivity.class);
		intent.putExtra("comeFrom","TryPlayFragment");
		intent.putExtra("ad", task);
		fragment.context.startActivity(intent);
	}
}
