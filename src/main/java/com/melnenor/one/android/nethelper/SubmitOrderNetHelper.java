/*
 * Submits a hotel room order to the server and routes the reply back to the screen that asked for
 * it. The constructor captures the booking fields, and initServerUrl and initParameter build the
 * request from them plus the signed-in user's id and token. getModel creates the SubOrderBean and
 * keeps it in a field, and requestSuccess reads that same field after the superclass call, so
 * getModel must run before requestSuccess for any result to be seen. On result "0" the bean goes
 * to the calling activity's submitOrderSuccess; any other result shows the server message, except
 * "40001".
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.ui.BookDetailActivity;
import com.talnefen.one.android.news.ui.HouseDetailActivity;
import com.talnefen.one.android.news.ui.MyOrderActivity;
import com.melnenor.one.android.activity.HotelDetailActivity;
import com.melnenor.one.android.activity.HotelDetailNewActivity;
import com.melnenor.one.android.activity.HotelDetailSingleActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.SubOrderBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class SubmitOrderNetHelper extends CommonNetHelper{
	
	/**
	 * The screen that started the request; it supplies the resources for the URL, the user lookup,
	 * the toast and the success callback.
	 */
	private KeyOneBaseActivity activity;
	/**
	 * Written only in getModel, and read back by requestSuccess.
	 */
	private SubOrderBean model;
	
	//酒店ID
	private String hotelId = "";
	
	//房型ID
	private String roomType = "";
	
	//预订房间数
	private String roomNum = "";
	
	//入住时间
	private String checkInDate = "";
	
	//离店时间
	private String checkOutDate = "";
	
	//住客姓名
	private String checkInName = "";
	
	//支付类型
	private String paymentType = "";
	
	//优惠种类
	private String couponType = "";

	//优惠劵ID
	private String couponUseId = "";
	
	//大折扣活动标志（默认0正常订单）
	private String requestType = "";
	
	//大折扣活动ID
	private String activityId = "";

	/**
	 * Ordinary-order form: requestType is fixed to "0" and activityId to empty, so the
	 * discount-activity parameters go out as "0" and "".
	 */
	public SubmitOrderNetHelper(HeaderInterface headerInterface, String hotelId, String roomType,
			String roomNum, String checkInDate, String checkOutDate, String checkInName, String paymentType,
			String couponType, String couponUseId, KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity=activity;
		this.hotelId = hotelId;
		this.roomType = roomType;
		this.roomNum = roomNum;
		this.checkInDate = checkInDate;
		this.checkOutDate = checkOutDate;
		this.checkInName=checkInName;
		this.paymentType=paymentType;
		this.couponType=couponType;
		this.couponUseId=couponUseId;
		requestType = "0";
		activityId = "";
	}

	/**
	 * Discount-activity form; requestType and activityId are sent exactly as given, with no check
	 * on their values.
	 */
	public SubmitOrderNetHelper(HeaderInterface headerInterface, String hotelId, String roomType,
			String roomNum, String checkInDate, String checkOutDate, String checkInName, String paymentType,
			String couponType, String couponUseId, String requestType, String activityId, KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity=activity;
		this.hotelId = hotelId;
		this.roomType = roomType;
		this.roomNum = roomNum;
		this.checkInDate = checkInDate;
		this.checkOutDate = checkOutDate;
		this.checkInName=checkInName;
		this.paymentType=paymentType;
		this.couponType=couponType;
		this.couponUseId=couponUseId;
		this.requestType = requestType;
		this.activityId = activityId;
	}
	
	@Override
	public String initServerUrl() {
		// A fixed base address followed by the path held in the SubmitOrderUrl string resource.
		return "https://api.app.example/api/index.php/" + activity.getResources().getString(R.string.SubmitOrderUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> map = new HashMap<String, String>();
				map.put("userId", UserHelper.getInstance(activity).getUserId()); // 用户Id
				map.put("token", UserHelper.getInstance(activity).getUserToken()); // token
				// Appending "" turns a null field into the text "null" instead of a null map
				// value; userId and token above get no such conversion.
				map.put("hotelId", hotelId+""); // 酒店ID
				map.put("roomType", roomType+""); // 房型ID
				map.put("roomNum", roomNum+""); // 预订房间数
				map.put("checkInDate", checkInDate+""); // 入住时间
				map.put("checkOutDate", checkOutDate+""); // 离店时间
				map.put("checkInName", checkInName+""); // 住客姓名
				map.put("paymentType", paymentType+""); // 支付类型
				map.put("couponType", couponType+""); // 优惠种类
				map.put("couponUseId", couponUseId+""); // 优惠劵ID
				map.put("requestType", requestType+""); // 大折扣活动标志
				map.put("activityId", activityId+""); // 大折扣活动ID
		return map;
	}

	@Override
	public boolean useSimulationData() {
		return false;
	}

	@Override
	public String simulationData() {
		return "SubOrder.json";
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		// A new bean on every call replaces the previous one, so requestSuccess reads the bean
		// from the latest call.
		model = new SubOrderBean();
		return model;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		// If getModel was never called, model is null and the reply is ignored with no callback
		// and no message.
		if(model!=null){
			// Result "0" is success; if the activity is none of the six types below, the result
			// is dropped without notice.
			if(model.getResult()!=null&&model.getResult().equals("0")){
				if(activity instanceof HotelDetailActivity){
					((HotelDetailActivity)activity).submitOrderSuccess(model);
				}
				else if(activity instanceof HotelDetailNewActivity){
					((HotelDetailNewActivity)activity).submitOrderSuccess(model);
				}
				else if(activity instanceof HotelDetailSingleActivity){
					((HotelDetailSingleActivity)activity).submitOrderSuccess(model);
				}
				else if(activity instanceof MyOrderActivity){
					((MyOrderActivity)activity).submitOrderSuccess(model);
				}
				else if(activity instanceof BookDetailActivity){
					((BookDetailActivity)activity).submitOrderSuccess(model);
				}
				else if(activity instanceof HouseDetailActivity){
					((HouseDetailActivity)activity).submitOrderSuccess(model);
				}
			}
			else if(model.getResult()==null||(!model.getResult().equals("40001"))){
				// Reached when the result is null or is anything but "0" and "40001". For example,
				// result "1" shows the server message, while "40001" shows nothing here.
				activity.showToast(model.getMessage());
			}
		}
	}
	
}
