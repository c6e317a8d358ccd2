/*
 * Draws a TableConfig in a ListView. getCount is the number of rows plus one for the header, and
 * getView reuses a LinearLayout of config.columns TextViews or builds one in newRow. Each row
 * takes its height, text size and colour from index 0 for the header or 1 for content, and its
 * backgrounds from a pair chosen by the parity of its position; each cell takes its gravity from
 * its column. Missing settings fall back through pick, so a config with no arrays still draws
 * centred, wrapped, default-styled cells.
 */
package com.milaza.partner.android.yzhuan.ui.table;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A table in a list: position 0 is the header row, then one row per String[] of the config's
 * rows, each a line of cells sized by the column weights.
 */
public class TableAdapter extends BaseAdapter {

	private final Context context;
	private final TableConfig config;

	public TableAdapter(Context context, TableConfig config) {
		this.context = context;
		this.config = config;
	}

	@Override
	public int getCount() {
		return config.rows.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? config.headers : config.rows.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuse expects the recycled row to hold config.columns cells, as every row built by
		// newRow does.
		LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : newRow();
		boolean header = position == 0;
		String[] cells = (String[]) getItem(position);
		// 0 for the header row, 1 for the content rows.
		int kind = header ? 0 : 1;
		int height = pick(config.rowHeights, kind, 0);
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				height > 0 ? height : AbsListView.LayoutParams.WRAP_CONTENT));
		// Even positions, the header included, use backgrounds 0 and 1, and odd positions use 2
		// and 3: position 3 gives turn 2.
		int turn = (position % 2) * 2;
		setBackground(row, pick(config.backgrounds, turn, 0));
		int cellBackground = pick(config.backgrounds, turn + 1, 0);
		int size = pick(config.textSizes, kind, 0);
		int color = color(pick(config.textColors, kind, 0));
		for (int i = 0; i < config.columns; i++) {
			TextView cell = (TextView) row.getChildAt(i);
			// Short or null rows get empty cells, so the old text of a recycled row never shows.
			cell.setText(cells != null && i < cells.length ? cells[i] : "");
			if (size > 0) {
				cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
			}
			if (color != 0) {
				cell.setTextColor(color);
			}
			int gravity = pick(config.columnGravities, i, 0);
			cell.setGravity(gravity != 0 ? gravity : Gravity.CENTER);
			setBackground(cell, cellBackground);
		}
		return row;
	}

	private LinearLayout newRow() {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
		for (int i = 0; i < config.columns; i++) {
			TextView cell = new TextView(context);
			cell.setPadding(pad, pad, pad, pad);
			int weight = pick(config.columnWeights, i, 1);
			// Width 0 with a weight splits the row by weight: weights {1, 2} give a third and two
			// thirds.
			row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight));
		}
		return row;
	}

	private static int pick(int[] values, int index, int fallback) {
		// Null or short arrays yield the fallback, so a config may give fewer entries than there
		// are columns.
		return values != null && index < values.length ? values[index] : fallback;
	}

	private static void setBackground(View view, int resId) {
		if (resId != 0) {
			view.setBackgroundResource(resId);
		} else {
			view.setBackgroundDrawable(null);
		}
	}

	/**
	 * A colour resource id (package byte 0x01 or 0x7f) is looked up, anything else is an ARGB
	 * value.
	 */
	private int color(int value) {
		// E.g. 0xFF333333 has top byte 0xFF and is used as is, while 0x7f06000a is looked up as a
		// resource.
		int pkg = value >>> 24;
		return pkg == 0x7f || pkg == 0x01 ? context.getResources().getColor(value) : value;
	}
}
