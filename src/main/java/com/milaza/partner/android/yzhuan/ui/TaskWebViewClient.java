/*
 * Drives the page shown in WebViewActivity. Links load in the same WebView, the loading views take
 * the web view's place while a page loads, and a network error replaces the page with a local
 * no-network notice. When a page finishes and the ad task has points, it posts an AdTaskRewardTask
 * through DispatchThread.
 */
package com.milaza.partner.android.yzhuan.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.valririo.yzq.hessian.param.HAdTask;

public final class TaskWebViewClient extends WebViewClient {

	WebViewActivity host = null;

	HAdTask adTask = null;

	private DispatchThread executor = null;

	public TaskWebViewClient(WebViewActivity host, HAdTask adTask) {
		this.host = host;
		this.adTask = adTask;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps every link inside this WebView.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		host.progressBar.setVisibility(View.VISIBLE);
		host.loadingLayout.setVisibility(View.VISIBLE);
		host.webView.setVisibility(View.GONE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		host.progressBar.setVisibility(View.GONE);
		host.loadingLayout.setVisibility(View.GONE);
		host.webView.setVisibility(View.VISIBLE);

		// Example: a point of null or 0 posts nothing. A point of 5 posts one claim, and that
		// repeats for each page that finishes while this task is held.
		if (adTask.getPoint() != null && adTask.getPoint().intValue() > 0) {
			executor = DispatchThread.getInstance();
			Envelope letter = new Envelope();
			// The task gets the same envelope that is posted, so its execute writes the reply into
			// that envelope.
			letter.callback = new AdTaskRewardTask(this, letter);
			executor.post(letter);
		}

		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		try {
			view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			// Any exception while loading the notice is ignored, and super still runs.
			view.loadDataWithBaseURL(
					"",
					"<html><body bgcolor=\"#FFFFFF\" align=\"center\"><br/><font color=\"#000000\">抱歉！当前无法联网，请检查网络设置</font><br/></body></html>",
					"text/html", "utf-8", "");
		} catch (Exception e) {
		}
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
