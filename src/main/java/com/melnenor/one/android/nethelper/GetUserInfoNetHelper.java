/*
 * Loads the signed-in user's profile, caches it in UserHelper and passes it to the screen that
 * asked for it. initParameter sends only the stored user id and token. requestSuccess uses the
 * UserInfoBean created by getModel: on result "0" it saves the profile before routing it through
 * an else-if chain of screen types. Callers decide whether a progress dialog appears by passing
 * the isShowDialog flag to the constructor.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.PersonInfoActivity;
import com.melnenor.one.android.activity.LoadingActivity;
import com.melnenor.one.android.activity.LoginActivity;
import com.melnenor.one.android.activity.PersonCenterActivity;
import com.melnenor.one.android.activity.SetUserInfoActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.UserInfoBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetUserInfoNetHelper extends CommonNetHelper {

	/**
	 * Set only by the constructor and returned by isShowDialog, so each instance keeps the choice
	 * made when it was built.
	 */
	boolean isShowDialog = false;
	private KeyOneBaseActivity activity;

	private UserInfoBean model;

	public GetUserInfoNetHelper(HeaderInterface headerInterface,
			KeyOneBaseActivity activity, boolean isShowDialog) {
		super(headerInterface, activity);
		this.activity = activity;
		this.isShowDialog = isShowDialog;
	}

	@Override
	public String initServerUrl() {
		return "https://api.service.example/api/index.php/"
				+ activity.getResources().getString(R.string.GetUserInfoUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Both values come from UserHelper when the request is built, so a token saved beforehand
		// by the token request is the one sent.
		hashMap.put("userId", UserHelper.getInstance(activity).getUserId());
		hashMap.put("token", UserHelper.getInstance(activity).getUserToken());

		return hashMap;
	}

	@Override
	public void requestSuccess(Object response) {
		super.requestSuccess(response);
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				// The profile is cached for every screen type, even for one that none of the
				// checks below matches.
				UserHelper.getInstance(activity).setUserInfo(
						model.getUserInfo());

				// The chain is else-if, so at most one screen gets initUserInfo; a screen type not
				// listed here gets no callback but still has its profile saved.
				if (activity instanceof LoadingActivity) {
					((LoadingActivity) activity).initUserInfo(model);
				} else if (activity instanceof PersonInfoActivity) {
					((PersonInfoActivity) activity).initUserInfo(model);
				} else if (activity instanceof PersonCenterActivity) {
					((PersonCenterActivity) activity).initUserInfo(model);
				} else if (activity instanceof SetUserInfoActivity) {
					((SetUserInfoActivity) activity).initUserInfo(model);
				} else if (activity instanceof LoginActivity) {
					((LoginActivity) activity).initUserInfo(model);
				}

			} else if (model.getResult() != null
					&& model.getResult().equals("40001")) {
			} else {
				// Shown for any result other than "0" or "40001", including a null result; the
				// cached profile is not changed.
				activity.showToast(model.getMessage());
			}
		}
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		model = new UserInfoBean();
		return model;
	}

	/**
	 * Returns the constructor argument, so the same helper can run with a dialog or without one.
	 */
	@Override
	public boolean isShowDialog() {
		return isShowDialog;
	}
}
