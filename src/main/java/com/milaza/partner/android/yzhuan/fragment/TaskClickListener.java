/*
 * Opens TaskDetailsActivity for the HAdTask stored as the clicked view's tag, but only when its
 * type byte is 1. The intent carries the task and a comeFrom marker, the same as
 * SignInTaskFragment.onItemClick.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.content.Intent;
import android.view.View;

import com.milaza.partner.android.yzhuan.ui.TaskDetailsActivity;
import com.valririo.yzq.hessian.param.HAdTask;

final class TaskClickListener implements View.OnClickListener{
    final SignInTaskFragment fragment;

    TaskClickListener(SignInTaskFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {

        HAdTask task = (HAdTask)view.getTag();
        byte typeId = task.getType().byteValue();

        if(typeId != 1)
            return;
        Intent taskDetailsIntent = new Intent(fragment.context, TaskDetailsActivity.class);
        taskDetailsIntent.putExtra("comeFrom", "SignFragment");
        taskDetailsIntent.putExtra("ad", task);
        fragment.context.startActivity(taskDetailsIntent);
    }
}
