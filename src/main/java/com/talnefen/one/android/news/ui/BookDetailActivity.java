/*
 * Booking screen for the hotel passed in the intent extra: process reads that extra, fills the
 * header and picks one of two modes, then asks the server for per-date availability and prices. In
 * room-type mode the guest picks a room type and room count; in the other mode the guest picks a
 * head count. Each room count or room type change sends a fresh availability request, and that
 * reply resets the chosen dates and price. The calendar dialog sets checkInDate and checkOutDate,
 * which drive the nights and total shown. mCardInfoList holds the guest rows; it is shared with
 * RoomInPersonsAdapter and SelectPeopleActivity and is read by submitOrder.
 */
package com.talnefen.one.android.news.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.calsroll.MyCalendarView;
import com.talnefen.one.android.news.entity.CardInfo;
import com.talnefen.one.android.news.entity.CheckInBean;
import com.talnefen.one.android.news.entity.HouseDetailBean520;
import com.talnefen.one.android.news.logic.AddPeopleNetHelper;
import com.talnefen.one.android.news.logic.GetCheckInNetHelper;
import com.talnefen.one.android.news.ui.adapter.RoomInPersonsAdapter;
import com.talnefen.one.android.news.util.DateUtil;
import com.talnefen.one.android.news.util.IdcardValidator;
import com.talnefen.one.android.news.util.SystemUtil;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.activity.HotelPreOrderActivity;
import com.melnenor.one.android.activity.LoginActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.SubOrderBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.SubmitOrderNetHelper;
import com.melnenor.one.android.view.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 预订详情页
 */
public class BookDetailActivity extends KeyOneBaseActivity implements OnClickListener {
	View view;
	public static final String EXTRA_HOTELDATA = "HotelData";
	private HouseDetailBean520 mHouseDetail;
	private RoomInPersonsAdapter roomInPersonsAdapter;

	private TextView backBtn, title;
	/**
	 * Sent unchanged as the pay type in submitOrder; no shown code changes it.
	 */
	private String payType = "1";
	private ImageView iv_hd;
	private TextView hd_type_name, hd_address, hd_name, hd_price, hd_checkinout;
	private MyListView book_detail_mlv;
	private TextView bd_desc, bd_total_price;
	private Button bd_submit;
	private LinearLayout hd_checkdate_ll, ll_roomtype, ll_peoplenum,
			ll_roomnum, ll_selectpeople;
	private Dialog mCalDialog;// 选择日期的日历
	private MyCalendarView calendarView;

	private RadioButton bd_hx_ll1, bd_hx_ll2;
	private String roomType;// 房间类型
	private TextView tv_roomnum, tv_pnum;
	private ImageView iv_roomnum_plus, iv_roomnum_add, iv_pnum_plus,
			iv_pnum_add;
	/**
	 * Both counters start at 1, which is why initPageView disables both minus buttons; each room
	 * +/- also adds or removes one guest row.
	 */
	private int mRoomNum = 1, mInNum = 1;// 房间数,入住人数
	/**
	 * Null until the first availability reply; after that each entry carries a room_date, a
	 * room_price and an ishaving flag.
	 */
	private List<CheckInBean.RoomInfo> roomInfoList;

	private String checkInDate, checkOutDate;// 选中的入住日期 离店日期
	/**
	 * Set only in people-count mode when the intent carries both dates. The first availability
	 * reply then prices those dates once and clears the flag; later replies reset the dates
	 * instead.
	 */
	private boolean isInitDateData;// 是否是第一次加载，有初始日期的

	/**
	 * process seeds this with one blank CardInfo; the selection results add to it or replace
	 * entries in it.
	 */
	private ArrayList<CardInfo> mCardInfoList = new ArrayList<CardInfo>();// 证件列表
	/**
	 * Saved by singleSelectPeople so onActivityResult with request code 1 knows which row to
	 * replace.
	 */
	private int mSingleSelectPosition;// 单选人的位置

	@Override
	protected void initPageView() {
		super.initPageView();
		view = LayoutInflater.from(BookDetailActivity.this).inflate(
				R.layout.activity_book_detail, null);
		initparentView(view);
		initTitle();

		iv_hd = (ImageView) view.findViewById(R.id.iv_hd);
		hd_type_name = (TextView) view.findViewById(R.id.hd_type_name);
		hd_address = (TextView) view.findViewById(R.id.hd_address);
		hd_name = (TextView) view.findViewById(R.id.hd_name);
		hd_price = (TextView) view.findViewById(R.id.hd_price);
		hd_checkdate_ll = (LinearLayout) view
				.findViewById(R.id.hd_checkdate_ll);
		hd_checkinout = (TextView) view.findViewById(R.id.hd_checkinout);

		ll_roomtype = (LinearLayout) view.findViewById(R.id.ll_roomtype);
		bd_hx_ll1 = (RadioButton) view.findViewById(R.id.bd_hx_ll1);
		bd_hx_ll2 = (RadioButton) view.findViewById(R.id.bd_hx_ll2);
		ll_peoplenum = (LinearLayout) view.findViewById(R.id.ll_peoplenum);
		iv_pnum_plus = (ImageView) view.findViewById(R.id.iv_pnum_plus);
		tv_pnum = (TextView) view.findViewById(R.id.tv_pnum);
		iv_pnum_add = (ImageView) view.findViewById(R.id.iv_pnum_add);
		ll_roomnum = (LinearLayout) view.findViewById(R.id.ll_roomnum);
		iv_roomnum_plus = (ImageView) view.findViewById(R.id.iv_roomnum_plus);
		tv_roomnum = (TextView) view.findViewById(R.id.tv_roomnum);
		iv_roomnum_add = (ImageView) view.findViewById(R.id.iv_roomnum_add);

		book_detail_mlv = (MyListView) view.findViewById(R.id.book_detail_mlv);

		bd_desc = (TextView) view.findViewById(R.id.bd_desc);
		bd_total_price = (TextView) view.findViewById(R.id.bd_total_price);
		bd_submit = (Button) view.findViewById(R.id.bd_submit);
		ll_selectpeople = (LinearLayout) view
				.findViewById(R.id.ll_selectpeople);

		// Counts start at 1, so only the increase buttons begin enabled.
		iv_pnum_plus.setEnabled(false);
		iv_pnum_add.setEnabled(true);
		iv_roomnum_plus.setEnabled(false);
		iv_roomnum_add.setEnabled(true);
	}

	@Override
	protected void initPageViewListener() {
		bd_hx_ll1.setOnClickListener(this);
		bd_hx_ll2.setOnClickListener(this);
		iv_roomnum_plus.setOnClickListener(this);
		iv_roomnum_add.setOnClickListener(this);
		iv_pnum_plus.setOnClickListener(this);
		iv_pnum_add.setOnClickListener(this);
		bd_submit.setOnClickListener(this);
		hd_checkdate_ll.setOnClickListener(this);
		ll_selectpeople.setOnClickListener(this);
	}

	private void initTitle() {
		backBtn = (TextView) view.findViewById(R.id.ic_left);
		title = (TextView) view.findViewById(R.id.ic_middle);

		title.setText("预订详情");

		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// A chosen date range, or any counter or room type change, triggers a confirm dialog;
		// otherwise the screen closes at once.
		String checkinout = hd_checkinout.getText().toString();
		if (isEdit || !TextUtils.isEmpty(checkinout)) {
			UIUtil.showConfirm(BookDetailActivity.this, "温馨提示", "是否放弃本次订单?",
					"确定", new OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					}, "取消", new OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
		} else {
			finish();
		}
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// mHouseDetail must be read before bindView, which does nothing while it is null.
		if (getIntent() != null) {
			mHouseDetail = (HouseDetailBean520) getIntent()
					.getSerializableExtra(EXTRA_HOTELDATA);
		}

		bindView();
		// The adapter is built only once, starting with a single empty guest row for the first
		// room.
		if (roomInPersonsAdapter == null) {
			mCardInfoList.add(new CardInfo());
			roomInPersonsAdapter = new RoomInPersonsAdapter(mCardInfoList,
					BookDetailActivity.this);
			book_detail_mlv.setAdapter(roomInPersonsAdapter);
		}
	}

	private void bindView() {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_default_small);
		// With no hotel extra, the header stays empty and no availability request is sent.
		if (mHouseDetail != null) {
			if (mHouseDetail.photo != null && mHouseDetail.photo.length > 0)
				bitmapUtils
						.display(iv_hd, mHouseDetail.photo[0].getImgUrl(),
								UIUtil.dip2px(120), UIUtil.dip2px(90), bitmap,
								bitmap);
			hd_name.setText(mHouseDetail.name);
			hd_address.setText(mHouseDetail.address);
			if (!TextUtils.isEmpty(mHouseDetail.delPrice)) {
				// Removes every ".00" in the string, e.g. "268.00" becomes "268".
				hd_price.setText(mHouseDetail.delPrice.replaceAll("\\.00", ""));
			}
			// Room-type mode. Each radio button shows only if its room_type_id appears in
			// allRoomType. If ids "1" and "2" are both present, the name becomes "大床房双床房".
			if ("1".equals(mHouseDetail.hotelType)) {
				bd_hx_ll1.setVisibility(View.GONE);
				bd_hx_ll2.setVisibility(View.GONE);
				String roomTypeName = "";
				if (mHouseDetail.allRoomType != null && mHouseDetail.allRoomType.length > 0) {
					for (HouseDetailBean520.RoomType roomType : mHouseDetail.allRoomType) {
						if ("1".equals(roomType.room_type_id)) {
							roomTypeName += "大床房";
							bd_hx_ll1.setVisibility(View.VISIBLE);
						}
						if ("2".equals(roomType.room_type_id)) {
							roomTypeName += "双床房";
							bd_hx_ll2.setVisibility(View.VISIBLE);
						}
					}
				}
				hd_type_name.setText(mHouseDetail.hotelTypeName + ","
						+ roomTypeName);

				// Room-type mode starts requesting with type "1"; the radio buttons switch this to
				// "1" or "2".
				roomType = "1";
				ll_roomtype.setVisibility(View.VISIBLE);
				ll_peoplenum.setVisibility(View.GONE);
				ll_roomnum.setVisibility(View.VISIBLE);
			} else {
				hd_type_name.setText(mHouseDetail.hotelTypeName + "，最多入住"
						+ mHouseDetail.in_num + "人");
				// in_num must parse as an integer, or Integer.valueOf throws
				// NumberFormatException. With in_num "1", the increase button is disabled at once.
				if (mInNum>= Integer.valueOf( mHouseDetail.in_num ))
				iv_pnum_add.setEnabled(false);

				// This mode always requests with type "3" and has no room count row.
				roomType = "3";
				ll_roomtype.setVisibility(View.GONE);
				ll_peoplenum.setVisibility(View.VISIBLE);
				ll_roomnum.setVisibility(View.GONE);

				// 获得传递过来的日期
				checkInDate = getIntent().getStringExtra("dateCheckIn");
				// Dates from the intent are only taken in this mode; isInitDateData lets the first
				// reply price them.
				checkOutDate = getIntent().getStringExtra("dateCheckOut");
				if (!TextUtils.isEmpty(checkInDate)
						&& !TextUtils.isEmpty(checkOutDate))
					isInitDateData = true;
			}

			// The dialog is built before the request, so calendarView exists whenever the reply or
			// a click uses it.
			initCal();
			requestNetData(new GetCheckInNetHelper(NetHeaderHelper
					.getInstance(), mHouseDetail.hotelId, mRoomNum + "",
					roomType, this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hd_checkdate_ll:
			 // The calendar opens only if at least one date in the last reply has ishaving "1";
			 // otherwise a toast says no dates can be booked.
			 if (roomInfoList != null && roomInfoList.size() > 0) {
				 boolean isCanShow=false;
				for (CheckInBean.RoomInfo info : roomInfoList) {
					if("1".equals(info.ishaving)){
						isCanShow=true;
						break;
					}
				}
				if (isCanShow) {
				mCalDialog.show();
				UIUtil.showProgressBar(BookDetailActivity.this);
				// The dialog shows first. After 200 ms the calendar gets the available dates and
				// the current range, and a progress bar covers the wait.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						calendarView.setBookChooseableDate(roomInfoList,
								checkInDate, checkOutDate);
						UIUtil.hideProgressBar(BookDetailActivity.this);
					}
				}, 200);
			} else {
				UIUtil.toastShort(BookDetailActivity.this, "抱歉，当前房型无可预订日期");
			}
			 } else {
			 UIUtil.toastShort(BookDetailActivity.this, "抱歉，当前房型无可预订日期");
			 }
			break;
		case R.id.iv_pnum_plus:
			// Head count never goes below 1; at 1 the decrease button turns off again.
			if (mInNum != 1) {
				isEdit = true;
				mInNum--;
				tv_pnum.setText(mInNum + "人");
				iv_pnum_add.setEnabled(true);
				if (mInNum == 1) {
					iv_pnum_plus.setEnabled(false);
				}
			}
			break;
		case R.id.iv_pnum_add:
			isEdit = true;
			mInNum++;
			tv_pnum.setText(mInNum + "人");
			// Caps the head count at in_num; e.g. with in_num "3" the button is disabled after
			// reaching 3.
			if (mInNum >= Integer.valueOf( mHouseDetail.in_num )
 )
				iv_pnum_add.setEnabled(false);
			iv_pnum_plus.setEnabled(true);
			break;
		case R.id.iv_roomnum_plus:
			if (mRoomNum != 1) {
				isEdit = true;
				mRoomNum--;
				tv_roomnum.setText(mRoomNum + "间");
				// Drops the last guest row to match the smaller room count.
				mCardInfoList.remove(mCardInfoList.size() - 1);
				roomInPersonsAdapter.refreshList(mCardInfoList);
				if (mRoomNum == 1) {
					iv_roomnum_plus.setEnabled(false);
				}
				// A new reply resets any chosen dates and price through bindGetCheckInSuccess,
				// because availability depends on room count.
				requestNetData(new GetCheckInNetHelper(NetHeaderHelper
						.getInstance(), mHouseDetail.hotelId, mRoomNum + "",
						roomType, this));
			}
			break;
		case R.id.iv_roomnum_add:
			isEdit = true;
			mRoomNum++;
			tv_roomnum.setText(mRoomNum + "间");
			// Adds a blank guest row for the new room.
			mCardInfoList.add(new CardInfo());
			roomInPersonsAdapter.refreshList(mCardInfoList);
			iv_roomnum_plus.setEnabled(true);
			requestNetData(new GetCheckInNetHelper(NetHeaderHelper
					.getInstance(), mHouseDetail.hotelId, mRoomNum + "",
					roomType, this));
			break;
		case R.id.bd_hx_ll1:
			isEdit = true;
			roomType = "1";
			// Changing room type also re-requests availability, which clears the chosen dates.
			requestNetData(new GetCheckInNetHelper(NetHeaderHelper
					.getInstance(), mHouseDetail.hotelId, mRoomNum + "",
					roomType, this));
			break;
		case R.id.bd_hx_ll2:
			isEdit = true;
			roomType = "2";
			requestNetData(new GetCheckInNetHelper(NetHeaderHelper
					.getInstance(), mHouseDetail.hotelId, mRoomNum + "",
					roomType, this));
			break;
		case R.id.ll_selectpeople:
			Intent intent = new Intent(this, SelectPeopleActivity.class);
			intent.putExtra("type", "multiple");
			// Request code 0 means multiple selection; the current list goes along so the picker
			// can see existing guests.
			intent.putExtra("card_list", mCardInfoList);
			startActivityForResult(intent, 0);
			break;
		case R.id.bd_submit:
			submitOrder();
			break;
		}
	}

	// 选择预订日期
	private void initCal() {
		View view = LayoutInflater.from(BookDetailActivity.this).inflate(
				R.layout.dialog_cal, null);
		// The dialog is 92% of the screen width, e.g. 690 px on a 750 px screen.
		mCalDialog = initDialog(BookDetailActivity.this, view, SystemUtil.getScreenWidth() * 92 / 100);

		calendarView = (MyCalendarView) view
				.findViewById(R.id.choosedayandtype_calendar);
		calendarView.setSelectType(2);
		TextView cal_cancel = (TextView) view.findViewById(R.id.cal_cancel);
		TextView cal_ok = (TextView) view.findViewById(R.id.cal_ok);
		ImageView btn_close = (ImageView) view.findViewById(R.id.btn_close);

		btn_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCalDialog.dismiss();
			}
		});
		cal_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String inDate = calendarView.getCheckInDate();
				String outDate = calendarView.getCheckOutDate();
				// Cancel with nothing picked in the calendar and no stored dates falls back to
				// today through tomorrow, but only if today's entry has ishaving "1". 86400000 ms
				// is one day. room_date must match the DateUtil.longToDateString format for the
				// check to succeed.
				if (TextUtils.isEmpty(inDate) && TextUtils.isEmpty(outDate)
						&& TextUtils.isEmpty(checkInDate)
						&& TextUtils.isEmpty(checkOutDate)) {
					String tempDate=DateUtil.longToDateString( System.currentTimeMillis()  );
					boolean isCanSelect=false;
					for (CheckInBean.RoomInfo roomInfo : roomInfoList) {
						if(roomInfo.room_date.equals(tempDate)&&roomInfo.ishaving.equals("1")){
							isCanSelect=true;
							break;
						}
					}
					if (isCanSelect) {
						checkInDate = tempDate;
						checkOutDate = DateUtil.longToDateString( System.currentTimeMillis()+86400000L );
						calculateNumAndPrice();
					} 
					
				}
				mCalDialog.dismiss();
			}
		});
		cal_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String inDate = calendarView.getCheckInDate();
				String outDate = calendarView.getCheckOutDate();
				// Both ends of the range must be picked before they are stored and priced.
				if (TextUtils.isEmpty(inDate) || TextUtils.isEmpty(outDate)) {
					UIUtil.toastShort(BookDetailActivity.this, "请选择入住时间和离开时间");
					return;
				}
				checkInDate = inDate;
				checkOutDate = outDate;
				calculateNumAndPrice();
				mCalDialog.dismiss();
			}
		});
	}

	public static Dialog initDialog(Context context, View contentView, int width) {
		Dialog dialog = new Dialog(context, R.style.FullScreenDialog);

		ViewGroup.LayoutParams p = null;
		int w;
		// A width of 0 means 6/7 of the screen width. The height is always 1180/1334 of the screen
		// height, e.g. 1180 px on a 1334 px screen.
		if(width==0)
		w = SystemUtil.getScreenWidth()*6/7;
		else
		w=width;
		p = new ViewGroup.LayoutParams(w, SystemUtil.getScreenHeight()*1180/1334);
		
		
		dialog.setContentView(contentView, p);
		// Taps outside do not close the dialog, but the back key still cancels it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		return dialog;
	}

	protected void calculateNumAndPrice() {
		hd_checkinout.setText(checkInDate + "至" + checkOutDate);

		// Nights between the two dates; if this is negative, 0 is shown.
		int betweenDay = DateUtil.getBetweenDay(
				DateUtil.parseDate(checkInDate),
				DateUtil.parseDate(checkOutDate));

		float totalPrice = 0;
		if (roomInfoList != null && roomInfoList.size() > 0) {
			for (CheckInBean.RoomInfo roomInfo : roomInfoList) {
				// Sums the prices for dates from check-in up to, but not including, check-out. For
				// a stay from the 10th to the 12th, the 10th and 11th are summed. Entries with an
				// empty price are skipped.
				if (DateUtil.compareDate(
						DateUtil.parseDate(roomInfo.room_date),
						DateUtil.parseDate(checkInDate)) >= 0
						&& DateUtil.compareDate(
								DateUtil.parseDate(roomInfo.room_date),
								DateUtil.parseDate(checkOutDate)) < 0
						&& !TextUtils.isEmpty(roomInfo.room_price)) {
					totalPrice += Float.valueOf(roomInfo.room_price);
				}
			}
		}
		bd_desc.setText("/" + mRoomNum + "间"
				+ (betweenDay < 0 ? 0 : betweenDay) + "夜");
		// The total is room count times the summed nightly prices, cut to an int; e.g. 1 room at
		// 199.9 shows 199.
		bd_total_price.setText("" + (int) (mRoomNum * totalPrice));
	}

	public void bindGetCheckInSuccess(CheckInBean model) {
		// An empty or missing reply leaves an empty list, so the date row only shows the no-dates
		// toast.
		if (model != null && model.roomInfo != null
				&& model.roomInfo.length > 0) {
			roomInfoList = Arrays.asList(model.roomInfo);

			if (isInitDateData) {
				calculateNumAndPrice();
				isInitDateData = false;
			} else
				clearNumAndPrice();
		} else {
			roomInfoList = new ArrayList<CheckInBean.RoomInfo>();
			clearNumAndPrice();
		}
	}

	protected void clearNumAndPrice() {
		// Empty strings, not null, so later TextUtils.isEmpty checks treat the dates as unset.
		checkInDate = checkOutDate = "";
		hd_checkinout.setText("");
		bd_desc.setText("/" + mRoomNum + "间" + 0 + "夜");
		bd_total_price.setText("0");
	}

	/**
	 * Set by any counter or room type change and read by onBackPressed.
	 */
	public boolean  isEdit=false;

	/**
	 * 提交订单
	 */
	public void submitOrder() {
		// Users who are not logged in go to LoginActivity with request code 1005 instead of
		// submitting.
		if(UserHelper.getInstance(this).isLogin()){
			int hintNum = 0;
			// Error flags reset on every guest. The loop stops at the first failing guest, so
			// hintNum is 0 or 1 and only one row is flagged.
			for (CardInfo cardInfo : mCardInfoList) {
				cardInfo.isCardNameError = false;
				cardInfo.isCardIdError = false;
				
				if (Utils.isEmpty(cardInfo.card_name)) {
					hintNum++;
					 UIUtil.toastShort(this, "请输入正确的姓名");
					cardInfo.isCardNameError = true;
					break;
				}
				if (Utils.isEmpty(cardInfo.card_id)) {
					hintNum++;
					 UIUtil.toastShort(this, "请输入正确的证件号码");
					cardInfo.isCardIdError = true;
					break;
				}
				//验证身份证
				if("identitycard".equals(cardInfo.card_type)){
					if (!new IdcardValidator()
							.isValidatedAllIdcard(cardInfo.card_id)) {
						hintNum++;
						UIUtil.toastShort(this, "请输入正确的证件号码");
						cardInfo.isCardIdError = true;
						break;
					}
				}
				
			}
			if (hintNum != 0) {
				// Refreshes the list so the adapter can show the error flags just set.
				roomInPersonsAdapter.notifyDataSetChanged();
				UIUtil.showSoftInput(this);
				return;
			}

			if (!TextUtils.isEmpty(checkInDate)
					&& !TextUtils.isEmpty(checkOutDate)) {

				String dateStr = "";
				// If the stored dates still match the calendar's selection, the date list comes
				// from the calendar with everything after its last comma cut off. Otherwise, for
				// example after the today-to-tomorrow fallback, it is built from the reply using
				// the same range as the price.
				if (checkInDate.equals(calendarView.getCheckInDate())
						&& checkOutDate.equals(calendarView.getCheckOutDate())) {
					dateStr = calendarView.getDateStringBTwoDate(
							calendarView.firstSeletedDate,
							calendarView.secondSeletedDate);
					dateStr = dateStr.substring(0, dateStr.lastIndexOf(","));
				} else if (roomInfoList != null) {
					for (CheckInBean.RoomInfo roomInfo : roomInfoList) {
						if (DateUtil.compareDate(
								DateUtil.parseDate(roomInfo.room_date),
								DateUtil.parseDate(checkInDate)) >= 0
								&& DateUtil.compareDate(
										DateUtil.parseDate(roomInfo.room_date),
										DateUtil.parseDate(checkOutDate)) < 0) {
							dateStr += roomInfo.room_date + ",";
						}
					}
					if (dateStr.length() > 0)
						dateStr = dateStr.substring(0, dateStr.lastIndexOf(","));
				}
				String nameStr = "";
				// Each guest becomes "name-id", and the guests are joined with commas; this reads
				// the adapter's list rather than mCardInfoList.
				if (roomInPersonsAdapter.cardInfoList != null
						&& roomInPersonsAdapter.cardInfoList.size() > 0) {
					for (CardInfo cardInfo : roomInPersonsAdapter.cardInfoList) {
						String temp = cardInfo.card_name + "-"
								+ cardInfo.card_id;
						nameStr += temp + ",";
					}
					if (nameStr.length() > 0)
						nameStr = nameStr.substring(0, nameStr.lastIndexOf(","));
				}

				requestNetData(new SubmitOrderNetHelper(NetHeaderHelper
						.getInstance(), mHouseDetail.hotelId, roomType,
						mRoomNum + "", dateStr, checkOutDate, nameStr,
						payType, "-1", "0", BookDetailActivity.this));
				
				// Guests typed in by hand (isExist false) are each sent to AddPeopleNetHelper
				// right after the order request, without waiting for its result.
				for (CardInfo cardInfo : mCardInfoList) {
					if(!cardInfo.isExist)
						requestNetData(new AddPeopleNetHelper(NetHeaderHelper
								.getInstance(), BookDetailActivity.this, cardInfo.card_type, cardInfo.card_id, cardInfo.card_name));
				}
				
			} else {
				UIUtil.toastShort(this, "请选择入住时间和离开时间");
			}
		}else{
			Intent intent=new Intent(BookDetailActivity.this,LoginActivity.class);
			intent.putExtra("FinishTag", true);
			startActivityForResult(intent, 1005);
		}
	}

	public void submitOrderSuccess(SubOrderBean data) {
		Intent intent = new Intent(BookDetailActivity.this,
				HotelPreOrderActivity.class);
		// Opens the pre-order page with the new order id and closes this screen so back does not
		// return to the form.
		intent.putExtra("OrderId", data.getReservationUnderway().getOrderId());

		startActivity(intent);
		finish();
	}

	/**
	 * 选择入住人
	 * @param position 位置
	 */
	public void singleSelectPeople(int position) {
		// Request code 1 means single selection, replacing the row at this position.
		mSingleSelectPosition=position;
		Intent intent = new Intent(this, SelectPeopleActivity.class);
		intent.putExtra("type", "single");
		intent.putExtra("card_list", mCardInfoList);
		startActivityForResult(intent, 1);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes expect a card_list extra on success.
		if (resultCode == RESULT_OK) {
			ArrayList<CardInfo> mSelectPeopleList = (ArrayList<CardInfo>) data
					.getSerializableExtra("card_list");
			if(requestCode==0){
				// 多选处理
				for (CardInfo cardInfo : mSelectPeopleList) {
					// Marked as existing so submitOrder does not send these guests to
					// AddPeopleNetHelper again. They are appended, so the list can outgrow the
					// room count.
					cardInfo.isExist=true;
				}
				
				mCardInfoList.addAll(mSelectPeopleList);
				roomInPersonsAdapter.notifyDataSetChanged();
			}else if(requestCode==1){
				// 单选
				mCardInfoList.remove(mSingleSelectPosition);
				mSelectPeopleList.get(0).isExist=true;
				mCardInfoList.add(mSingleSelectPosition,mSelectPeopleList.get(0));
				roomInPersonsAdapter.notifyDataSetChanged();
			}
		}
	}
}
