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
		boolean flag = false;
		try {
			// A null webView counts as having no history.
			flag = webView.canGoBack();
		} catch (Exception e) {
			flag = false;
		}
		// Key code 4 is the Back key; it steps back through page history before leaving the
		// activity.
		if ((keyCode == 4) && (flag)) {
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
