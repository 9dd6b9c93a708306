/*
 * Fetches app settings and saves them through SettingHelper rather than handing them to a screen.
 * The constructor computes a timestamp and a signature from it, and initParameter sends just these
 * two values. On result "0", requestSuccess stores the contact keys and the law-clause link from
 * the SettingInfoBean created by getModel. Every other result is dropped silently, and no progress
 * dialog is shown.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.SettingInfoBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.MD5Tool;
import com.melnenor.one.android.common.SettingHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetSettingInfoNetHelper extends CommonNetHelper {

	private KeyOneBaseActivity activity;

	private String encryptionStr = "";
	private String dateline = "";

	private SettingInfoBean model;

	public GetSettingInfoNetHelper(HeaderInterface headerInterface,
			KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		// Unix time in whole seconds, taken once at construction; for example 12,345,678 ms
		// divided by 1000 gives "12345". Reusing the same instance later sends the same timestamp
		// and signature.
		this.dateline = (System.currentTimeMillis() / 1000) + "";
		// request signature: md5(md5(salt) + unix seconds)
		this.encryptionStr = MD5Tool
				.encode(MD5Tool.encode("SIGNING_SALT_PLACEHOLDER") + dateline);
	}

	@Override
	public String initServerUrl() {
		return "https://api.service.example/api/index.php/"
				+ activity.getResources().getString(R.string.GetSettingInfoUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("encryptionStr", encryptionStr + "");
		hashMap.put("dateline", dateline + "");
		return hashMap;
	}

	@Override
	public void requestSuccess(Object response) {
		super.requestSuccess(response);
		// There is no else branch, so a failing result or a null model shows no toast and leaves
		// the stored settings unchanged.
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				SettingHelper.getInstance(activity).setContactorInfo(
						model.getContactKeys());
				SettingHelper.getInstance(activity).setLawClause(
						model.getHyperlink().getLawClause());
			}
		}
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		model = new SettingInfoBean();
		return model;
	}

	/**
	 * Always false, so this request runs in the background without a progress dialog.
	 */
	@Override
	public boolean isShowDialog() {
		return false;
	}
}
