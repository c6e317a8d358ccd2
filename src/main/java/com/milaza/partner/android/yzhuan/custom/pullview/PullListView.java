/*
 * Extends ListView with a header row and a footer row built in code, and makes the list its own
 * scroll listener. Touch, scroll and footer taps all lead into startLoadMore. pullLoadEnable and
 * loading together act as the gate: startLoadMore sets loading and calls the listener, and only
 * stopLoadMore or disabling loading clears it, so one load runs at a time. The header's content is
 * only ever shown or hidden.
 */
package com.milaza.partner.android.yzhuan.custom.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.listener.OnLoadMoreListener;

/**
 * ListView with a pull header and a load-more footer. The header is always the list's first row
 * (position 0), shown only while pull refresh is enabled; the footer is the last row and shows its
 * hint only while loading is enabled. With loading enabled, pulling up at the end of the list,
 * scrolling to its end or tapping the footer calls the OnLoadMoreListener once, and the footer
 * shows its progress until stopLoadMore.
 */
public class PullListView extends ListView implements AbsListView.OnScrollListener {

	private HeaderView headerView;
	private FooterView footerView;
	private OnLoadMoreListener loadMoreListener;
	private boolean pullLoadEnable;
	/**
	 * True from startLoadMore until stopLoadMore or setPullLoadEnable(false); while true, the
	 * listener is not called again.
	 */
	private boolean loading;
	/**
	 * The last state passed to onScrollStateChanged; onScroll loads only while this is not idle.
	 */
	private int scrollState = SCROLL_STATE_IDLE;
	/**
	 * Y of the last ACTION_DOWN, compared at ACTION_UP to detect a pull up.
	 */
	private float downY;
	/**
	 * The distance in pixels a finger must travel before the movement counts as a pull.
	 */
	private int touchSlop;

	public PullListView(Context context) {
		super(context);
		init(context);
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Header and footer are added here, before any caller can set an adapter, so they frame every
	 * adapter's rows. The false flag makes them non-selectable rows, and both start disabled.
	 */
	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = new HeaderView(context);
		addHeaderView(headerView, null, false);
		footerView = new FooterView(context);
		footerView.setOnClickListener(new FooterClickListener(this));
		addFooterView(footerView, null, false);
		setPullRefreshEnable(false);
		setPullLoadEnable(false);
		// The list listens to its own scrolling so that onScroll can detect reaching the end.
		super.setOnScrollListener(this);
	}

	public HeaderView getHeaderView() {
		return headerView;
	}

	public FooterView getFooterView() {
		return footerView;
	}

	/**
	 * The app has no refresh listener: this only shows or hides the header's content; the header
	 * row stays the list's first row either way.
	 */
	public void setPullRefreshEnable(boolean enable) {
		headerView.setContentVisible(enable);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (!enable) {
			// Disabling also ends a running load, so re-enabling later shows the hint, not the
			// progress.
			loading = false;
		}
		footerView.setContentVisible(enable);
		// The footer shows progress on re-enabling only if a load is still running.
		footerView.setLoading(loading);
	}

	public void setAbOnListViewListener(OnLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	/** Ends a load-more: the footer shows its hint again and the next pull loads again. */
	public void stopLoadMore() {
		loading = false;
		footerView.setLoading(false);
	}

	final void startLoadMore() {
		// Returns quietly when loading is off, a load is already running, or no listener is set.
		// This is what turns overlapping triggers into a single call to the listener.
		if (!pullLoadEnable || loading || loadMoreListener == null) {
			return;
		}
		// loading is set before the listener runs, so a listener that calls stopLoadMore
		// synchronously leaves the list ready for the next load.
		loading = true;
		footerView.setLoading(true);
		loadMoreListener.onLoadMore();
	}

	private boolean atEnd() {
		// getCount includes the header and footer rows. E.g. with 12 rows in all, a last visible
		// position of 11 means the footer is in view, so the list is at its end.
		return getCount() > 0 && getLastVisiblePosition() >= getCount() - 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// A pull up: the finger moved up while the last row is in view.
			if (downY - ev.getY() > touchSlop && atEnd()) {
				startLoadMore();
			}
			break;
		}
		// The event always reaches ListView, so scrolling and clicks keep working; the pull check
		// here only watches.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only a scroll the user makes reaches the end; filling the list does not load more.
		if (scrollState != SCROLL_STATE_IDLE && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			// onScroll fires repeatedly while at the end; the gate in startLoadMore keeps this to
			// one call per load.
			startLoadMore();
		}
	}

	/**
	 * Builds the shared row content: a progress bar, then the text, centred, with 10 dp padding
	 * and a 10 dp gap before the text. E.g. at density 2.0, pad is 20 px.
	 */
	private static LinearLayout content(Context context, ProgressBar progressBar, TextView textView) {
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.HORIZONTAL);
		content.setGravity(Gravity.CENTER);
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		content.setPadding(pad, pad, pad, pad);
		content.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textParams.leftMargin = pad;
		content.addView(textView, textParams);
		return content;
	}

	/** The first row: a progress bar and a text, collapsed to no height while hidden. */
	public static class HeaderView extends LinearLayout {
		private final LinearLayout content;
		private final ProgressBar progressBar;

		HeaderView(Context context) {
			super(context);
			setOrientation(VERTICAL);
			progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			TextView text = new TextView(context);
			text.setText("正在刷新...");
			content = content(context, progressBar, text);
			addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		public void setHeaderProgressBarDrawable(Drawable drawable) {
			progressBar.setIndeterminateDrawable(drawable);
		}

		void setContentVisible(boolean visible) {
			// GONE collapses the row to zero height, while the row itself stays in the list.
			content.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/** The last row: a hint to load more, or a progress bar while loading. */
	public static class FooterView extends LinearLayout {
		private final LinearLayout content;
		private final ProgressBar progressBar;
		private final TextView text;

		FooterView(Context context) {
			super(context);
			setOrientation(VERTICAL);
			progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			text = new TextView(context);
			content = content(context, progressBar, text);
			addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			// Starts idle: the hint text shows and the progress bar is hidden.
			setLoading(false);
		}

		public void setFooterProgressBarDrawable(Drawable drawable) {
			progressBar.setIndeterminateDrawable(drawable);
		}

		void setContentVisible(boolean visible) {
			content.setVisibility(visible ? View.VISIBLE : View.GONE);
		}

		void setLoading(boolean loading) {
			progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
			// The progress bar shows only while loading, and the text switches between a loading
			// message and the load-more hint.
			text.setText(loading ? "正在加载..." : "加载更多");
		}
	}

	/** A tap on the footer loads more, as a pull up does. */
	private static final class FooterClickListener implements View.OnClickListener {
		private final PullListView list;

		FooterClickListener(PullListView list) {
			this.list = list;
		}

		@Override
		public void onClick(View v) {
			// Goes through the same gate as a pull, so a tap during a load, or while loading is
			// disabled, does nothing.
			list.startLoadMore();
		}
	}
}
