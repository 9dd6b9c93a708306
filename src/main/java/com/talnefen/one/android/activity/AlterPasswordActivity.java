/*
 * Runs the screen that changes or sets the account password, picking the mode from the
 * "passwordFlag" intent extra. When the flag is true the old-password row is shown and the old and
 * new passwords are sent through updatePass. When it is false the row is hidden and only the new
 * password is sent through setPass. The save button in the title bar runs the checks in
 * sendAlterPwd. A valid form starts one request on the io scheduler and handles its reply on the
 * main thread.
 */
package com.talnefen.one.android.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改密码页
 */

public class AlterPasswordActivity extends BaseRXAndroidActivity implements View.OnClickListener{
	private LinearLayout ll_old_pwd;
	private EditText et_old_pwd;
	private EditText et_new_pwd;
	private EditText et_confirm_pwd;
	private ImageView back;
	private TextView title;
	private TextView tv_right;
	/**
	 * True means change mode: the old password is required and updatePass is called. False, which
	 * is also the default when the extra is absent, means set mode: only a new password goes
	 * through setPass.
	 */
	private boolean passwordFlag;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alter_password);
		passwordFlag = getIntent().getBooleanExtra("passwordFlag", false);
		setTitleView();
		initBack();
		findView();
		initTitle();
		// Runs after initBack, so it replaces the back listener that initBack installed with this
		// activity, because a view keeps only one click listener; both listeners end in finish().
		initClick();
		if(passwordFlag) {
			ll_old_pwd.setVisibility(View.VISIBLE);
		}else {
			ll_old_pwd.setVisibility(View.GONE);
		}
	}

	private void findView(){
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		tv_right = (TextView) findViewById(R.id.tv_right);

		ll_old_pwd = (LinearLayout) findViewById(R.id.ll_old_pwd);
		et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
		et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
		et_confirm_pwd = (EditText) findViewById(R.id.et_confirm_pwd);
	}

	private void initTitle() {
		title.setText("修改密码");
		tv_right.setText("保存");
	}

	private void initClick() {
		back.setOnClickListener(this);
		tv_right.setOnClickListener(this);
	}

	/**
	 * 修改密码或重置密码
	 */
	private void sendAlterPwd() {
		// The checks run in order and the first failing one shows its toast and returns before any
		// request starts. The old password is checked only in change mode, so an empty old field
		// is allowed when passwordFlag is false.
		String oldPwd = et_old_pwd.getText().toString();
		if(StringUtils.isNull(oldPwd) && passwordFlag){
			showToast("请输入原密码");
			return;
		}
		String newPwd = et_new_pwd.getText().toString();
		if(StringUtils.isNull(newPwd)){
			showToast("请输入新密码");
			return;
		}
		String confirmPwd = et_confirm_pwd.getText().toString();
		if(StringUtils.isNull(confirmPwd)){
			showToast("请再次输入新密码");
			return;
		}
		// A pair such as "abc123" and "abc124" stops here. Past this point confirmPwd equals
		// newPwd, so sending confirmPwd as "newpass" sends the new password.
		if(!newPwd.equals(confirmPwd)){
			showToast("两次输入的新密码不相同");
			return;
		}
		// getToken returns an empty string when no token is stored, so a missing token is caught
		// here without a network call.
		String token = getToken();
		if(StringUtils.isNull(token)){
			showToast("登录证书丢失");
			return;
		}
		// The progress dialog opens before the branch, and every onError and onNext below
		// dismisses it.
		showProcess("保存中");
		if(passwordFlag) {//旧密码修改
			// LinkedHashMap keeps insertion order, so the map iterates "newpass" before "oldpass"
			// when processData builds the request parameter.
			Map<String,Object> map = new LinkedHashMap<>();
			map.put("newpass", confirmPwd);
			map.put("oldpass", oldPwd);
			String pa = RequestUtils.processData(map);
			// The current subscription is passed to unsubscribe() before the field is overwritten
			// with the new request's subscription.
			unsubscribe();
			// The call runs on the io scheduler and its callbacks are delivered on the main
			// thread, where the dialog and toasts can be touched.
			subscription = Network.getKeysApi().updatePass(token,pa)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new BaseTokenObserver<BaseData>(this) {
						@Override
						public void onError(Throwable e) {
							super.onError(e);
							dismissProcess();
							showToast("修改失败，网络异常");
						}

						@Override
						public void onNext(BaseResp<BaseData> baseResp) {
							super.onNext(baseResp);
							dismissProcess();
							// An errcode of "01" counts as success: the server message is shown
							// and the screen closes. Any other code shows the message and leaves
							// the form open for another try. A null response only dismisses the
							// dialog.
							if(baseResp != null && "01".equals(baseResp.getErrcode())){
								showToast(baseResp.getErrmsg());
								finish();
							}else if (baseResp != null) {
								showToast(baseResp.getErrmsg());
							}
						}
					});
		}else {//重置密码
			// Set mode sends only "newpass", because this mode never asks for the old password.
			Map<String, Object> map = new LinkedHashMap<>();
			map.put("newpass", confirmPwd);
			String pa = RequestUtils.processData(map);
			unsubscribe();
			subscription = Network.getKeysApi().setPass(token, pa)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new BaseTokenObserver<BaseData>(this) {
						@Override
						public void onError(Throwable e) {
							super.onError(e);
							dismissProcess();
							showToast("设置密码失败，网络异常");
						}

						@Override
						public void onNext(BaseResp<BaseData> baseResp) {
							super.onNext(baseResp);
							dismissProcess();
							if(baseResp != null && "01".equals(baseResp.getErrcode())){
								showToast(baseResp.getErrmsg());
								finish();
							}else if (baseResp != null) {
								showToast(baseResp.getErrmsg());
							}
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.back:
				finish();
				break;
			case R.id.tv_right:
				sendAlterPwd();
				break;
		}

	}
}
