/*
 * Loads the user's status for ProfitFragment and turns it into the five label/value rows of its
 * list. execute fetches the status and stores it both on the fragment and in the envelope's
 * payload. onResult adds rows and refreshes the adapter only on success with a status. On failure
 * nothing changes, so the loading view stays up.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.view.View;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.model.StringPair;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.param.HUserStatus;
import com.valririo.yzq.hessian.result.Result;

final class ProfitCallback extends RetryCallback {

	final ProfitFragment fragment;
	private final Envelope holder;

	ProfitCallback(ProfitFragment fragment, Envelope holder) {
		this.fragment = fragment;
		this.holder = holder;
	}

	@Override
	public void execute() {
		fragment.result = YZhuanClient.getInstance().getUserService()
				.getUserStatus();
		holder.payload = fragment.result;
	}

	@Override
	public void onResult(Result result) {
		if (result != null && result.isSuccess()) {
			HUserStatus status = (HUserStatus) result.getValue();
			if (status != null) {
				// Rows are added in a fixed order that ProfitFragment.onItemClick relies on when
				// it maps a tapped position to a pager page; a total of 1200 points shows as
				// "1200积分".
				StringPair pair = new StringPair();
				pair.first = "收益详情 :";
				pair.second = status.getTotalPoint()+"积分";
				fragment.details.add(pair);

				pair = new StringPair();
				pair.first = "兑换次数 :";
				pair.second = status.getExchangeTimes()+"次";
				fragment.details.add(pair);
				
				pair = new StringPair();
				pair.first = "推荐人数 :";
				pair.second = status.getRecommendCount()+"次";
				fragment.details.add(pair);
				
				pair = new StringPair();
				pair.first = "推荐收益 :";
				pair.second = status.getRecommendPoint()+"积分";
				fragment.details.add(pair);
				
				pair = new StringPair();
				pair.first = "下载详情 :";
				pair.second = status.getDownloadPoint()+"积分";
				fragment.details.add(pair);

				fragment.adapter.notifyDataSetChanged();
			}

			// A success with a null status still hides the loading view, leaving an empty list.
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
		}
	}
}
