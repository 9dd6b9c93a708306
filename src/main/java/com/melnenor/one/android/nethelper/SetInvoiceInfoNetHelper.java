/*
 * Saves invoice details from an InvoiceBean to the server on behalf of any KeyOneBaseActivity.
 * initParameter flattens the bean into six fields beside the user id and token. requestSuccess
 * reports success back only when the activity is an InvoiceInfoActivity, while failure toasts go
 * to any activity type.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.InvoiceInfoActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.bean.InvoiceBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class SetInvoiceInfoNetHelper extends CommonNetHelper {
	private KeyOneBaseActivity activity;
	private CommonBean model;
	/**
	 * The caller's bean reference is kept, so its contents are read only when initParameter runs,
	 * not at construction.
	 */
	private InvoiceBean data;

	public SetInvoiceInfoNetHelper(HeaderInterface headerManager,
			InvoiceBean invoiceBean, KeyOneBaseActivity activity) {
		super(headerManager, activity);
		this.activity = activity;
		this.data = invoiceBean;
	}

	@Override
	public String initServerUrl() {
		return "https://api.hotelapp.example/api/index.php/"
				+ activity.getResources().getString(R.string.SetInvoiceInfoUrl);
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", UserHelper.getInstance(activity).getUserId());
		params.put("token", UserHelper.getInstance(activity).getUserToken());
		// A null bean sends all six invoice fields as empty strings. A present bean whose getter
		// returns null sends the text "null" instead, because of the "" + concatenation.
		params.put("consignee", (data != null) ? ("" + data.getConsignee())
				: "");
		params.put("content", (data != null) ? ("" + data.getContent()) : "");
		params.put("address", (data != null) ? ("" + data.getAddress()) : "");
		params.put("zipCode", (data != null) ? ("" + data.getZipCode()) : "");
		params.put("recipient", (data != null) ? ("" + data.getRecipient())
				: "");
		params.put("tel", (data != null) ? ("" + data.getTel()) : "");
		return params;
	}

	@Override
	public Object getModel() {
		model = new CommonBean();
		return model;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				// Other activity types get no success callback at all, and the check keeps the
				// cast from throwing ClassCastException.
				if (activity instanceof InvoiceInfoActivity) {
					((InvoiceInfoActivity) activity)
							.upDateInvoiceInfoSuccess(model);
				}
			} else if (model.getResult() == null
					|| !model.getResult().equals("40001")) {
				activity.showToast(model.getMessage());
			}
		}
	}

}
