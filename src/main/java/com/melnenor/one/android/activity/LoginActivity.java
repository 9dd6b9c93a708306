/*
 * Sign-in screen for phone and password or for WeChat, built as a chain of request callbacks.
 * "下一步" checks the input and sends LoginNetHelper. initData stores the user id, logs the login,
 * sets the push alias and asks for a token with an MD5 signature. initToken stores the token and
 * expiry and asks for user info, and initUserInfo then asks for the user status.
 * checkUserStatusSuccess stores the status flags and routes the user. On the WeChat path,
 * getWeiXinOpenIdSuccess asks for the profile, and getWeiXinUserInfoSuccess sends LoginNetHelper
 * with "weixin" and the openid, which leads into the same initData chain.
 */
package com.melnenor.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.logic.GetWXUserInfoNetHelper;
import com.talnefen.one.android.news.logic.LoginLogNetHelper;
import com.talnefen.one.android.news.util.WXLoginUtil;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.LoginInfoBean;
import com.melnenor.one.android.bean.TokenBean;
import com.melnenor.one.android.bean.UserInfoBean;
import com.melnenor.one.android.bean.UserLoginBean;
import com.melnenor.one.android.bean.UserStatusBean;
import com.melnenor.one.android.common.MD5Tool;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.SettingHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.CheckUserStatusNetHelper;
import com.melnenor.one.android.nethelper.GetTokenNetHelper;
import com.melnenor.one.android.nethelper.GetUserInfoNetHelper;
import com.melnenor.one.android.nethelper.LoginNetHelper;
import com.melnenor.one.android.weixin.WeiXinTokenBean;
import com.melnenor.one.android.weixin.WeiXinUserInfo;

public class LoginActivity extends KeyOneBaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener {

	private TextView backBtn, title, rightBtn;
	private RelativeLayout backRL, rightRL;

	private EditText phoneNumTxt;
	/**
	 * Kept in step with the phone field by its text watcher; it stays null until the field is
	 * first edited or prefilled.
	 */
	public String phoneStr;
	private ImageView phoneNumClear, passwordClear;

	private EditText passwordTxt;
	public String passwordStr;

	/**
	 * When true, tapping register just finishes this screen instead of opening a new registration
	 * screen.
	 */
	private boolean FromRegisterTag = false;

	/**
	 * When true, a finished sign-in with a complete account returns result 1005 to the caller
	 * instead of passing through LoadingActivity.
	 */
	private boolean finishTag = false;
	/**
	 * Set by a successful login answer and null before it; checkUserStatusSuccess reads its
	 * haveAccount value.
	 */
	private LoginInfoBean loginInfo;

	private void initTitle() {
		title = (TextView) findViewById(R.id.title);
		title.setText("登录");

		backBtn = (TextView) findViewById(R.id.left_text);
		backBtn.setText("取消");
		backRL = (RelativeLayout) findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				LoginActivity.this.finish();
			}
		});

		rightBtn = (TextView) findViewById(R.id.right_text);
		rightBtn.setText("下一步");
		rightRL = (RelativeLayout) findViewById(R.id.rightBtn);
		rightRL.setVisibility(View.VISIBLE);
		rightRL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The request is sent only when the check passes; the empty type and id arguments
				// mark a phone login, while the WeChat path passes "weixin" and an openid.
				if (checkRegisteInfo()) {
					requestNetData(new LoginNetHelper(NetHeaderHelper
							.getInstance(), phoneStr, passwordStr, "", "",
							LoginActivity.this));
				}
			}
		});

	}

	@Override
	protected void initPageView() {
		initTitle();

		phoneNumTxt = (EditText) findViewById(R.id.login_phoneNum);
		phoneNumClear = (ImageView) findViewById(R.id.login_phoneNum_clear);

		passwordTxt = (EditText) findViewById(R.id.login_password);
		passwordClear = (ImageView) findViewById(R.id.login_password_clear);

	}

	@Override
	protected void initPageViewListener() {
		findViewById(R.id.login_forgetpassword).setOnClickListener(this);
		findViewById(R.id.login_weixin_login_btn).setOnClickListener(this);
		findViewById(R.id.login_register).setOnClickListener(this);
		phoneNumClear.setOnClickListener(this);
		passwordClear.setOnClickListener(this);

		phoneNumTxt.setOnFocusChangeListener(this);
		passwordTxt.setOnFocusChangeListener(this);

		phoneNumTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Clear icon shows only while the text is non-empty, whatever the focus.
				phoneStr = s.toString();
				if (s != null && s.length() > 0) {
					phoneNumClear.setVisibility(View.VISIBLE);
				} else {
					phoneNumClear.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		passwordTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				passwordStr = s.toString();
				if (s != null && s.length() > 0) {
					passwordClear.setVisibility(View.VISIBLE);
				} else {
					passwordClear.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_login;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		if (getIntent() != null) {
			finishTag = getIntent().getBooleanExtra("FinishTag", false);
		}
		if (getIntent() != null) {
			FromRegisterTag = getIntent().getBooleanExtra("FromRegisterTag",
					false);
		}
		
		// Focus is taken before setText, so the focus listener sees a null phoneStr and shows
		// nothing; the watcher then fills phoneStr and shows the clear icon.
		if(!"".equals(SettingHelper.getInstance(this).getLastUserName())){
			phoneNumTxt.requestFocus();
			phoneNumTxt.setText(SettingHelper.getInstance(this).getLastUserName());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.login_weixin_login_btn:
			WXLoginUtil wxlogin = new WXLoginUtil();
			wxlogin.thirdPartLogin(LoginActivity.this, Wechat.NAME);
			break;
		case R.id.login_phoneNum_clear:
			phoneNumTxt.setText("");
			break;
		case R.id.login_password_clear:
			passwordTxt.setText("");
			break;
		case R.id.login_forgetpassword:
			Intent intent = new Intent();
			intent.setClass(this, ForgetPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.login_register:
			if (FromRegisterTag) {
				finish();
			} else {
				Intent intent1 = new Intent();
				intent1.setClass(this, RegisterActivity.class);
				intent1.putExtra("FinishTag", true);
				intent1.putExtra("FromLoginTag", true);
				// Request code 1005 lets onActivityResult close this screen when registration ends
				// with the user logged in.
				startActivityForResult(intent1, 1005);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is ignored; only the current login state decides.
		if (requestCode == 1005
				&& UserHelper.getInstance(this).isLogin()) {
			this.finish();
		}
	}

	/**
	 * 登录成功后保存用户ID并获取令牌
	 * 
	 * @param data 登录结果
	 */
	public void initData(UserLoginBean data) {
		// Only a result of "0" continues the chain; any other result stops here.
		if (data.getResult().equals("0")) {
			loginInfo = data.getUserInfo();
			String userId= data.getUserInfo().getUserId();
			UserHelper.getInstance(this).setUserId(userId);
			requestNetData(new LoginLogNetHelper(NetHeaderHelper.getInstance(),
					LoginActivity.this, 1));
			setJPushAlias();
			
			// Seconds since the epoch as a decimal string, e.g. 123456789 ms gives "123456".
			String dateline = System.currentTimeMillis()/1000+"";
			// Signature is MD5 of the concatenated MD5(constant), MD5(userId) and dateline
			// strings; the same dateline is sent with it.
			String encryptionStr=MD5Tool.encode(MD5Tool.encode("TOKEN_SALT_PLACEHOLDER")+MD5Tool.encode(userId)+dateline);
			requestNetData(new GetTokenNetHelper(NetHeaderHelper.getInstance(),
					userId,encryptionStr,dateline, this));
		}
	}
	@Override
	public void initToken(TokenBean data) {
		// A failed token answer ends the chain, and no user-info request is made.
		if (data.getResult().equals("0")) {
			UserHelper.getInstance(LoginActivity.this).setUserToken(data.getTokenInfo().getToken());
			UserHelper.getInstance(LoginActivity.this).setUserTokenExpires(data.getTokenInfo().getExpires());
			requestNetData(new GetUserInfoNetHelper(
					NetHeaderHelper.getInstance(), this, false));
		}
	}
	/**
	 * 检查用户状态
	 */
	public void checkUserStatusSuccess(UserStatusBean model) {
		UserHelper.getInstance(LoginActivity.this).setManagerState(
				model.getUserStatus().getIsSteward());
		UserHelper.getInstance(this).setCompleteAccountInfoState(
				model.getUserStatus().getHaveAccount());
		UserHelper.getInstance(this).setPayState(
				model.getUserStatus().getHavePayment());

		// Whether or not finishTag is set, an incomplete account sends the user to setup and
		// closes the login screen.
		if (!UserHelper.getInstance(this).getCompleteAccountInfoState()) {
			if (Utils.isEmpty(UserHelper.getInstance(this).getWeiXinToken())) {
				Intent intent = new Intent(LoginActivity.this,
						SetUserInfoActivity.class);
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(LoginActivity.this,
						CompleteWeinXinUserInfoActivity.class);
				startActivity(intent);
				finish();

			}

		} else {
			// Without finishTag, the login answer's haveAccount of "0" still routes to setup even
			// when the status said complete; otherwise the user restarts through LoadingActivity
			// with no transition animation.
			if (!finishTag) {
				if (loginInfo != null && "0".equals(loginInfo.getHaveAccount())) {
					if (Utils.isEmpty(UserHelper.getInstance(this)
							.getWeiXinToken())) {
						Intent intent = new Intent(LoginActivity.this,
								SetUserInfoActivity.class);
						startActivity(intent);
						finish();
					} else {
						Intent intent = new Intent(LoginActivity.this,
								CompleteWeinXinUserInfoActivity.class);
						startActivity(intent);
						finish();
					}

				} else {
					Intent intent = new Intent();
					intent.setClass(LoginActivity.this, LoadingActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
					finish();
				}

			} else {
				// 1005 is passed as the result code, the value a caller started with request 1005
				// can look for.
				this.setResult(1005);
				finish();
			}

		}

	}

	/**
	 * 检查输入的登录信息是否有效
	 */
	private boolean checkRegisteInfo() {
		boolean b = false;
		// The phone is checked first; the password must be 5 to 20 characters inclusive, so a
		// length of 4 is rejected and 20 is accepted.
		if (!Utils.isTruePhone(phoneStr)) {
			showSimpleAlertDialog("请输入有效手机号码");
			phoneNumTxt.requestFocus();
		} else if (passwordStr == null || passwordStr.length() < 5
				|| passwordStr.length() > 20) {
			showSimpleAlertDialog("密码输入不符合要求");
			passwordTxt.requestFocus();
		} else {
			b = true;
			// The name is saved as soon as the input passes, before the server answers, and
			// process uses it to prefill the phone field next time.
			SettingHelper.getInstance(this).setLastUserName(phoneStr);
		}
		return b;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Gaining focus shows the clear icon only over non-empty text, and losing focus always
		// hides it.
		switch (view.getId()) {
		case R.id.login_phoneNum:
			if (hasFocus) {
				if (phoneStr != null && phoneStr.length() > 0) {
					phoneNumClear.setVisibility(View.VISIBLE);
				}
			} else {
				phoneNumClear.setVisibility(View.GONE);
			}
			break;
		case R.id.login_password:
			if (hasFocus) {
				if (passwordStr != null && passwordStr.length() > 0) {
					passwordClear.setVisibility(View.VISIBLE);
				}
			} else {
				passwordClear.setVisibility(View.GONE);
			}
			break;
		}
	}

	/**
	 * 返回微信用户信息
	 */
	public void getWeiXinUserInfoSuccess(WeiXinUserInfo model) {
		// The nickname is stored before the login, and the openid acts as the third-party id with
		// an empty phone and password.
		UserHelper.getInstance(this).setWeiXinNickName(model.getNickname());
		requestNetData(new LoginNetHelper(NetHeaderHelper.getInstance(), "",
				"", "weixin", model.getOpenid(), this));
	}

	/** WeChat answered the sign-in code: its user's profile is asked for next. */
	public void getWeiXinOpenIdSuccess(WeiXinTokenBean model) {
		requestNetData(new GetWXUserInfoNetHelper(NetHeaderHelper.getInstance(), this,
				model.getAccess_token(), model.getOpenid()));
	}

	public void initUserInfo(UserInfoBean model) {
		// The user-info answer itself is not used here; it only starts the status check, the last
		// step of the chain.
		requestNetData(new CheckUserStatusNetHelper(NetHeaderHelper
				.getInstance(), this, false));
	}

}
