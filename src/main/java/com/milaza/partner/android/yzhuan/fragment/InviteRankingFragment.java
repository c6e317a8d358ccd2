/*
 * Shows a three-column ranking table built once per fragment instance. On the first call,
 * onCreateView inflates list_layout and finds the loading and list views. It then configures a
 * TableConfig over an empty items list, wraps it in a TableAdapter, and posts an Envelope carrying
 * an InviteRankingCallback to the shared DispatchThread. The callback later appends rows to items
 * and notifies the adapter. Fields without private are read and written by that callback, so they
 * are shared state.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.custom.pullview.PullListView;
import com.milaza.partner.android.yzhuan.ui.table.TableAdapter;
import com.milaza.partner.android.yzhuan.ui.table.TableConfig;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;
import java.util.List;

public final class InviteRankingFragment extends CachedViewFragment{
    private String[] headers = null;
    private TableConfig tableHelper = null;
    PullListView listView = null;
    private int[] columnSizes = null;
    private int[] columnWidths = null;
    private int[] textColors = null;
    private int[] backgroundIds = null;
    private int[] textSizes = null;
    private int[] columnWeights = null;
    ArrayList entries = null;
    Result lastResult = null;
    /**
     * Passed as the size argument of selectTopUserList by the callback.
     */
    int pageSize = 30;
    /**
     * Row list that tableHelper holds by reference and the callback fills. Each row is a String
     * array of rank, key and value.
     */
    List items;
    TableAdapter adapter;
    private DispatchThread dataManager = null;
    LinearLayout loadingLayout;
    ProgressBar progressBar;
    TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // A non-null view means this fragment already built its UI and requested data, so the view
        // is reused as is and no second request is posted.
        View view = detachView();
        Context context = getActivity();
        if (view == null){
            view = inflater.inflate(R.layout.list_layout, container, false);
            cachedView = view;
            // 获取控件
            loadingLayout = (LinearLayout)view.findViewById(R.id.loading_layout);
            progressBar = (ProgressBar)view.findViewById(R.id.loading_progressbar);
            emptyText = (TextView)view.findViewById(R.id.empty_text);
            listView = (PullListView)view.findViewById(R.id.table_list);
            // Pull-to-refresh and load-more are both off, so the ranking loads only once per
            // fragment instance.
            listView.setPullRefreshEnable(false);
            listView.setPullLoadEnable(false);
            dataManager = DispatchThread.getInstance();
            headers = new String[]{"名次","用户名","推荐人数"};
            items = new ArrayList();
            // 指定表格中各个列的宽度,建议定义在常量中
            columnSizes = new int[3];
            columnWeights = new int[]{20,40,40};
            columnWidths = new int[]{80, 80};
            textSizes = new int[]{16, 15};
            textColors = new int[]{R.color.orange, Color.rgb(113,113,113)};
            backgroundIds = new int[]{android.R.color.transparent,R.drawable.u_yellow,android.R.color.transparent, R.drawable.u_red};
            tableHelper = TableConfig.create(context, 3);
            tableHelper.setHeaders(headers);
            tableHelper.setColumnSizes(columnSizes);
            tableHelper.setColumnWidths(columnWidths);
            tableHelper.setTextSizes(textSizes);
            tableHelper.setBackgrounds(backgroundIds);
            tableHelper.setTextColors(textColors);
            tableHelper.setColumnWeights(columnWeights);
            tableHelper.setItems(items);
            adapter = new TableAdapter(context, tableHelper);
            listView.setAdapter(adapter);
            // 加载数据
            Envelope env = new Envelope();
            // The callback gets this same envelope so that execute can store its result in
            // env.payload.
            env.callback = new InviteRankingCallback(this, env);
            dataManager.post(env);
        }
        return view;
    }

}
