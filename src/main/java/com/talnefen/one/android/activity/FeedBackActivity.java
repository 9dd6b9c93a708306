/*
 * Collects a feedback text and a contact phone and sends them with the stored user name, the
 * device model and the device ID. The request goes out when the "提交" title action is tapped.
 * READ_PHONE_STATE is requested through EasyPermissions when the screen opens, and the result is
 * routed back through onRequestPermissionsResult. A reply with errcode "01" shows the server
 * message and closes the screen; any other code shows the message and leaves the form filled in
 * for another try.
 */
package com.talnefen.one.android.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnefen.one.android.R;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.util.AndroidDeviceInfo;
import com.talnefen.one.android.util.PreferencesUtils;
import com.talnefen.one.android.util.StringUtils;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackActivity extends BaseRXAndroidActivity implements View.OnClickListener,
																	   EasyPermissions.PermissionCallbacks {

	private ImageView back;
	private TextView title, tv_right;
	private EditText et_feedback, et_phone_num;
	private static final int PHONE_PERM = 0xB1;
	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		setTitleView();
		initBack();
		findView();
		initTitle();
		// Runs last, after the form views are bound, so the permission prompt appears over a ready
		// screen.
		initPermissions();
	}

	private void findView() {
		title = (TextView) findViewById(R.id.title);
		back = (ImageView) findViewById(R.id.back);
		tv_right = (TextView) findViewById(R.id.tv_right);
		et_feedback = (EditText) findViewById(R.id.et_feedback);
		et_phone_num = (EditText) findViewById(R.id.et_phone_num);
	}

	private void initTitle() {
		title.setText("意见反馈");
		tv_right.setText("提交");
		tv_right.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	/**
	 * Checks the login token first, then the feedback text, then the phone, and stops at the first
	 * one that is empty with a toast. The text and phone are sent as typed, without trimming.
	 */
	private void sendFeedBackReq() {
		String token = getToken();
		if (StringUtils.isNull(token)) {
			showToast("登录证书丢失");
		} else {
			String phrase = et_feedback.getText().toString();
			if (StringUtils.isNull(phrase)) {
				showToast("请填写您宝贵的意见");
			} else {
				String phone = et_phone_num.getText().toString();
				if (StringUtils.isNull(phone)) {
					showToast("请填写您的联系电话");
				} else {
					HashMap<String, String> params = new HashMap<>();
					params.put("contents", phrase);
					params.put("user_telephone", phone);
					params.put("user_name", PreferencesUtils.getString(this, "USER_NAME"));
					params.put("device_name", Build.MODEL);
					params.put("imei", AndroidDeviceInfo.getDeviceID(this));
					String pa = RequestUtils.processData(params);
					// Releases any earlier feedback request before this one is stored in the
					// shared subscription field.
					unsubscribe();
					subscription = Network.getKeysApi()
										  .feedback(token, pa)
										  .subscribeOn(Schedulers.io())
										  .observeOn(AndroidSchedulers.mainThread())
										  .subscribe(new BaseTokenObserver<BaseData>(this) {
											  @Override public void onNext(BaseResp<BaseData> baseResp) {
												  super.onNext(baseResp);
												  if ("01".equals(baseResp.getErrcode())) {
													  showToast(baseResp.getErrmsg());
													  finish();
												  } else {
													  showToast(baseResp.getErrmsg());
												  }
											  }
										  });
				}
			}
		}
	}

	@Override public void onClick(View view) {
		switch(view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_right:
			sendFeedBackReq();
			break;
		default:
			break;
		}
	}

	/**
	 * EasyPermissions calls this again once the phone-state permission is granted. On that second
	 * run hasPermissions is true, so no new request is made.
	 */
	@AfterPermissionGranted(PHONE_PERM)
	private void initPermissions() {
		String[] perms = {"android.permission.READ_PHONE_STATE"};
		if (!EasyPermissions.hasPermissions(this, perms)) {
			EasyPermissions.requestPermissions(this, "申请使用读取手机状态", PHONE_PERM, perms);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Hands the result to EasyPermissions, which then calls onPermissionsGranted or
		// onPermissionsDenied and the annotated method.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override public void onPermissionsGranted(int requestCode, List<String> perms) {

	}

	/**
	 * Only a toast is shown; the form stays usable and the submit path does not check this
	 * permission.
	 */
	@Override public void onPermissionsDenied(int requestCode, List<String> perms) {
		Toast.makeText(this, "申请使用读取手机状态失败", Toast.LENGTH_SHORT).show();
	}

}
