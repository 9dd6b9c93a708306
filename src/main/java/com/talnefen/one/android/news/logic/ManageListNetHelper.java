/*
 * Loads one page of the manage list for a ManageFragment. Paging values are read from the fragment
 * when initParameter runs, and on a "0" result the ManageListBean from getModel is handed to the
 * fragment's bindView. A result of "40001" is silently ignored, and any other result shows the
 * server message as a toast on the fragment's activity.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.ManageListBean;
import com.talnefen.one.android.news.ui.ManageFragment;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 经营模块
 */
public class ManageListNetHelper extends CommonNetHelper{
	
	private ManageFragment manageFragment;
	private ManageListBean model;
	public ManageListNetHelper(HeaderInterface header,ManageFragment manageFragment) {
		super(header,manageFragment.mBaseActivity);
		this.manageFragment=manageFragment;
	}
	@Override
	public String initServerUrl() {
		return "https://api.stayapp.example/api/index.php/"+manageFragment.getResources().getString(R.string.GetManageList);
	}
	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params=new HashMap<String, String>();
		// Read at request time, so the fragment must set page and pageSize before the request is
		// built; page 3 with pageSize 20 sends "20" and "3".
		params.put("perPage", manageFragment.pageSize+"");
		params.put("page", manageFragment.page+"");
		return params;
	}
	@Override
	public void requestSuccess(Object responseObj) {
		super.requestSuccess(responseObj);
		if(model!=null){
			if(model.getResult()!=null&&model.getResult().equals("0")){
				manageFragment.bindView(model);
			}
			else if(model.getResult()!=null&&model.getResult().equals("40001")){
				
			}
			else
				manageFragment.mBaseActivity.showToast(model.getMessage());
		}
	}
	@Override
	public Object initParser() {
		return null;
	}
	@Override
	public Object getModel() {
		model=new ManageListBean();
		return model;
	}
	
	
}
