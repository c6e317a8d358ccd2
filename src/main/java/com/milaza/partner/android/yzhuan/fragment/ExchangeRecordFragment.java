/*
 * Shows the user's exchange records in a three-column table of name, date and status. Each
 * onCreateView inflates a fresh view, builds a TableConfig over a new empty records list and posts
 * an ExchangeRecordTask. That task later appends one row per record to the list and refreshes the
 * adapter. No view is cached, so every recreation reloads from the service.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.ui.table.TableAdapter;
import com.milaza.partner.android.yzhuan.ui.table.TableConfig;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;
import java.util.List;

public final class ExchangeRecordFragment extends Fragment {

    private String[] headers = null;

    private TableConfig tableConfig = null;

    ListView listView = null;

    TableAdapter adapter;

    LinearLayout loadingLayout;

    ProgressBar progressBar;

    TextView emptyText;

    List records;

    private int[] widths = null;

    private int[] weights = null;

    private int[] textSizes = null;

    private int[] colors = null;

    private int[] backgrounds = null;

    Result result = null;

    ArrayList details = null;

    private DispatchThread loader = null;

    private int[] columnWeights = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no layout parameters from a container are applied to the
        // root.
        View view = inflater.inflate(R.layout.table, null);

        headers = new String[3];

        headers[0] = "兑换名称";
        headers[1] = "兑换日期";
        headers[2] = "处理状态";



        records = new ArrayList();

        // Three entries, all zero, since Java int arrays start filled with 0.
        widths = new int[3];

        weights = new int[2];
        weights[0] = 90;
        weights[1] = 80;

        textSizes = new int[2];

        textSizes[0] = 16;
        textSizes[1] = 15;

        // Column weights 40, 30 and 30 add up to 100.
        columnWeights = new int[3];
        columnWeights[0] = 40;
        columnWeights[1] = 30;
        columnWeights[2] = 30;

        // The first entry is a color resource id and the second a packed color value; both go to
        // setColors unchanged.
        colors = new int[2];
        colors[0] = R.color.black;
        colors[1] = Color.rgb(113, 113, 113);

        // Four entries that alternate a transparent color with a divider drawable.
        backgrounds = new int[4];
        backgrounds[0] = android.R.color.transparent;
        backgrounds[1] = R.drawable.details_top_divider;
        backgrounds[2] = android.R.color.transparent;
        backgrounds[3] = R.drawable.details_middle_divider;

        loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);

        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);

        emptyText = (TextView) view.findViewById(R.id.empty_text);

        // The table is created for three columns, matching the three headers.
        tableConfig = TableConfig.create(getActivity(), 3);
        tableConfig.setHeaders(headers);
        tableConfig.setColumnWidths(widths);
        tableConfig.setColumnWeights(columnWeights);
        tableConfig.setWeights(weights);
        tableConfig.setTextSizes(textSizes);
        tableConfig.setBackgrounds(backgrounds);
        tableConfig.setColors(colors);
        // ExchangeRecordTask appends rows to this same records list and then calls
        // notifyDataSetChanged.
        tableConfig.setRows(records);
        adapter = new TableAdapter(getActivity(), tableConfig);

        listView = (ListView) view.findViewById(R.id.list_view);

        loader = DispatchThread.getInstance();

        listView.setAdapter(adapter);

        Envelope holder = new Envelope();

        // The task holds this fragment and writes its result, details, records and views from its
        // callbacks.
        holder.callback = new ExchangeRecordTask(this, holder);

		loader.post(holder);

        return view;
    }



}
