/*
 * Shows a top-user ranking as a three-column table of rank, user name and total earnings. The
 * first onCreateView inflates and caches the view, builds a TableConfig over an empty rows list
 * and posts a RankingTask. Later calls get the cached view back and start no new load. The task
 * passes topCount to the service and appends one row per entry to rows.
 */
package com.milaza.partner.android.yzhuan.fragment;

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

public final class RankingFragment2 extends CachedViewFragment {

    private String[] headers = null;

    private TableConfig tableConfig = null;

    PullListView listView = null;

    TableAdapter adapter;

    LinearLayout loadingLayout;

    ProgressBar progressBar;

    TextView emptyText;

    List rows;

    private int[] nameWidths = null;

    private int[] widths = null;

    private int[] textSizes = null;

    private int[] colors = null;

    private int[] backgrounds = null;

    private int[] weights = null;

    private DispatchThread loader = null;

    Result result = null;

    /**
     * Read by RankingTask.execute and passed to selectTopUserList as its second argument.
     */
    int topCount = 30;

    ArrayList ranks = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Non-null when a view was cached earlier; all the setup below is then skipped.
        View view = detachView();

        if (view == null) {
            view = inflater.inflate(R.layout.table, container, false);

            // Stored so that detachView can hand it back on the next onCreateView.
            cachedView = view;

            loadingLayout = (LinearLayout)view.findViewById(R.id.loading_layout);

            progressBar = (ProgressBar) view.findViewById(R.id.progressbar);

            emptyText = (TextView) view.findViewById(R.id.empty_text);

            listView = (PullListView)view.findViewById(R.id.list_view);
            // Both pull gestures are off, so the ranking loads once per cached view.
            listView.setPullRefreshEnable(false);
            listView.setPullLoadEnable(false);
            loader = DispatchThread.getInstance();

            headers = new String[3];

            headers[0] = "名次";
            headers[1] = "用户名";
            headers[2] = "总赚";

            rows = new ArrayList();

            // Three zero entries, passed to setColumnWidths.
            nameWidths = new int[3];

            // Values 20, 40 and 40 sum to 100 and go to setColumnWeights, not setWeights.
            weights = new int[3];
            weights[0] = 20;
            weights[1] = 40;
            weights[2] = 40;

            // These two 80s are the values passed to setWeights.
            widths = new int[2];
            widths[0] = 80;
            widths[1] = 80;

            textSizes = new int[2];

            textSizes[0] = 16;
            textSizes[1] = 15;

            colors = new int[2];
            // A color resource id followed by a packed color value, passed to setColors as is.
            colors[0] = R.color.black;
            colors[1] = Color.rgb(113, 113, 113);

            // Transparent entries alternate with divider drawables.
            backgrounds = new int[4];
            backgrounds[0] = android.R.color.transparent;
            backgrounds[1] = R.drawable.list_divier_bk;
            backgrounds[2] = android.R.color.transparent;
            backgrounds[3] = R.drawable.list_divier_bottom;


            tableConfig = TableConfig.create(getActivity(), 3);
            tableConfig.setHeaders(headers);
            tableConfig.setColumnWidths(nameWidths);
            tableConfig.setWeights(widths);
            tableConfig.setTextSizes(textSizes);
            tableConfig.setBackgrounds(backgrounds);
            tableConfig.setColors(colors);
            tableConfig.setColumnWeights(weights);
            // RankingTask appends rows to this same list before notifying the adapter.
            tableConfig.setRows(rows);
            adapter = new TableAdapter(getActivity(), tableConfig);
            listView.setAdapter(adapter);

            Envelope holder = new Envelope();

            holder.callback = new RankingTask(this, holder);

            loader.post(holder);
        }

        return view;
    }

}
