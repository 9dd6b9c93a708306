/*
 * Shows one of two promotional service pages, chosen by an integer intent extra, with a button
 * that opens a matching web page in WebActivity and a title-bar action for sharing. initPageView
 * inflates and looks up the views, and process then fills them, so the views must exist before
 * process runs. process also creates the Weibo share API and builds shareContent from the
 * description shown on screen. Sharing needs a logged-in user: if there is none, the login screen
 * is started; otherwise a ShareNetHelper request is sent. bindShare opens the share dialog with
 * that API, and Weibo results come back through onNewIntent and are shown as toasts in onResponse.
 */
package com.talnefen.one.android.news.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.ShareBean;
import com.talnefen.one.android.news.logic.ShareEngine;
import com.talnefen.one.android.news.logic.ShareNetHelper;
import com.melnenor.one.android.activity.LoginActivity;
import com.melnenor.one.android.activity.WebActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.tools.DialogUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ServiceActivity2 extends KeyOneBaseActivity implements View.OnClickListener,IWeiboHandler.Response{
	/**
	 * Key of the intent extra that picks the page: 1 selects the "所见皆可买" page, and any other value
	 * selects the "潮人服务" page, including the default 0 when the extra is absent.
	 */
	public static final String EXTRA_POS = "pos";
	protected static final String EXTRA_SERVICE = "EXTRA_SERVICE";

	private IWeiboShareAPI			mWeiboShareAPI;
	
	private View view;
	private TextView ic_left;
	private TextView ic_middle;
	private TextView ic_right;
	private Button btn_go;
	private String mTitle;
	
	private ImageView iv;
	private TextView desc;
	private TextView standard;
	
	private int pos;
	private String shareContent;

	@Override
	protected void initPageView() {
		super.initPageView();
		// The view is inflated without a parent and attached by initparentView; initTitle and the
		// lookups below all search this view, so it must be assigned first.
		view = LayoutInflater.from(this).inflate(R.layout.activity_service2, null);
		initparentView(view);
		initTitle();
		iv = (ImageView) view.findViewById(R.id.iv);
		desc = (TextView) view.findViewById(R.id.desc);
		standard = (TextView) view.findViewById(R.id.standard);
		btn_go = (Button) view.findViewById(R.id.btn_go);
	}

	@Override
	protected void initPageViewListener() {
		btn_go.setOnClickListener(this);
	}

	private void initTitle(){
		ic_left = (TextView) view.findViewById(R.id.ic_left);
		ic_middle = (TextView) view.findViewById(R.id.ic_middle);
		ic_right = (TextView) view.findViewById(R.id.ic_right);
		ic_left.setBackgroundResource(R.drawable.ic_back);
		ic_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ic_right.setBackgroundResource(R.drawable.ic_share);
		ic_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(UserHelper.getInstance(ServiceActivity2.this).isLogin()){
					// shareContent is only set in process, so a share tap before process has run
					// would send a null text.
					requestNetData(new ShareNetHelper(NetHeaderHelper.getInstance(),2,shareContent,ServiceActivity2.this));
				}else{
					Intent intent = new Intent(ServiceActivity2.this, LoginActivity.class);
					intent.putExtra("FinishTag", true);
					// Not logged in: the login screen is started for result with request code 1005
					// and the FinishTag extra set to true.
					startActivityForResult(intent, 1005);
				}
			}
		});
	}
	@Override
	protected void process(Bundle savedInstanceState) {
		// The share API is created first so that onNewIntent and the share dialog always find
		// mWeiboShareAPI set.
		initSinaWeibo(savedInstanceState);	//初始化share
		pos = getIntent().getIntExtra(EXTRA_POS, 0);
		if(pos==1){
			mTitle = "所见皆可买";
			iv.setImageResource(R.drawable.bg_service_top);
			desc.setText(mTitle);
			ic_middle.setText(mTitle);
			standard.setText("心仪房东的家居？想把五星酒店的装备搬回家？\nKEYS一下，\n你真的可以买下这一切！\n我们推崇住宿的潮范儿，\n在每一处细节契合你的居住美学，\n还等什么，\n今晚就出发！");
		}else{
			mTitle = "潮人服务";
			iv.setImageResource(R.drawable.bg_service_bottom);
			desc.setText(mTitle);
			ic_middle.setText(mTitle);
			standard.setText("吃饭睡觉打KEYS，\n今晚让绅士淑女服务淑女绅士。\nKEYS管家服务为你而来。\n我们相信，\n唯有睡眠，\n人人平等。\n带你睡遍全世界。");
		}
		// Built from desc's displayed text, so it follows whichever branch ran; for example, pos 1
		// gives "【预约服务】 所见皆可买".
		shareContent = "【预约服务】 "+desc.getText().toString();
	}
	
	/**  
	 * 功能描述：是否在时间内 如 strDateBegin：09:00 strDateEnd：18:00 精确到 小时 and 分钟
	 */
	public boolean isInDate(Date date,String strDateBegin, String strDateEnd) {
		// With this pattern the hour is always at characters 11–12 and the minute at 14–15; begin
		// and end must be zero-padded "HH:mm", because an input like "9:00" would be read at the
		// wrong offsets or throw NumberFormatException.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 截取当前时间时分数值
		String strDate = sdf.format(date);
		int strDateH = Integer.parseInt(strDate.substring(11, 13));
		int strDateM = Integer.parseInt(strDate.substring(14, 16));
		// 截取开始时间时分数值
		int strDateBeginH = Integer.parseInt(strDateBegin.substring(0, 2));
		int strDateBeginM = Integer.parseInt(strDateBegin.substring(3, 5));
		// 截取结束时间时分数值
		int strDateEndH = Integer.parseInt(strDateEnd.substring(0, 2));
		int strDateEndM = Integer.parseInt(strDateEnd.substring(3, 5));

		// Example for 09:00–18:00: 12:00 passes the first branch, 09:30 the second, 18:00 the
		// third, and 08:59 or 18:01 fall through to false. A range that crosses midnight, such as
		// 22:00–06:00, always fails this outer test.
		if ((strDateH >= strDateBeginH && strDateH <= strDateEndH)) {
			// 当前时间小时数在开始时间和结束时间小时数之间
			if (strDateH > strDateBeginH && strDateH < strDateEndH) {
				return true;
				// 当前时间小时数等于开始时间小时数且分钟数不早于开始，或等于结束时间小时数且分钟数不晚于结束
			} else if (strDateH == strDateBeginH && strDateM >= strDateBeginM
					&& (strDateH < strDateEndH || strDateM <= strDateEndM)) {
				return true;
			} else if (strDateH == strDateEndH && strDateH > strDateBeginH && strDateM <= strDateEndM) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_go:
			// Uses the same pos rule as process, so the web page shown always matches the page
			// title.
			if(pos==1){
				Intent it=new Intent(ServiceActivity2.this,WebActivity.class);
				it.putExtra("Url", "http://wap.shop.example/v2/showcase/feature?alias=SHOP_ALIAS_1");
				it.putExtra("Title", "所见皆可买");
				startActivity(it);
			}else{
				Intent it=new Intent(ServiceActivity2.this,WebActivity.class);
				it.putExtra("Url", "http://wap.shop.example/v2/showcase/feature?alias=SHOP_ALIAS_2");
				it.putExtra("Title", "潮人服务");
				startActivity(it);
			}
			break;
		}
	}
	
	public void bindShare(ShareBean model){
		// A null model or missing share info shows nothing, with no message to the user.
		if(model!=null && model.getShareInfo()!=null){
			new ShareEngine(this).showShareDialog(shareContent,model.getShareInfo().getShareUrl(),mWeiboShareAPI);
		}
		
	}
	
	private void initSinaWeibo(final Bundle savedInstanceState) {
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this,"5ac1hh7X4TCvMW9RfzioWuWUa2GBPzCvwGc8a3DPySBxDANZeygq8yHKJtQSvpzsWK9KZDNKrfoWJgN0c0RfO0uEf9T3FLPl5AtxWzwY3mYh3x9bEhEzr7yeRCeQo3ai");
		// registerApp runs right after creation, before any response is handled.
		mWeiboShareAPI.registerApp();
		// When the activity is recreated, the launching intent is checked for a pending Weibo
		// result.
		if (savedInstanceState != null) {
			mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
		}
	}
	
	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		// The Weibo client returns share results in a new intent; this relies on process having
		// already created mWeiboShareAPI.
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}
	
	@Override
	public void onResponse(final BaseResponse baseResp) {
		// Error codes other than these three produce no toast.
		switch (baseResp.errCode) {
		
		case WBConstants.ErrorCode.ERR_OK:
			Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show(); 
			break;
		
		case WBConstants.ErrorCode.ERR_CANCEL:
			Toast.makeText(this, "分享被取消", Toast.LENGTH_LONG).show();
			break;
			
		case WBConstants.ErrorCode.ERR_FAIL:
			Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
			break;
		}
	}
	
	public void initData(){
		// Shows a booking-thanks dialog; its only button closes this activity.
		DialogUtils.getAlertDialog(this)
		.setTitle("提示：")
		.setMessage("今晚睡哪儿？吃饭睡觉打KEYS！感谢你的预订，KEYS小伙伴将即刻与你联络。")
		.setPositiveButton("我知道了",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				ServiceActivity2.this.finish();
			}
		}).create().show();
	}
}
