/*
 * Requests a phone verification code and reports the outcome back to the screen that asked for it.
 * The constructor stores the number, a caller-supplied encryptionStr and dateline, and optionally
 * a type. initParameter sends these as mobile, encryptionStr, dateline and type to the base
 * address joined with the GetPhoneCodeUrl string resource. getModel creates the TokenBean that
 * requestSuccess later reads, so no success is reported unless getModel ran first. Screens are
 * told through separate instanceof checks, so a screen type not checked here only sees the toast
 * on a failing result.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.CompleteWeinXinUserInfoActivity;
import com.melnenor.one.android.activity.ForgetPasswordActivity;
import com.melnenor.one.android.activity.RegisterActivity;
import com.melnenor.one.android.activity.ResetNewUserPhoneNumActivity;
import com.melnenor.one.android.activity.ResetUserPhoneNumActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.TokenBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.ErrorInfo;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetPhoneCodeNetHelper extends CommonNetHelper {

	private KeyOneBaseActivity activity;

	private String encryptionStr = "";
	private String dateline = "";
	private String phoneNum = "";
	/**
	 * Stays "0" when the five-argument constructor is used; only the six-argument constructor
	 * overwrites it.
	 */
	private String type = "0";

	private TokenBean model;

	public GetPhoneCodeNetHelper(HeaderInterface headerInterface,
			String phoneNum, String encryptionStr, String dateline,
			KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.phoneNum = phoneNum;
		this.encryptionStr = encryptionStr;
		this.dateline = dateline;
	}

	public GetPhoneCodeNetHelper(HeaderInterface headerInterface,
			String phoneNum, String encryptionStr, String dateline,
			String type, KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.phoneNum = phoneNum;
		this.encryptionStr = encryptionStr;
		this.dateline = dateline;
		this.type = type;
	}

	@Override
	public String initServerUrl() {
		return "https://api.service.example/api/index.php/"
				+ activity.getResources().getString(R.string.GetPhoneCodeUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Appending "" turns a null field into the text "null" rather than putting a null value
		// into the map; the same holds for the three lines below.
		hashMap.put("mobile", phoneNum + "");
		hashMap.put("encryptionStr", encryptionStr + "");
		hashMap.put("dateline", dateline + "");
		hashMap.put("type", type + "");

		return hashMap;
	}

	@Override
	public void requestSuccess(Object response) {
		super.requestSuccess(response);
		// model is null when getModel was never called; then only RegisterActivity and
		// ForgetPasswordActivity get getCodeFailed, and there is no toast.
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				// These are independent ifs rather than else-ifs, so every check runs and each one
				// whose type matches the activity is called.
				if (activity instanceof RegisterActivity) {
					((RegisterActivity) activity).getCodeSuccess();
				}
				if (activity instanceof CompleteWeinXinUserInfoActivity) {
					((CompleteWeinXinUserInfoActivity) activity)
							.getCodeSuccess();
				}
				if (activity instanceof ForgetPasswordActivity) {
					((ForgetPasswordActivity) activity).getCodeSuccess();
				}
				if (activity instanceof ResetUserPhoneNumActivity) {
					((ResetUserPhoneNumActivity) activity).getCodeSuccess();
				}
				if (activity instanceof ResetNewUserPhoneNumActivity) {
					((ResetNewUserPhoneNumActivity) activity).getCodeSuccess();
				}
			} else if (model.getResult() != null
					&& model.getResult().equals("40001")) {
			} else {
				// Result "40001" takes the empty branch above, so it shows no toast and calls no
				// callback; any other result that is not "0", including a null result, shows the
				// server message and then calls getCodeFailed.
				activity.showToast(model.getMessage());
				if (activity instanceof RegisterActivity) {
					((RegisterActivity) activity).getCodeFailed();
				}
				if (activity instanceof CompleteWeinXinUserInfoActivity) {
					((CompleteWeinXinUserInfoActivity) activity).getCodeFailed();
				}
				if (activity instanceof ForgetPasswordActivity) {
					((ForgetPasswordActivity) activity).getCodeFailed();
				}
				if (activity instanceof ResetUserPhoneNumActivity) {
					((ResetUserPhoneNumActivity) activity).getCodeFailed();
				}
				if (activity instanceof ResetNewUserPhoneNumActivity) {
					((ResetNewUserPhoneNumActivity) activity).getCodeFailed();
				}
			}
		} else {
			if (activity instanceof RegisterActivity) {
				((RegisterActivity) activity).getCodeFailed();
			}
			if (activity instanceof ForgetPasswordActivity) {
				((ForgetPasswordActivity) activity).getCodeFailed();
			}
		}
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		model = new TokenBean();
		return model;
	}

	@Override
	public void requestNetDataFail(ErrorInfo errorInfo) {
		super.requestNetDataFail(errorInfo);
		// After the base class handles the network failure, only RegisterActivity is told; the
		// other screens get no getCodeFailed call here.
		if (activity instanceof RegisterActivity) {
			((RegisterActivity) activity).getCodeFailed();
		}
	}

}
