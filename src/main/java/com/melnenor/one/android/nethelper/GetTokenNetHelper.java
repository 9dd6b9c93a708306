/*
 * Obtains a token for a user. The caller supplies the user id, encryptionStr and dateline, and
 * initParameter sends them unchanged. On result "0", requestSuccess saves the token and its expiry
 * into UserHelper before calling initToken on the activity. Other helpers read the token back from
 * UserHelper when they build their parameters, so it has to be saved before they are constructed
 * and run.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.TokenBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetTokenNetHelper extends CommonNetHelper {

	private KeyOneBaseActivity activity;

	/**
	 * The user id comes from the caller rather than from UserHelper, because no token has been
	 * stored yet when this runs.
	 */
	private String userId = "";
	private String encryptionStr = "";
	private String dateline = "";

	private TokenBean model;

	public GetTokenNetHelper(HeaderInterface headerInterface, String userId,
			String encryptionStr, String dateline, KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.userId = userId;
		this.encryptionStr = encryptionStr;
		this.dateline = dateline;
	}

	@Override
	public String initServerUrl() {
		return "https://api.service.example/api/index.php/"
				+ activity.getResources().getString(R.string.GetTokenUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("userId", userId + "");
		hashMap.put("encryptionStr", encryptionStr + "");
		hashMap.put("dateline", dateline + "");

		return hashMap;
	}

	@Override
	public void requestSuccess(Object response) {
		super.requestSuccess(response);
		// A null model, meaning getModel never ran, skips both the saving and the callback.
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				// Saving comes first so that the activity already finds the new token and expiry
				// in UserHelper when initToken runs.
				UserHelper.getInstance(activity).setUserToken(
						model.getTokenInfo().getToken());
				UserHelper.getInstance(activity).setUserTokenExpires(
						model.getTokenInfo().getExpires());
				
				activity.initToken(model);
			} else if (model.getResult() != null
					&& model.getResult().equals("40001")) {
			} else {
				// Any result other than "0" and "40001", a null one included, shows the server
				// message and stores nothing.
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
		model = new TokenBean();
		return model;
	}
}
