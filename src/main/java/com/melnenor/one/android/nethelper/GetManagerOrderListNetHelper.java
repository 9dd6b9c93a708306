/*
 * Loads one page of orders for a hotel and passes it to HandleOrderActivity.initData. The four
 * constructors differ only in whether pageSize and the progress-dialog flag are given.
 * requestSuccess reads the bean that getModel last created. initParameter reads the page number
 * from the activity each time it runs, so the activity sets page before a request starts.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.HandleOrderActivity;
import com.melnenor.one.android.bean.ManagerOrderListBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetManagerOrderListNetHelper extends CommonNetHelper {

	private String hotelId = "";
	private boolean isShowDialog = true;
	/**
	 * Default of 20 rows per page, used by the constructors that take no pageSize.
	 */
	private int pageSize = 20;
	private HandleOrderActivity activity;
	private ManagerOrderListBean model;

	public GetManagerOrderListNetHelper(final HeaderInterface headerInterface,
			String hotelId,int pageSize,
			final HandleOrderActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.hotelId = hotelId;
		this.isShowDialog = true;
		this.pageSize = pageSize;
	}

	public GetManagerOrderListNetHelper(final HeaderInterface headerInterface,
			String hotelId,int pageSize,
			final HandleOrderActivity activity,boolean isShowDialog) {
		super(headerInterface, activity);
		this.activity = activity;
		this.hotelId = hotelId;
		this.isShowDialog = isShowDialog;
		this.pageSize = pageSize;
	}
	
	public GetManagerOrderListNetHelper(final HeaderInterface headerInterface,
			String hotelId,
			final HandleOrderActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.hotelId = hotelId;
		this.isShowDialog = true;
		this.pageSize = 20;
	}
	
	/**
	 * This constructor never assigns pageSize, so it keeps the field default of 20. For example,
	 * passing isShowDialog false gives a silent request for 20 rows.
	 */
	public GetManagerOrderListNetHelper(final HeaderInterface headerInterface,
			String hotelId,
			final HandleOrderActivity activity,boolean isShowDialog) {
		super(headerInterface, activity);
		this.activity = activity;
		this.hotelId = hotelId;
		this.isShowDialog = isShowDialog;
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		 model = new ManagerOrderListBean();
		 return model;
	}

	@Override
	public String initServerUrl() {
		return "https://api.service.example/api/index.php/"
				+ activity.getResources().getString(
						R.string.GetManagerOrderListUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", UserHelper.getInstance(activity).getUserId()+"");
		params.put("token",UserHelper.getInstance(activity).getUserToken()+"");
		params.put("hotelId",hotelId+"");
		// Values are sent as strings: pageSize 20 becomes perPage "20", and page is taken from the
		// activity's field at call time.
		params.put("perPage", pageSize+"");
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
			// Result "0" hands the list to initData. "40001" is left silent, and any other result
			// toasts the server message.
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
