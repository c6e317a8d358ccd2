/*
 * Shows the daily promotion ranking as a four-column table whose rows arrive by broadcast; this
 * class makes no request itself. The view is built once and kept in cachedView. On that first
 * build it configures a TableConfig, wraps it in a TableAdapter over the rows list and registers a
 * DailyRankReceiver on the activity. The receiver then writes into this fragment's package-private
 * fields (rows, adapter, list, loading and empty views, date text), so those must all be set
 * before any broadcast arrives. onDestroy unregisters the receiver from the activity.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.background.InstallReceiver;
import com.milaza.partner.android.yzhuan.ui.table.TableAdapter;
import com.milaza.partner.android.yzhuan.ui.table.TableConfig;

import java.util.ArrayList;
import java.util.List;

public final class DailyRankFragment extends CachedViewFragment {

	private String[] headers = null;
	List rows;
	private TableConfig tableConfig = null;
	TableAdapter adapter;
	ListView listView = null;
	private int[] columnTypes = null;
	private int[] columnWidths = null;
	private int[] textSizes = null;
	private int[] textColors = null;
	private int[] cellBackgrounds = null;
	private int[] columnWeights = null;
	LinearLayout loadingLayout;
	ProgressBar progressBar;
	TextView emptyText;
	public String title = null;
	TextView dateText;
	ArrayList rankings = null;
	private View footerView = null;
	private InstallReceiver receiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Setup below runs only when detachView returns null; otherwise the earlier view, with its
		// adapter and receiver already in place, is returned as is.
		View v = detachView();

		Activity activity = getActivity();

		if (v == null) {
			v = inflater.inflate(R.layout.ranking_fragment, container, false);
			
			this.cachedView = v;
			
			footerView = LayoutInflater.from(getActivity()).inflate(
					R.layout.b_list_footer, null);

			loadingLayout = (LinearLayout) v.findViewById(R.id.ll_loading);
			progressBar = (ProgressBar) v.findViewById(R.id.pb_empty);
			emptyText = (TextView) v.findViewById(R.id.tv_empty);
			listView = (ListView) v.findViewById(R.id.rankList);
			// The date text lives in the footer, not the main layout, so it is looked up on
			// footerView.
			dateText = (TextView)footerView.findViewById(R.id.date);
			headers = new String[] { "名次", "昵称", "推广总数", "有效人数" };

			rows = new ArrayList();
			columnTypes = new int[4];
			// One weight per header column, adding up to 100 (20+30+30+20).
			columnWeights = new int[] { 20, 30, 30, 20 };
			columnWidths = new int[] { 80, 80 };
			textSizes = new int[] { 16, 15 };
			textColors = new int[] { R.color.bottomBar, Color.rgb(113, 113, 113) };
			cellBackgrounds = new int[] { android.R.color.transparent,
					R.drawable.listview_item_color, android.R.color.transparent,
					R.drawable.listview_item_color_alt };

			// The setters called on the TableConfig class are static, so what they set is not held
			// by this tableConfig instance; all of them run before the adapter is built from it.
			tableConfig = TableConfig.create(activity, 4);
			TableConfig.setHeaders(headers);
			tableConfig.setColumnTypes(columnTypes);
			TableConfig.setColumnWidths(columnWidths);
			TableConfig.setTextSizes(textSizes);
			tableConfig.setCellBackgrounds(cellBackgrounds);
			TableConfig.setTextColors(textColors);
			TableConfig.setColumnWeights(columnWeights);
			tableConfig.setRows(rows);

			adapter = new TableAdapter(activity, tableConfig);

			// The footer is added before setAdapter, the order older ListView versions require.
			listView.addFooterView(footerView);
			listView.setAdapter(adapter);

			IntentFilter filter = new IntentFilter();
			filter.addAction("com.milaza.DailyRuleFragment");
			receiver = new DailyRankReceiver(this);
			activity.registerReceiver(receiver, filter);
		}
		return v;
	}

	@Override
	public void onDestroy() {
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
		super.onDestroy();
	}
}
