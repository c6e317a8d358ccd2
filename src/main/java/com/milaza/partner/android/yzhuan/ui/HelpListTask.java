/*
 * Loads the help list from the ext service. On success, it hands the list to a new HelpAdapter on
 * the activity's list view and hides the loading view.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.view.View;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.adapter.HelpAdapter;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.ValueCallback;
import com.valririo.yzq.hessian.result.Result;

import java.util.List;

final class HelpListTask extends ValueCallback {
	final HelpActivity activity;
	private final Envelope holder;

	HelpListTask(HelpActivity activity, Envelope holder) {
		this.activity = activity;
		this.holder = holder;
	}

	@Override
	public final void execute() {
		holder.payload = YZhuanClient.getInstance().getExtService()
				.selectHelpList();
	}

	@Override
	public final void onValue(Object payload) {
		// A null payload or a failed Result changes nothing, so the loading view stays visible.
		if (payload != null) {
			Result res = (Result) payload;
			if (res.isSuccess()) {
				// The value is taken as a raw List and stored on the activity before the adapter
				// wraps it.
				activity.helps = (List) res.getValue();
				activity.adapter = new HelpAdapter(activity.helps,
						activity.context);
				activity.listView.setAdapter(activity.adapter);
				activity.loadingView.setVisibility(View.GONE);
			}
		}
	}
}
