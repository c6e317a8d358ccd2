/*
 * Base for activities that show a WebView. Its view fields are public so that TaskWebViewClient
 * can toggle them while pages load.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class WebViewActivity extends BaseActivity {

	public ProgressBar progressBar = null;

	public WebView webView = null;

	public LinearLayout loadingLayout = null;

	public String currentUrl = null;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean canGoBack = false;
		// If webView is not set yet, the exception is caught and the key falls through to the
		// normal handling.
		try {
			canGoBack = webView.canGoBack();
		} catch (Exception e) {
			canGoBack = false;
		}
		// The Back key steps back through page history before leaving the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (canGoBack)) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
