/*
 * Lets the user enter a room count, a price and an optional breakfast count, each with its own
 * clear icon. Text watchers copy each field into a cached string and toggle that field's clear
 * icon. The focus listener hides icons on fields that lose focus. The submit button runs
 * CheckUpdateInfo against the cached strings, and iniData shows a fixed success toast and closes
 * the screen.
 */
package com.melnenor.one.android.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.Utils;

public class RoomSourceManageActivity extends KeyOneBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

	/** 头部标题文本框 */
	private TextView title;
	/** 头部左侧返回按钮位置 */
	private TextView backBtn;
	/** 头部左侧返回按钮 */
	private RelativeLayout backRL;
	/** 头部右侧按钮位置 **/
	private TextView rightBtn;
	private RelativeLayout rightRL;
	private EditText countTxt;
	private EditText priceTxt;
	private EditText breackfastTxt;
	/**
	 * Cached copies of the three fields, kept current by the text watchers; validation and focus
	 * handling read these instead of the views.
	 */
	private String countTxtStr = "";
	private String priceTxtStr = "";
	private String breackfastTxtStr = "";
	private ImageView countTxtClear;
	private ImageView priceTxtClear;
	private ImageView breackfastTxtClear;
	/**
	 * Starts empty, but it becomes null if the intent has no "HotelId" extra.
	 */
	private String hotelId = "";

	private void initTitle() {
		title = (TextView) findViewById(R.id.title);
		title.setText("房源管理");

		backBtn = (TextView) findViewById(R.id.left_text);
		backBtn.setBackgroundResource(R.drawable.icon_back);
		backRL = (RelativeLayout) findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		rightBtn = (TextView) findViewById(R.id.right_text);
		rightBtn.setText("提交");
		rightRL = (RelativeLayout) findViewById(R.id.rightBtn);
		rightRL.setVisibility(View.VISIBLE);
		rightRL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CheckUpdateInfo();
			}
		});
	}

	/**
	 * Checks the fields in a fixed order (count, then price, then breakfast) and stops at the
	 * first failure, showing one alert and moving focus to that field. Count and price must pass
	 * Utils.isNum. Breakfast is checked only when it is non-empty, so a blank breakfast field
	 * passes.
	 */
	private boolean CheckUpdateInfo() {

		if (!Utils.isNum(countTxtStr)) {
			showSimpleAlertDialog("请输入房源数");
			countTxt.requestFocus();
			return false;
		}
		if (!Utils.isNum(priceTxtStr)) {
			showSimpleAlertDialog("请输入房价");
			priceTxt.requestFocus();
			return false;
		}
		if (breackfastTxtStr != null && !"".equals(breackfastTxtStr)) {
			if (!Utils.isNum(breackfastTxtStr)) {
				showSimpleAlertDialog("请输入准确数量");
				breackfastTxt.requestFocus();
				return false;
			}
		}

		return true;
	}

	@Override
	protected void initPageView() {
		initTitle();
		countTxt = (EditText) findViewById(R.id.roomsource_num);
		priceTxt = (EditText) findViewById(R.id.roomsource_price);
		breackfastTxt = (EditText) findViewById(R.id.roomsource_breakfasNum);
		countTxtClear = (ImageView) findViewById(R.id.roomsource_num_clear);
		priceTxtClear = (ImageView) findViewById(R.id.roomsource_price_clear);
		breackfastTxtClear = (ImageView) findViewById(R.id.roomsource_breakfasNum_clear);
	}

	@Override
	protected void initPageViewListener() {
		countTxtClear.setOnClickListener(this);
		priceTxtClear.setOnClickListener(this);
		breackfastTxtClear.setOnClickListener(this);

		countTxt.setOnFocusChangeListener(this);
		priceTxt.setOnFocusChangeListener(this);
		breackfastTxt.setOnFocusChangeListener(this);

		// Runs on every edit, including the setText("") from a clear icon, so clearing a field
		// also resets its cached string and hides its icon.
		countTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence str, int arg1, int arg2, int arg3) {
				countTxtStr = str.toString();
				if (str != null && str.length() > 0) {
					countTxtClear.setVisibility(View.VISIBLE);
				} else {
					countTxtClear.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		priceTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence str, int arg1, int arg2, int arg3) {
				priceTxtStr = str.toString();
				if (str != null && str.length() > 0) {
					priceTxtClear.setVisibility(View.VISIBLE);
				} else {
					priceTxtClear.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		breackfastTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence str, int arg1, int arg2, int arg3) {
				breackfastTxtStr = str.toString();
				if (str != null && str.length() > 0) {
					breackfastTxtClear.setVisibility(View.VISIBLE);
				} else {
					breackfastTxtClear.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_roomsourcemanage;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		if (getIntent() != null) {
			hotelId = getIntent().getStringExtra("HotelId");
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus shows a field's clear icon only when its cached text is non-empty; losing
		// focus always hides it, whatever the text.
		switch (v.getId()) {
		case R.id.roomsource_num:
			if (hasFocus) {
				if (countTxtStr != null && countTxtStr.length() > 0) {
					countTxtClear.setVisibility(View.VISIBLE);
				}
			} else {
				countTxtClear.setVisibility(View.GONE);
			}
			break;
		case R.id.roomsource_price:
			if (hasFocus) {
				if (priceTxtStr != null && priceTxtStr.length() > 0) {
					priceTxtClear.setVisibility(View.VISIBLE);
				}
			} else {
				priceTxtClear.setVisibility(View.GONE);
			}
			break;
		case R.id.roomsource_breakfasNum:
			if (hasFocus) {
				if (breackfastTxtStr != null && breackfastTxtStr.length() > 0) {
					breackfastTxtClear.setVisibility(View.VISIBLE);
				}
			} else {
				breackfastTxtClear.setVisibility(View.GONE);
			}
			break;
		}
	}

	public void iniData(CommonBean listData) {
		// Shows a fixed message whatever the bean contains, then closes the screen.
		showToast("房源更新成功");
		finish();
	}

	@Override
	public void onClick(View v) {
		// Each clear icon empties only its own field; that field's text watcher then updates the
		// cached string and the icon.
		switch (v.getId()) {
		case R.id.roomsource_num_clear:
			countTxt.setText("");
			break;
		case R.id.roomsource_price_clear:
			priceTxt.setText("");
			break;
		case R.id.roomsource_breakfasNum_clear:
			breackfastTxt.setText("");
			break;
		}
	}
}
