/*
 * Fetches the stored user's coupons, sending the user id and token, from the GetAllCouponsUrl
 * endpoint into a CouponListBean. On result "0" it first saves the coupon count in UserHelper,
 * then passes the bean to ChoosePayTypeActivity.initData or KeyCodeActivity.bindCouponData
 * depending on the host, while PersonCenterActivity gets only the saved count. Other results
 * except "40001" toast the server message. The class also overrides the simulation-data hooks.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.ui.KeyCodeActivity;
import com.melnenor.one.android.activity.ChoosePayTypeActivity;
import com.melnenor.one.android.activity.PersonCenterActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CouponListBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 获得所有可用红包
 * 
 * 
 */
public class GetAllCouponsNetHelper extends CommonNetHelper {
	private KeyOneBaseActivity activity;
	private CouponListBean model;
	boolean isShowDialog = false;

	/**
	 * This constructor turns the dialog on; the three-argument form lets the caller choose.
	 */
	public GetAllCouponsNetHelper(HeaderInterface headerInterface,
			KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.isShowDialog = true;
	}

	public GetAllCouponsNetHelper(HeaderInterface headerInterface,
			KeyOneBaseActivity activity, boolean isShowDialog) {
		super(headerInterface, activity);
		this.activity = activity;
		this.isShowDialog = isShowDialog;
	}

	@Override
	public String initServerUrl() {
		return "http://api.hotelbooking.example/api/index.php/"
				+ activity.getResources().getString(R.string.GetAllCouponsUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> mParam = new HashMap<String, String>();
		mParam.put("userId", UserHelper.getInstance(activity).getUserId());
		mParam.put("token", UserHelper.getInstance(activity).getUserToken());
		return mParam;
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		model = new CouponListBean();
		return model;
	}
	
	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				// The count is the array length as text, for example a list of three coupons
				// stores "3"; it is saved before the host checks, so any host updates it.
				UserHelper.getInstance(activity).setCouponNum(
						String.valueOf(model.getCouponList().length));
				if (activity instanceof ChoosePayTypeActivity) {
					((ChoosePayTypeActivity) activity).initData(model);
				} else if (activity instanceof PersonCenterActivity) {
					// 个人中心只更新红包数量
				} else if (activity instanceof KeyCodeActivity) {
					((KeyCodeActivity) activity).bindCouponData(model);
				}
			} else if (model.getResult() == null
					|| !model.getResult().equals("40001")) {
				activity.showToast(model.getMessage());
			}
		}
	}

	@Override
	public boolean isShowDialog() {
		return isShowDialog;
	}
	
	/**
	 * Answers the base class's simulation switch with true, paired with the file name
	 * CouponList.json returned by simulationData.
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
