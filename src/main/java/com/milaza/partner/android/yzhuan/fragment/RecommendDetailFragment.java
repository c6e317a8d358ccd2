/*
 * Shows the user's recommendation details as a four-column paged table with pull-up loading.
 * onCreateView resets the paging state, builds the table configuration and adapter, then posts the
 * first RecommendDetailLoader to the shared DispatchThread; each later pull-up posts another. The
 * loader reads pageIndex, pageSize and lastUserId for its request and writes back the next page
 * index, hasMore, lastUserId and new rows. These fields are the state passed between fragment and
 * loader.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.annotation.SuppressLint;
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
import com.milaza.partner.android.yzhuan.custom.pullview.PullListView;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.listener.OnLoadMoreListener;
import com.milaza.partner.android.yzhuan.ui.table.TableAdapter;
import com.milaza.partner.android.yzhuan.ui.table.TableConfig;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;
import java.util.List;

public final class RecommendDetailFragment extends Fragment implements OnLoadMoreListener {

    private String[] headers = null;

    private TableConfig tableConfig = null;

    PullListView listView = null;

    private int[] columnAlignments = null;

    private int[] headerWidths = null;

    private int[] headerTextSizes = null;

    private int[] headerTextStyles = null;

    private int[] headerBackgrounds = null;

    private int[] columnWeights = null;

    ProgressBar progressBar;
    TextView emptyText;
    LinearLayout loadingLayout;
    /**
     * Each row is a four-string array in header order, appended by RecommendDetailLoader.
     */
    List rows;
    TableAdapter adapter;
    ArrayList details = null;

    Result lastResult = null;
    /**
     * Page size sent with each request; a page that returns exactly this many rows means another
     * page is requested next.
     */
    int pageSize = 30;
    int pageIndex = 1;

    private DispatchThread loader = null;
    boolean hasMore = true;

    /**
     * Set by the loader from the first row of each page and sent with the following request.
     */
    Integer lastUserId = null;

    /**
     * activeStatus and userName are scratch values that the loader overwrites while it builds each
     * row.
     */
    String activeStatus = "未激活";

    String userName = null;
    
    /**
     * False during the first load; set by onLoadMore so the loader ends the pull-up footer when
     * its result arrives.
     */
    boolean refreshing = false;
    /**
     * 加载推荐明细
     */
    private void loadRecommendDetails() {
        Envelope holder = new Envelope();
        holder.callback = new RecommendDetailLoader(this, holder);
        loader.post(holder);
    }
    
    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                       final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_details, null);
        headers = new String[] {"下线", "奖励", "下载赚取", "状态"};
        // Must be set before loadRecommendDetails below, which posts to it.
        loader = DispatchThread.getInstance();
        rows = new ArrayList<>();
        pageIndex = 1; // the new table starts at the first page again
        lastUserId = null;
        hasMore = true;
        
        columnAlignments = new int[4];
        
        // Column weights 20, 20, 35 and 25 sum to 100, one per header.
        columnWeights = new int[] {20, 20, 35, 25};
        
        headerWidths = new int[] {90, 80};
        
        headerTextSizes = new int[] {16, 12};
        
        headerTextStyles = new int[] {R.color.background, Color.rgb(113, 113, 113)};
        
        // One background per header column, four in all.
        headerBackgrounds = new int[] {android.R.color.transparent, R.drawable.tab_left_press,
            android.R.color.transparent, R.drawable.tab_right_press};
        
        loadingLayout = (LinearLayout) view.findViewById(R.id.recommend_details_layout_loading_indicator);
        progressBar = (ProgressBar) view.findViewById(R.id.empty_progress);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        
        tableConfig = TableConfig.create(this.getActivity(), 4);
        
        tableConfig.setHeaders(headers);
        
        tableConfig.setColumnAlignments(columnAlignments);
        
        tableConfig.setColumnWeights(columnWeights);
        
        tableConfig.setHeaderWidths(headerWidths);
        
        tableConfig.setHeaderTextSizes(headerTextSizes);
        
        tableConfig.setHeaderBackgrounds(headerBackgrounds);
        
        tableConfig.setHeaderTextStyles(headerTextStyles);
        
        tableConfig.setRows(rows);
        
        adapter = new TableAdapter(getActivity(), tableConfig);
        listView = (PullListView) view.findViewById(R.id.list_recommend_details);
        // Only pull-up loading is enabled and pull-down refresh is off, so onLoadMore is the only
        // way further pages are fetched.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.progress));
        listView.setAdapter(adapter);
        listView.setAbOnListViewListener(this);
        loadRecommendDetails();
        return view;
    }

    @SuppressLint("ShowToast")
    @Override
    public final void onLoadMore() {
        refreshing = true;
        // Once a short page has set hasMore to false, no request is made: a toast shows, and the
        // footer is stopped here instead of by the loader.
        if(hasMore){
            loadRecommendDetails();
        }else{
            Toast.makeText(getActivity(), "没有更多记录了", Toast.LENGTH_SHORT)
                .show();
            listView.stopLoadMore();
        }
    }

}
