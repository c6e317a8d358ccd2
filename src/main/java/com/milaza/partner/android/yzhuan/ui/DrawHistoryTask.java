package com.milaza.partner.android.yzhuan.ui;

import android.view.View;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.adtask.DateUtil;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.param.HUserDrawDetail;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;

final class DrawHistoryTask extends RetryCallback {
	final RecordWorldCupActivity activity;
	private final Envelope resultHolder;

	DrawHistoryTask(RecordWorldCupActivity context, Envelope holder) {
		this.activity = context;
		this.resultHolder = holder;
	}

	@Override
	public final void execute() {
		activity.result = YZhuanClient.getInstance().getDrawService()
				.selectUserDrawHistoryList(Integer.valueOf(1),
						Integer.valueOf(100), 0);
		resultHolder.payload = activity.result;
	}

	@Override
	public final void onResult(Result result) {
		if (result != null && result.isSuccess()) {
			activity.records = (ArrayList<HUserDrawDetail>)result.getValue();
			if (activity.records != null) {
				for (int i = 0; i < activity.records.size(); i++) {
					HUserDrawDetail ud = (HUserDrawDetail)activity.records.get(i);
					String[] s2 = { DateUtil.format(ud.getDate(), "MM-dd"),
							String.valueOf(ud.getPoint()) };
						activity.recordList.add(s2);
				}
			}
			activity.loadingLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
