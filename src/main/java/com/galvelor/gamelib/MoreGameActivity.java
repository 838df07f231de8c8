/*
 * Shows a full-screen, landscape web page whose address comes from a string resource, in a WebView
 * that fills a RelativeLayout. onCreate sets up the window and layout, then initWebView opens a
 * cancelable progress dialog, builds the WebView, loads the page and attaches the two clients.
 * MyWebViewClient closes the progress dialog when a page finishes, reports load errors in a reused
 * alert dialog and decides where each link opens. The fields progressBar, alertDialog and webView
 * are shared by the clients and onDestroy, so initWebView must have run before any of them is
 * used.
 */
package com.galvelor.gamelib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import cwa.qiyao.mengjiang3.R;

public class MoreGameActivity extends Activity {
	private RelativeLayout relative = null;
	private RelativeLayout.LayoutParams layoutParams;
	private WebView webView = null;
	private ProgressDialog progressBar;
	private AlertDialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// 设置无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The window feature and fullscreen flag are set before setContentView, because Android
		// refuses requestWindowFeature once content has been added.
		relative = new RelativeLayout(this);
		// This one params object is later given to the WebView and gets rules added, so the layout
		// and the WebView share a single instance.
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		relative.setLayoutParams(layoutParams);
		this.setContentView(relative);
		initWebView();
	}

	protected void initWebView() {
		// 创建一个ProgressBar 并且显示
		String strMoreGame = (String) getText(R.string.moregame);
		String strLoading = (String) getText(R.string.loading);
		// show() puts the dialog up at once; it stays until onPageFinished dismisses it, and
		// cancelling it with back closes the whole activity.
		progressBar = ProgressDialog.show(this, strMoreGame, strLoading);
		progressBar.setIcon(com.google.ads.R.layout.admob_320_50_test);// 设置对话框的图标
		progressBar.setCancelable(true);
		progressBar.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				MoreGameActivity.this.finish();
			}
		});
		// One alert dialog is created here and reused for every load error; each error overwrites
		// its title, message and button.
		alertDialog = new AlertDialog.Builder(this).create();

		webView = new WebView(relative.getContext());
		webView.setLayoutParams(layoutParams);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		relative.addView(webView, layoutParams);
		// 要读入Url的页面
		String url = (String) getText(R.string.url);
		System.out.println("此时的URL是:" + url);
		webView.getSettings().setJavaScriptEnabled(true); // 启动JS
		webView.getSettings().setSupportZoom(true); // 支持缩放组件
		webView.getSettings().setBuiltInZoomControls(true); // 设置启用内置的缩放控件
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setPluginsEnabled(true);
		webView.setBackgroundColor(0);
		webView.requestFocus();
		// 加载Url
		webView.loadUrl(url);
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new MyChromeClient());
	}

	protected void initButton() {
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(45,ViewGroup.LayoutParams.WRAP_CONTENT);
		Button button = new Button(this);
		button.setText("返回");
		button.setLayoutParams(lp);
		relative.addView(button, lp);
	}

	class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			// onPageFinished fires for every page, including later navigations after the dialog is
			// already gone, hence the isShowing check.
			if (progressBar.isShowing()) {
				progressBar.dismiss();
			}
		}

		@Override
		public void onReceivedError(WebView views, int errorCode,
				String description, String failingUrl) {
			alertDialog.setTitle("ERROR");
			alertDialog.setMessage(description);
			// OK closes the dialog and steps the WebView back to the page before the failing one.
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					alertDialog.cancel();
					webView.goBack();
				}
			});
			alertDialog.show();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Any URL containing "market" or "youtube" anywhere is handed to an external app; with
			// no app to open it nothing happens. Returning true keeps the WebView from loading it too.
			if (url.contains("market") || url.contains("youtube")) {
				Uri u = Uri.parse(url);
				Intent i = new Intent(Intent.ACTION_VIEW, u);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
				}
				view.stopLoading();
				return true;
			} else if (url.startsWith("http://")) {
				view.loadUrl(url);
				return true;
			} else {
				return false;
			}

		}
	}

	/**
	 * Each override only calls the superclass, so JavaScript alerts, confirms, prompts and unload
	 * prompts get the default WebChromeClient handling.
	 */
	class MyChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {

			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsBeforeUnload(WebView view, String url,
				String message, JsResult result) {

			return super.onJsBeforeUnload(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result) {

			return super.onJsConfirm(view, url, message, result);
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result) {

			return super.onJsPrompt(view, url, message, defaultValue, result);

		}

	}

	@Override
	protected void onDestroy() {
		// The dialogs are dismissed and the WebView destroyed first, so that none outlives the activity.
		if (progressBar.isShowing()) {
			progressBar.dismiss();
		}
		alertDialog.dismiss();
		relative.removeView(webView);
		webView.destroy();
		super.onDestroy();
	}

	/**
	 * These lifecycle overrides only call the superclass and add no behaviour.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
