/*
 * Shows the user's completed tasks as a paged three-column table. Unlike the ranking fragments, it
 * extends Fragment directly. Each onCreateView therefore inflates a new view, rebuilds items and
 * resets the paging fields before posting the first TaskListCallback. Reaching the footer calls
 * onLoadMore, which posts the next page only while hasMore is set. The callback moves pageIndex,
 * hasMore and lastTaskId forward and appends rows.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.custom.pullview.PullListView;
import com.milaza.partner.android.yzhuan.listener.OnLoadMoreListener;
import com.milaza.partner.android.yzhuan.ui.table.TableAdapter;
import com.milaza.partner.android.yzhuan.ui.table.TableConfig;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;
import java.util.List;

public final class TaskListFragment  extends Fragment implements
        OnLoadMoreListener{
	private String[] headers = null;
	private TableConfig tableHelper = null;
	PullListView listView = null;
	private int[] columnSizes = null;
	private int[] columnWidths = null;
	private int[] textSizes = null;
	private int[] textColors = null;
	private int[] backgroundIds = null;
	private int[] columnWeights = null;
	/**
	 * Latest page returned by the service, replaced on each load; its rows are copied into items.
	 */
	ArrayList tasks = null;
	Result lastResult = null;
	int pageSize = 30;
	/**
	 * Page number sent to the service, starting at 1. The callback adds one after each full page,
	 * so after two full pages it is 3.
	 */
	int pageIndex = 1;
	List items;
	TableAdapter adapter;
	private DispatchThread dataManager = null;
	LinearLayout loadingLayout; 
	ProgressBar progressBar;
	TextView emptyText;
	boolean hasMore = false;
	/**
	 * Id of the first task on the latest page, sent with the next request; null for the first
	 * request.
	 */
	Integer lastTaskId = null;
	
	private void loadTasks(){
		Envelope env = new Envelope();
		env.callback = new TaskListCallback(this, env);
		dataManager.post(env);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.list_layout, null);
		headers = new String[]{"任务名称","完成日期","赚取积分"};
		// 初始化通信线程
		dataManager = DispatchThread.getInstance();
		items = new ArrayList();
		pageIndex = 1; // the new table starts at the first page again
		lastTaskId = null;
		hasMore = false;
        // 指定表格中各个列的宽度,建议定义在常量中
        columnSizes = new int[3];
		// Weights 50, 25 and 25 give the task name column twice the share of each other column.
		columnWeights = new int[]{50,25,25};
        columnWidths = new int[]{90, 80};
        textSizes = new int[]{16, 15};
        textColors = new int[]{R.color.orange, Color.rgb(113,113,113)};
        backgroundIds = new int[]{android.R.color.transparent, R.drawable.table_item_style_a
        		,android.R.color.transparent,R.drawable.table_item_style_b };
        // 获取界面控件
		loadingLayout = (LinearLayout)view.findViewById(R.id.loading_layout);
		progressBar = (ProgressBar)view.findViewById(R.id.loading_progressbar);
		emptyText = (TextView)view.findViewById(R.id.empty_text);
        tableHelper = TableConfig.create(getActivity(), 3);
        tableHelper.setHeaders(headers);
        tableHelper.setColumnSizes(columnSizes);
        tableHelper.setColumnWeights(columnWeights);
        tableHelper.setColumnWidths(columnWidths);
        tableHelper.setTextSizes(textSizes);
        tableHelper.setBackgrounds(backgroundIds);
        tableHelper.setTextColors(textColors);
        tableHelper.setItems(items);
        adapter = new TableAdapter(getActivity(), tableHelper);
		listView =  (PullListView)view.findViewById(R.id.table_list);
		// Load-more is on here, unlike in the ranking tables, and this fragment receives it
		// through setAbOnListViewListener.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.progress_reloading));
		listView.setAdapter(adapter);
        listView.setAbOnListViewListener(this);
        // 加载任务
		loadTasks();
		return view;
	}

	@Override
	public void onLoadMore() {
		// Without a full previous page there is nothing more to request, so the footer is stopped
		// at once and a toast is shown.
		if(hasMore)
			loadTasks();
		else{
			listView.stopLoadMore();
			Toast.makeText(getActivity(), "没有更多的记录了", Toast.LENGTH_LONG).show();
		}
	}

}
