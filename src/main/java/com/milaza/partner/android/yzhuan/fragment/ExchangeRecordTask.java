/*
 * Loads the user's exchange records for an ExchangeRecordFragment and fills its table. execute
 * stores the user service's Result on the fragment and in the Envelope. onResult turns each
 * HExchangeDetail into a row of description, formatted completion time and check status.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.view.View;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.adtask.DateUtil;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.param.HExchangeDetail;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;

final class ExchangeRecordTask extends RetryCallback {
    final ExchangeRecordFragment fragment;

    private final Envelope holder;

    ExchangeRecordTask(ExchangeRecordFragment fragment, Envelope holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public final void execute() {
        fragment.result = YZhuanClient.getInstance().getUserService().selectExchangeDetailList();
        holder.payload = fragment.result;

    }

    @Override
    public final void onResult(Result result) {
        // A null or failed result changes nothing, so the loading layout stays as it is.
        if (result != null && result.isSuccess()){
           fragment.details = (ArrayList)result.getValue();
            if (fragment.details != null) {


            // An empty list still hides the loading layout and shows the empty list view.
            for (int i = 0; i < fragment.details.size(); i++) {
               HExchangeDetail detail = (HExchangeDetail)fragment.details.get(i);

                String[] row = {detail.getDesc(), DateUtil.format(detail.getCompleteTime()), detail.getCheckStatus()};
                fragment.records.add(row);
                // Called once per row, so the adapter is refreshed after each append.
                fragment.adapter.notifyDataSetChanged();
            }

            fragment.loadingLayout.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);

        } else {
                // Reached only for a successful result whose value is null.
                fragment.progressBar.setVisibility(View.GONE);
                fragment.emptyText.setText("您当前没相关的任务，请稍后再来！");
            }
        }
    }
}
