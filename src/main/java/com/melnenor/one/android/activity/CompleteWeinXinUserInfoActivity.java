/*
 * Collects a phone number, SMS verification code, email and password to complete an account,
 * validates them, and submits them through CompleteWeinXinUserInfoNetHelper when the title bar's
 * right button is tapped. Text watchers copy each input into the public String fields, and
 * validation and the requests read those fields instead of the EditText widgets. Requesting a code
 * goes through GetPhoneCodeNetHelper. getCodeSuccess and getCodeFailed then drive
 * codeReGetTimeHandler, which runs a 60-second countdown on the code button before enabling it
 * again. initData stores the phone and email in UserHelper and moves on to SetUserInfoActivity,
 * while the back key is swallowed.
 */
package com.melnenor.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.MD5Tool;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.CompleteWeinXinUserInfoNetHelper;
import com.melnenor.one.android.nethelper.GetPhoneCodeNetHelper;

public class CompleteWeinXinUserInfoActivity extends KeyOneBaseActivity implements View.OnClickListener,View.OnFocusChangeListener{

	/**
	 * Handler message codes: 1001 starts the resend countdown, 1002 is one tick of it, and 1003
	 * restores the code button so a new code can be requested.
	 */
	private static final int ReGetCodeBtn2CountDowmCodeMessage = 1001;
	private static final int CountDowmCodeCountCodeMessage = 1002;
	private static final int ReGetCodeBtn2GetCodeCodeMessage = 1003;
	/**
	 * Delay between countdown ticks, in milliseconds.
	 */
	private static final long Delay1000 = 1000L;

	private TextView backBtn;
	private RelativeLayout backRL;
	private TextView rightBtn;
	private RelativeLayout rightRL;
	
	private TextView title;
	//注册
	private LinearLayout psdShowImgLL;
	private ImageView phoneNumClear;
	private ImageView codeClear;
	private ImageView emailClear;
	private ImageView passwordClear;
	private ImageView psdShowImg;
	/**
	 * Tracks whether the password field shows plain text; the eye icon toggles it and process
	 * resets it to false.
	 */
	private boolean isShowPsd=false;
	private EditText phoneNumTxt;
	private EditText codeTxt;
	private EditText emailTxt;
	private EditText passwordTxt;
	private TextView getCodeBtn;
	private TextView register_login_txt;
	/**
	 * These mirror the four input fields and are written by the text watchers on every edit; each
	 * stays null until the user types in that field.
	 */
	public String phoneStr;
	public String emailStr;
	public String codeStr;
	public String passwordStr;
	
	//获取验证码间隔
	private int CodeGettingState = 0;
	/**
	 * Seconds left before another code may be requested; reset to 60 each time a countdown starts.
	 */
	private int codeCount = 60;
	
	/**
	 * Read from the "FinishTag" intent extra in process, defaulting to false.
	 */
	private boolean finishTag=false;
	
	private boolean FromLoginTag=false;

	/**
	 * 初始化标题
	 */
	private void initTitle(){
		title = (TextView) findViewById(R.id.title);
		title.setText("完善账户信息");
		
        backBtn = (TextView) findViewById(R.id.left_text);
        backBtn.setText("取消");
        backRL = (RelativeLayout) findViewById(R.id.leftBtn);
        // The cancel button stays hidden, so neither it nor the back key (see onKeyDown) closes
        // this page.
        backRL.setVisibility(View.GONE);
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
				// Submission proceeds only when every field passes checkRegisteInfo; the net
				// helper is handed this activity rather than the individual values.
				if(checkRegisteInfo())
				{
					CompleteWeinXinUserInfoNetHelper netHelper = new CompleteWeinXinUserInfoNetHelper(NetHeaderHelper.getInstance(), CompleteWeinXinUserInfoActivity.this);
					requestNetData(netHelper);
				}
			}
		});
        

		
	}
	/**
	 * @Title: checkRegisteInfo
	 * @Description: 验证注册信息
	 * @return boolean    信息是否有效
	 */
	private boolean checkRegisteInfo() {
		// Checks run in a fixed order and stop at the first failure, which shows a dialog and
		// focuses the field at fault; back becomes true only when all checks pass. For example, a
		// valid phone and code with an empty email stops at the email prompt without looking at
		// the password.
		boolean back=false;
		if(Utils.isEmpty(phoneStr)){
			showSimpleConfirmAlertDialog("请输入手机号！");
			phoneNumTxt.requestFocus();
		}
		else if(!Utils.isTruePhone(phoneStr)){
			showSimpleConfirmAlertDialog("输入有误，请输入正确的手机号哦~");
			phoneNumTxt.requestFocus();
		}
		else if(Utils.isEmpty(codeStr)){
			showSimpleConfirmAlertDialog("请输入验证码！");
			codeTxt.requestFocus();
		}
		else if(Utils.isEmpty(emailStr)){
			showSimpleConfirmAlertDialog("请输入邮箱地址！");
			emailTxt.requestFocus();
		}
		else if(!Utils.isTrueEmail(emailStr)){
			showSimpleConfirmAlertDialog("输入有误，请输入正确的邮箱地址哦~");
			emailTxt.requestFocus();
		}
		else if(Utils.isEmpty(passwordStr)){
			showSimpleConfirmAlertDialog("请输入密码！");
			passwordTxt.requestFocus();
		}
		else if(passwordStr.length()<5){
			showSimpleConfirmAlertDialog("密码太短了，最少5位英文、数字或常用符号哦~");
			passwordTxt.requestFocus();
		}
		else if(!Utils.isPassword(passwordStr)){
			showSimpleConfirmAlertDialog("输入有误，仅支持英文、数字或常用符号哦~");
			passwordTxt.requestFocus();
		}else{
			back=true;
		}
		
		return back;
	}
	
	
	
	@Override
	protected void initPageView() {
		initTitle();
		
		phoneNumTxt=(EditText) this.findViewById(R.id.register_phoneNum);
        phoneNumClear=(ImageView) this.findViewById(R.id.register_phoneNum_clear);
        
		codeTxt=(EditText) this.findViewById(R.id.register_code);
        codeClear=(ImageView) this.findViewById(R.id.register_code_clear);
        
        emailTxt=(EditText) this.findViewById(R.id.register_email);
        emailClear=(ImageView) this.findViewById(R.id.register_email_clear);

        passwordTxt=(EditText) this.findViewById(R.id.register_password);
        passwordClear=(ImageView) this.findViewById(R.id.register_password_clear);
        
        getCodeBtn=(TextView) this.findViewById(R.id.register_codeBtn);
        register_login_txt=(TextView) this.findViewById(R.id.register_login_txt);
        
        psdShowImg=(ImageView) this.findViewById(R.id.register_password_showImg);

        psdShowImgLL=(LinearLayout) this.findViewById(R.id.register_password_showImg_ll);
	}

	@Override
	protected void initPageViewListener() {
		// The clear icons, the code button, the log-in link and the eye icon all share onClick;
		// the four inputs share onFocusChange.
		register_login_txt.setOnClickListener(this);
		getCodeBtn.setOnClickListener(this);
		phoneNumClear.setOnClickListener(this);
		codeClear.setOnClickListener(this);
		emailClear.setOnClickListener(this);
		passwordClear.setOnClickListener(this);
        phoneNumTxt.setOnFocusChangeListener(this);
        codeTxt.setOnFocusChangeListener(this);
        emailTxt.setOnFocusChangeListener(this);
        passwordTxt.setOnFocusChangeListener(this);
        psdShowImgLL.setOnClickListener(this);

        
		// Each watcher below keeps its String field equal to the field's text on every change and
		// shows the matching clear icon only while the text is non-empty.
		phoneNumTxt.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				phoneStr=s.toString();
				if(s!=null&&s.length()>0){
					phoneNumClear.setVisibility(View.VISIBLE);
				}else{
					phoneNumClear.setVisibility(View.GONE);
				}
			}
		});
        
		codeTxt.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				codeStr=s.toString();
				if(s!=null&&s.length()>0){
					codeClear.setVisibility(View.VISIBLE);
				}else{
					codeClear.setVisibility(View.GONE);
				}
			}
		});
		
		emailTxt.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				emailStr=s.toString();
				if(s!=null&&s.length()>0){
					emailClear.setVisibility(View.VISIBLE);
				}else{
					emailClear.setVisibility(View.GONE);
				}
			}
		});
		
		passwordTxt.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				passwordStr=s.toString();
				if(s!=null&&s.length()>0){
					passwordClear.setVisibility(View.VISIBLE);
				}else{
					passwordClear.setVisibility(View.GONE);
				}
			}
		});
		
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_register;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		isShowPsd = false;
		// Both flags fall back to false when there is no intent or the extra is missing.
		finishTag=getIntent()!=null?getIntent().getBooleanExtra("FinishTag", false):false;
		FromLoginTag = getIntent()!=null?getIntent().getBooleanExtra("FromLoginTag", false):false;
	}
	
	public void getCodeSuccess() {
		// The handler message switches the button into its 60-second countdown and sets
		// CodeGettingState back to 1 for its duration, so code-button taps are ignored until it
		// ends.
		CodeGettingState = 2;
		codeReGetTimeHandler.sendEmptyMessage(ReGetCodeBtn2CountDowmCodeMessage);
	}
	public void getCodeFailed() {
		// Sends the reset message at once so the button returns to its idle look and a new request
		// is allowed.
		CodeGettingState = 0;
		codeReGetTimeHandler.sendEmptyMessage(ReGetCodeBtn2GetCodeCodeMessage);
	}

	/**
	 * @Title: initData
	 * @Description: 接口数据返回结果处理
	 * @return void    返回类型
	 */
	public void initData() {
		// Saves the submitted phone and email through UserHelper before opening
		// SetUserInfoActivity; finish then removes this page from the back stack.
		UserHelper.getInstance(CompleteWeinXinUserInfoActivity.this).setUserPhone(phoneStr);
		UserHelper.getInstance(CompleteWeinXinUserInfoActivity.this).setUserEmail(emailStr);
		
		Intent intent=new Intent();
		intent.setClass(CompleteWeinXinUserInfoActivity.this, SetUserInfoActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_phoneNum_clear:
			// Setting empty text fires the watcher, which stores "" in the String field and hides
			// the clear icon.
			phoneNumTxt.setText("");
			break;
		case R.id.register_code_clear:
			codeTxt.setText("");
			break;
		case R.id.register_email_clear:
			emailTxt.setText("");
			break;
		case R.id.register_password_clear:
			passwordTxt.setText("");
			break;

		case R.id.register_codeBtn:
			if(Utils.isTruePhone(phoneStr))
			{
				// CodeGettingState gates requests: only 0 allows one, and setting it to 1 before
				// the request means a second tap cannot send a duplicate while the first is
				// pending or the countdown runs.
				if (CodeGettingState == 0) {
					CodeGettingState = 1;
					
					// Unix time in seconds as a decimal string; the signature is the MD5 of a
					// concatenation of the MD5 of a fixed string, the MD5 of the phone number, and
					// this timestamp.
					String timestamp=System.currentTimeMillis()/1000+"";
					String signature=MD5Tool.encode(MD5Tool.encode("SIGN_SALT_PLACEHOLDER")+MD5Tool.encode(phoneStr)+timestamp);
					GetPhoneCodeNetHelper getCodeNetHelper = new GetPhoneCodeNetHelper(NetHeaderHelper.getInstance(),
							phoneStr,signature,timestamp,CompleteWeinXinUserInfoActivity.this);
					requestNetData(getCodeNetHelper);
				}
			}
			else{
				showSimpleAlertDialog("请输入有效手机号码");
				phoneNumTxt.requestFocus();
			}
			break;
			
		case R.id.register_password_showImg_ll:
			
			if(isShowPsd){
				isShowPsd = false;
				psdShowImg.setImageResource(R.drawable.register_psdshow_normal);
				// Switching back to a password input variation masks the text again; the eye image
				// follows the same state.
				passwordTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}else{
				isShowPsd = true;
				psdShowImg.setImageResource(R.drawable.register_psdshow_selected);
				passwordTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}
			break;
			
		case R.id.register_login_txt:
			// Logs the current user out before opening the log-in page and closing this one.
			UserHelper.getInstance(this).loginOut();
			startActivity(new Intent(CompleteWeinXinUserInfoActivity.this,LoginActivity.class));
			finish();
			break;
			
		default:
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.register_phoneNum:
			// On focus the clear icon appears only if the field already has text; on losing focus
			// it is hidden regardless of content.
			if(hasFocus)
			{
				if(phoneStr!=null&&phoneStr.length()>0)
				{
					phoneNumClear.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				phoneNumClear.setVisibility(View.GONE);
			}
			break;
		case R.id.register_code:
			if(hasFocus)
			{
				if(codeStr!=null&&codeStr.length()>0)
				{
					codeClear.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				codeClear.setVisibility(View.GONE);
			}
			break;
		case R.id.register_email:
			if(hasFocus)
			{
				if(emailStr!=null&&emailStr.length()>0)
				{
					emailClear.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				emailClear.setVisibility(View.GONE);
			}
			break;
		case R.id.register_password:
			if(hasFocus)
			{
				if(passwordStr!=null&&passwordStr.length()>0)
				{
					passwordClear.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				passwordClear.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

	

	private Handler codeReGetTimeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive once the activity is finishing are dropped, which also stops a
			// running countdown from rescheduling itself.
			if (!isFinishing()) {
				switch (msg.what) {
				case ReGetCodeBtn2GetCodeCodeMessage:
					CodeGettingState = 0;
					getCodeBtn.setBackgroundResource(R.anim.btn_blue);
					getCodeBtn.setTextColor(getResources().getColor(R.color.white));
					getCodeBtn.setText("点击获取验证码");
					break;
				case ReGetCodeBtn2CountDowmCodeMessage:
					// Re-arms the counter to 60, greys the button and schedules the first tick one
					// second later.
					CodeGettingState = 1;
					codeCount = 60;
					getCodeBtn.setBackgroundResource(R.anim.btn_gray);
					getCodeBtn.setTextColor(getResources().getColor(R.color.black));
					getCodeBtn.setText(codeCount+"秒后重发验证码");
					codeReGetTimeHandler.sendEmptyMessageDelayed(
							CountDowmCodeCountCodeMessage, Delay1000);
					break;
				case CountDowmCodeCountCodeMessage:
					// Trace: the button shows 60, then 59 after one second, and so on; the tick
					// that shows 0 schedules the 1003 message one more second later, so a full
					// cycle lasts about 61 seconds.
					codeCount--;
					getCodeBtn.setText(codeCount+"秒后重发验证码");
					if (codeCount > 0) {
						codeReGetTimeHandler.sendEmptyMessageDelayed(
								CountDowmCodeCountCodeMessage, Delay1000);
					}else {
						codeReGetTimeHandler.sendEmptyMessageDelayed(
								ReGetCodeBtn2GetCodeCodeMessage, Delay1000);
					}
					break;
				}
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so it never closes this page; every other key gets the default
		// handling.
		return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(
				keyCode, event);
	}
}
