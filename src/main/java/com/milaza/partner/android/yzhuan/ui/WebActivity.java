/*
 * Shows a task's web page in an embedded WebView with a header and a back button. The intent extra
 * "ad" supplies the title and the URL. The inherited progressBar, loadingLayout, webView and
 * currentUrl fields are assigned here, and page navigation goes through a TaskWebViewClient built
 * with this activity and the task.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.valririo.yzq.hessian.param.HAdTask;

public class WebActivity extends WebViewActivity implements View.OnClickListener {
	private LinearLayout backLayout;
	private TextView titleView;
	private String url;
	private HAdTask adTask;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goBackLayout:
			finish();
			break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.embedded_webview);
		adTask = (HAdTask) getIntent().getSerializableExtra("ad");
		backLayout = (LinearLayout) findViewById(R.id.goBackLayout);
		backLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.headerTitle);
		titleView.setText(adTask.getName());
		url = adTask.getUrl();
		progressBar = (ProgressBar) findViewById(R.id.determinateBar);
		loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
		webView = (WebView) findViewById(R.id.webkit);
		WebSettings settings = webView.getSettings();
        // JavaScript is turned on so the task page's scripts run. The client is set before loadUrl
        // so that the first load already goes through it.
        settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new TaskWebViewClient(this, adTask));
		// Expose a JavaScript interface to the page
        webView.addJavascriptInterface("", "lingyongbao");
		// Load the task page
		webView.loadUrl(url);
		// The starting URL is recorded on the base class.
		currentUrl = url;
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
