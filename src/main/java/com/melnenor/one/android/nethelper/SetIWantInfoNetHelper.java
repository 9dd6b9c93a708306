/*
 * Posts the user's preference answers for IWantActivity. The values arrive through setters after
 * construction, so each setter must be called before initParameter builds the parameters.
 * initParameter reads the five iwant answers, the facility ids, the brand ids and the free-text
 * other field, along with the user id and token. A result of "0" reaches setIWantInfoSuccess with
 * the CommonBean created in getModel.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.IWantActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class SetIWantInfoNetHelper extends CommonNetHelper {
	private IWantActivity activity;
	private CommonBean model;
	private String iwant1;
	private String iwant2;
	private String iwant3;
	private String iwant4;
	private String iwant5;
	private String other;
	private String brandIds;
	private String facilityIds;

	public SetIWantInfoNetHelper(HeaderInterface headerManager,
			IWantActivity activity) {
		super(headerManager, activity);
		this.activity = activity;
	}

	public void setIwant1(String iwant1) {
		this.iwant1 = iwant1;
	}

	public void setIwant2(String iwant2) {
		this.iwant2 = iwant2;
	}

	public void setIwant3(String iwant3) {
		this.iwant3 = iwant3;
	}

	public void setIwant4(String iwant4) {
		this.iwant4 = iwant4;
	}

	public void setIwant5(String iwant5) {
		this.iwant5 = iwant5;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public void setBrandIds(String brandIds) {
		this.brandIds = brandIds;
	}

	public void setFacilityIds(String facilityIds) {
		this.facilityIds = facilityIds;
	}

	@Override
	public String initServerUrl() {
		return "https://api.hotelapp.example/api/index.php/"
				+ activity.getResources().getString(R.string.setIWantInfoUrl);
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
		// Any setter that is not called leaves its field null, which "" + turns into the literal
		// text "null" rather than an empty value. For example, skipping setOther sends other=null.
		params.put("iWant1", "" + iwant1);
		params.put("iWant2", "" + iwant2);
		params.put("iWant3", "" + iwant3);
		params.put("iWant4", "" + iwant4);
		params.put("iWant5", "" + iwant5);
		// Field names and request keys differ here: facilityIds goes out as facilities, and
		// brandIds goes out as brand.
		params.put("facilities", "" + facilityIds);
		params.put("brand", "" + brandIds);
		params.put("other", "" + other);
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
				activity.setIWantInfoSuccess(model);
			} else if (model.getResult() == null
					|| !model.getResult().equals("40001")) {
				activity.showToast(model.getMessage());
			}
		}
	}

}
