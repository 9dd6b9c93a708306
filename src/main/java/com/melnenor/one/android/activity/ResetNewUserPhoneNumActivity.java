/*
 * Lets a user replace their account phone number by sending an SMS code to the new number and then
 * submitting number and code together. Tapping the code button sends a signed code request, and
 * the `getCodeSuccess`/`getCodeFailed` hooks drive `codeReGetTimeHandler` through a 60-second
 * countdown that keeps the button disabled. The two text watchers keep `phoneStr` and `codeStr` in
 * step with the fields, and both the code request and the final reset read those fields. "Next"
 * checks the inputs, then sends the reset request with `motifyId` from the launching intent.
 * `initData` stores the new number locally and closes the screen.
 */
package com.melnenor.one.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.util.StringUtil;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.MD5Tool;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetPhoneCodeNetHelper;
import com.melnenor.one.android.nethelper.ResetUserPhoneNumNetHelper;

public class ResetNewUserPhoneNumActivity extends KeyOneBaseActivity implements OnClickListener, OnFocusChangeListener {

	private TextView title;
	private TextView backBtn, rightBtn;
	private RelativeLayout backRL, rightRL;

	private EditText phoneNumTxt, codeTxt;
	private ImageView phoneNumClear, codeClear;
	private TextView getCodeBtn;

	/**
	 * Acts as a lock against overlapping code requests: the click handler sets it to 1 before
	 * sending, so repeated taps send only one request until the countdown ends or the request
	 * fails.
	 */
	private int CodeGettingState = 0; // 0-空闲；非0-请求验证码中或倒计时中
	/**
	 * Seconds left in the resend countdown; message 1001 resets it to 60 and each 1002 tick lowers
	 * it by one.
	 */
	private int codeCount = 60;
	public String phoneStr, codeStr, motifyId;

	@Override
	protected void process(Bundle savedInstanceState) {
		// Stays null if the intent lacks this extra; it is passed unchanged into the reset
		// request.
		motifyId = getIntent().getStringExtra("MotifyId");
	}

	/**
	 * Drives the countdown with three messages: 1001 disables the button and shows 60, each 1002 a
	 * second later counts down, and 1003 re-enables it. Trace: 60, 59, …, 1, 0, then about one
	 * more second until 1003, so roughly 61 seconds pass before the button can be used again.
	 */
	private Handler codeReGetTimeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Delayed messages can still arrive after the activity is closing; they are ignored so
			// no view is touched then.
			if (!isFinishing()) {
				switch (msg.what) {
				case 1001: {
					CodeGettingState = 1;
					codeCount = 60;
					getCodeBtn.setBackgroundResource(R.anim.btn_gray);
					getCodeBtn.setTextColor(getResources().getColor(R.color.black));
					getCodeBtn.setText(codeCount + "秒后重发验证码");
					codeReGetTimeHandler.sendEmptyMessageDelayed(1002, 1000);
					break;
				}
				case 1002: {
					codeCount--;
					getCodeBtn.setText(codeCount + "秒后重发验证码");
					if (codeCount > 0) {
						codeReGetTimeHandler.sendEmptyMessageDelayed(1002, 1000);
					} else {
						codeReGetTimeHandler.sendEmptyMessageDelayed(1003, 1000);
					}
					break;
				}
				case 1003: {
					CodeGettingState = 0;
					getCodeBtn.setBackgroundResource(R.anim.btn_blue);
					getCodeBtn.setTextColor(getResources().getColor(R.color.white));
					getCodeBtn.setText("点击获取验证码");
					break;
				}
				}
			}
		}
	};

	private void initTitle() {
		title = (TextView) findViewById(R.id.title);
		title.setText("修改手机号");

		backBtn = (TextView) findViewById(R.id.left_text);
		backBtn.setText("取消");

		backRL = (RelativeLayout) findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rightBtn = (TextView) findViewById(R.id.right_text);
		rightBtn.setText("下一步");

		rightRL = (RelativeLayout) findViewById(R.id.rightBtn);
		rightRL.setVisibility(View.VISIBLE);
		rightRL.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checkRegisteInfo()) {
					// Reads `phoneStr` and `codeStr` as the watchers last set them, so what is
					// sent matches what `checkRegisteInfo` just checked.
					requestNetData(new ResetUserPhoneNumNetHelper(NetHeaderHelper.getInstance(), "1", phoneStr, codeStr,
							motifyId, ResetNewUserPhoneNumActivity.this));
				}
			}
		});
	}

	/**
	 * Checks stop at the first failure, which shows a dialog, focuses that field and opens the
	 * keyboard. The code is only checked for being non-empty, not for its format.
	 */
	private boolean checkRegisteInfo() {
		if (Utils.isEmpty(phoneStr)) {
			showSimpleConfirmAlertDialog("请输入手机号！");
			phoneNumTxt.requestFocus();
			UIUtil.showSoftInput(this);
			return false;
		} else if (!StringUtil.checkMobileNumber(phoneStr)) {
			showSimpleConfirmAlertDialog("输入有误，请输入正确的手机号哦~");
			phoneNumTxt.requestFocus();
			UIUtil.showSoftInput(this);
			return false;
		} else if (Utils.isEmpty(codeStr)) {
			showSimpleConfirmAlertDialog("请输入验证码！");
			codeTxt.requestFocus();
			UIUtil.showSoftInput(this);
			return false;
		}

		return true;
	}

	@Override
	protected void initPageView() {
		initTitle();
		((TextView) findViewById(R.id.resetuserphonenum_phoneNum_hint)).setText("新手机号");
		((TextView) findViewById(R.id.resetuserphonenum_bottom_hint)).setText("验证码将发送到新手机号");

		phoneNumTxt = (EditText) findViewById(R.id.resetuserphonenum_phoneNum);
		phoneNumClear = (ImageView) findViewById(R.id.resetuserphonenum_phoneNum_clear);
		codeTxt = (EditText) findViewById(R.id.resetuserphonenum_code);
		codeClear = (ImageView) findViewById(R.id.resetuserphonenum_code_clear);
		getCodeBtn = (TextView) findViewById(R.id.resetuserphonenum_codeBtn);

	}

	@Override
	protected void initPageViewListener() {

		getCodeBtn.setOnClickListener(this);
		phoneNumClear.setOnClickListener(this);
		codeClear.setOnClickListener(this);

		phoneNumTxt.setOnFocusChangeListener(this);
		codeTxt.setOnFocusChangeListener(this);

		phoneNumTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Updated on every edit, including clearing through the X icon, so `phoneStr`
				// becomes "" rather than null after a clear.
				phoneStr = s.toString();

				if (s != null && s.length() > 0) {
					phoneNumClear.setVisibility(View.VISIBLE);
				} else {
					phoneNumClear.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		codeTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				codeStr = s.toString();

				if (s != null && s.length() > 0) {
					codeClear.setVisibility(View.VISIBLE);
				} else {
					codeClear.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_resetuserphonenum;
	}

	/**
	 * Marks a request as done, then starts the countdown; message 1001 at once sets the state back
	 * to 1 for the countdown.
	 */
	public void getCodeSuccess() {
		CodeGettingState = 2;
		codeReGetTimeHandler.sendEmptyMessage(1001);
	}

	/**
	 * Sends 1003 straight away, so the button is re-enabled with no countdown and the user can
	 * retry at once.
	 */
	public void getCodeFailed() {
		CodeGettingState = 0;
		codeReGetTimeHandler.sendEmptyMessage(1003);
	}

	public void initData() {
		// The new number is saved locally only after the reset request succeeds, so a failed reset
		// leaves the stored number unchanged.
		UserHelper.getInstance(this).setUserPhone(phoneStr);
		showToast("手机号码修改成功");
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.resetuserphonenum_phoneNum_clear: {
			phoneNumTxt.setText("");
			break;
		}
		case R.id.resetuserphonenum_code_clear: {
			codeTxt.setText("");
			break;
		}
		case R.id.resetuserphonenum_codeBtn: {
			// Uses `Utils.isTruePhone`, a different check from the `StringUtil.checkMobileNumber`
			// that "Next" applies.
			if (Utils.isTruePhone(phoneStr)) {
				String dateline;
				String encryption;
				// Taps while a request or countdown is running are silently ignored.
				if (CodeGettingState == 0) {
					CodeGettingState = 1;
					// Unix time in seconds; the same string is both hashed into the signature and
					// sent as its own parameter.
					dateline = System.currentTimeMillis() / 1000 + "";
					// 签名：md5(md5(salt) + md5(phone) + 时间戳)
					encryption = MD5Tool.encode(MD5Tool.encode("SIGN_SALT_PLACEHOLDER") + MD5Tool.encode(phoneStr) + dateline + "");

					requestNetData(new GetPhoneCodeNetHelper(NetHeaderHelper.getInstance(), phoneStr, encryption,
							dateline, "2", this));
				}

			} else {
				showSimpleAlertDialog("请输入有效手机号码");
				phoneNumTxt.requestFocus();
			}
			break;
		}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The clear icon is shown only while its field has focus and holds text, and is hidden as
		// soon as focus leaves.
		switch (v.getId()) {
		case R.id.resetuserphonenum_phoneNum: {
			if (hasFocus) {
				if (phoneStr != null && phoneStr.length() > 0) {
					phoneNumClear.setVisibility(View.VISIBLE);
				}
			} else {
				phoneNumClear.setVisibility(View.GONE);
			}
			break;
		}
		case R.id.resetuserphonenum_code: {
			if (hasFocus) {
				if (codeStr != null && codeStr.length() > 0) {
					codeClear.setVisibility(View.VISIBLE);
				}
			} else {
				codeClear.setVisibility(View.GONE);
			}
			break;
		}
		}
	}
}
