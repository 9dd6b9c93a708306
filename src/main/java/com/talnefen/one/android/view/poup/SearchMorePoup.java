/*
 * Filter popup that edits a SearchOptionVo. A range seekbar sets a price band from 0 to 2500,
 * where 2500 means no upper bound; radio buttons choose a type code, plus and minus buttons adjust
 * a guest count, and a text field sets a name. The OK button writes all of these into the VO and
 * passes it to OnSearchMoreOnClickListener, while Reset swaps in a fresh VO with defaults and
 * rewinds the controls. getFlag() returns 2 for the base dismiss check.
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

public class SearchMorePoup extends BaseSearchPoup implements View.OnClickListener {

    private CrystalRangeSeekbar rangeSeekbar;
    private TextView rangeSeekbarTit;
    private TextView mTvOk;
    private TextView mTvReset;
    private ImageView btnAdd;
    private ImageView btnSubtrac;
    private TextView rzrs;
    private EditText searchName;
    private RadioButton mRB1;
    private RadioButton mRB2;
    private RadioButton mRB3;
    private RadioButton mRB4;
    private RadioGroup mRadioGroup;
    /**
     * Guest count; the minus button never takes it below 1, and the plus button has no upper cap.
     */
    public int rzr = 1;
    /**
     * Mirror the seekbar's thumbs, updated by valueChanged; 2500 is the top of the bar and stands
     * for unlimited.
     */
    private int mMinValue = 0;
    private int mMaxValue = 2500;
    private SearchOptionVo mSearchOptionVo;
    private OnSearchMoreOnClickListener mListener;

    public SearchMorePoup(Context mContext, View mShowView, int height, SearchOptionVo searchOptionVo,OnSearchMoreOnClickListener listener) {
        context = mContext;
        showView = mShowView;
        poupHeight = height;
        mSearchOptionVo = searchOptionVo;
        mListener = listener;
        init();
    }

    @Override
    public int getFlag() {
        return 2;
    }

    @Override
    public void init() {

        contextView = LayoutInflater.from(context).inflate(R.layout.poup_search_more, null);
        // The last argument false makes it non-focusable here; setFocusable(true) below overrides
        // that so the name field can take keyboard input.
        popupWindow = new PopupWindow(contextView, KeysApplication.screenWidth, poupHeight, false);

        mRadioGroup = (RadioGroup) contextView.findViewById(R.id.rg);
        mRB1 = (RadioButton) contextView.findViewById(R.id.search_more_ms);
        mRB2 = (RadioButton) contextView.findViewById(R.id.search_more_jd);
        mRB3 = (RadioButton) contextView.findViewById(R.id.search_more_gy);
        mRB4 = (RadioButton) contextView.findViewById(R.id.search_more_kz);
        mRB1.setChecked(true);

        mTvOk = (TextView) contextView.findViewById(R.id.tv_ok);
        mTvReset = (TextView) contextView.findViewById(R.id.tv_reset);

        mTvOk.setOnClickListener(this);
        mTvReset.setOnClickListener(this);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // bdView must run before initEvent, which registers listeners on the views it finds.
        bdView();
        initEvent();
        // Last, because the base hooks dismissal on the popupWindow built above.
        super.init();
    }

    public void bdView() {
        rangeSeekbar = (CrystalRangeSeekbar) contextView.findViewById(R.id.rangeSeekbar);
        rangeSeekbarTit = (TextView) contextView.findViewById(R.id.rangeSeekbar_tit);
        btnAdd = (ImageView) contextView.findViewById(R.id.btn_add);
        btnSubtrac = (ImageView) contextView.findViewById(R.id.btn_subtrac);
        rzrs = (TextView) contextView.findViewById(R.id.rzrs);
        searchName = (EditText) contextView.findViewById(R.id.search_more_name);

    }

    public void initEvent() {
        rangeSeekbar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {

            // Example: thumbs at 300 and 1200 show "￥300 - ￥1200"; with the upper thumb at 2500
            // the no-limit label replaces the upper price.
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

                // Prices are stored as strings; a top value of 2500 is sent as 999999, so 300 to
                // 2500 becomes 300 to 999999.
                mSearchOptionVo.setFirst_price(mMinValue + "");
                if (mMaxValue == 2500) {
                    mSearchOptionVo.setEnd_price("999999");
                } else {
                    mSearchOptionVo.setEnd_price(mMaxValue + "");
                }
                // Each button maps to a fixed type code; the third button sends "03" and the
                // fourth "02". If nothing is checked, the type is left unchanged.
                switch (mRadioGroup.getCheckedRadioButtonId()) {
                    case R.id.search_more_ms:
                        mSearchOptionVo.setType("00");
                        break;
                    case R.id.search_more_jd:
                        mSearchOptionVo.setType("01");
                        break;
                    case R.id.search_more_gy:
                        mSearchOptionVo.setType("03");
                        break;
                    case R.id.search_more_kz:
                        mSearchOptionVo.setType("02");
                        break;
                    default:
                        break;
                }
                String searchStr = searchName.getText().toString();
                // An empty field leaves whatever name the VO already holds.
                if (!TextUtils.isEmpty(searchStr)) {
                    mSearchOptionVo.setName(searchStr);
                }
                mSearchOptionVo.setMax_guest_num(rzr+"");
                mListener.onSubmitBtnClick(mSearchOptionVo);
                break;

            case R.id.btn_subtrac:

                // Decrement only above 1, so the count stays at least 1.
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

    /**
     * Keeps the VO and the visible count in step on every change.
     */
    private void setRzrz() {
        mSearchOptionVo.setMax_guest_num(rzr+"");
        rzrs.setText(rzr + "");
    }

    private void viewReset() {
        // A new VO replaces the one given to the constructor, so later edits and submits use this
        // object, not the caller's earlier one.
        mSearchOptionVo = new SearchOptionVo();

        mSearchOptionVo.setEnd_price("999999");
        mSearchOptionVo.setType("00");

        mRB1.setChecked(true);
        rzr = 1;
        rzrs.setText("1");
        searchName.setText("");
        // apply() commits the bounds and start value to the bar.
        rangeSeekbar.setMinValue(0);
        rangeSeekbar.setMaxValue(2500);
        rangeSeekbar.setMinStartValue(0);
        rangeSeekbar.setMaxValue(2500);
        rangeSeekbar.apply();

        // Set directly so an OK right after reset submits 0 and 2500, whatever the seekbar
        // reports.
        mMinValue = 0;
        mMaxValue = 2500;

    }
}
