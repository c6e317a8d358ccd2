/*
 * Shows a two-column table with 时间 and 奖励 columns. It follows the same steps as the recommendation
 * screen: it inflates worldcup_table_view, wires the back button, configures a TableConfig for 2
 * columns, binds an empty recordList through a TableAdapter and posts a DrawHistoryTask to the
 * shared DispatchThread. The title text is the same recommend_record_title_str string.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.ui.table.TableAdapter;
import com.milaza.partner.android.yzhuan.ui.table.TableConfig;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;
import java.util.List;

public class RecordWorldCupActivity extends BaseActivity implements View.OnClickListener {

	private String[] columnTitles = null;
	private TableConfig tableConfig = null;
	ListView listView = null;
	private int[] columnGravity = null;
	private int[] columnWidths = null;
	private int[] columnTextSizes = null;
	private int[] columnTextColors = null;
	private int[] columnBackgrounds = null;
	private int[] columnWeights = null;
	private DispatchThread dataManager = null;
	public String currentTitle = null;
	ArrayList records = null;
	Result result = null;
	
	TableAdapter adapter;
	List recordList;
    
    private RelativeLayout root;
    LinearLayout loadingLayout;
    private LinearLayout backButton;
    private TextView titleText;
    
    /**
     * Handles only btn_back, which finishes the activity; every other click falls through the
     * switch.
     */
    @Override
    public void onClick(View v){
    	switch(v.getId()){
    	case R.id.btn_back:
    		finish();
    		break;
    	}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.worldcup_table_view);
        root = (RelativeLayout) findViewById(R.id.root);
        loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
        backButton = (LinearLayout) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        listView = (ListView)findViewById(R.id.list_view); 
        root.setVisibility(View.VISIBLE);
    	titleText = (TextView) findViewById(R.id.body_title);
    	titleText.setText(getString(R.string.recommend_record_title_str));
    	
    	dataManager = DispatchThread.getInstance();
    	
    	// Two titles, matching the column count of 2 given to TableConfig.create.
    	columnTitles = new String[]{"时间","奖励"};
    	recordList = new ArrayList();
        // Two zero gravity values, one for each column.
        columnGravity = new int[2];
        // Equal weights, so each column gets half of the row: 50 of 100.
        columnWeights = new int[]{50,50};
    	columnWidths = new int[]{80,80};
    	columnTextSizes = new int[]{16, 15};
    	columnTextColors = new int[]{R.color.black, Color.rgb(113,113,113)};
    	columnBackgrounds = new int[]{android.R.color.transparent, R.drawable.row_backgroud, android.R.color.transparent, R.drawable.row2_backgroud};
    	tableConfig = TableConfig.create(this, 2);
    	TableConfig.setColumnTitles(columnTitles);
    	tableConfig.setColumnGravities(columnGravity);
    	TableConfig.setColumnWidths(columnWidths);
    	TableConfig.setTextSizes(columnTextSizes);
    	tableConfig.setBackgrounds(columnBackgrounds);
    	TableConfig.setTextColors(columnTextColors);
    	TableConfig.setColumnWeights(columnWeights);
    	// The list handed to the config starts empty, and the adapter is built on this config only
    	// after the data is set.
    	tableConfig.setData(recordList);
    	adapter = new TableAdapter(this, tableConfig);
    	
        listView.setAdapter(adapter);
        
        // DrawHistoryTask is created with this activity and the envelope, then queued on the
        // dispatcher singleton.
        Envelope letter = new Envelope();
		letter.callback = new DrawHistoryTask(this, letter);
		dataManager.post(letter);
    }
}
