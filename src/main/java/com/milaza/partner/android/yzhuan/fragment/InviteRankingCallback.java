/*
 * Loads a ranking list for InviteRankingFragment and fills its table. execute calls the user
 * service and stores the result on both the fragment and the request envelope. onResult turns each
 * returned entry into a three-cell row and switches the fragment from its loading layout to the
 * list. It writes straight into the fragment's package-private fields, so the fragment must build
 * items, adapter and views before it posts the envelope.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.view.View;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.result.Entry;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;

final class InviteRankingCallback extends RetryCallback {
    private final Envelope request;
    final InviteRankingFragment fragment;

    InviteRankingCallback(InviteRankingFragment fragment, Envelope request){
        this.fragment = fragment;
        this.request = request;
    }
    @Override
    public void execute() {
        // Sends type code 3, where RankingCallback sends 2, with the fragment's pageSize as the
        // size argument.
        fragment.lastResult = YZhuanClient.getInstance().getUserService().selectTopUserList((byte) 3, fragment.pageSize);
        request.payload = fragment.lastResult;
    }
    @Override
    public void onResult(Result result) {
        if(result == null || !result.isSuccess())
            return;
        fragment.entries = (ArrayList<Entry>)result.getValue();
        if(fragment.entries != null){
            for(int i=0; i<fragment.entries.size() ; i++){
                Entry entry = (Entry)fragment.entries.get(i);
                // Rank is the list index plus one, so the entry at index 0 becomes "1". The other
                // cells are the entry key's text and its value.
                String[] item = new String[]{String.valueOf(i+1),
                        entry.getKey().toString(),
                        String.valueOf(entry.getValue())};
                fragment.items.add(item);
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.loadingLayout.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);
        }else{
            fragment.progressBar.setVisibility(View.GONE);
            fragment.emptyText.setText("相关记录尚未更新，请稍后再来！");
        }
    }
}
