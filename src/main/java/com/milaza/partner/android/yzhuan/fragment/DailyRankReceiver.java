/*
 * Turns a broadcast carrying a serialized Result into rows of the owning DailyRankFragment's
 * table. The result's value is the ranking list, and its attachment holds the date shown in the
 * footer. On a null list the fragment's spinner is hidden and a message saying the records are not
 * yet updated is shown instead.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.adtask.DateUtil;
import com.milaza.partner.android.yzhuan.background.InstallReceiver;
import com.valririo.yzq.hessian.param.HDailyRecommendDetail;
import com.valririo.yzq.hessian.param.HDailyRecommendTop;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;

final class DailyRankReceiver extends InstallReceiver {

	final DailyRankFragment fragment;

	DailyRankReceiver(DailyRankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Result result = (Result) intent.getSerializableExtra("callback");
		fragment.rankings = (ArrayList) result.getValue();
		HDailyRecommendDetail detail = (HDailyRecommendDetail) result.getAttachment();

		if (detail != null) // a failed request has none
			fragment.dateText.setText(fragment.getString(R.string.daily_rank_date,
					DateUtil.format(detail.getDate(), "MM-dd")));

		if (fragment.rankings != null) {
			for (int i = 0; i < fragment.rankings.size(); i++) {
				HDailyRecommendTop top = (HDailyRecommendTop) fragment.rankings.get(i);
				
				String name = top.getName();
				
				// Names longer than five characters are cut to their first five, e.g. "abcdefg"
				// becomes "abcde".
				if(name.length()>5){
					name = name.substring(0, 5);
				}
				
				// Rank comes from list order, not from the data: the item at index 0 shows as 1.
				String[] row = {
						String.valueOf(i + 1),
						name,
						String.valueOf(top.getRecommendCount()),
						String.valueOf(top.getValidCount()) };
				fragment.rows.add(row);
				fragment.adapter.notifyDataSetChanged();
			}
			// The loading view is hidden only on this path; with a null list it stays, minus its
			// spinner, to carry the message.
			fragment.loadingLayout.setVisibility(View.GONE);

			fragment.listView.setVisibility(View.VISIBLE);
		} else {
			fragment.progressBar.setVisibility(View.GONE);
			fragment.emptyText.setText("相关记录尚未更新，请稍后再来！");
		}
	}
}
