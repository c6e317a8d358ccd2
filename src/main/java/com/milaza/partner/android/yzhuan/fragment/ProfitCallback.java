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
			HUserStatus u = (HUserStatus) result.getValue();
			if (u != null) {
				StringPair sp = new StringPair();
				sp.first = "收益详情 :";
				sp.second = u.getTotalPoint()+"积分";
				fragment.details.add(sp);

				sp = new StringPair();
				sp.first = "兑换次数 :";
				sp.second = u.getExchangeTimes()+"次";
				fragment.details.add(sp);
				
				sp = new StringPair();
				sp.first = "推荐人数 :";
				sp.second = u.getRecommendCount()+"次";
				fragment.details.add(sp);
				
				sp = new StringPair();
				sp.first = "推荐收益 :";
				sp.second = u.getRecommendPoint()+"积分";
				fragment.details.add(sp);
				
				sp = new StringPair();
				sp.first = "下载详情 :";
				sp.second = u.getDownloadPoint()+"积分";
				fragment.details.add(sp);

				fragment.adapter.notifyDataSetChanged();
			}

			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
		}
	}
}
