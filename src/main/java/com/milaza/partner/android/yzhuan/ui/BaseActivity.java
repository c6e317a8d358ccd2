/*
 * Supplies the shared shell for the app's activities. onCreate builds a white root layout with a
 * title bar on top, a bottom bar pinned to the bottom and a content area between them, records the
 * screen size, and registers a server-down receiver that onDestroy unregisters. Subclasses put a
 * page into the content area with setAbContentView, or replace the whole view through
 * setContentView. Either way, injectViews then fills null @ViewInject fields by id and wires the
 * listeners named in the annotation. Dialog ids 0 to 3 are resolved in onCreateDialog, and
 * hideOverlay clears the shared overlay flag when a dialog is created and when the activity
 * finishes.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.app.FpsView;
import com.milaza.partner.android.yzhuan.background.InstallReceiver;
import com.milaza.partner.android.yzhuan.config.BuildFlags;
import com.milaza.partner.android.yzhuan.custom.bar.BottomBar;
import com.milaza.partner.android.yzhuan.custom.bar.TitleBar;
import com.milaza.partner.android.yzhuan.inject.annotation.ItemSelectInject;
import com.milaza.partner.android.yzhuan.inject.annotation.ViewInject;
import com.milaza.partner.android.yzhuan.listener.ListenerFactory;
import com.milaza.partner.android.yzhuan.adtask.StringUtil;

import java.lang.reflect.Field;

public abstract class BaseActivity extends FragmentActivity {
	/**
	 * Registered in onCreate for AppConfig.serverDownAction and unregistered in onDestroy, so the
	 * two calls must stay paired.
	 */
	private InstallReceiver serverDownReceiver;
	public LayoutInflater inflater;
	public ProgressDialog progressDialog;
	private Dialog infoDialog;
	private Dialog confirmDialog;
	private Dialog alertDialog;
	private String logTag = BaseActivity.class.getSimpleName();
	/**
	 * Last text used by the progress dialog. showProgressDialog keeps it when given an empty
	 * message, and BaseHandler's code 1 reuses it.
	 */
	String loadingMessage = "请稍候...";
	private View firstView = null;
	private View secondView = null;
	private View thirdView = null;
	/**
	 * Chosen in onCreate from the screen width: 30 below 400, 50 above 700, otherwise this default
	 * of 40.
	 */
	private int dialogMargin = 40;
	public Application application = null;
	public SharedPreferences sharedPrefs = null;
	public LinearLayout.LayoutParams fillParams = null;
	public LinearLayout.LayoutParams widthFillParams = null;
	public LinearLayout.LayoutParams heightFillParams = null;
	public LinearLayout.LayoutParams wrapParams = null;
	public RelativeLayout rootLayout = null;
	protected TitleBar titleBar = null;
	protected BottomBar bottomBar = null;
	protected RelativeLayout contentLayout = null;
	/**
	 * These defaults hold until onCreate replaces them with the default display's size.
	 */
	public int screenWidth = 320;
	public int screenHeight = 480;
	private FpsView loadingOverlay = null;
	private Handler handler = new Handler();
	private Runnable hideRunnable = null;
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams overlayParams = null;
	public String pageTitle = null;

	/**
	 * Receives the message codes that BaseHandler maps to toast and dialog calls.
	 */
	@SuppressLint({ "HandlerLeak" })
	private Handler messageHandler = new BaseHandler(this);

	/**
	 * Removing rather than dismissing dialog 0 drops the cached instance, so the next
	 * showDialog(0) goes back through onCreateDialog.
	 */
	public final void dismissProgressDialog() {
		removeDialog(0);
	}

	public final void showToast(String text) {
		// The empty-string prefix turns null into the text "null".
		Toast.makeText(this, "" + text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * An empty or null message keeps the previous text: after showProgressDialog("Uploading"), a
	 * call with null shows "Uploading" again. The single ProgressDialog is created once and
	 * reused, and setMessage runs before showDialog so a reused instance still shows the new text.
	 */
	public final void showProgressDialog(String message) {
		if (!StringUtil.isEmpty(message))
			loadingMessage = message;
		if (this.progressDialog == null) {
			this.progressDialog = new ProgressDialog(this);
			this.progressDialog.setCanceledOnTouchOutside(false);
		}
		this.progressDialog.setMessage(loadingMessage);
		showDialog(0);
	}

	/**
	 * Attaches one ListenerFactory listener, built from the method name, to the value held in the
	 * field. A null or blank name, or a value of the wrong type, adds nothing. Click and long
	 * click need a View; the item events need an AbsListView.
	 */
	private void bindListeners(Field field, String methodName,
			ViewEvent event) throws IllegalAccessException {
		if ((methodName != null) && (methodName.trim().length() != 0)) {
			Object target = field.get(this);
			switch ( event) {
			case Click:
				if ((target instanceof View))
					((View) target).setOnClickListener(new ListenerFactory(
							this).clickListener(methodName));
				break;
			case LongClick:
				if ((target instanceof View))
					((View) target).setOnLongClickListener(new ListenerFactory(
							this).longClickListener(methodName));
				return;
			case ItemClick:
				if ((target instanceof AbsListView)) {
					((AbsListView) target)
							.setOnItemClickListener(new ListenerFactory(this)
									.itemClickListener(methodName));
				}
				return;
			case itemLongClick:
				if ((target instanceof AbsListView)) {
					((AbsListView) target)
							.setOnItemLongClickListener(new ListenerFactory(
									this).itemLongClickListener(methodName));
				}
			}
		}
	}

	/**
	 * Acts only while the shared BuildFlags.overlayShown flag is set. It removes the overlay view
	 * if one is held, clears the flag and cancels a pending hideRunnable, so a second call does
	 * nothing.
	 */
	private void hideOverlay(){
		if(BuildFlags.overlayShown){
			if(loadingOverlay != null){
				this.windowManager.removeView(loadingOverlay);
			}
			BuildFlags.overlayShown = false;
			if(handler != null && hideRunnable != null){
				handler.removeCallbacks(hideRunnable);
			}
		}
	}
	
	@Override
	public void finish() {
		hideOverlay();
		super.finish();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	/**
	 * Order matters here. The no-title feature is requested before any setContentView, as the
	 * platform requires. setContentView runs last, after both bars and the content area are in
	 * rootLayout.
	 */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);//activity 开始创建
		//去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 初始化布局Inflater
		inflater = LayoutInflater.from(this);

		// 获取屏幕的尺寸
		this.windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		//注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppConfig.serverDownAction);		
		serverDownReceiver = new BaseReceiver(this);
		registerReceiver(serverDownReceiver, filter);

		// 初始化设置布局容器的参数对象。
		fillParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		widthFillParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		heightFillParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// 初始化根布局对象
		titleBar = new TitleBar(this);
		this.rootLayout = new RelativeLayout(this);
		//设置全局背景色
		rootLayout.setBackgroundColor(Color.rgb(255, 255, 255));
		this.contentLayout = new RelativeLayout(this);
		contentLayout.setPadding(0, 0, 0, 0);
		bottomBar = new BottomBar(this);

		// 标题及内容
		this.rootLayout.addView(titleBar, widthFillParams);
		
		RelativeLayout.LayoutParams bottomBarLayoutParams = new 
				RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
		bottomBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		this.rootLayout.addView(bottomBar, bottomBarLayoutParams);
		
		RelativeLayout.LayoutParams contentLayoutParams = new 
				RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
		// Placing the content area by the bars' ids keeps it between them rather than under either
		// bar.
		contentLayoutParams.addRule(RelativeLayout.BELOW,
				titleBar.getId());
		contentLayoutParams.addRule(RelativeLayout.ABOVE,
				bottomBar.getId());
		this.rootLayout.addView(contentLayout, contentLayoutParams);		
		
		this.application = getApplication();
		this.sharedPrefs = getSharedPreferences("app_share",
				Context.MODE_PRIVATE);
		// Goes through the overridden setContentView, so injectViews runs here once before any
		// subclass page exists. Fields it cannot find stay null and are filled by a later pass.
		setContentView(rootLayout, fillParams);

		// Example: a 480-pixel-wide screen matches neither branch and keeps the margin at 40.
		if (screenWidth < 400) {
			this.dialogMargin = 30;
		} else if (screenWidth > 700) {
			this.dialogMargin = 50;
		}
	}

	/**
	 * showDialog calls this only for an id with no cached dialog. Ids map 0 to the progress
	 * dialog, 1 to info, 2 to confirm and 3 to alert. Any other id, or a field that is still null,
	 * returns null, with only a log line to show for it.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		hideOverlay();
		Dialog dialog = null;
		switch (id) {
		default:
			break;
			case 0:
				if (this.progressDialog == null) {
					Log.i(this.logTag,
							"Dialog方法调用错误,请调用showProgressDialog()!");
				}
				dialog = this.progressDialog;
				break;
			case 1:
				if (this.infoDialog == null) {
					Log.i(this.logTag,
							"Dialog方法调用错误,请调用showDialog(int id,View view)!");
				}
				dialog = this.infoDialog;
				break;
			case 2:
				if (this.confirmDialog == null) {
					Log.i(this.logTag,
							"Dialog方法调用错误,请调用showDialog(int id,View view)!");
				}
				dialog = this.confirmDialog;
				break;
			case 3:
				if (this.alertDialog == null) {
					Log.i(this.logTag,
							"Dialog方法调用错误,请调用showDialog(int id,View view)!");
				}
				dialog = this.alertDialog;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(serverDownReceiver);
		super.onDestroy();
	}
	
	/**
	 * Swaps whatever the content area held for the given view at full size and reinjects; the
	 * title and bottom bars stay in place.
	 */
	public void setAbContentView(View view) {
		this.contentLayout.removeAllViews();
		this.contentLayout.addView(view, fillParams);
		injectViews();
	}

	/**
	 * Each setContentView variant reruns injectViews after the platform sets the view, so
	 * annotated fields resolve against the new hierarchy.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		injectViews();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		injectViews();
	}

	@Override
	public void setContentView(View view,
			ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		injectViews();
	}

	/**
	 * Walks only the fields declared by the runtime subclass, not inherited ones, and skips any
	 * field that already holds a value, so repeat passes fill only what earlier passes missed. An
	 * exception on one field is printed, and the loop goes on to the next field.
	 */
	private void injectViews() {
		Field[] fields = getClass().getDeclaredFields();
		if (fields != null && fields.length > 0) {
			for (Field field : fields) {
				try {
					// 设置些属性是可以访问的
					field.setAccessible(true);
					// 得到此属性的值
					Object value = field.get(this);
					if (value == null) {
						// 判断是否被ViewInject注解
						ViewInject inject = field.getAnnotation(ViewInject.class);
						if (inject != null) {
							// view的Id
							int viewId = inject.id();
							// findViewById may return null, which leaves the field open for the
							// next pass.
							field.set(this, findViewById(viewId));
							bindListeners(field, inject.click(),ViewEvent.Click);
							bindListeners(field, inject.longClick(),ViewEvent.LongClick);
							bindListeners(field, inject.itemClick(),ViewEvent.ItemClick);
							bindListeners(field, inject.itemLongClick(),ViewEvent.itemLongClick);
							ItemSelectInject itemSelect = inject.itemSelect();
							if (TextUtils.isEmpty(itemSelect.selected()) == false) {
								String selectedTag = itemSelect.selected();
								String nothingTag = itemSelect.unselected();
								Object selectTarget = field.get(this);
								if (selectTarget instanceof View) {
									((AbsListView) selectTarget).setOnItemSelectedListener(new ListenerFactory(this).selectListener(selectedTag).unselectListener(nothingTag));
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
