/*
 * Posts a favorite action for a hotel, identified by hotelId and loveType, and reports the
 * outcome. The user id is attached only when someone is logged in. On "0" the server message is
 * shown and, if the request came from FavoriteActivity, that screen is told through
 * removeLoveSuccess; "40001" is ignored and other results toast the server message.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.LoveBean;
import com.talnefen.one.android.news.ui.FavoriteActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class PostLoveNetHelper extends CommonNetHelper {
	
	private KeyOneBaseActivity keyOneBaseActivity;
	/**
	 * Both are sent verbatim with no check, and this class gives loveType no meaning of its own.
	 */
	private String hotelId,loveType;
	private LoveBean model;

	public PostLoveNetHelper(HeaderInterface header,String hotelId,String loveType,KeyOneBaseActivity activity) {
		super(header,activity);
		this.keyOneBaseActivity=activity;
		this.hotelId=hotelId;
		this.loveType=loveType;
	}

	@Override
	public String initServerUrl() {
		return "https://api.stayapp.example/api/index.php/"+keyOneBaseActivity.getResources().getString(R.string.FIVE_OptLove);
	}
	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("hotelId", hotelId);
		if(UserHelper.getInstance(keyOneBaseActivity).isLogin())
			params.put("userId", UserHelper.getInstance(keyOneBaseActivity).getUserId());
		params.put("loveType", loveType);
		return params;
	}
	@Override
	public void requestSuccess(Object responseObj) {
		super.requestSuccess(responseObj);
		if(model!=null){
			if(model.result!=null&&model.result.equals("0")){
				keyOneBaseActivity.showToast(model.message);
				// Any screen other than FavoriteActivity gets only the toast on success.
				if(activity instanceof FavoriteActivity)
					((FavoriteActivity)keyOneBaseActivity).removeLoveSuccess();
			}
			else if(model.result!=null&&model.result.equals("40001")){
				
			}
			else
				keyOneBaseActivity.showToast(model.message);
				
		}
	}
	@Override
	public Object initParser() {
		return null;
	}
	@Override
	public Object getModel() {
		model=new LoveBean();
		return model;
	}

}
