/*
 * Loads the user's coupon list, stores the coupon count in UserHelper and fills the coupon screen.
 * The request sends the user id and token. On result "0" the count is saved before any screen
 * binding. Non-"0" results are toasted unless "40001". Dialog visibility is chosen per instance,
 * and this helper also turns on simulation data.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.CouponListBean52;
import com.melnenor.one.android.activity.CouponsActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetCoupons52NetHelper extends CommonNetHelper {
	private CouponListBean52 model;
	private KeyOneBaseActivity activity;
	/**
	 * The initializer value is always replaced in both constructors, so the effective default is
	 * true from the two-argument form.
	 */
	boolean isShowDialog = false;

	public GetCoupons52NetHelper(HeaderInterface header, KeyOneBaseActivity activity) {
		super(header, activity);
		this.activity = activity;
		isShowDialog = true;
	}
	public GetCoupons52NetHelper(HeaderInterface header, KeyOneBaseActivity activity, boolean showDialog) {
		super(header, activity);
		this.activity = activity;
		this.isShowDialog = showDialog;
	}

	@Override
	public String initServerUrl() {
		return "http://api.hotelapp.example/api/index.php/"
				+ activity.getResources().getString(R.string.GetCoupons52);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("userId", UserHelper.getInstance(activity).getUserId());
		param.put("token", UserHelper.getInstance(activity).getUserToken());
		return param;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (model != null) {
			if (model.result != null && model.result.equals("0")) {
				// couponList must be non-null on success, since its length is read. Three coupons
				// are stored as the string "3".
				UserHelper.getInstance(activity).setCouponNum(model.couponList.length+"");
				// The count is saved even when the host is not a CouponsActivity, so other screens
				// can request it just to refresh the stored number.
				if(activity instanceof CouponsActivity){
					((CouponsActivity) activity).initData(model);
				}

			} else {
				if (model.result == null || !model.result.equals("40001"))
					activity.showToast(model.message);
			}
		}
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		model = new CouponListBean52();
		return model;
	}

	@Override
	public boolean isShowDialog() {
		return isShowDialog;
	}

	/**
	 * Returns true unconditionally, and simulationData names "CouponList.json" as the source used
	 * with it.
	 */
	@Override
	public boolean useSimulationData() {
		return true;
	}

	@Override
	public String simulationData() {
		return "CouponList.json";
	}
}
