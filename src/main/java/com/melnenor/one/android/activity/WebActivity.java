package com.melnenor.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;

public class WebActivity extends KeyOneBaseActivity{
	private TextView backBtn;
	private RelativeLayout backRL;
	private TextView title;
	private TextView rightBtn;
	private RelativeLayout rightRL;
	private WebView webview;
	private String titleStr = "";
	private String urlStr = "";
	/**
	 * Uses the activity's findViewById, so the layout from initPageLayoutID must already be set.
	 */
	private void initTitle(){
		title = (TextView)findViewById(R.id.title);
		backBtn = (TextView)findViewById(R.id.left_text);
		backBtn.setText("取消");
		backRL = (RelativeLayout)findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		
		backRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebActivity.this.finish();
			}
		});
	}
	@Override
	protected void initPageView() {
		initTitle();
		webview = (WebView)findViewById(R.id.web_content);
		webview.requestFocus();
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setBuiltInZoomControls(true);//加载内置缩放
	    webview.getSettings().setSupportZoom(true); 
		// Wide viewport together with overview mode lays pages out at their full width and zooms
		// out to fit the screen.
		webview.getSettings().setUseWideViewPort(true);//加载广泛域
		webview.getSettings().setLoadWithOverviewMode(true);//加载广泛域
		webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// LOAD_NO_CACHE fetches every page from the network.
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
		webview.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean isOverride = false;
				if (url.indexOf("melnenor://hotelDetail")>-1) {
					String hotelId = "";
					String activityId = "";
				 	if(url.indexOf("hotelId=")>-1&& url.indexOf("activityId=")>-1){
				 		hotelId = url.substring(url.indexOf("hotelId=") + "hotelId=".length(), url.indexOf("activityId=")-1);
				 		activityId = url.substring(url.indexOf("activityId=")+"activityId=".length());
				 	}
			    	Intent intent = new Intent(WebActivity.this, HotelDetailSingleActivity.class);
			    	intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			    	intent.putExtra("HotelId", hotelId);
			    	intent.putExtra("ActivityId", activityId);
	    			startActivity(intent);
			    	// Returning true stops the WebView from trying to load the custom-scheme URL
			    	// itself.
			    	isOverride = true;
				} else {
					// Every other URL gets the default handling and loads inside the WebView.
					isOverride = super.shouldOverrideUrlLoading(view, url);  
				}
		        return isOverride;  
			}
		});
		webview.setWebChromeClient(new WebChromeClient(){
			@Override
			public boolean onJsAlert(WebView view, String url, String message,JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});
		
	}

	@Override
	protected void initPageViewListener() {
		
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_web;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		Intent data = getIntent();
		titleStr = data.getStringExtra("Title");
		urlStr = data.getStringExtra("Url");
		// A null or empty title falls back to a fixed label, and a null or empty URL loads a fixed
		// default site.
		if(titleStr == null || "".equals(titleStr)){
			title.setText("其他");
		}else{
			title.setText(titleStr);
		}
		if(urlStr == null || "".equals(urlStr)){
			webview.loadUrl("http://www.hotelapp.example");
		}else{
			webview.loadUrl(urlStr);
		}
	}

}
