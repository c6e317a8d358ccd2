/*
 * Builds a RelativeLayout holding a ViewPager over the pages list and a row of dots aligned to its
 * bottom; addView grows the pages list, the adapter and the dots together. Autoplay runs on a
 * Handler: startPlay posts BannerPlayTask, which advances the page and reposts itself, and a touch
 * removes the task and posts it again. onPageSelected keeps the dots in step with the visible
 * page.
 */
package com.milaza.partner.android.yzhuan.custom.sliding;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.adapter.ViewPagerAdapter2;
import com.milaza.partner.android.yzhuan.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: every view given to addView(View) becomes a page of a ViewPager, with a row of
 * page dots along the bottom. startPlay turns to the next page every few seconds (after the last,
 * back to the first) until stop; a touch holds the turning until the finger lifts. A tap on a page
 * reports its index. Inside a list (setParentListView) a sideways swipe stays with the pager and an
 * up or down one goes to the list.
 */
public class BannerPager extends RelativeLayout implements ViewPager.OnPageChangeListener {

	/**
	 * Milliseconds between automatic page turns; also the delay after a touch is lifted before
	 * turning resumes.
	 */
	static final long PLAY_INTERVAL = 3000;

	/**
	 * The same list is given to the adapter, so the adapter sees pages added later once it is
	 * notified.
	 */
	private final List<View> pages = new ArrayList<View>();
	final ViewPager viewPager;
	private final ViewPagerAdapter2 adapter;
	private final LinearLayout indicator;
	/**
	 * Created on the constructing thread, so posted tasks run on that thread's looper.
	 */
	final Handler handler = new Handler();
	final Runnable playTask = new BannerPlayTask(this);
	private ListView parentListView;
	OnItemClickListener itemClickListener;
	/**
	 * Whether turning should resume after a touch; startPlay sets it and stop clears it.
	 */
	private boolean playing;
	private float downX;
	private float downY;
	private final int touchSlop;

	public BannerPager(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		viewPager = new ViewPager(context);
		adapter = new ViewPagerAdapter2(pages);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		// super.addView is needed here because this class overrides addView(View) to add pages.
		super.addView(viewPager, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		indicator = new LinearLayout(context);
		indicator.setOrientation(LinearLayout.HORIZONTAL);
		indicator.setGravity(Gravity.CENTER);
		int pad = dp(8);
		indicator.setPadding(pad, pad, pad, pad);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		super.addView(indicator, lp);
	}

	private int dp(int value) {
		// Converts dp to pixels, truncating; e.g. 8 dp at density 1.5 gives 12 px.
		return (int) (value * getResources().getDisplayMetrics().density);
	}

	/**
	 * Adds the view as the next page, with its dot.
	 */
	@Override
	public void addView(View page) {
		// The index is the page count before adding, so pages are numbered 0, 1, 2 in the order
		// they are added.
		page.setOnClickListener(new BannerPageClickListener(this, pages.size()));
		pages.add(page);
		// The adapter must be notified before the pager can show the new page.
		adapter.notifyDataSetChanged();

		ImageView dot = new ImageView(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = dp(3);
		lp.rightMargin = dp(3);
		indicator.addView(dot, lp);
		// Repaints every dot, so the new one is drawn unselected and the current page keeps its
		// selected dot.
		showPage(viewPager.getCurrentItem());
	}

	/**
	 * Where the row of dots sits along the bottom, e.g. Gravity.RIGHT.
	 */
	public void setPageLineHorizontalGravity(int gravity) {
		// CENTER_VERTICAL is always kept, so only the horizontal placement changes.
		indicator.setGravity(gravity | Gravity.CENTER_VERTICAL);
	}

	public void setParentListView(ListView listView) {
		this.parentListView = listView;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void startPlay() {
		playing = true;
		// Removing first keeps a single pending task, so calling startPlay twice does not double
		// the speed.
		handler.removeCallbacks(playTask);
		handler.postDelayed(playTask, PLAY_INTERVAL);
	}

	public void stop() {
		playing = false;
		handler.removeCallbacks(playTask);
	}

	/** Turns to the next page, from the last back to the first. */
	final void nextPage() {
		// With 0 or 1 pages nothing turns. E.g. with 3 pages at index 2: (2 + 1) % 3 = 0, so it
		// animates back to the first page.
		if (pages.size() > 1) {
			viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
		}
	}

	private void showPage(int position) {
		// The dot at the given position gets the selected drawable; all other dots get the second
		// one.
		for (int i = 0; i < indicator.getChildCount(); i++) {
			((ImageView) indicator.getChildAt(i)).setImageResource(i == position
					? R.drawable.ui_banner_indicator_icon : R.drawable.ui_banner_indicator_icon2);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// Turning stops while the finger is down, so the page does not move under it.
			handler.removeCallbacks(playTask);
			// The list must not take the gesture before the pager sees which way it goes.
			if (parentListView != null) {
				parentListView.requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			float dy = Math.abs(ev.getY() - downY);
			if (parentListView != null && dy > touchSlop && dy > dx) {
				// Up or down: let the list scroll.
				parentListView.requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Giving interception back on lift lets the list behave normally for the next gesture.
			if (parentListView != null) {
				parentListView.requestDisallowInterceptTouchEvent(false);
			}
			// Resumes only while playing, so a stopped banner stays stopped after a touch; the
			// full interval starts again from the lift.
			if (playing) {
				handler.postDelayed(playTask, PLAY_INTERVAL);
			}
			break;
		}
		// The pager still receives every event; this method only watches them.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		showPage(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
