/*
 * Holds the arrays and rows that a TableAdapter reads through package access, with the column
 * count fixed at creation. create stores each new config in a static field, and the static setters
 * write to that field. So create must run before them, and a second create redirects them to the
 * newer table. The instance setters write the same fields on their own object.
 */
package com.milaza.partner.android.yzhuan.ui.table;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * What a TableAdapter shows: the column headers and the rows (a List of String[], one entry per
 * column, that the caller keeps filling), and the look:
 * <ul>
 * <li>per column: weights (share of the width) and gravities (0 = centred);</li>
 * <li>pairs for the header row and the content rows: heights in px (0 = as the text needs), text
 * sizes in sp, text colours (a colour resource id or an ARGB value);</li>
 * <li>backgrounds, four resource ids (0 = none): row and cells of one row, row and cells of the
 * next; the rows, header first, take them in turn.</li>
 * </ul>
 * The callers name the same setting differently, so several setters set one thing. Some setters
 * are static (some callers call them on the class): they set the table that create made last,
 * which is the one every caller sets up right after creating it.
 */
public final class TableConfig {

	/**
	 * Null until the first create; after that it holds only the latest table.
	 */
	private static TableConfig current;

	/**
	 * Every row builds exactly this many cells; longer String[] entries are cut off and shorter
	 * ones are padded with empty text.
	 */
	final int columns;
	/**
	 * Empty by default, so a table without headers still draws a header row of empty cells.
	 */
	String[] headers = new String[0];
	int[] columnWeights;
	int[] columnGravities;
	/**
	 * Index 0 is the header and 1 the content; e.g. {60, 0} fixes the header at 60 px and lets
	 * content rows wrap.
	 */
	int[] rowHeights;
	int[] textSizes;
	int[] textColors;
	int[] backgrounds;
	/**
	 * The row setters store the caller's list itself, so rows the caller adds later count in the
	 * adapter's getCount.
	 */
	List rows = new ArrayList();

	private TableConfig(int columns) {
		this.columns = columns;
	}

	public static TableConfig create(Context context, int columns) {
		current = new TableConfig(columns);
		return current;
	}

	public static void setHeaders(String[] headers) {
		current.headers = headers;
	}

	public static void setColumnTitles(String[] titles) {
		current.headers = titles;
	}

	public static void setColumnWeights(int[] weights) {
		current.columnWeights = weights;
	}

	/** Heights of the header row and of the content rows. */
	public static void setColumnWidths(int[] heights) {
		current.rowHeights = heights;
	}

	public static void setTextSizes(int[] sizes) {
		current.textSizes = sizes;
	}

	public static void setTextColors(int[] colors) {
		current.textColors = colors;
	}

	/** Heights of the header row and of the content rows. */
	public void setWeights(int[] heights) {
		rowHeights = heights;
	}

	/** Heights of the header row and of the content rows. */
	public void setHeaderWidths(int[] heights) {
		rowHeights = heights;
	}

	public void setHeaderTextSizes(int[] sizes) {
		textSizes = sizes;
	}

	public void setColors(int[] colors) {
		textColors = colors;
	}

	public void setHeaderTextStyles(int[] colors) {
		textColors = colors;
	}

	public void setBackgrounds(int[] backgrounds) {
		this.backgrounds = backgrounds;
	}

	public void setCellBackgrounds(int[] backgrounds) {
		this.backgrounds = backgrounds;
	}

	public void setHeaderBackgrounds(int[] backgrounds) {
		this.backgrounds = backgrounds;
	}

	public void setColumnGravities(int[] gravities) {
		columnGravities = gravities;
	}

	public void setColumnAlignments(int[] gravities) {
		columnGravities = gravities;
	}

	public void setColumnTypes(int[] gravities) {
		columnGravities = gravities;
	}

	public void setColumnSizes(int[] gravities) {
		columnGravities = gravities;
	}

	public void setRows(List rows) {
		this.rows = rows;
	}

	public void setItems(List rows) {
		this.rows = rows;
	}

	public void setData(List rows) {
		this.rows = rows;
	}
}
