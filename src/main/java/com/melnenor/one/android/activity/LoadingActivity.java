/*
 * Splash screen that fades in the logo, starts the settings request and, for a logged-in user, the
 * user-info, user-status and coupon requests, then moves on to HomeActivity. Three flags gate that
 * move: animationFinishedTag is set when the logo fade ends, and UserInfoTag and UserStatusTag are
 * cleared when the user requests go out and set again by their callbacks. Each callback checks the
 * other flags and calls redirectToMain once all of them hold. A delayed message also calls
 * redirectToMain after ten seconds without checking the flags. When the screen was opened from a
 * push notification whose key is "30001", a BrushCardActivity is stacked above home.
 */
package com.melnenor.one.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.jpush.CommonJPush;
import com.talnefen.one.android.news.entity.jpush.JPushBrush;
import com.talnefen.one.android.news.ui.BrushCardActivity;
import com.talnefen.one.android.news.ui.HomeActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.UserInfoBean;
import com.melnenor.one.android.bean.UserStatusBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.CheckUserStatusNetHelper;
import com.melnenor.one.android.nethelper.GetAllCouponsNetHelper;
import com.melnenor.one.android.nethelper.GetManagerRedPointsNetHelper;
import com.melnenor.one.android.nethelper.GetSettingInfoNetHelper;
import com.melnenor.one.android.nethelper.GetUserInfoNetHelper;
import com.hbec.android.tools.DialogUtils;
import com.hbec.android.tools.GetPhoneState;

/**
 * 启动页
 */
public class LoadingActivity extends KeyOneBaseActivity {

	private LinearLayout loadingHintLL;
	private AlphaAnimation loginRLAnimation;
	private ImageView logoImg;
	/**
	 * Stays true unless a user-info request is outstanding, so a user who is not logged in never
	 * blocks the redirect on it.
	 */
	private boolean UserInfoTag = true; 
	private boolean UserStatusTag = true;
	private boolean isPushing=false;
	/**
	 * Raw JSON string from the launching intent, or null when there are no extras; it is parsed
	 * only in redirectToMain.
	 */
	private String mExtras;//极光推送额外的信息
	/**
	 * Fallback path: any message it receives redirects, and the what value 1001 is not checked.
	 */
	private Handler timeHandler = new Handler() {
		public void handleMessage(Message msg) {
			redirectToMain();
		}
	};
	/**
	 * Set to false again in onResume when the network is up, so each resume waits for a fresh logo
	 * fade.
	 */
	protected boolean animationFinishedTag = false;

	@Override
	protected void initPageView() {
		logoImg = (ImageView) findViewById(R.id.loading_img);
		loadingHintLL = (LinearLayout) findViewById(R.id.loading_hint_ll);
	}

	@Override
	protected void initPageViewListener() {

	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_loading;
	}

	@Override
	public void versionCheckFinished(boolean startAppFlag) {
		// startAppFlag is not read; only the three gates decide.
		if (animationFinishedTag && UserInfoTag && UserStatusTag){
			redirectToMain();
		}
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// 检查是否是极光推送跳转
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
    		mExtras = extras;
        }
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPushing=false;
		// Without a network no request or timer is started, and the end of the fade shows the
		// settings dialog instead of redirecting.
		if (GetPhoneState.isNetworkAvailable(this)) {
			requestNetData(new GetSettingInfoNetHelper(
					NetHeaderHelper.getInstance(), this));
			// 10 * 1000 ms = 10 s; after that the screen leaves even if the user requests have not
			// answered.
			timeHandler.sendEmptyMessageDelayed(1001, 10 * 1000);
			

			if (UserHelper.getInstance(LoadingActivity.this).isLogin()) {
				setJPushAlias();
				// Both gates are cleared before the requests are sent, so a fade that ends first
				// cannot redirect before the user data arrives.
				UserInfoTag = false;
				UserStatusTag = false;
				requestNetData(new GetUserInfoNetHelper(
						NetHeaderHelper.getInstance(), this, false));
				requestNetData(new CheckUserStatusNetHelper(
						NetHeaderHelper.getInstance(), this, false));

				// 获取所有优惠券
				requestNetData(new GetAllCouponsNetHelper(NetHeaderHelper
						.getInstance(), this, false));
			}

			animationFinishedTag = false;
		}

		loginRLAnimation = new AlphaAnimation(0.5f, 1.0f);
		loginRLAnimation.setDuration(500);

		AlphaAnimation alphaAnim = new AlphaAnimation(0f, 1.0f);
		alphaAnim.setDuration(2000);
		logoImg.startAnimation(alphaAnim);
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				animationFinishedTag = true;
				// The network is checked again when the fade ends, so the dialog appears even when
				// onResume saw a connection; the dialog itself never redirects.
				if (!GetPhoneState.isNetworkAvailable(LoadingActivity.this)) {
					AlertDialog.Builder adb = DialogUtils.getAlertDialog(LoadingActivity.this);
					adb.setTitle("温馨提示：");
					adb.setMessage("无法链接网络，请检查网络设置");
					adb.setPositiveButton("设置", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
							    // 3.0以上打开设置界面，也可以直接用ACTION_WIRELESS_SETTINGS打开到wifi界面
								LoadingActivity.this.startActivity( new Intent( Settings.ACTION_SETTINGS ) );
							}else{
								LoadingActivity.this.startActivity( new Intent( Settings.ACTION_WIRELESS_SETTINGS ) );
							}
						}
					});
					adb.create().show();
				} else if (animationFinishedTag && UserInfoTag
						&& UserStatusTag) {
					redirectToMain();
				}
			}
		});

		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this,
				R.anim.splash_guide_logo);
		loadingHintLL.startAnimation(hyperspaceJumpAnimation);
	}

	private void redirectToMain() {
		// Several paths can call this method, and the first call ends with finish(), so later
		// calls do nothing. isPushing is true between onPause and onResume, which keeps a
		// background screen from navigating.
		if (!isFinishing()&&!isPushing) {
			Intent homeIntent = new Intent(LoadingActivity.this,
					HomeActivity.class);
			startActivity(homeIntent);
			
			// The extras are parsed twice: first as CommonJPush to read the key, then as
			// JPushBrush for the order and card ids. Home is started first so the card screen sits
			// above it.
			if(mExtras != null && "30001".equals(JSON.parseObject(mExtras, CommonJPush.class).key)) {
				JPushBrush jPushBrush = JSON.parseObject(mExtras, JPushBrush.class);
				Intent intent = new Intent(LoadingActivity.this, BrushCardActivity.class);
				intent.putExtra("order_id", jPushBrush.orderId);
				intent.putExtra("brushcard_id", jPushBrush.brushcardId);
				startActivity(intent);
			}
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {}

	@Override
	public void checkVersionFailed() {
		super.checkVersionFailed();
		// Unlike versionCheckFinished, this ignores animationFinishedTag.
		if (UserInfoTag && UserStatusTag){
			redirectToMain();
		}
	}
	/**
	 * 返回用户信息数据
	 */
	public void initUserInfo(UserInfoBean model) {
		UserInfoTag = true;
		if (animationFinishedTag && UserStatusTag){
			redirectToMain();
		}
	}

	/**
	 * 检查用户状态
	 */
	public void checkUserStatusSuccess(UserStatusBean model) {
		UserStatusTag = true;
		UserHelper.getInstance(LoadingActivity.this).setManagerState(
				model.getUserStatus().getIsSteward());
		// 如果是管家，则获取管家红点数据
		if (UserHelper.getInstance(this).getManagerState()) {
			requestNetData(new GetManagerRedPointsNetHelper(NetHeaderHelper
					.getInstance(), this));
		}
		UserHelper.getInstance(this).setCompleteAccountInfoState(
				model.getUserStatus().getHaveAccount());
		UserHelper.getInstance(this).setPayState(
				model.getUserStatus().getHavePayment());

		// An incomplete account leaves the status gate false, so the callbacks do not move on to
		// home. The user goes to SetUserInfoActivity when there is no WeChat token, or to the
		// WeChat completion screen when there is one.
		if (!UserHelper.getInstance(this).getCompleteAccountInfoState()) {
			UserStatusTag = false;
			if (Utils.isEmpty(UserHelper.getInstance(this).getWeiXinToken())) {
				Intent intent = new Intent(LoadingActivity.this,
						SetUserInfoActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(LoadingActivity.this,
						CompleteWeinXinUserInfoActivity.class);
				startActivity(intent);
			}
		} else {
			if (animationFinishedTag && UserInfoTag && UserStatusTag){
				redirectToMain();
			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		isPushing=true;
	}
}
