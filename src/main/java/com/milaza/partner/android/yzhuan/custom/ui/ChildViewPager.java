/*
 * A ViewPager that takes every touch from its children and keeps its parent from intercepting
 * drags. A touch that lifts at exactly the point where it went down counts as a tap: it goes to
 * OnSingleTouchListener and is not passed to the pager's own handling.
 */
package com.milaza.partner.android.yzhuan.custom.ui;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {
	

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	PointF downPoint = new PointF();
	PointF upPoint = new PointF();
	
	OnSingleTouchListener singleTouchListener;
	
	
	public ChildViewPager(Context context) {
		super(context);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning true sends every event, from the down onward, to this view's onTouchEvent
		// instead of to its children.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = true;
		upPoint.x=ev.getX();
		upPoint.y=ev.getY();
		System.out.println("===============>>>>>>>>>>>"+upPoint.x);
		System.out.println("===============>>>>>>>>>>>"+upPoint.y);
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			downPoint.x=ev.getX();
			downPoint.y=ev.getY();
			//当按下的时候拦截触摸事件给头部
			getParent().requestDisallowInterceptTouchEvent(true);
		}else if(ev.getAction()==MotionEvent.ACTION_MOVE){
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		//如果在屏幕中点击抬起
		if(ev.getAction()==MotionEvent.ACTION_UP&&downPoint.x==upPoint.x&&downPoint.y==upPoint.y){
			if(singleTouchListener!=null){
				singleTouchListener.onSingleTouch();
			}
		}else{
			handled = super.onTouchEvent(ev);
		}
		return handled;
	}
	
	public void setOnSingleTouchListener(OnSingleTouchListener singleTouchListener){
		this.singleTouchListener=singleTouchListener;
	}

	
}
