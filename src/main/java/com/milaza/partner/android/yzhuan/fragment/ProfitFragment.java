/*
 * Shows the user's account summary: a header with the decrypted user id and the stored balance,
 * above a list of earning details. Unlike the cached fragments, every onCreateView inflates afresh
 * and posts a new ProfitCallback to the DispatchThread, which fills details and refreshes the
 * adapter. details, listView, adapter, loadingLayout and result are package-private for that
 * callback. Tapping a detail row switches the individual center's pager.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.adapter.ListItemAdapter;
import com.milaza.partner.android.yzhuan.adtask.DesCipher;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.custom.pullview.PullListView;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.ui.IndividualCenterActivity;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;
import java.util.List;

public final class ProfitFragment extends Fragment implements AdapterView.OnItemClickListener {
	private Activity activity = null;
	/**
	 * Holds StringPair rows; created empty here and filled only by ProfitCallback.
	 */
	List details;
	PullListView listView = null;
	Result result = null;
	ListItemAdapter adapter;
	private DispatchThread requestManager = null;
	LinearLayout loadingLayout;
	private CrashApplication app;
	private TextView balanceText,userIdText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = this.getActivity();
		app = CrashApplication.getInstance();
		requestManager = DispatchThread.getInstance();

		View view = inflater.inflate(R.layout.profit_fragment, null);
		View headerView=inflater.inflate(R.layout.individual_center_fragment, null);

		listView = (PullListView) view.findViewById(R.id.rankList);
		balanceText=(TextView)headerView.findViewById(R.id.tv_balance);
		userIdText=(TextView)headerView.findViewById(R.id.tv_user);
		loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
		listView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.listview_progress));
		// The stored user id is decrypted with DesCipher before display, while the balance setting
		// is shown as stored.
		userIdText.setText(DesCipher.decrypt("CIPHER_KEY_PLACEHOLDER", app.getSetting("user.userId")));
		balanceText.setText(app.getSetting("user.accountBalance"));
		listView.setPullLoadEnable(false);// 禁用底部加载
		listView.setPullRefreshEnable(false);// 禁用顶部刷新
		
		// The header is added before setAdapter, so it precedes the detail rows and shifts their
		// positions.
		listView.addHeaderView(headerView);
		details = new ArrayList();
		adapter = new ListItemAdapter(details, activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// The callback keeps the same envelope so execute can put the result in its payload.
		Envelope holder = new Envelope();
		holder.callback = new ProfitCallback(this, holder);
		requestManager.post(holder);

		return view;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// 点击统计项时切换个人中心对应的页面
		if(position > 1 && position < 6){
			// Only positions 2 to 5 act, each switching the pager to position minus one, e.g. a
			// tap at position 3 shows page 2; every other position does nothing. viewPager is a
			// static field of IndividualCenterActivity, so that activity must have set it first.
			IndividualCenterActivity.viewPager.setCurrentItem(position - 1);
		}
	}
}
