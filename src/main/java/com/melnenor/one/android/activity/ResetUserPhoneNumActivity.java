/*
 * Lets the user confirm their current phone number with an SMS code before going on to the
 * new-number screen. process() fills the phone field from UserHelper and locks it. The code button
 * sends a signed request through GetPhoneCodeNetHelper, and the public getCodeSuccess and
 * getCodeFailed methods start or cancel a 60-second countdown run by codeReGetTimeHandler. The
 * title's right button runs next(), which validates input and sends ResetUserPhoneNumNetHelper.
 * initData then opens ResetNewUserPhoneNumActivity with the modify id. CodeGettingState is shared
 * by onClick and the handler, so no new request is sent while one is pending or counting down.
 */
package com.melnenor.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.ResetUserPhoneNumBean;
import com.melnenor.one.android.common.MD5Tool;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetPhoneCodeNetHelper;
import com.melnenor.one.android.nethelper.ResetUserPhoneNumNetHelper;

/**
 * 修改用户手机号页面
 *
 */
public class ResetUserPhoneNumActivity extends KeyOneBaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener {
	/**
	 * 标题
	 */
	private TextView title;

	/**
	 * 标题栏左边按钮
	 */
	private TextView backBtn;
	private RelativeLayout backRL;

	/**
	 * 标题栏右边按钮
	 */
	private TextView rightBtn;
	private RelativeLayout rightRL;

	private EditText phoneNumTxt;
	private ImageView phoneNumClear;
	private EditText codeTxt;
	private ImageView codeClear;
	private TextView getCodeBtn;

	/**
	 * 0 means a code may be requested. 1 is set when a request is sent and while the countdown
	 * runs. 2 is set by getCodeSuccess, and message 1001 then turns it back to 1. onClick only
	 * sends a request when the value is 0, so repeated taps are ignored.
	 */
	private int CodeGettingState = 0;
	/**
	 * Seconds left before the code button is re-enabled; message 1001 resets it to 60.
	 */
	private int codeCount = 60;

	/**
	 * 初始化标题栏
	 */
	private void initTitle() {
		title = (TextView) findViewById(R.id.title);
		title.setText("修改手机号");

		backBtn = (TextView) findViewById(R.id.left_text);
		backBtn.setText("取消");
		backRL = (RelativeLayout) findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rightBtn = (TextView) findViewById(R.id.right_text);
		rightBtn.setText("下一步");
		rightRL = (RelativeLayout) findViewById(R.id.rightBtn);
		rightRL.setVisibility(View.VISIBLE);
		rightRL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				next();
			}
		});
	}
	
	/**
	 * Checks run in order: empty phone, phone format, then empty code. The first failure shows a
	 * dialog, focuses that field, opens the soft keyboard and returns without sending anything.
	 */
	private void next(){
		String phoneStr = phoneNumTxt.getText().toString();
		String codeStr = codeTxt.getText().toString();
		if (Utils.isEmpty(phoneStr)) {
			showSimpleConfirmAlertDialog("请输入手机号！");
			phoneNumTxt.requestFocus();
			UIUtil.showSoftInput(ResetUserPhoneNumActivity.this);
			return;
		}
		if (!Utils.isTruePhone(phoneStr)) {
			showSimpleConfirmAlertDialog("输入有误，请输入正确的手机号哦~");
			phoneNumTxt.requestFocus();
			UIUtil.showSoftInput(ResetUserPhoneNumActivity.this);
			return;
		}
		if (Utils.isEmpty(codeStr)) {
			showSimpleConfirmAlertDialog("请输入验证码！");
			codeTxt.requestFocus();
			UIUtil.showSoftInput(ResetUserPhoneNumActivity.this);
			return;
		}
		requestNetData(new ResetUserPhoneNumNetHelper(
				NetHeaderHelper.getInstance(), "1", phoneStr, codeStr, "", this));
	}

	@Override
	protected void initPageView() {
		initTitle();

		((TextView) findViewById(R.id.resetuserphonenum_phoneNum_hint))
				.setText("原手机号");
		((TextView) findViewById(R.id.resetuserphonenum_bottom_hint))
				.setText("验证码将发送到原手机号");

		phoneNumTxt = (EditText) findViewById(R.id.resetuserphonenum_phoneNum);
		// Gray text marks the phone field as read-only; process() fills it and turns off clicking
		// and focus.
		phoneNumTxt.setTextColor(getResources().getColor(R.color.txtGray));
		phoneNumClear = (ImageView) findViewById(R.id.resetuserphonenum_phoneNum_clear);

		codeTxt = (EditText) findViewById(R.id.resetuserphonenum_code);
		codeClear = (ImageView) findViewById(R.id.resetuserphonenum_code_clear);
		getCodeBtn = (TextView) findViewById(R.id.resetuserphonenum_codeBtn);
	}

	@Override
	protected void initPageViewListener() {
		// Both registered views go through onClick, which dispatches on the view id.
		getCodeBtn.setOnClickListener(this);
		codeClear.setOnClickListener(this);

		codeTxt.setOnFocusChangeListener(this);
		// The clear icon follows the code text on every edit: it is visible when there is text and
		// gone when the field is empty.
		codeTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s != null && s.length() > 0) {
					codeClear.setVisibility(View.VISIBLE);
				} else {
					codeClear.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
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

	@Override
	protected void process(Bundle savedInstanceState) {
		// The stored user phone is shown and cannot be edited, so the code is always requested for
		// the number already on the account.
		phoneNumTxt
				.setText(UserHelper.getInstance(ResetUserPhoneNumActivity.this)
						.getUserPhone());
		phoneNumTxt.setClickable(false);
		phoneNumTxt.setFocusable(false);
	}

	/**
	 * Message 1001 shows 60 on a gray button. Message 1002 then fires every second and counts 59,
	 * 58 … down to 0. A second after 0, message 1003 restores the blue button and sets the state
	 * to 0, so the whole cycle takes about 61 seconds. Messages that arrive once the activity is
	 * finishing are ignored.
	 */
	private Handler codeReGetTimeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!ResetUserPhoneNumActivity.this.isFinishing()) {
				switch (msg.what) {
				case 1001:// 开始计时
					CodeGettingState = 1;
					codeCount = 60;
					getCodeBtn.setBackgroundResource(R.anim.btn_gray);
					getCodeBtn.setTextColor(getResources().getColor(
							R.color.black));
					getCodeBtn.setText(codeCount + "秒后重发验证码");
					codeReGetTimeHandler.sendEmptyMessageDelayed(1002, 1000);
					break;
				case 1002:// 计时进行中
					codeCount--;
					getCodeBtn.setText(codeCount + "秒后重发验证码");
					if (codeCount > 0) {
						codeReGetTimeHandler.sendEmptyMessageDelayed(1002, 1000);
					} else {
						codeReGetTimeHandler.sendEmptyMessageDelayed(1003, 1000);
					}
					break;
				case 1003:// 计时结束并重置状态
					CodeGettingState = 0;
					getCodeBtn.setBackgroundResource(R.anim.btn_blue);
					getCodeBtn.setTextColor(getResources()
							.getColor(R.color.white));
					getCodeBtn.setText("点击获取验证码");
					break;
				default:
					break;
				}
			}
		};
	};

	public void getCodeSuccess() {
		// The 1001 message runs on the handler's thread after this returns, so it sets the state
		// back to 1 at the start of the countdown.
		CodeGettingState = 2;
		codeReGetTimeHandler.sendEmptyMessage(1001);
	}

	public void getCodeFailed() {
		// Sending 1003 at once restores the button's normal look and text without waiting for a
		// countdown.
		CodeGettingState = 0;
		codeReGetTimeHandler.sendEmptyMessage(1003);
	}

	/**
	 * The server's modify id is passed on under the key "MotifyId". finish() removes this screen
	 * so that going back from the next one skips it.
	 */
	public void initData(ResetUserPhoneNumBean data) {
		Intent intent = new Intent(ResetUserPhoneNumActivity.this,
				ResetNewUserPhoneNumActivity.class);
		intent.putExtra("MotifyId", data.getModifyId());
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.resetuserphonenum_code_clear:
			codeTxt.setText("");
			break;
		case R.id.resetuserphonenum_codeBtn:
			String phoneStr = phoneNumTxt.getText().toString();
			// The phone is checked again here because the code request can be sent without going
			// through next().
			if (!Utils.isTruePhone(phoneStr)) {
				showSimpleAlertDialog("请输入有效手机号码");
				phoneNumTxt.requestFocus();
				return;
			}

			//以上全都成功的情况下开始获取验证码
			if (CodeGettingState == 0) {
				// Set before the request goes out, so a second tap before the response arrives
				// sends nothing.
				CodeGettingState = 1;

				// dateline is in seconds since the epoch. The sign is MD5(MD5(fixed string) +
				// MD5(phone) + dateline), and the timestamp is sent along with the sign it was
				// hashed into.
				String dateline = String
						.valueOf(System.currentTimeMillis() / 1000);
				String encryptionStr = MD5Tool.encode(MD5Tool.encode("SIGN_SALT_PLACEHOLDER")
						+ MD5Tool.encode(phoneStr) + dateline);
				requestNetData(new GetPhoneCodeNetHelper(NetHeaderHelper
						.getInstance(), phoneStr,  encryptionStr, dateline,
						"2", this));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// When a field gains focus, its clear icon appears only if the field already has text.
		// Losing focus always hides it.
		switch (v.getId()) {
		case R.id.resetuserphonenum_phoneNum:
			String phoneStr = phoneNumTxt.getText().toString();
			if (hasFocus) {
				if (phoneStr != null && phoneStr.length() > 0) {
					phoneNumClear.setVisibility(View.VISIBLE);
				}
			} else {
				phoneNumClear.setVisibility(View.GONE);
			}
			break;
		case R.id.resetuserphonenum_code:
			String codeStr = codeTxt.getText().toString();
			if (hasFocus) {
				if (codeStr != null && codeStr.length() > 0) {
					codeClear.setVisibility(View.VISIBLE);
				}
			} else {
				codeClear.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
}
