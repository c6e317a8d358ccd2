/*
 * Fetches the sign-in task list for SignInTaskFragment and replaces the fragment's tasks with it.
 * execute catches any exception from the service call and then leaves lastResult and the payload
 * as they were. On success, onResult clears tasks, refills it, and notifies the adapter whether or
 * not a list came back.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.view.View;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.result.Result;

import java.util.List;

final class SignInTaskCallback extends RetryCallback {
    private final Envelope request;
    final SignInTaskFragment fragment;


    SignInTaskCallback(final SignInTaskFragment fragment, final Envelope request){
        this.fragment = fragment;
        this.request = request;
    }
    @Override
    public void execute() {
        try{
            fragment.lastResult = YZhuanClient.getInstance().getAdTaskService().selectSignInTaskList();
            request.payload = fragment.lastResult;
        }catch(final Exception e){
        }
    }
    @Override
    public void onResult(final Result result) {
        if(result.isSuccess()){
            List signInTasks = (List)result.getValue();
            fragment.tasks.clear();
            if(null != signInTasks){
                fragment.tasks.addAll(signInTasks);
                fragment.loadingLayout.setVisibility(View.GONE);
            }else{
                fragment.progressBar.setVisibility(View.GONE);
                // With a null list, tasks stays cleared, so the adapter shows no rows and the
                // empty-state text is set.
                fragment.emptyText.setText("您当前没有签到任务，赶紧去试玩一下吧！可以赚取很多哦！");
            }
            fragment.taskAdapter.notifyDataSetChanged();
        }
    }

}
