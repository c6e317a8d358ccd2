/*
 * Follows the same flow as InviteRankingCallback, but for RankingFragment with type code 2.
 * execute fetches the top-user list into fragment.lastResult and the envelope payload. onResult
 * appends one row per entry to the fragment's items and notifies the adapter after each add.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.view.View;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.result.Entry;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;

final class RankingCallback extends RetryCallback{
	private final Envelope request;
	final RankingFragment fragment;
	
	RankingCallback(RankingFragment fragment, Envelope request){
		this.fragment = fragment;
		this.request = request;
	}
	@Override
	public void execute() {
		fragment.lastResult = YZhuanClient.getInstance().getUserService().selectTopUserList((byte) 2, fragment.pageSize);
		request.payload = fragment.lastResult;
	}
	@Override
	public void onResult(Result result) {
			// A null or failed result returns early and leaves the progress bar and loading layout
			// as they were.
			if(result == null || !result.isSuccess())
				return;
			fragment.entries = (ArrayList<Entry>)result.getValue();
			if(fragment.entries != null){
				for(int i=0; i<fragment.entries.size() ; i++){
					Entry entry = (Entry)fragment.entries.get(i);
					String[] item = new String[]{String.valueOf(i+1),
							entry.getKey().toString(),
							String.valueOf(entry.getValue())};
					fragment.items.add(item);
					fragment.adapter.notifyDataSetChanged();
				}
				fragment.loadingLayout.setVisibility(View.GONE);
				fragment.listView.setVisibility(View.VISIBLE);
			}else{
				// A successful result with a null list shows the empty-state text instead of the
				// table.
				fragment.progressBar.setVisibility(View.GONE);
				fragment.emptyText.setText("相关记录尚未更新，请稍后再来！");
		}
	}
}
