/*
 * Shows the details of one hotel, identified by id and optional activity id from the intent, in
 * the same pager layout used for hotel lists. It keeps the shared booking state: dates, guest,
 * room count and type, payment type and coupon. process fills defaults, picks the search position
 * and requests the hotel's details. initHotelData turns the response into a single page. Chooser
 * results come back through onActivityResult. A changed stay repeats the detail request, and
 * orders are submitted with the activity id and request type.
 */
package com.melnenor.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.talnefen.one.android.R;
import com.melnenor.one.android.adapter.FragmentAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.HotelDetailBean;
import com.melnenor.one.android.bean.HotelDetailSingleBean;
import com.melnenor.one.android.bean.SubOrderBean;
import com.melnenor.one.android.common.Constant;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.fragment.HotelDetailFragment;
import com.melnenor.one.android.nethelper.GetHotelDetailInfoByIdNetHelper;
import com.melnenor.one.android.nethelper.SubmitOrderNetHelper;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;

public class HotelDetailSingleActivity extends KeyOneBaseActivity {

	ViewPager mPager;// 页卡内容

	FragmentAdapter mAdapter;
	
	/**搜索酒店ID**/
	private String hotelId;
	
	/**搜索酒店活动ID**/
	private String activityId;

	/**位置纬度**/
	private String addressLatitude; 
	/**位置经度**/
	private String addressLongitude;
	
	private String hotelType = ""; // 酒店类型
	private String hotelTypeIndex = ""; // 酒店类型索引

	private String payType = "1"; //支付方式
	private String couponType = "";
	private String couponName = "";
	private String couponUseId = "";

	/**
	 * Filled from UserHelper in process; they stand in whenever a chooser result lacks the
	 * matching coupon extra.
	 */
	private String defultCouponType = ""; // 默认优惠劵
	private String defultCouponName = "";
	private String defultCouponId = "";

	/**
	 * Set by changeCheckInfo and compared in initHotelData. With one page, the selected index ends
	 * at 0 either way.
	 */
	private String SelectedHotelId = ""; // 选中酒店ID
	private int SelectedHotelIndex = 0; // 选中酒店索引
	
	/**请求类型：无活动ID为"0"，否则为"1"**/
	private String requestType = "1";

	private String checkInDate;
	private String checkOutDate;
	private String checkInName;
	private String roomNum;
	private String roomType;

	/** 数据源 **/
	ArrayList<HotelDetailBean> listDate = new ArrayList<HotelDetailBean>(0);

	ArrayList<Fragment> fragments = new ArrayList<Fragment>(0);

	public String getHotelType() {
		return hotelType;
	}

	public void setHotelType(String hotelType) {
		this.hotelType = hotelType;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getCouponType() {
		return couponType;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public String getCouponUseId() {
		return couponUseId;
	}

	public void setCouponUseId(String couponUseId) {
		this.couponUseId = couponUseId;
	}

	@Override
	protected void initPageView() {

		mPager = (ViewPager) findViewById(R.id.hoteldetail_pager);

		// The adapter starts over an empty fragment list; pages appear only once initHotelData
		// runs.
		mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);

		mPager.setAdapter(mAdapter);
	}

	@Override
	protected void initPageViewListener() {

	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_hoteldetailnew;
	}

	@Override
	protected void process(Bundle savedInstanceState) {

		if (UserHelper.getInstance(this).isLogin()) {
			// The guest name is the last name directly followed by the first name; it is empty
			// when logged out.
			checkInName = UserHelper.getInstance(this).getUserLastName()
					+ UserHelper.getInstance(this).getUserFirstName(); // 入住人
		} else {
			checkInName = "";
		}

		defultCouponId = UserHelper.getInstance(this).getDefaultCouponId();
		defultCouponName = UserHelper.getInstance(this).getDefaultCouponName();
		defultCouponType = UserHelper.getInstance(this).getDefaultCouponType();

		// Name and id start from the user's defaults; an empty stored pay type falls back to "1".
		couponName = defultCouponName;
		couponUseId = defultCouponId;
		payType = UserHelper.getInstance(this).getUserDefaultPayType()
				.equals("") ? "1" : UserHelper.getInstance(this)
				.getUserDefaultPayType();
		hotelId = getIntent().getStringExtra("HotelId");
		activityId = getIntent().getStringExtra("ActivityId");
		// requestType goes with both the detail request and the submitted order.
		if (Utils.isEmpty(activityId)) {
			requestType = "0";
		} else {
			requestType = "1";
		}
		
		// If no check-in latitude is stored, the general Lat/Lon pair is used instead. Appending
		// "" turns the value into a String.
		if (Utils.isEmpty(Constant.ChecckInLat)) {
			addressLatitude = Constant.Lat;
			addressLongitude = Constant.Lon;
			
		} else {
			addressLatitude = Constant.ChecckInLat + "";
			addressLongitude = Constant.ChecckInLon;
		}

		Calendar cal = Calendar.getInstance();
		Date mDateFirst = new Date(System.currentTimeMillis());
		cal.setTime(mDateFirst);
		// Calendar.MONTH counts from 0, hence the +1, and there is no zero padding, so the ninth
		// day of the first month becomes "year-1-9".
		checkInDate = cal.get(Calendar.YEAR) + "-"
				+ (cal.get(Calendar.MONTH) + 1) + "-"
				+ cal.get(Calendar.DAY_OF_MONTH);

		Calendar cal2 = Calendar.getInstance();
		// Adding 86,400,000 ms, one day, makes check-out tomorrow's date.
		Date mDateSecond = new Date(System.currentTimeMillis()
				+ 24 * 60 * 60 * 1000);
		cal2.setTime(mDateSecond);
		checkOutDate = cal2.get(Calendar.YEAR) + "-"
				+ (cal2.get(Calendar.MONTH) + 1) + "-"
				+ cal2.get(Calendar.DAY_OF_MONTH);

		roomNum = "1";
		
		// First detail request. roomType has not been assigned yet, so it is passed as null.
		requestNetData(new GetHotelDetailInfoByIdNetHelper(NetHeaderHelper.getInstance(), hotelId, activityId, 
				requestType, addressLatitude, addressLongitude, checkInDate, checkOutDate, roomNum, roomType, this));
	}

	/**
	 * 使用劵
	 */
	public void useKeyCode() {
		// The coupon screen needs a login; otherwise only the login dialog is shown.
		if (UserHelper.getInstance(HotelDetailSingleActivity.this).isLogin()) {
			Intent intent = new Intent(HotelDetailSingleActivity.this, UseKeyActivity.class);
			startActivityForResult(intent, 1002);
		} else {
			Utils.showLoginDialog(HotelDetailSingleActivity.this);
		}
	}

	/**
	 * 选择支付方式
	 */
	public void changePayway() {
		// 选择支付页面
		if (UserHelper.getInstance(HotelDetailSingleActivity.this).isLogin()) {
			// The current pay type and coupon id go along to the chooser; its answer arrives under
			// request code 1001.
			Intent intent = new Intent(HotelDetailSingleActivity.this, ChoosePayTypeActivity.class);
			intent.putExtra("PayType", payType);
			intent.putExtra("CouponId", couponUseId);
			startActivityForResult(intent, 1001);
		} else {
			Utils.showLoginDialog(HotelDetailSingleActivity.this);
		}
	}

	/**
	 * 修改入住信息
	 */
	public void changeCheckInfo(String hotelId, String roomType) {
		SelectedHotelId = hotelId;
		Intent intent = new Intent(HotelDetailSingleActivity.this, ChooseDayAndRoomTypeActivity.class);
		intent.putExtra("HotelId", hotelId);
		intent.putExtra("RoomType", roomType);
		startActivityForResult(intent, 1006);
	}

	/**
	 * 提交订单
	 */
	public void submitOrder(String hotelId, String roomType) {
		// Stored even when no order is sent because the user is not logged in.
		this.roomType = roomType;

		if (UserHelper.getInstance(this).isLogin()) {
			// Unlike the multi-hotel screen, the order also carries requestType and activityId.
			requestNetData(new SubmitOrderNetHelper(
					NetHeaderHelper.getInstance(), hotelId, roomType, roomNum,
					checkInDate, checkOutDate, checkInName, payType,
					couponType, couponUseId, requestType, activityId, this));
		} else {
			// Without a login, LoginActivity opens with FinishTag set under request code 1005, and
			// the order is not sent.
			Intent intent = new Intent(HotelDetailSingleActivity.this, LoginActivity.class);
			intent.putExtra("FinishTag", true);
			startActivityForResult(intent, 1005);
		}
	}

	/**
	 * 提交订单成功
	 */
	public void submitOrderSuccess(SubOrderBean data) {

		Intent intent = new Intent(HotelDetailSingleActivity.this, HotelPreOrderActivity.class);
		// The order id comes from the reservation inside the response.
		intent.putExtra("OrderId", data.getReservationUnderway().getOrderId());
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1001 && resultCode == 1001 && data != null) {
			payType = data.getStringExtra("PayType");
			// A missing extra falls back to the stored default. "-1" means no coupon, so type, id
			// and name are cleared together.
			couponType = data.getStringExtra("CouponType") != null ? data
					.getStringExtra("CouponType") : defultCouponType;
			if ("-1".equals(couponType)) {
				couponType = "";
				couponUseId = "";
				couponName = "";
			} else {

				couponName = data.getStringExtra("CouponName") != null ? data
						.getStringExtra("CouponName") : defultCouponName;
				couponUseId = data.getStringExtra("CouponId") != null ? data
						.getStringExtra("CouponId") : defultCouponId;
			}
			// A null or empty pay type falls back to "1".
			if (payType == null || payType.equals("")) {
				payType = "1";
			}
		}

		// The coupon screen result uses the same default fallbacks, without the "-1" case.
		if (requestCode == 1002 && resultCode == 1001) {
			couponType = data.getStringExtra("CouponType") != null ? data
					.getStringExtra("CouponType") : defultCouponType;
			couponName = data.getStringExtra("CouponName") != null ? data
					.getStringExtra("CouponName") : defultCouponName;
			couponUseId = data.getStringExtra("CouponId") != null ? data
					.getStringExtra("CouponId") : defultCouponId;
		}

		if (requestCode == 1006 && resultCode == 1001) {
			// The stay is replaced, then the same hotel is requested again with the new dates,
			// room count and room type.
			checkInDate = data.getStringExtra("CheckInDate");
			checkOutDate = data.getStringExtra("CheckOutDate");
			checkInName = data.getStringExtra("CheckInPersons");
			roomNum = data.getStringExtra("RoomNum");
			roomType = data.getStringExtra("RoomType");
			
			requestNetData(new GetHotelDetailInfoByIdNetHelper(NetHeaderHelper.getInstance(), hotelId, activityId, 
					requestType, addressLatitude, addressLongitude, checkInDate, checkOutDate, roomNum, roomType, this));
		}
	}
	
	/**
	 * 数据初始化
	 * @param data
	 */
	public void initHotelData(HotelDetailSingleBean data) {
		// Copies the single-hotel response field by field into the bean type the pages use; a
		// field left out here will not reach the page.
		HotelDetailBean item = new HotelDetailBean();
		
		item.setAddress(data.getAddress());
		item.setBreakfast(data.getBreakfast());
		item.setCheckInOut(data.getCheckInOut());
		item.setCreateTime(data.getCreateTime());
		item.setDelPrice(data.getDelPrice());
		item.setDistance(data.getDistance());
		item.setFacilities(data.getFacilities());
		item.setHotelId(data.getHotelId());
		item.setImgHeight(data.getImgHeight());
		item.setImgUrl(data.getImgUrl());
		item.setImgWidth(data.getImgWidth());
		// Latitude and longitude are turned into text by appending "", so a numeric value becomes
		// its string form.
		item.setLatitude(data.getLatitude() + "");
		item.setLongitude(data.getLongitude() + "");
		item.setName(data.getName());
		item.setPhoto(data.getPhoto());
		item.setPriceEstimate(data.getPriceEstimate());
		item.setRecommendReason(data.getRecommendReason());
		item.setRefreshTime(data.getRefreshTime());
		item.setRoomType(data.getRoomType());
		item.setRoomTypeName(data.getRoomTypeName());
		item.setScore(data.getScore());
		item.setScoreSum(data.getScoreSum());
		item.setStarLevel(data.getStarLevel());
		item.setStewardId(data.getStewardId());
		item.setTel(data.getTel());
		item.setTitle(data.getTitle());
		item.setType(data.getType());

		// The old views and lists are cleared before the one new item goes in.
		mAdapter.clearAllViews();
		mPager.removeAllViewsInLayout();
		fragments.clear();// 清空碎片集
		listDate.clear();// 清空数据
		
		listDate.add(item);

		SelectedHotelIndex = 0;

		if (listDate != null && listDate.size() > 0) { // 构建碎片集
			for (int i = 0; i < listDate.size(); i++) {
				if (SelectedHotelId.equals(listDate.get(i).getHotelId())) {
					SelectedHotelIndex = i;
				}
				fragments.add(new HotelDetailFragment(listDate.get(i), i));
			}
		}

		// A new adapter is built over the refilled fragment list and set on the pager.
		mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);// 创建适配器

		mPager.setAdapter(mAdapter);// 加载适配器
		// Always true here, since the list has one item and the index is 0.
		if (listDate.size() > SelectedHotelIndex) {
			mPager.setCurrentItem(SelectedHotelIndex);
		}
	}

	/**
	 * 查看房价详情
	 * 
	 * @param hotelData
	 */
	public void showRoomPriceDetail(HotelDetailBean hotelData) {
		Intent intent = new Intent(HotelDetailSingleActivity.this, RoomPriceCountActivity.class);
		intent.putExtra("DateCheckIn", checkInDate);
		intent.putExtra("DateCheckOut", checkOutDate);
		intent.putExtra("RoomNum", roomNum);
		intent.putExtra("RoomType", hotelData.getRoomType());
		intent.putExtra("HotelData", hotelData);
		// Unlike the multi-hotel screen, the hotel type here comes from the bean.
		intent.putExtra("HotelType", hotelData.getType());
		startActivity(intent);
	}
}
