/*
 * Loads the user's draw history and turns it into two-column rows for the record list. execute
 * fetches with the arguments 1, 100 and 0. onResult turns each HUserDrawDetail into a date string
 * and a point value, appends the row to recordList, then shows the list and refreshes the adapter.
 */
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

	DrawHistoryTask(RecordWorldCupActivity activity, Envelope holder) {
		this.activity = activity;
		this.resultHolder = holder;
	}

	@Override
	public final void execute() {
		activity.result = YZhuanClient.getInstance().getDrawService()
				.selectUserDrawHistoryList(1,
						100, 0);
		resultHolder.payload = activity.result;
	}

	@Override
	public final void onResult(Result result) {
		// On a null or failed result the loading layout stays visible and the list stays hidden.
		if (result != null && result.isSuccess()) {
			activity.records = (ArrayList<HUserDrawDetail>)result.getValue();
			if (activity.records != null) {
				for (int i = 0; i < activity.records.size(); i++) {
					HUserDrawDetail detail = (HUserDrawDetail)activity.records.get(i);
					// Each row is {month-day, points}, so a detail dated March 5 with 30 points
					// becomes {"03-05", "30"}. Rows are appended to recordList without clearing
					// it, so a second successful run adds the records again.
					String[] row = { DateUtil.format(detail.getDate(), "MM-dd"),
							String.valueOf(detail.getPoint()) };
						activity.recordList.add(row);
				}
			}
			activity.loadingLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
