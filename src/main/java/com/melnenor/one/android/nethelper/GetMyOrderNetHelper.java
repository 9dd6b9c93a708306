/*
 * Loads the signed-in user's order list one page at a time and passes it to
 * MyOrderActivity.initData. Paging comes from the activity's pageSize and page fields when
 * initParameter runs, so the activity updates them before each request. requestSuccess reads the
 * bean that getModel last created.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.ui.MyOrderActivity;
import com.melnenor.one.android.bean.MyOrderBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetMyOrderNetHelper extends CommonNetHelper {


	private MyOrderActivity activity;
	private MyOrderBean model;
	/**
	 * Package-private flag returned by isShowDialog; the two-argument constructor leaves it true.
	 */
	boolean isShowDialog = true;  
	
	public GetMyOrderNetHelper(final HeaderInterface headerInterface,
			final MyOrderActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.isShowDialog = true;
	}
	
	public GetMyOrderNetHelper(final HeaderInterface headerInterface,
			final MyOrderActivity activity,boolean isShowDialog) {
		super(headerInterface, activity);
		this.activity = activity;
		this.isShowDialog = isShowDialog;
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		 model = new MyOrderBean();
		 return model;
	}

	@Override
	public String initServerUrl() {
		return "https://api.service.example/api/index.php/"
				+ activity.getResources().getString(
						R.string.GetUserOrderListUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", UserHelper.getInstance(activity).getUserId());
		params.put("token",UserHelper.getInstance(activity).getUserToken());
		// Both values are read from the activity when the request is built and sent as strings, so
		// pageSize 10 becomes "10".
		params.put("perPage", activity.pageSize+"");
		params.put("page", activity.page+"");
		return params;
	}
	
	@Override
	public boolean isShowDialog() {
		return isShowDialog;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (model != null) {
			// Result "0" fills the list, and "40001" is silent. Anything else, including a null
			// result, toasts the server message.
			if (model.getResult() != null
					&& model.getResult().equals("0")) {
				activity.initData(model);
			} else {
				if (model.getResult() != null
						&& model.getResult().equals("40001")) {

				} else {
					activity.showToast(model.getMessage());
				}
			}
		}
	}

}
