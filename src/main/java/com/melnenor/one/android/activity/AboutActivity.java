/*
 * Builds an about screen: initPageView inflates the layout, hands it to the base class through
 * initparentView, sets the title and fills the HTML introduction and version label.
 * initPageViewListener then routes clicks on four rows to onClick, so it needs initPageView to
 * have run first, because it reads view and the row fields. onClick dispatches on the clicked
 * view's id. The website and Weibo rows open fixed web addresses through ACTION_VIEW, the WeChat
 * row starts WeiXinAttentionActivity, and the legal row opens an address read from SettingHelper.
 */
package com.melnenor.one.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.util.SystemUtil;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.SettingHelper;

public class AboutActivity extends KeyOneBaseActivity implements
		View.OnClickListener {

	/**
	 * 头部控件 返回MBtn
	 */
	private TextView backBtn;
	/**
	 * 头部控件 头部title
	 */
	private TextView title;

	/**
	 * 返回按钮布局
	 */
	private RelativeLayout backRL;

	/**
	 * 官方网站布局
	 */
	private LinearLayout websiteLL;

	/**
	 * 微信公众号布局
	 */
	private LinearLayout weixinLL;

	/**
	 * 新浪微博布局
	 */
	private LinearLayout sianWeiBoLL;

	/**
	 * 关于界面间简介文字显示布局
	 */
	private TextView aboutMessageTxt;

	/**
	 * 关于界面显示的文字
	 */
	private String introduceStr = "<b><font color='#666666'>KEYS是什么？</font></b><br>今晚睡哪儿？吃饭睡觉打KEYS！KEYS，中文名：潮宿，是精选今晚最潮流住宿（民宿、酒店）的平台，并提供专属的管家服务。<br><br><b><font color='#666666'>KEYS和Airbnb等平台有什么不同？</font></b><br>KEYS预订平台不收取任何中介费用或押金，房费均为您所有。<br><br><b><font color='#666666'>KEYS收取押金吗？</font></b><br>是否收取押金是由您和房客协商而定，KEYS并不收取费用。<br><br><b><font color='#666666'>客人损坏屋内设施怎么办？</font></b><br>KEYS和平安集团共同推出了旨在保障双方权益的保险，最高保额为500w，由平安集团负责理赔，助您出租无忧。";

	/**
	 * 关于界面的版本号
	 */
	private TextView version_name;

	/**
	 * Root of the inflated layout; initTitle, initPageView and initPageViewListener all look their
	 * views up inside it, so it must be set before any of them searches.
	 */
	View view;

	@Override
	protected void process(Bundle savedInstanceState) {

	}

	@Override
	protected void initPageView() {
		super.initPageView();
		// Inflated without a parent, so every findViewById below searches this tree rather than
		// the activity's own content.
		view = LayoutInflater.from(this).inflate(R.layout.activity_about, null);
		initparentView(view);
		// initTitle reads view, so it has to come after the inflation above.
		initTitle();
		aboutMessageTxt = (TextView) view.findViewById(R.id.about_message);
		websiteLL = (LinearLayout) view.findViewById(R.id.about_website);
		weixinLL = (LinearLayout) view.findViewById(R.id.about_weixinAccount);
		sianWeiBoLL = (LinearLayout) view.findViewById(R.id.about_sinaWeibo);
		version_name = (TextView) view.findViewById(R.id.version_name);

		// Html.fromHtml turns the bold and font colour tags into styled spans and each br tag into
		// a line break.
		aboutMessageTxt.setText(Html.fromHtml(introduceStr));
		// The label is the fixed prefix followed by whatever version name SystemUtil returns.
		version_name.setText("KEYS   v" + SystemUtil.getVersionName(this));
	}

	@Override
	protected void initPageViewListener() {
		websiteLL.setOnClickListener(this);
		weixinLL.setOnClickListener(this);
		sianWeiBoLL.setOnClickListener(this);

		// The legal row is kept in no field; it is looked up once here and handled by the same
		// onClick.
		view.findViewById(R.id.about_law_ll).setOnClickListener(this);
	}

	private void initTitle() {
		backBtn = (TextView) view.findViewById(R.id.ic_left);
		title = (TextView) view.findViewById(R.id.ic_middle);
		title.setText("关于");
		// The back button only finishes this activity.
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Ids that are not listed reach default and do nothing.
		switch (v.getId()) {
		case R.id.about_website:
			// The address is opened by whichever app handles ACTION_VIEW for it.
			Uri uri = Uri.parse("http://www.homestay.example");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);

			break;
		case R.id.about_weixinAccount:

			Intent intent_xinAccount = new Intent(this,
					WeiXinAttentionActivity.class);
			startActivity(intent_xinAccount);
			break;
		case R.id.about_sinaWeibo:

			Uri uri_weibo = Uri.parse("http://weibo.cn/homestay-app");
			Intent intent_weibo = new Intent(Intent.ACTION_VIEW, uri_weibo);
			startActivity(intent_weibo);
			break;
		case R.id.about_law_ll:
			
			// The legal address comes from stored settings; an empty string means none is set, so
			// nothing is started.
			String lawUrl = SettingHelper.getInstance(this).getLawClause();
			if (!"".equals(lawUrl)) {
				Uri uri_law = Uri.parse(lawUrl);
				Intent intent_law = new Intent(Intent.ACTION_VIEW, uri_law);
				startActivity(intent_law);
			} 
			break;

		default:
			break;
		}
	}
}
