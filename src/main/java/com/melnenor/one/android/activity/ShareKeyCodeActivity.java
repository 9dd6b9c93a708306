/*
 * Shows the user's key code inside a hint and lets them send one share message, built from
 * Constant.ShareMessageFront, the key code and Constant.ShareMessageBehand, through WeChat chat or
 * timeline, Sina Weibo or SMS, or open the coupon list. initPageView finds the views,
 * initPageViewListener sends five rows' clicks to onClick, and process sets up the Weibo API and
 * reads the key code that every share then embeds. Weibo results arrive as intents, through
 * onNewIntent or a recreated activity, and end in onResponse as a toast. onResume refreshes the
 * coupon row each time the screen comes back.
 */
package com.melnenor.one.android.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnefen.one.android.R;
import com.talnefen.one.android.sinaweibo.AccessTokenKeeper;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.Constant;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShareKeyCodeActivity extends KeyOneBaseActivity implements
		View.OnClickListener, IWeiboHandler.Response {
	View view;
	private TextView hintTxt;
	private TextView title;
	private LinearLayout keyCodeLL;
	private TextView keyCodeNumHintTxt;
	/**
	 * Stays empty until process reads it from UserHelper; every share message and the hint embed
	 * this value.
	 */
	private String keyCode = "";
	private TextView backBtn;
	private RelativeLayout backRL;
	/**
	 * Created lazily on the first WeChat share and reused for later ones.
	 */
	private IWXAPI mWeiXinAPI;
	/**
	 * The key code is placed between this text and hintTxtStr2 when process builds the hint.
	 */
	private String hintTxtStr1 = "与朋友分享您的K码 ";
	private String hintTxtStr2 = "，他们可获得¥50晚安券，在他们成功使用晚安券预订后，您也将获得价值¥50的晚安券奖励。分享越多奖励越多哦！";
	/**
	 * Set in initSinaWeibo and replaced with a fresh instance on every Weibo share.
	 */
	private IWeiboShareAPI mWeiboShareAPI = null;

	private void initTitle() {
		title = (TextView) view.findViewById(R.id.title);
		title.setText("分享得优惠");
		backBtn = (TextView) view.findViewById(R.id.left_text);
		backBtn.setBackgroundResource(R.drawable.icon_back);
		backRL = (RelativeLayout) view.findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShareKeyCodeActivity.this.finish();
			}
		});
	}

	protected void initPageView() {
		super.initPageView();
		view = LayoutInflater.from(this).inflate(
				R.layout.activity_sharekeycode, null);
		initparentView(view);
		initTitle();
		hintTxt = (TextView) view.findViewById(R.id.sharekeycode_hint_txt);
		keyCodeLL = (LinearLayout) view.findViewById(R.id.sharekeycode_keyll);
		keyCodeNumHintTxt = (TextView) view.findViewById(R.id.sharekeycode_num);

	}

	/**
	 * Runs on each return to the screen, so the coupon row follows changes made elsewhere, such as
	 * in CouponsActivity.
	 */
	protected void onResume() {
		super.onResume();
		// The count is parsed only after Utils.isNum accepts it; "3" shows the row with 3, while
		// "0" or a non-numeric value hides it.
		if (Utils.isNum(UserHelper.getInstance(this).getCouponNum())
				&& Integer.parseInt(UserHelper.getInstance(this).getCouponNum()) > 0) {
			keyCodeLL.setVisibility(View.VISIBLE);
			keyCodeNumHintTxt.setText(UserHelper.getInstance(this)
					.getCouponNum());
		} else {
			keyCodeLL.setVisibility(View.GONE);
		}
	}

	protected void initPageViewListener() {
		view.findViewById(R.id.sharekeycode_keyll).setOnClickListener(this);
		view.findViewById(R.id.sharekeycode_weixinfriend_ll)
				.setOnClickListener(this);
		view.findViewById(R.id.sharekeycode_weixinfriends_ll)
				.setOnClickListener(this);
		view.findViewById(R.id.sharekeycode_sina_ll).setOnClickListener(this);
		view.findViewById(R.id.sharekeycode_sms_ll).setOnClickListener(this);
	}

	protected void process(final Bundle savedInstanceState) {
		initSinaWeibo(savedInstanceState);
		// Read here, after initSinaWeibo, and used by both the hint and the onClick share texts.
		keyCode = UserHelper.getInstance(this).getUserKeyCode();
		// Html.fromHtml renders the key code in colour #1FB1FC between the two halves of the hint.
		hintTxt.setText(Html.fromHtml("<h>" + hintTxtStr1
				+ "<font color=\"#1FB1FC\">" + keyCode + "</font>"
				+ hintTxtStr2 + "</h>"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sharekeycode_keyll:
			Intent intent = new Intent();
			intent.setClass(this, CouponsActivity.class);
			startActivity(intent);
			break;
		case R.id.sharekeycode_weixinfriend_ll:
			// A share value of 1 selects WXSceneSession in shareTextToWeixin, a chat; 0 below
			// selects WXSceneTimeline.
			shareTextToWeixin(Constant.ShareMessageFront + keyCode
					+ Constant.ShareMessageBehand, 1);
			break;
		case R.id.sharekeycode_weixinfriends_ll:
			shareTextToWeixin(Constant.ShareMessageFront + keyCode
					+ Constant.ShareMessageBehand, 0);
			break;
		case R.id.sharekeycode_sina_ll:
			// -1: no usable Weibo client installed, share through web authorization
			if (mWeiboShareAPI.getWeiboAppSupportAPI() == -1)
				shareSinaMessage(Constant.ShareMessageFront + keyCode
						+ Constant.ShareMessageBehand, 1);
			else
				shareSinaMessage(Constant.ShareMessageFront + keyCode
						+ Constant.ShareMessageBehand, 0);
			break;
		case R.id.sharekeycode_sms_ll:
			sendSMS(Constant.ShareMessageFront + keyCode
					+ Constant.ShareMessageBehand);
			break;
		}
	}

	private void initSinaWeibo(Bundle savedInstanceState) {
		mWeiboShareAPI = WeiboShareSDK
				.createWeiboAPI(
						this,
						"YOUR_WEIBO_SHARE_KEY");
		mWeiboShareAPI.registerApp();
		// On recreation the launching intent may still carry a Weibo result, so it is handed to
		// onResponse again.
		if (savedInstanceState != null) {
			mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The Weibo client returns its result as a new intent to this activity; handling it
		// dispatches to onResponse.
		mWeiboShareAPI.handleWeiboResponse(intent, ShareKeyCodeActivity.this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Codes 0, 1 and 2 map to success, cancel and failure toasts; any other code shows
		// nothing.
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this, "分享被取消", Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
			break;
		}
	}

	private void shareSinaMessage(String content, int share) {
		mWeiboShareAPI = WeiboShareSDK
				.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		TextObject textObject = new TextObject();
		textObject.text = content;
		weiboMessage.textObject = textObject;
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current millisecond time gives each request its own transaction id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		// 0 sends through the installed Weibo client; any other value shares through web
		// authorization with a stored token.
		if (share == 0)
			mWeiboShareAPI.sendRequest(this, request);
		else {
			AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
					"https://api.weibo.com/oauth2/default.html", "");
			Oauth2AccessToken accessToken = AccessTokenKeeper
					.readAccessToken(getApplicationContext());
			// With no stored token an empty string is passed, leaving authorization to the SDK
			// flow.
			String token = "";
			if (accessToken != null) {
				token = accessToken.getToken();
			}
			mWeiboShareAPI.sendRequest(this, request, authInfo, token,
					new WeiboAuthListener() {
						@Override
						public void onWeiboException(WeiboException e) {
						}

						@Override
						public void onComplete(Bundle bundle) {
							// Saving the token returned by authorization lets the next web share
							// reuse it through readAccessToken.
							Oauth2AccessToken newToken = Oauth2AccessToken
									.parseAccessToken(bundle);
							AccessTokenKeeper.writeAccessToken(
									getApplicationContext(), newToken);
						}

						@Override
						public void onCancel() {
						}
					});
		}
	}

	private void shareTextToWeixin(String message, int share) {
		// Creation and registerApp happen once; later shares reuse the registered instance.
		if (mWeiXinAPI == null) {
			mWeiXinAPI = WXAPIFactory.createWXAPI(this,
					"YOUR_WEIXIN_APP_ID", true);
			mWeiXinAPI.registerApp("YOUR_WEIXIN_APP_ID");
		}
		WXTextObject textObj = new WXTextObject();
		textObj.text = message;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = message;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("text");
		req.message = msg;
		// 0 posts to the timeline; any other value sends to a chat session.
		req.scene = share == 0 ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		mWeiXinAPI.sendReq(req);
	}

	private String buildTransaction(final String type) {
		// For "text" this yields "text" followed by the current millisecond count, so two calls in
		// the same millisecond repeat an id.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	private void sendSMS(String message) {
		// The smsto URI has no recipient, so the SMS app opens with only the body filled from the
		// sms_body extra.
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO,
				smsToUri);
		intent.putExtra("sms_body", message);
		// Without an SMS app startActivity throws ActivityNotFoundException, which becomes a toast
		// instead of a crash.
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			showToast("短信无法发送");
		}
	}

	/**
	 * The chooser lists mail apps for the mailto intent; any exception while starting it is
	 * reported with a toast.
	 */
	private void sendEmail(String title, String body) {
		Uri uri = Uri.parse("mailto:");
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		try {
			startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
		} catch (Exception e) {
			showToast("邮件无法发送");
		}
	}

}
