/*
 * Fetches the exchange rate list for an ExchangeRateFragment. execute calls the ext service with a
 * null argument and stores the Result on the fragment and in the Envelope; onResult then shows it.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.view.View;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.result.Result;

import java.util.Collection;

final class ExchangeRateTask extends RetryCallback {
    final ExchangeRateFragment fragment;

    private final Envelope holder;

    ExchangeRateTask(ExchangeRateFragment fragment, Envelope holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public final void execute() {
        fragment.result = YZhuanClient.getInstance().getExtService().selectExchangeRateList(null);
        holder.payload = fragment.result;

    }

    @Override
    public final void onResult(Result result) {
        // On success the rates are appended, not replaced, and the adapter refreshed; otherwise
        // the loading layout stays visible.
        if (result.isSuccess()){
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.rates.addAll((Collection) result.getValue());
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
