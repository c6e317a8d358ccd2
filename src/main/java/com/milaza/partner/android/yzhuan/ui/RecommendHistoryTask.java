/*
 * Loads the daily recommendation history and turns each entry into a five-column row for the
 * record list. execute requests it with false, 1, 20 and null. onResult builds the rows and then
 * always shows the list.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.view.View;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.adtask.DateUtil;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.param.HDailyRecommendDetail;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;

final class RecommendHistoryTask extends RetryCallback {

	final RecordRecommendActivity activity;
	private final Envelope resultHolder;

	RecommendHistoryTask(RecordRecommendActivity activity,
			Envelope holder) {
		this.activity = activity;
		this.resultHolder = holder;
	}

	@Override
	public final void execute() {
		activity.result = YZhuanClient.getInstance().getRecommendService()
				.selectDailyRecommendHistoryList(false, 1, 20, null);
		resultHolder.payload = activity.result;
	}

	@Override
	public final void onResult(Result result) {
		if (result != null && result.isSuccess()) {
			activity.records = (ArrayList<HDailyRecommendDetail>)result.getValue();
			if (activity.records != null) {
				for (int i = 0; i < activity.records.size(); i++) {
					HDailyRecommendDetail detail = (HDailyRecommendDetail)activity.records.get(i);
					// Columns are the month-day date, the recommend count and the valid count,
					// followed by two fixed Chinese cells meaning "not ranked" and "no reward" on
					// every row. A detail dated 07-01 with 5 recommendations and 3 valid ones
					// becomes {"07-01", "5", "3", ...}.
					String[] row = { DateUtil.format(detail.getDate(), "MM-dd"),
							String.valueOf(detail.getRecommendCount())
							, String.valueOf(detail.getValidCount()),
							 "未入榜" , "没奖励"};
						activity.recordList.add(row);
				}
			}
		}
		// Unlike DrawHistoryTask, the list is shown even when the result is null or failed, so the
		// user sees an empty list instead of a loading state.
		activity.loadingLayout.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		activity.adapter.notifyDataSetChanged();
	}
}
