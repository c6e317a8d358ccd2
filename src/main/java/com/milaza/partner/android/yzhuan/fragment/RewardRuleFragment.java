/*
 * Shows the fixed reward table for the daily ranking. On its first view it builds a three-column
 * TableConfig with seven hard-set rows, so the list is visible at once rather than after a load.
 * It then posts a DailyRecommendTask holding this fragment to the DispatchThread. The footer text
 * views and result are package-private and not set in this class beyond lookup, which leaves them
 * for code in the same package to fill.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.ui.table.TableAdapter;
import com.milaza.partner.android.yzhuan.ui.table.TableConfig;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;
import java.util.List;

public final class RewardRuleFragment extends CachedViewFragment {

	private String[] headers = null;
	private List rows;
	private TableConfig tableConfig = null;
	private TableAdapter adapter;
	private ListView listView = null;
	private int[] columnTypes = null;
	private int[] columnWidths = null;
	private int[] textSizes = null;
	private int[] textColors = null;
	private int[] cellBackgrounds = null;
	private int[] columnWeights = null;
	LinearLayout loadingLayout;
	TextView rankText;
	TextView rewardText;
	TextView footerText;
	private DispatchThread requestManager = null;
	Result result = null;
	private View footerView = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Everything, the request included, runs only when detachView returns null, so a returning
		// cached view does not post again.
		View v = detachView();

		Activity activity = getActivity();

		if (v == null) {
			v = inflater.inflate(R.layout.ranking_fragment, container, false);
			this.cachedView = v;
			footerView = LayoutInflater.from(getActivity()).inflate(
					R.layout.reward_list_footer, null);

			loadingLayout = (LinearLayout) v.findViewById(R.id.ll_loading);
			// These three views are looked up on the footer, not on the main layout.
			rankText = (TextView)footerView.findViewById(R.id.rewardRank);
			rewardText = (TextView)footerView.findViewById(R.id.rewardValue);
			footerText = (TextView)footerView.findViewById(R.id.date);
			
			listView = (ListView) v.findViewById(R.id.rankList);

			requestManager = DispatchThread.getInstance();

			headers = new String[] { "名次", "积分奖励", "奖励个数" };

			rows = new ArrayList();
			columnTypes = new int[3];
			// Weights add up to 100 (30+40+30).
			columnWeights = new int[] { 30, 40, 30 };
			columnWidths = new int[] { 80, 80 };
			textSizes = new int[] { 16, 15 };
			textColors = new int[] { R.color.bottomBar, Color.rgb(113, 113, 113) };
			cellBackgrounds = new int[] { android.R.color.transparent,
					R.drawable.listview_item_color, android.R.color.transparent,
					R.drawable.listview_item_color_alt };

			tableConfig = TableConfig.create(activity, 3);
			TableConfig.setHeaders(headers);
			tableConfig.setColumnTypes(columnTypes);
			TableConfig.setColumnWidths(columnWidths);
			TableConfig.setTextSizes(textSizes);
			tableConfig.setCellBackgrounds(cellBackgrounds);
			TableConfig.setTextColors(textColors);
			TableConfig.setColumnWeights(columnWeights);

			// Ranks 1 to 5 each get a single reward; the grouped rows count their ranks, so 6-10
			// gives 5 and 11-20 gives 10.
			rows.add(new String[] { "1", "1500000", "1个" });
			rows.add(new String[] { "2", "1000000", "1个" });
			rows.add(new String[] { "3", "800000", "1个" });
			rows.add(new String[] { "4", "600000", "1个" });
			rows.add(new String[] { "5", "500000", "1个" });
			rows.add(new String[] { "6-10", "180000", "5个" });
			rows.add(new String[] { "11-20", "150000", "10个" });
			tableConfig.setRows(rows);

			adapter = new TableAdapter(activity, tableConfig);
			// As in DailyRankFragment, the footer is added before setAdapter.
			listView.addFooterView(footerView);
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
		
			Envelope holder = new Envelope();
			holder.callback = new DailyRecommendTask(this, holder);
			
			requestManager.post(holder);
		}
		
		return v;
	}
}
