/*
 * Requests one page of recommendation details and appends it to the table in
 * RecommendDetailFragment. execute sends the fragment's current pageIndex, pageSize and
 * lastUserId. onResult turns each returned HRecommendDetail into a four-string row, updates the
 * paging fields for the next request, and switches the screen from the loading indicator to the
 * list.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.view.View;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.param.HRecommendDetail;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;

final class RecommendDetailLoader extends RetryCallback {

        RecommendDetailLoader(RecommendDetailFragment fragment, Envelope holder) {
            super();
            this.fragment = fragment;
            this.holder = holder;
        }

        final RecommendDetailFragment fragment;
        private final Envelope holder;

        @Override
        public final void execute() {
            fragment.lastResult = YZhuanClient
                .getInstance()
                .getUserService()
                .selectRecommendDetailList(true, fragment.pageIndex, fragment.pageSize,
                    fragment.lastUserId);
            holder.payload = fragment.lastResult;
        }

        @Override
        public final void onResult(Result result) {
            // Ends the footer spinner of a pull-up; skipped on the first load, which no pull
            // started.
            if(fragment.refreshing){
                fragment.listView.stopLoadMore();
            }
            // A null or failed result changes nothing else: rows, paging and the loading indicator
            // stay as they were.
            if (result != null && result.isSuccess()) {
                fragment.details = (ArrayList) result.getValue();
                if (fragment.details != null) {
                    // A full page advances the page and a short one ends paging. With pageSize 30,
                    // 30 rows move pageIndex from 1 to 2, while 12 rows set hasMore to false, so
                    // the next pull shows only a toast. An empty list also sets hasMore to false,
                    // adds no rows and still shows the empty table.
                    if (fragment.details.size() == fragment.pageSize) {
                        fragment.pageIndex++;
                    } else {
                        fragment.hasMore = false;
                    }
                    HRecommendDetail detail = null;
                    String[] row = null;
                    for (int i = 0; i < fragment.details.size(); i++) {
                        detail = (HRecommendDetail) fragment.details.get(i);
                        // Only the first row's user id is kept for the next request.
                        if (i == 0) {
                            fragment.lastUserId = detail.getUserId();
                        }
                        if (detail.getActiveTime() != null) {
                            fragment.activeStatus = "已激活";
                        } else {
                            fragment.activeStatus = "未激活";
                        }
                        // Rows without a user name show the user id instead.
                        if (detail.getUserName() != null) {
                            fragment.userName = detail.getUserName();
                        } else {
                            fragment.userName = String.valueOf(detail.getUserId());
                        }
                        row = new String[] {fragment.userName, String.valueOf(detail.getPoint()),
                            String.valueOf(detail.getDownloadPoint()), fragment.activeStatus};
                        fragment.rows.add(row);
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.loadingLayout.setVisibility(View.GONE);
                    fragment.listView.setVisibility(View.VISIBLE);
                } else {
                    // A null value hides the progress bar and shows an empty-records message.
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.emptyText.setText("您当前没相关的记录，请稍后再来！");
                }
            }
        }
    }
