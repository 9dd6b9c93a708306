/*
 * Edits the hotel-list Filter passed in under EXTRA_FILTER and returns it as the activity result.
 * process fills numList, wires the price RangeBar, reads the incoming filter or creates a blank
 * one, then loadData copies its values into the widgets and working fields, and initCal builds the
 * date dialog. Clicks change dateCheckIn, dateCheckOut, roomType, mCurrentNumPos, the facility
 * selections and the price fields. The OK button writes all of these back into mFilter, while the
 * reset button returns a fresh Filter; both finish with RESULT_OK.
 */
package com.talnefen.one.android.news.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.calsroll.MyCalendarView;
import com.talnefen.one.android.news.entity.Filter;
import com.talnefen.one.android.news.util.DateUtil;
import com.talnefen.one.android.news.util.SystemUtil;
import com.talnefen.one.android.news.util.UIUtil;
import com.talnefen.one.android.news.widget.rangebar.RangeBar;
import com.melnenor.one.android.base.KeyOneBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店列表筛选
 */
public class FilterActivity extends KeyOneBaseActivity implements View.OnClickListener {

	/**
	 * The same key is used to read the incoming filter in process and to return the edited one in
	 * onClick.
	 */
	public static final String EXTRA_FILTER = "EXTRA_FILTER";

	private LinearLayout filterTimeLl, filterTimeLl1, filterTimeLl2, filterPriceLl, filterHxLl,
			filterHxLl1, filterHxLl2, filterHxLl3, filterNumLl, filterFacilityLl, filterFacilityLl1,
			filterFacilityLl2, filterFacilityLl3, filterKeyLl;
	private TextView filterTimeTv1, filterTimeTv2, filterPriceTv, filterHxTv1, filterHxTv2, filterHxTv3, filterCancleTv,
			filterOkTv, filterNumTv, backBtn, title;
	private ImageView filterNumPlus, filterNumAdd, filterHxIv1, filterHxIv2, filterHxIv3;
	private RelativeLayout priceRangebarRl;
	private RangeBar filterPriceRangebar;
	private EditText filterKeyEv;

	private Filter mFilter;
	private Dialog mCalDialog;
	private MyCalendarView calendarView;
	private String dateCheckIn, dateCheckOut, roomType;
	
	// 可入住人数
	private List<String> numList = new ArrayList<String>();
	/**
	 * Index into numList; 0 is the "不限" entry, which is returned as an empty inNum.
	 */
	private int mCurrentNumPos = 0;
	
	/**
	 * Prices move in steps of 20, and a thumb index is price / 20, so the default range 0 to 1000
	 * is index 0 to index 50.
	 */
	protected int mLeftPrice = 0;
	/**
	 * A right price of 1000 means no upper limit; OK writes it back to the filter as 0.
	 */
	protected int mRightPrice = 1000;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_filter;
	}

	@Override
	protected void initPageView() {
		initTitle();
		filterTimeLl = (LinearLayout) findViewById(R.id.filter_time_ll);
		filterTimeLl1 = (LinearLayout) findViewById(R.id.filter_time_ll1);
		filterTimeTv1 = (TextView) findViewById(R.id.filter_time_tv1);
		filterTimeLl2 = (LinearLayout) findViewById(R.id.filter_time_ll2);
		filterTimeTv2 = (TextView) findViewById(R.id.filter_time_tv2);
		filterPriceLl = (LinearLayout) findViewById(R.id.filter_price_ll);
		filterPriceTv = (TextView) findViewById(R.id.filter_price_tv);
		priceRangebarRl = (RelativeLayout)findViewById(R.id.price_rangebar_rl);
		filterPriceRangebar = (RangeBar) findViewById(R.id.filter_price_rangebar);
		filterHxLl = (LinearLayout) findViewById(R.id.filter_hx_ll);
		filterHxLl1 = (LinearLayout) findViewById(R.id.filter_hx_ll1);
		filterHxTv1 = (TextView) findViewById(R.id.filter_hx_tv1);
		filterHxIv1 = (ImageView) findViewById(R.id.filter_hx_iv1);
		filterHxLl2 = (LinearLayout) findViewById(R.id.filter_hx_ll2);
		filterHxTv2 = (TextView) findViewById(R.id.filter_hx_tv2);
		filterHxIv2 = (ImageView) findViewById(R.id.filter_hx_iv2);
		filterHxLl3 = (LinearLayout) findViewById(R.id.filter_hx_ll3);
		filterHxTv3 = (TextView) findViewById(R.id.filter_hx_tv3);
		filterHxIv3 = (ImageView) findViewById(R.id.filter_hx_iv3);
		filterNumLl = (LinearLayout) findViewById(R.id.filter_num_ll);
		filterNumPlus = (ImageView)findViewById(R.id.filter_num_plus);
		filterNumTv = (TextView) findViewById(R.id.filter_num_tv);
		filterNumAdd = (ImageView)findViewById(R.id.filter_num_add);
		filterFacilityLl = (LinearLayout) findViewById(R.id.filter_facility_ll);
		filterFacilityLl1 = (LinearLayout) findViewById(R.id.filter_facility_ll1);
		filterFacilityLl2 = (LinearLayout) findViewById(R.id.filter_facility_ll2);
		filterFacilityLl3 = (LinearLayout) findViewById(R.id.filter_facility_ll3);
		filterKeyLl = (LinearLayout) findViewById(R.id.filter_key_ll);
		filterKeyEv = (EditText) findViewById(R.id.filter_key_ev);
		filterCancleTv = (TextView) findViewById(R.id.filter_cancle_tv);
		filterOkTv = (TextView) findViewById(R.id.filter_ok_tv);
	}

	@Override
	protected void initPageViewListener() {

		filterTimeLl1.setOnClickListener(this);
		filterTimeLl2.setOnClickListener(this);

		filterHxLl1.setOnClickListener(this);
		filterHxLl2.setOnClickListener(this);
		filterHxLl3.setOnClickListener(this);

		filterNumPlus.setOnClickListener(this);
		filterNumAdd.setOnClickListener(this);

		filterFacilityLl1.setOnClickListener(this);
		filterFacilityLl2.setOnClickListener(this);
		filterFacilityLl3.setOnClickListener(this);

		filterCancleTv.setOnClickListener(this);
		filterOkTv.setOnClickListener(this);
	}
	
private void initTitle() {
		
		backBtn = (TextView)findViewById(R.id.ic_left);
		title = (TextView)findViewById(R.id.ic_middle);
		title.setText("筛选");
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		
		// The order here defines mCurrentNumPos: index 0 is "不限" and index k is k guests, seven
		// entries in all, which the wrap-around arithmetic in onClick depends on.
		numList.add("不限");
		numList.add("1");
		numList.add("2");
		numList.add("3");
		numList.add("4");
		numList.add("5");
		numList.add("6");
		
		filterPriceRangebar.setTickHeight(0f);
		// Places the thumbs at indices 0 and 50 before any incoming filter is read; loadData
		// repositions them afterwards.
		filterPriceRangebar.setThumbIndices(mLeftPrice/20, mRightPrice/20);
		filterPriceRangebar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

			@Override
			public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
				// Converts thumb indices to prices and clamps the right price to the range 20 to
				// 1000; for example, indices 7 and 50 give 140 and 1000.
				if ( leftThumbIndex*20 < 0) {
					mLeftPrice =  0;
				} else {
					mLeftPrice = leftThumbIndex*20;
				}
				if (rightThumbIndex*20 >= 1000) {
					mRightPrice = 1000;
				} else if (rightThumbIndex*20 <= 20) {
					mRightPrice = 20;
				} else {
					mRightPrice = rightThumbIndex*20;
				}
				// Picks one of four labels; with 140 and 1000 the label is "￥140以上", with 0 and
				// 300 it is "￥300以下".
				if (mLeftPrice == 0 && mRightPrice == 1000) {
					filterPriceTv.setText("价格不限");
				} else if (mLeftPrice == 0 && mRightPrice < 1000) {
					filterPriceTv.setText("￥" + mRightPrice + "以下");
				} else if (mLeftPrice > 0 && mRightPrice == 1000) {
					filterPriceTv.setText("￥" + mLeftPrice + "以上");
				} else if (mLeftPrice > 0 && mRightPrice < 1000) {
					filterPriceTv.setText("￥" + mLeftPrice + "-￥" + mRightPrice);
				}
			}
		});

		// Null when the caller passed no filter, in which case a blank Filter is used.
		mFilter = (Filter) getIntent().getSerializableExtra(EXTRA_FILTER);
		if (mFilter == null) {
			mFilter = new Filter();
		}

		// loadData must run after numList is filled, because it looks up the incoming guest count
		// with numList.indexOf.
		loadData();
		initCal();
	}

	private void loadData() {
		if (mFilter != null) {
			// 入离日期，价格区间
			if (!TextUtils.isEmpty(mFilter.dateCheckIn)) {
				dateCheckIn = mFilter.dateCheckIn;
				filterTimeTv1.setText(DateUtil.stringFormat2(dateCheckIn));
			}
			if (!TextUtils.isEmpty(mFilter.dateCheckOut)) {
				dateCheckOut = mFilter.dateCheckOut;
				filterTimeTv2.setText(DateUtil.stringFormat2(dateCheckOut));
			}
			// Zero in the filter means unset, so the defaults stay; for example, a searchPriceTo
			// of 0 leaves mRightPrice at 1000, which is thumb index 50.
			if (mFilter.searchPriceFrom != 0) {
				mLeftPrice = mFilter.searchPriceFrom;
			}
			if (mFilter.searchPriceTo != 0) {
				mRightPrice = mFilter.searchPriceTo;
			}
			filterPriceRangebar.setThumbIndices(mLeftPrice/20, mRightPrice/20);
			// 户型
			if (!TextUtils.isEmpty(mFilter.roomType)) {
				roomType = mFilter.roomType;
				// The values "1", "2" and "3" select the first, second and third room-type row;
				// any other value is kept in roomType but selects no row.
				if (mFilter.roomType.equals("1")) {
					filterHxLl1.setSelected(true);
					filterHxIv1.setVisibility(View.VISIBLE);
				} else if (mFilter.roomType.equals("2")) {
					filterHxLl2.setSelected(true);
					filterHxIv2.setVisibility(View.VISIBLE);
				} else if (mFilter.roomType.equals("3")) {
					filterHxLl3.setSelected(true);
					filterHxIv3.setVisibility(View.VISIBLE);
				}
			}
			// 可住人数
			if (!TextUtils.isEmpty(mFilter.inNum)) {
				filterNumTv.setText(mFilter.inNum);
				// indexOf returns -1 for a value that is not in numList.
				mCurrentNumPos = numList.indexOf(mFilter.inNum);
			}
			// 酒店设施
			if (!TextUtils.isEmpty(mFilter.hotelFacilities)) {
				// Reads the comma list that OK writes; for example, "3,37" selects the first and
				// third facility rows.
				String[] hotelFacilities = mFilter.hotelFacilities.split(",");
				for (String fac : hotelFacilities) {
					if (fac.equals("3")) filterFacilityLl1.setSelected(true);
					if (fac.equals("12")) filterFacilityLl2.setSelected(true);
					if (fac.equals("37")) filterFacilityLl3.setSelected(true);
				}
			}
			// 关键字
			if (!TextUtils.isEmpty(mFilter.keywords)) {
				filterKeyEv.setText(mFilter.keywords);
			}
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.filter_time_ll1:
		case R.id.filter_time_ll2:
			// The dialog is shown with a progress bar, and the current dates are applied to the
			// calendar 200 ms later, after which the bar is hidden.
			if (calendarView != null) {
				mCalDialog.show();
				UIUtil.showProgressBar(this);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						
						calendarView.setSearchChooseDate(dateCheckIn, dateCheckOut);
						UIUtil.hideProgressBar(FilterActivity.this);
					}
				}, 200);
			}
			break;
		case R.id.filter_hx_ll1:
			// The three room-type rows form a single choice that can also be empty: tapping the
			// selected row clears it and sets roomType to "".
			filterHxLl1.setSelected(!filterHxLl1.isSelected());
			filterHxLl2.setSelected(false);
			filterHxLl3.setSelected(false);
			filterHxIv1.setVisibility(filterHxLl1.isSelected() ? View.VISIBLE : View.GONE);
			filterHxIv2.setVisibility(View.GONE);
			filterHxIv3.setVisibility(View.GONE);
			roomType = filterHxLl1.isSelected() ? "1" : "";
			break;

		case R.id.filter_hx_ll2:
			filterHxLl1.setSelected(false);
			filterHxLl2.setSelected(!filterHxLl2.isSelected());
			filterHxLl3.setSelected(false);
			filterHxIv1.setVisibility(View.GONE);
			filterHxIv2.setVisibility(filterHxLl2.isSelected() ? View.VISIBLE : View.GONE);
			filterHxIv3.setVisibility(View.GONE);
			roomType = filterHxLl2.isSelected() ? "2" : "";
			break;

		case R.id.filter_hx_ll3:
			filterHxLl1.setSelected(false);
			filterHxLl2.setSelected(false);
			filterHxLl3.setSelected(!filterHxLl3.isSelected());
			filterHxIv1.setVisibility(View.GONE);
			filterHxIv2.setVisibility(View.GONE);
			filterHxIv3.setVisibility(filterHxLl3.isSelected() ? View.VISIBLE : View.GONE);
			roomType = filterHxLl3.isSelected() ? "3" : "";
			break;
			
		case R.id.filter_num_plus:	
			// Steps back with wrap-around over the seven entries; from index 0 it goes to 6 ("6"),
			// since (0 - 1 + 7) % 7 = 6.
			mCurrentNumPos = (mCurrentNumPos - 1 + 7)%7;
			filterNumTv.setText(numList.get(mCurrentNumPos));
			break;
			
		case R.id.filter_num_add:
			// Steps forward with wrap-around; from index 6 it returns to 0 ("不限").
			mCurrentNumPos = (mCurrentNumPos + 1)%7;
			filterNumTv.setText(numList.get(mCurrentNumPos));
			break;

		case R.id.filter_facility_ll1:
			filterFacilityLl1.setSelected(!filterFacilityLl1.isSelected());
			break;

		case R.id.filter_facility_ll2:
			filterFacilityLl2.setSelected(!filterFacilityLl2.isSelected());
			break;

		case R.id.filter_facility_ll3:
			filterFacilityLl3.setSelected(!filterFacilityLl3.isSelected());
			break;
			
		case R.id.filter_cancle_tv:
			// 重置
			mFilter = new Filter();
			Intent i = new Intent();
			i.putExtra(EXTRA_FILTER, mFilter);
			setResult(RESULT_OK, i);
			finish();
			break;

		case R.id.filter_ok_tv:
			// 确认 回传数据
			if (mFilter == null) {
				mFilter = new Filter();
			}
			// The values chosen here replace those of the incoming filter, so an empty value clears them.
			mFilter.dateCheckIn = dateCheckIn;
			mFilter.dateCheckOut = dateCheckOut;
			// searchPriceTo is written as 0 when the right price is 1000, which loadData reads
			// back as no upper limit.
			mFilter.searchPriceFrom = mLeftPrice < 0 ? 0 : mLeftPrice;
			mFilter.searchPriceTo = mRightPrice >= 1000 ? 0 :  mRightPrice;
			mFilter.roomType = roomType;
			// The "不限" entry is returned as an empty string; any other entry is returned as its
			// digits.
			mFilter.inNum = filterNumTv.getText().toString().equals("不限") ? "" : filterNumTv.getText().toString();
			// Builds a comma list in a fixed order and then drops the trailing comma; for example,
			// the second and third rows give "12,37," and then "12,37", and no selection gives "".
			String hotelFacilities = "";
			if (filterFacilityLl1.isSelected())
				hotelFacilities += "3,";
			if (filterFacilityLl2.isSelected())
				hotelFacilities += "12,";
			if (filterFacilityLl3.isSelected())
				hotelFacilities += "37,";
			mFilter.hotelFacilities = hotelFacilities.contains(",") ? hotelFacilities.substring(0,
					hotelFacilities.length() - 1) : hotelFacilities;
			mFilter.keywords = filterKeyEv.getText().toString();
			Intent it = new Intent();
			it.putExtra(EXTRA_FILTER, mFilter);
			setResult(RESULT_OK, it);
			finish();
			break;
		}
	}
	
	private void initCal() {
		// The dialog is built once in process and reused each time a date row is tapped, at 92% of
		// the screen width.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_cal, null);
		mCalDialog = initDialog(this, view, SystemUtil.getScreenWidth() * 92 / 100);

		calendarView = (MyCalendarView) view.findViewById(R.id.choosedayandtype_calendar);
		calendarView.setSelectType(2);
		
		TextView cal_cancel = (TextView)view.findViewById(R.id.cal_cancel);
		cal_cancel.setText("重置");
		TextView cal_ok = (TextView)view.findViewById(R.id.cal_ok);
		ImageView btn_close = (ImageView)view.findViewById(R.id.btn_close);

		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCalDialog.dismiss();
			}
		});
		
		// Clears both dates and their labels, so a later OK returns empty dates in the filter.
		cal_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    dateCheckIn = "";
			    dateCheckOut = "";
			    filterTimeTv1.setText(DateUtil.stringFormat2(dateCheckIn));
				filterTimeTv2.setText(DateUtil.stringFormat2(dateCheckOut));
			    mCalDialog.dismiss();
			}
		});
		
		cal_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				String inDate = calendarView.getCheckInDate();
				String outDate = calendarView.getCheckOutDate();

				// Both dates are needed; with either one missing the dialog stays open and a toast
				// asks for both.
				if (!TextUtils.isEmpty(inDate) && !TextUtils.isEmpty(outDate)) {
					dateCheckIn = inDate;
					dateCheckOut = outDate;
					filterTimeTv1.setText(DateUtil.stringFormat2(dateCheckIn));
					filterTimeTv2.setText(DateUtil.stringFormat2(dateCheckOut));
					mCalDialog.dismiss();
				} else {
					UIUtil.toastShort(FilterActivity.this, "请选择入住时间和离开时间");
				}
			}
		});
		
	}
	
	/**
	 * 初始化dialog
	 * @param view 用户自定义view
	 * @param w 为dialog宽度。0时，默认宽度：屏幕宽度*6/7
	 * @return {@link Dialog}
	 */
	public static Dialog initDialog(Context context, View view, int w) {

		// Width falls back to 6/7 of the screen width when w is 0, and height is always 1180/1334
		// of the screen height; for example, a 1334-pixel-high screen gives 1180.
		Dialog d = new Dialog(context, R.style.FullScreenDialog);
		int width = w == 0 ? SystemUtil.getScreenWidth() * 6 / 7 : w;
		int height = SystemUtil.getScreenHeight() * 1180 / 1334;
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
		d.setContentView(view, lp);
		// Touching outside does not close the dialog, but the back key does, because it remains
		// cancelable.
		d.setCanceledOnTouchOutside(false);
		d.setCancelable(true);
		return d;
	}
}
