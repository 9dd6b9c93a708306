/*
 * Shows the user's own K code and coupon count, shares that code, opens the coupon list, or
 * redeems a code typed into usekey_key. Redeeming goes through UseKeyNetHelper; useSuccess then
 * requests all coupons with GetAllCouponsNetHelper, and bindCouponData redraws the count. Both the
 * first display and the redraw read the count stored in UserHelper and treat a missing,
 * non-numeric or non-positive value as "0".
 */
package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.share.Share;
import com.talnefen.one.android.news.share.ShareManager;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.activity.CouponsActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CouponListBean;
import com.melnenor.one.android.bean.KeyCodeUsedBean;
import com.melnenor.one.android.common.Constant;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetAllCouponsNetHelper;
import com.melnenor.one.android.nethelper.UseKeyNetHelper;

/**
 * 优惠券
 */
public class KeyCodeActivity extends KeyOneBaseActivity implements
		View.OnClickListener {

	private TextView ic_left, ic_middle, ic_right;
	/**
	 * The signed-in user's own code from UserHelper, used in the share text; the redeem branch of
	 * onClick uses a local variable with the same name for the typed code.
	 */
	private String keyCode;
	private LinearLayout keyCodeLL; 
	private TextView keyCodeNumHintTxt,tv_keycode;
	private TextView btn_friend;//邀请好友
	private EditText usekey_key;
	private ImageView btn_use_key;//确认兑换


	private View view;

	@Override
	protected void initPageView() {
		super.initPageView();
		view = LayoutInflater.from(this).inflate(R.layout.activity_keycode,
				null);
		initparentView(view);
		initTitle();
		keyCodeLL = (LinearLayout) view.findViewById(R.id.sharekeycode_keyll);
		keyCodeNumHintTxt = (TextView) view.findViewById(R.id.sharekeycode_num);
		//分享
		btn_friend = (TextView) view.findViewById(R.id.btn_friend);
		tv_keycode = (TextView) view.findViewById(R.id.tv_keycode);
		
		//兑换
		usekey_key = (EditText) view.findViewById(R.id.usekey_key);
		btn_use_key = (ImageView) view.findViewById(R.id.btn_use_key);

	}

	@Override
	protected void initPageViewListener() {
		// This is the same view as keyCodeLL, so tapping the coupon count row opens
		// CouponsActivity.
		view.findViewById(R.id.sharekeycode_keyll).setOnClickListener(this);
		btn_use_key.setOnClickListener(this);
		btn_friend.setOnClickListener(this);
	}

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
		keyCode = UserHelper.getInstance(this).getUserKeyCode(); //k码
		tv_keycode.setText(keyCode);
		// isNum is checked before parseInt, so a non-numeric stored value shows "0" instead of
		// throwing; for example, "3" shows 3, while "0" or "abc" show "0". The row is made visible
		// in both branches.
		if (Utils.isNum(UserHelper.getInstance(this).getCouponNum()) && Integer.parseInt(UserHelper.getInstance(this).getCouponNum())>0) {//优惠券数量
			keyCodeLL.setVisibility(View.VISIBLE);
			keyCodeNumHintTxt.setText(UserHelper.getInstance(this).getCouponNum());
		} else {
			keyCodeLL.setVisibility(View.VISIBLE);
			keyCodeNumHintTxt.setText("0");
		}
        // The handler posts to the looper of the thread running process, and after 120 ms it hides
        // the soft keyboard once.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
             public void run() {
            	 UIUtil.hideSoftInput(KeyCodeActivity.this);
             }
        }, 120);   
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		switch (vId) {
		case R.id.sharekeycode_keyll:
			Intent intent = new Intent() ;
			intent.setClass(this, CouponsActivity.class) ;
			startActivity(intent) ;
			break;
		case R.id.btn_use_key://兑换
			// This local holds the code the user typed, not the user's own keyCode field.
			String keyCode = usekey_key.getText().toString() ;
			// An empty entry only shows an alert; any non-empty text is sent to the server without
			// further checks.
			if (!TextUtils.isEmpty(keyCode)) {
				requestNetData(new UseKeyNetHelper(NetHeaderHelper
						.getInstance(), keyCode, this));
			} else {
				showSimpleAlertDialog("请输入有效K码");
			}
			break;
		case R.id.btn_friend://分享
			Share share = new Share();
			share.title = "KEYS";
			// The share text wraps the user's own code from the field between two fixed message
			// parts from Constant.
			share.desc = Constant.ShareMessageFront+this.keyCode+Constant.ShareMessageBehand;
			share.thumb = "http://tva4.sinaimg.cn/crop.0.0.1024.1024.50/005GOPQFjw8f2vz5wggroj30sg0sgq3s.jpg";
			share.shareUrl = "http://www.share-site.example/";
			new ShareManager().showShareDialog(this, share, true);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the server's message, then reloads the coupon data so the count can be redrawn in
	 * bindCouponData.
	 */
	public void useSuccess(KeyCodeUsedBean data) {
		showToast(data.getMessage());
		requestNetData(new GetAllCouponsNetHelper(NetHeaderHelper.getInstance(),
				this, true));
	}
	/**
	 * 优惠券数量
	 * @param model
	 */
	public void bindCouponData(CouponListBean model) {
		// The count comes from UserHelper and not from the model argument, and it is parsed with
		// the same rule as in process.
		if (Utils.isNum(UserHelper.getInstance(this).getCouponNum())
				&& Integer.parseInt(UserHelper.getInstance(this).getCouponNum()) > 0) {
			keyCodeNumHintTxt.setText(UserHelper.getInstance(this).getCouponNum());
		} else {
			keyCodeNumHintTxt.setText("0");
		}
	}

}
