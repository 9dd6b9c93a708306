/*
 * Shows the user's share code and coupon count, and lets the user share the code or open
 * CouponsActivity. initPageView inflates the layout, looks up the views and fills in the code from
 * UserHelper. process then creates the Weibo share API, which onClick hands to ShareEngine2's
 * dialog and which onNewIntent uses to deliver Weibo's reply. onResponse turns that reply into a
 * toast, and onResume rereads the coupon count each time the screen returns.
 */
package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.logic.ShareEngine2;
import com.melnenor.one.android.activity.CouponsActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;

/**
 * 分享领取优惠码Activity
 */
public class ShareKeyCodeActivity2 extends KeyOneBaseActivity implements View.OnClickListener,IWeiboHandler.Response {
    private View view;
    private LinearLayout keyCodeLL;
    private TextView keyCodeNumHintTxt;
    private TextView btn_friend;
    private TextView tv_keycode;
    private String keyCode;

    @Override
    protected void initPageView() {
        super.initPageView();
        view = LayoutInflater.from(this).inflate(R.layout.activity_sharekeycode2, null);
        initparentView(view);
        initTitle();
        keyCodeLL = (LinearLayout) view.findViewById(R.id.sharekeycode_keyll);
        keyCodeNumHintTxt = (TextView) view.findViewById(R.id.sharekeycode_num);
        btn_friend = (TextView) view.findViewById(R.id.btn_friend);
        tv_keycode = (TextView) view.findViewById(R.id.tv_keycode);
        // The code is read here for display and again in process; the field keeps whichever value
        // was read last, and that value goes to the share dialog.
        keyCode = UserHelper.getInstance(this).getUserKeyCode();
        tv_keycode.setText(keyCode);
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		// The stored count is a string and is parsed only after Utils.isNum accepts it, so
		// non-numeric text is never parsed. A positive number is shown as stored, and anything
		// else shows "0"; for example, "3" shows 3, while "-1" or "abc" shows 0.
		if (Utils.isNum(UserHelper.getInstance(ShareKeyCodeActivity2.this).getCouponNum()) && Integer.parseInt(UserHelper.getInstance(ShareKeyCodeActivity2.this).getCouponNum()) > 0) {
            keyCodeLL.setVisibility(View.VISIBLE);
            keyCodeNumHintTxt.setText(UserHelper.getInstance(ShareKeyCodeActivity2.this).getCouponNum());
        } else {
            keyCodeLL.setVisibility(View.VISIBLE);
            keyCodeNumHintTxt.setText("0");
        }
	}
    
    @Override
    protected void initPageViewListener() {
        // Both the coupon row and the share button are routed through onClick, which switches on
        // the view id.
        view.findViewById(R.id.sharekeycode_keyll).setOnClickListener(this);
        btn_friend.setOnClickListener(this);
    }

    private TextView ic_left;
    private TextView ic_middle;
    private TextView ic_right;

    private void initTitle() {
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
        ic_middle.setText("分享得优惠");
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        initSinaWeibo(savedInstanceState);
        keyCode = UserHelper.getInstance(ShareKeyCodeActivity2.this).getUserKeyCode();
    }

    private IWeiboShareAPI mWeiboShareAPI;

    private void initSinaWeibo(Bundle savedInstanceState){
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(ShareKeyCodeActivity2.this,
                "5ac1hh7X4TCvMW9RfzioWuWUa2GBPzCvwGc8a3DPySBxDANZeygq8yHKJtQSvpzsWK9KZDNKrfoWJgN0c0RfO0uEf9T3FLPl5AtxWzwY3mYh3x9bEhEzr7yeRCeQo3ai");
        mWeiboShareAPI.registerApp();
        // A reply is read from the launch intent only when the activity is being recreated. A
        // fresh start has no saved state and skips this, and replies that arrive while the
        // activity is running come through onNewIntent.
        if (savedInstanceState != null) {
            mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sharekeycode_keyll:
                Intent intent = new Intent();
                intent.setClass(ShareKeyCodeActivity2.this, CouponsActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_friend:
                // Passes the current code and the API created in process; if process has not run,
                // mWeiboShareAPI is still null here.
                new ShareEngine2(ShareKeyCodeActivity2.this).showShareDialog(keyCode, mWeiboShareAPI);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo's reply reaches the running activity as a new intent, and the SDK hands it back
        // through onResponse.
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Only success, cancel and failure get a toast; any other error code shows nothing.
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

}
