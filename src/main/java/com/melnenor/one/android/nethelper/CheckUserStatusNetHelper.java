/*
 * Asks the CheckUserStatusUrl endpoint about the stored user, sending only the user id and token,
 * and reads the reply into a UserStatusBean. On result "0" the bean goes to checkUserStatusSuccess
 * on whichever of LoadingActivity, LoginActivity or HomeActivity hosts the helper, checked in that
 * order; a host of any other type gets no callback. Results other than "0" and "40001" are shown
 * as a toast.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.ui.HomeActivity;
import com.melnenor.one.android.activity.LoadingActivity;
import com.melnenor.one.android.activity.LoginActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.UserStatusBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 获得当前用户登陆状态
 * 
 * 
 */
public class CheckUserStatusNetHelper extends CommonNetHelper {
	private KeyOneBaseActivity activity;
	private UserStatusBean model;
	boolean isShowDialog = true;
	/**
	 * Usable from any host activity; the caller decides what isShowDialog reports.
	 */
	public CheckUserStatusNetHelper(HeaderInterface headerInterface,KeyOneBaseActivity activity,boolean isShowDialog) {
		super(headerInterface, activity);
		this.activity = activity;
		this.isShowDialog= isShowDialog;
	}
	
	/**
	 * The LoadingActivity form turns the dialog off, which with the other constructor would need
	 * an explicit false.
	 */
	public CheckUserStatusNetHelper(HeaderInterface headerInterface,LoadingActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.isShowDialog = false;
	}

	@Override
	public String initServerUrl() {
		return "http://api.hotelbooking.example/api/index.php/"+ activity.getResources().getString(R.string.CheckUserStatusUrl);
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
		model = new UserStatusBean();
		return model;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				// The instanceof chain picks the callback by the host's concrete type; each branch
				// casts only after its own check, so a host of another type is skipped without
				// error.
				if(activity instanceof LoadingActivity){
					((LoadingActivity)activity).checkUserStatusSuccess(model);
				}else if (activity instanceof LoginActivity) {
					((LoginActivity)activity).checkUserStatusSuccess(model);
				}else if(activity instanceof HomeActivity){
					((HomeActivity)activity).checkUserStatusSuccess(model);
				}
				
			} else if (model.getResult() == null || !model.getResult().equals("40001")) {
				activity.showToast(model.getMessage());
			}
		} 
	}
	
	@Override
	public boolean isShowDialog() {
		return isShowDialog;
	}
}
