/*
 * Shows a single image in a WebView by HTML-encoding its URL, wrapping it in markup from
 * Utils.getImgHtml and loading the result as HTML text. The URL can come from the "imgUrl" extra
 * or from the intent's data string after "imgurl=". When both are present, the data-string URL is
 * loaded second and so replaces the extra.
 */
package com.melnenor.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.Utils;

public class ShowBigImageActivity extends KeyOneBaseActivity {

	private TextView title, backBtn;
	private RelativeLayout backRL;
	private WebView img;
	
	private String imgUrl;

	@Override
	protected void initPageView() {
		initTitle();
		
		img = (WebView) findViewById(R.id.bigimg_imgView);
	}

	private void initTitle() {
		
		title = (TextView) findViewById(R.id.title);
		title.setText("客户身份信息");
		backBtn = (TextView) findViewById(R.id.left_text);
		backBtn.setBackgroundResource(R.drawable.icon_back);
		backRL = (RelativeLayout) findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	@Override
	protected void initPageViewListener() {

	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_bigimg;
	}
	

	@Override
	protected void process(Bundle savedInstanceState) {
		Intent date = getIntent();
		// 图片地址可来自Extra参数，也可来自Intent的URI数据
		imgUrl = date.getStringExtra("imgUrl");
		if (imgUrl != null && !imgUrl.equals("")) {
			// The URL is HTML-encoded before it is placed in the page, so quotes and angle
			// brackets in it cannot break the generated markup.
			img.loadDataWithBaseURL(null, Utils.getImgHtml(TextUtils.htmlEncode(imgUrl)),
					"text/html", "utf-8", null);
		}
		
		if (date.getDataString() != null) {
			String str = date.getDataString();
			int index = str.indexOf("imgurl=");
			// The offset 7 is the length of "imgurl="; for example, "x?imgurl=abc.png" gives
			// "abc.png", and a string without the key gives null and loads nothing.
			String mImgUrl = index >= 0 ? str.substring(index + 7) : null;
			
			if (mImgUrl != null && !mImgUrl.equals("")) {
				imgUrl = mImgUrl;
				img.loadDataWithBaseURL(null, Utils.getImgHtml(TextUtils.htmlEncode(imgUrl)), "text/html", "utf-8", null);
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


}
