/*
 * Builds a full-width popup of extra map-search filters: a price range seekbar, a guest counter, a
 * type radio group and a name field. On OK it copies them into a SearchOptionVo and passes that
 * object to the listener. The constructor stores its arguments and then calls init, which inflates
 * the layout, sets up the PopupWindow, binds views through bdView, attaches handlers through
 * initEvent and finally runs the base init. Seekbar moves only update mMinValue and mMaxValue, and
 * the price is written on OK. The plus and minus buttons write the guest count into the options
 * object at once.
 */
package com.talnefen.one.android.view.poup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.listener.OnSearchMoreOnClickListener;
import com.talnefen.one.android.network.model.SearchOptionVo;

/**
 * 
 * 搜索map的搜索更多窗口
 * 
 */
public class SearchMorePoupMap extends BaseSearchPoupMap implements
		View.OnClickListener {

	/**
	 * Guest count shown in rzrs. It starts at 1, the minus button never takes it below 1, and
	 * nothing here caps the plus button.
	 */
	public int rzr = 1;
	private TextView rzrs;

	private int mMinValue = 0;
	/**
	 * 2500 is the seekbar's top value and means "no upper limit"; OK sends it as "999999".
	 */
	private int mMaxValue = 2500;

	private ImageView btnAdd;
	private ImageView btnSubtrac;

	private CrystalRangeSeekbar rangeSeekbar;
	private TextView rangeSeekbarTit;
	private EditText searchName;

	private OnSearchMoreOnClickListener mListener;

	private RadioGroup mRadioGroup;
	private RadioButton mRB1, mRB2, mRB3;
	private TextView mTvOk, mTvReset;
	private SearchOptionVo mSearchOptionVo;
	/**
	 * The fields must be assigned before init, because init reads context, poupHeight and the
	 * options object through its handlers.
	 */
	public SearchMorePoupMap(Context mContext, View mShowView, int height,
			SearchOptionVo searchOptionVo,
			OnSearchMoreOnClickListener listener) {
		this.context = mContext;
		this.showView = mShowView;
		this.poupHeight = height;
		this.mSearchOptionVo = searchOptionVo;
		this.mListener = listener;
		init();
	}

	@Override
	public int getFlag() {
		return 2;
	}

	@Override
	public void init() {

		contextView = LayoutInflater.from(context).inflate(
				R.layout.poup_search_more, null);
		popupWindow = new PopupWindow(contextView, KeysApplication.screenWidth,
				poupHeight, false);

		mRadioGroup = (RadioGroup) contextView.findViewById(R.id.rg);

		mRB1 = (RadioButton) contextView.findViewById(R.id.search_more_ms);

		mRB2 = (RadioButton) contextView.findViewById(R.id.search_more_jd);

		mRB3 = (RadioButton) contextView.findViewById(R.id.search_more_gy);

		mRB1.setChecked(true);
		mTvOk = (TextView) contextView.findViewById(R.id.tv_ok);
		mTvReset = (TextView) contextView.findViewById(R.id.tv_reset);

		mTvOk.setOnClickListener(this);
		mTvReset.setOnClickListener(this);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 触摸非popup区域窗口消失
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// Together with ADJUST_PAN, this lets the soft keyboard open for the name field while the
		// window pans rather than being covered.
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);

		bdView();
		initEvent();

		// The base init runs last, after popupWindow and every view exist.
		super.init();
	}

	public void bdView() {
		rangeSeekbar = (CrystalRangeSeekbar) contextView
				.findViewById(R.id.rangeSeekbar);
		rangeSeekbarTit = (TextView) contextView
				.findViewById(R.id.rangeSeekbar_tit);
		btnAdd = (ImageView) contextView.findViewById(R.id.btn_add);
		btnSubtrac = (ImageView) contextView.findViewById(R.id.btn_subtrac);
		rzrs = (TextView) contextView.findViewById(R.id.rzrs);
		searchName = (EditText) contextView.findViewById(R.id.search_more_name);
	}

	public void initEvent() {

		rangeSeekbar
				.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
					@Override
					public void valueChanged(Number minValue, Number maxValue) {
						mMinValue = minValue.intValue();
						mMaxValue = maxValue.intValue();
						String titText = "￥" + minValue.intValue() + " -";
						if (maxValue.intValue() == 2500) {
							titText += " 不限";
						} else {
							titText += " ￥" + maxValue.intValue();
						}
						rangeSeekbarTit.setText(titText);
					}
				});

		btnAdd.setOnClickListener(this);
		btnSubtrac.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_reset:
			viewReset();
			break;
		case R.id.tv_ok:
			// Example: untouched values 0 and 2500 give first_price "0" and end_price "999999".
			mSearchOptionVo.setFirst_price(mMinValue + "");
			if (mMaxValue == 2500) {
				mSearchOptionVo.setEnd_price("999999");
			} else {
				mSearchOptionVo.setEnd_price(mMaxValue + "");
			}
			// If the checked id matches no case, the object keeps its previous type.
			switch (mRadioGroup.getCheckedRadioButtonId()) {
			case R.id.search_more_ms:
				mSearchOptionVo.setType("00");
				break;
			case R.id.search_more_jd:
				mSearchOptionVo.setType("01");
				break;
			case R.id.search_more_kz:
				mSearchOptionVo.setType("02");
				break;
			case R.id.search_more_gy:
				mSearchOptionVo.setType("03");
				break;

			}

			String searchStr = searchName.getText().toString();
			// An empty field leaves any earlier name on the object unchanged rather than clearing
			// it.
			if (!TextUtils.isEmpty(searchStr)) {
				mSearchOptionVo.setName(searchStr);
			}
			// The count is written again here because a reset swaps in a new object that setRzrz
			// has not touched.
			mSearchOptionVo.setMax_guest_num(rzr + "");
			mListener.onSubmitBtnClick(mSearchOptionVo);
			break;
		case R.id.btn_subtrac:
			if (rzr != 1) {
				rzr--;
				setRzrz();
			}
			break;
		case R.id.btn_add:
			rzr++;
			setRzrz();
			break;
		}
	}

	private void setRzrz() {

		mSearchOptionVo.setMax_guest_num(rzr + "");
		rzrs.setText(rzr + "");
	}

	private void viewReset() {
		// A fresh object is created rather than clearing the old one, so the next OK hands the
		// listener this new instance.
		mSearchOptionVo = new SearchOptionVo();
		mSearchOptionVo.setEnd_price("999999");
		mSearchOptionVo.setFirst_price("0");

		mRB1.setChecked(true);
		rzr = 1;
		rzrs.setText(1 + "");
		searchName.setText("");

		rangeSeekbar.setMinValue(0);
		rangeSeekbar.setMaxValue(2500);
		rangeSeekbar.setMinStartValue(0);
		rangeSeekbar.setMaxStartValue(2500);
		// apply() pushes the new bounds and start values into the widget.
		rangeSeekbar.apply();
		// These fields are set directly so that an OK right after a reset sends 0 and the
		// unlimited value.
		mMinValue = 0;
		mMaxValue = 2500;
	}
}
