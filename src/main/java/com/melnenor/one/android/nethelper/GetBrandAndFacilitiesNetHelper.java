/*
 * Calls the GetBrandAndFacilitiesUrl endpoint with an empty parameter map and reads the reply into
 * a BrandAndFacilitiesBean. On result "0" the bean goes to IWantActivity.initBrandAndFacilities
 * when that activity is the host; any other result except "40001" shows the server message as a
 * toast.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.IWantActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.BrandAndFacilitiesBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 获得品牌与设施
 * 
 * 
 */
public class GetBrandAndFacilitiesNetHelper extends CommonNetHelper {
	private KeyOneBaseActivity activity;
	private BrandAndFacilitiesBean model;
	/**
	 * The initial false is replaced by the argument of the only constructor, so the caller decides
	 * what isShowDialog reports.
	 */
	boolean isShowDialog = false;
	public GetBrandAndFacilitiesNetHelper(HeaderInterface headerInterface,KeyOneBaseActivity activity,boolean isShowDialog) {
		super(headerInterface, activity);
		this.activity = activity;
		this.isShowDialog = isShowDialog;
	}

	@Override
	public String initServerUrl() {
		return "http://api.hotelbooking.example/api/index.php/"+ activity.getResources().getString(R.string.GetBrandAndFacilitiesUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		// The map stays empty: no user id, token or other field is sent with this request.
		HashMap<String, String> mParam = new HashMap<String, String>();		
		return mParam;
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		model = new BrandAndFacilitiesBean();
		return model;
	}
	
	@Override
	public boolean isShowDialog() {
		return isShowDialog;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				if(activity instanceof IWantActivity){
					((IWantActivity)activity).initBrandAndFacilities(model);
				}
			} else if (model.getResult() == null || !model.getResult().equals("40001")) {
				activity.showToast(model.getMessage());
			}
		} 
	}
}
