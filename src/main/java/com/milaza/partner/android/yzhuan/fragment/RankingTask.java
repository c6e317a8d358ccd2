/*
 * Loads the top users for a RankingFragment2 and fills its table. execute asks the user service
 * with type byte 1 and the fragment's topCount, and stores the Result on the fragment and in the
 * Envelope. onResult builds one row per Entry.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.view.View;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.result.Entry;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;

final class RankingTask extends RetryCallback {
    final RankingFragment2 fragment;

    private final Envelope holder;

    RankingTask(RankingFragment2 fragment, Envelope holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public final void execute() {
        fragment.result = YZhuanClient.getInstance().getUserService().selectTopUserList((byte) 1,fragment.topCount);
        holder.payload = fragment.result;

    }

    @Override
    public final void onResult(Result result) {
        // A null or failed result changes nothing and leaves the loading layout showing.
        if (result != null && result.isSuccess()){
            fragment.ranks = (ArrayList)result.getValue();
            if (fragment.ranks != null) {


            for (int i = 0; i < fragment.ranks.size(); i++) {
                Entry entry = (Entry)fragment.ranks.get(i);

                // Rank is the one-based list position: index 0 becomes "1" and index 29 becomes
                // "30". The key and value are turned into strings.
                String[] row = {String.valueOf(i+1),entry.getKey().toString(), String.valueOf(entry.getValue())};
                fragment.rows.add(row);
                fragment.adapter.notifyDataSetChanged();
            }

            fragment.loadingLayout.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);

        } else {
                // Reached only when a successful result has a null value.
                fragment.progressBar.setVisibility(View.GONE);
                fragment.emptyText.setText("相关记录尚未更新，请稍后再来！");
            }
        }
    }
}
