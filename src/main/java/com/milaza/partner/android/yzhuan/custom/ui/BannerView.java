/*
 * Shows a swipeable loop of banner images, with one indicator dot per banner and a timed advance.
 * setBanners pads the list with a copy at each end, and when the pager lands on a copy it is
 * swapped, without animation, for the real page. autoScrolling guards the posted autoScrollTask:
 * touch, detach and hiding stop it, while release, attach and showing restart it. Images load
 * lazily as pages are selected, and taps reach bannerClickListener with the padded index.
 */
package com.milaza.partner.android.yzhuan.custom.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.milaza.partner.android.yzhuan.adapter.ViewPagerAdapter2;
import com.milaza.partner.android.yzhuan.adtask.DisplayHelper;
import com.milaza.partner.android.yzhuan.model.ValueHolder;
import com.milaza.partner.android.yzhuan.imageloader.DisplayImageOptions;
import com.milaza.partner.android.yzhuan.imageloader.DisplayImageOptionsBuilder;
import com.milaza.partner.android.yzhuan.imageloader.ImageLoader;
import com.milaza.partner.android.yzhuan.imageloader.ImageScaleType;
import com.milaza.partner.android.yzhuan.R;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnTouchListener {
	

	private DisplayHelper displayHelper;
	private Context context;
	private LinearLayout indicatorLayout;
	ViewPager viewPager;
	/**
	 * Holds one ImageView per entry of the padded banners list, in page order, and is handed to
	 * pagerAdapter; notifyDataSetChanged follows each rebuild.
	 */
	private List imageViews;

	private ViewPagerAdapter2 pagerAdapter;

	/**
	 * Set by setBanners and holds the caller's own list, which gains two padding entries once
	 * there are two or more banners.
	 */
	List banners;
	OnBannerClickListener bannerClickListener;
	private ImageLoader imageLoader;
	/**
	 * Size of banners after padding, so three real banners give 5.
	 */
	private int bannerCount;
	private Handler handler = new Handler();

	/**
	 * True while autoScrollTask is posted, so startAutoScroll never queues it twice.
	 */
	boolean autoScrolling;

	// anonymous listeners
	private OnClickListener pageClickListener= new BannerClickAdapterListener(BannerView.this);

	// tasks
	private Runnable autoScrollTask = new BannerAutoScrollTask(BannerView.this);
	private DisplayImageOptions displayOptions;

	{
		// Shows a placeholder while loading, for an empty URI and on failure, and uses 16-bit
		// bitmaps stretched to the view and cached in memory.
		DisplayImageOptionsBuilder builder = new DisplayImageOptionsBuilder();
		builder.imageOnLoading = R.drawable.ui_loading_placehoder_banner;
		builder.imageForEmptyUri = R.drawable.ui_loading_placehoder_banner;
		builder.imageOnFail = R.drawable.ui_loading_placehoder_banner;
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		builder.imageScaleType = ImageScaleType.EXACTLY_STRETCHED;
		builder.considerExifParams = true;
		builder.cacheInMemory = true;
		displayOptions = builder.build();
	}
	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = getContext();
		displayHelper =  DisplayHelper.getInstance(context);

		imageViews = new ArrayList();
		pagerAdapter = new ViewPagerAdapter2(imageViews);
		viewPager = new ViewPager(this.context);
		addView(viewPager);

		viewPager.setOnPageChangeListener(this);
		viewPager.setOnTouchListener(this);

		viewPager.setAdapter(pagerAdapter);
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * When user scroll to the first page index will be changed to the last page, and vice versa.
	 */
	private int adjustPageIndex(int index){
		// Example: banners A, B, C are padded to C, A, B, C, A. Page 0 becomes 3 (the real C),
		// page 4 becomes 1 (the real A), and pages 1 to 3 stay as they are.
		if(index == 0){
			index = bannerCount - 2;  
		}else if(index == bannerCount - 1){
			index = 1;
		}
		return index;
	}

	private void populateViews(){
		imageViews.clear();
		for(int i=0; i< bannerCount; i++){
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// The tag is the padded index, which BannerClickAdapterListener uses to pick the
			// banner it passes on.
			imageView.setTag(Integer.valueOf(i));
			imageView.setOnClickListener(pageClickListener);
			imageViews.add(imageView);
		}
		pagerAdapter.notifyDataSetChanged();
		if(bannerCount > 1){
			// Starts on the first real banner rather than its copy at page 0.
			viewPager.setCurrentItem(1,false);
		}else if(bannerCount == 1){
			// A lone banner is loaded here; with more than one, onPageSelected loads images as
			// pages come into view.
			imageLoader.displayImage(((ValueHolder) banners.get(0)).getValue(), (ImageView) imageViews.get(0),displayOptions); 
		}
	}


	final void startAutoScroll() {
		// bannerCount is the padded size, so no timer runs for zero or one banner.
		if(bannerCount <= 1 || autoScrolling){
			return;
		}
		// The task advances one page and calls back here, giving one step every 3000 ms until
		// stopped.
		handler.postDelayed(autoScrollTask, 3000);
		autoScrolling = true;
	}

	private void stopAutoScroll() {
		if(autoScrolling){
			handler.removeCallbacks(autoScrollTask);
			autoScrolling = false;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startAutoScroll();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAutoScroll();
	}

	@Override
	public void onPageScrollStateChanged(int pageState) {
		// Jumping both when a drag starts and when the pager comes to rest, without animation,
		// moves it off a copy onto the real page before the user sees an end.
		if(pageState == ViewPager.SCROLL_STATE_DRAGGING || pageState == ViewPager.SCROLL_STATE_IDLE){
			int curIndex = viewPager.getCurrentItem();
			int adjust = adjustPageIndex(curIndex);
			if(adjust != curIndex){
				viewPager.setCurrentItem(adjust, false);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		int count = indicatorLayout.getChildCount();
		// Subtracting 1 turns the real page into a dot index: page 4 of five gives adjust 1, which
		// is dot 0.
		int selectedIndex = adjustPageIndex(position) - 1;
		for(int i=0; i< count; i++){
			ImageView imageView = (ImageView)indicatorLayout.getChildAt(i);
			if(i == selectedIndex){
				imageView.setImageResource(R.drawable.ui_banner_indicator_icon);
			}else{
				imageView.setImageResource(R.drawable.ui_banner_indicator_icon2);
			}
		}

		//把当前加载图片,以及当前的前后图片加载出来
		ImageView current = (ImageView) imageViews.get(position);
		if(current.getDrawable() == null){
			imageLoader.displayImage(((ValueHolder) banners.get(position)).getValue(), current,displayOptions);
		}
		int left = position - 1;
		int right = position + 1;
		// Neighbours wrap like the pager does: left of page 0 is bannerCount - 2, and right of the
		// last page is 1.
		if(left < 0){
			left = bannerCount -2;
		}
		if(right >= bannerCount){
			right = 1;
		}

		ImageView leftImage = (ImageView) imageViews.get(left);
		if(leftImage.getDrawable() == null){
			imageLoader.displayImage(((ValueHolder) banners.get(left)).getValue(), leftImage,displayOptions);
		}
		ImageView rightImage = (ImageView) imageViews.get(right);
		if(rightImage.getDrawable() == null){
			imageLoader.displayImage(((ValueHolder) banners.get(right)).getValue(), rightImage,displayOptions);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			stopAutoScroll();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			startAutoScroll();
		}
		// Returning false leaves the event to the ViewPager, so swiping still works.
		return false;
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (visibility == View.GONE || visibility == View.INVISIBLE){
			stopAutoScroll();
		}else{
			startAutoScroll();
		}
	}

	public void setBanners(List data){
		// Stopped first so the old task cannot advance while the views are rebuilt; it is
		// restarted at the end even when data is null.
		stopAutoScroll();
		if(data != null){
			this.banners = data;
			bannerCount = banners.size();
			if(indicatorLayout != null) removeView(indicatorLayout); // the old banners' dots go
			// Dots are made for the real banners only, before padding, so there is one per real
			// page.
			if(bannerCount > 1){
				indicatorLayout = new LinearLayout(context);
				indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
				LayoutParams layoutParams  = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				layoutParams.bottomMargin = this.displayHelper.dpToPx(20f);
				layoutParams.addRule(ALIGN_PARENT_BOTTOM);
				layoutParams.addRule(CENTER_HORIZONTAL,TRUE);
				addView(indicatorLayout,layoutParams);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				params.leftMargin =params.rightMargin =this.displayHelper.dpToPx(5f);
				for(int i=0; i< bannerCount; i++){
					ImageView imageView = new ImageView(context);
					indicatorLayout.addView(imageView, params);
				}

				// Pad both ends with a copy of the opposite end for looping
				ValueHolder first = (ValueHolder) banners.get(0);
				ValueHolder last = (ValueHolder) banners.get(bannerCount - 1);
				banners.add(first);
				banners.add(0, last);
				bannerCount = banners.size();
			}
			populateViews();
		}
		startAutoScroll();
	}

	public void setOnBannerClickListener(OnBannerClickListener listener){
		bannerClickListener = listener;
	}

	@Override
	public void setVisibility(int visibility) {
		// Only a real change reaches super and toggles auto-scroll; setting the same value again
		// does nothing.
		if (getVisibility() != visibility) {
			super.setVisibility(visibility);
			if (visibility == View.GONE || visibility == View.INVISIBLE) {
				stopAutoScroll();
			} else {
				startAutoScroll();
			}
		}
	}
}
