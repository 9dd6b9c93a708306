/*
 * Lets the user tick which days of the week count as weekdays, enter a weekday price and a weekend
 * price, and return the result to the caller. onCreate binds the views and registers the row
 * listeners. Only then does it load the WeekdayPriceDataModel from the launching intent, or a
 * Monday-to-Friday default, and replay each stored day as a row click. Every row click, replayed
 * or from the user, flips its checkbox, rebuilds the two summary lines and writes the box state
 * into data, which keeps data and the boxes in step. Tapping the title's right-hand text copies
 * both price fields into data and returns the model with RESULT_OK.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.model.landlord.WeekdayPriceDataModel;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.StringUtils;

/**
 * One listener serves the seven day rows and the save text, and onClick tells them apart by view
 * id.
 */
public class SetWeekdayPriceActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    /**
     * Each day has a CheckBox that shows its state and a LinearLayout row that takes the click;
     * this class changes a box only inside onClick.
     */
    @BindView(R.id.cb_monday)
    CheckBox cbMonday;
    @BindView(R.id.ll_monday)
    LinearLayout llMonday;
    @BindView(R.id.cb_tuesday)
    CheckBox cbTuesday;
    @BindView(R.id.ll_tuesday)
    LinearLayout llTuesday;
    @BindView(R.id.cb_wednesday)
    CheckBox cbWednesday;
    @BindView(R.id.ll_wednesday)
    LinearLayout llWednesday;
    @BindView(R.id.cb_thursday)
    CheckBox cbThursday;
    @BindView(R.id.ll_thursday)
    LinearLayout llThursday;
    @BindView(R.id.cb_friday)
    CheckBox cbFriday;
    @BindView(R.id.ll_friday)
    LinearLayout llFriday;
    @BindView(R.id.cb_saturday)
    CheckBox cbSaturday;
    @BindView(R.id.ll_saturday)
    LinearLayout llSaturday;
    @BindView(R.id.cb_sunday)
    CheckBox cbSunday;
    @BindView(R.id.ll_sunday)
    LinearLayout llSunday;
    @BindView(R.id.tv_weekday)
    TextView tvWeekday;
    @BindView(R.id.et_weekday_price)
    EditText etWeekdayPrice;
    @BindView(R.id.tv_weekend)
    TextView tvWeekeed;
    @BindView(R.id.et_weekend_price)
    EditText etWeekendPrice;

    /**
     * Null until setDataToView runs; onClick writes into it, and onCreate assigns it before any
     * replayed click.
     */
    private WeekdayPriceDataModel data;// 价格日历设置实体

    /**
     * 创建界面
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_weekday_price);
        // Must come before the calls below, which all use the bound fields.
        ButterKnife.bind(this);
        setEditListener(etWeekdayPrice);
        setEditListener(etWeekendPrice);
        initTitle();// 初始化标题
        // Must run before setDataToView, because initViewData restores the stored days by calling
        // performClick on the rows, and without a listener those calls change neither the boxes
        // nor data.
        initClick();// 初始化点击事件
        setDataToView();// 设置界面数据
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        setTitleView();
        setTitle("设置价格");
        initBack();
        // The returned view sends its click to onClick, which handles it as the save action.
        setRightText("保存").setOnClickListener(this);
    }

    /**
     * 设置界面数据
     */
    private void setDataToView() {
        // The result is returned under the same extra key in onClick.
        data = (WeekdayPriceDataModel) getIntent().getParcelableExtra("weekdayPriceData");
        initViewData();
    }

    /**
     * 初始化界面数据
     */
    private void initViewData() {
        /**判断数据是否为空，为空则初始化数据*/
        if (data == null) {
            // With no model passed in, Monday to Friday are set as weekdays; Saturday and Sunday
            // are not set here.
            data = new WeekdayPriceDataModel();
            data.setMonday(true);
            data.setTuesday(true);
            data.setWednesday(true);
            data.setThursday(true);
            data.setFriday(true);
        }
        // Each call runs the row's handler in onClick, which toggles the box, rebuilds the summary
        // and writes the box state back into data.
        if (data.isMonday()) llMonday.performClick();
        if (data.isTuesday()) llTuesday.performClick();
        if (data.isWednesday()) llWednesday.performClick();
        if (data.isThursday()) llThursday.performClick();
        if (data.isFriday()) llFriday.performClick();
        if (data.isSaturday()) llSaturday.performClick();
        if (data.isSunday()) llSunday.performClick();
        // Runs again after the replay so the summary is built even when no day is true and no
        // click ran.
        updateRemindView();
        // The stored prices are put into their fields once, here; a day toggle leaves a typed
        // price as it is.
        if (StringUtils.isNotNull(data.getWeekdayPrice())) {
            // The stored string is shown after MathUtils.formatOOO, but the save action reads the
            // field's text back as it stands, so the saved value is whatever the field holds at
            // that moment.
            etWeekdayPrice.setText(MathUtils.formatOOO(data.getWeekdayPrice()));
        }
        if (StringUtils.isNotNull(data.getWeekendPrice())) {
            etWeekendPrice.setText(MathUtils.formatOOO(data.getWeekendPrice()));
        }
    }

    /**
     * 初始化点击事件
     */
    private void initClick() {
        llMonday.setOnClickListener(this);
        llTuesday.setOnClickListener(this);
        llWednesday.setOnClickListener(this);
        llThursday.setOnClickListener(this);
        llFriday.setOnClickListener(this);
        llSaturday.setOnClickListener(this);
        llSunday.setOnClickListener(this);
    }

    /**
     * 更新提示信息
     */
    private void updateRemindView() {
        // Both labels end in ':' and each later day checks for that colon to tell whether any day
        // has been added yet, adding the separator only when the string no longer ends with it.
        // Example: with Monday and Wednesday checked, weekdays becomes the label plus 周一、周三 and
        // weekeeds the label plus 周二、周四、周五、周六、周日. A group with no days shows just the bare label.
        String weekdays = "您所设置的工作日为:";
        String weekeeds = "您所设置的周末为:";
        // Monday comes first, so it is appended with no separator check.
        if (cbMonday.isChecked()) {
            weekdays += "周一";
        } else {
            weekeeds += "周一";
        }
        if (cbTuesday.isChecked()) {
            if (weekdays.charAt(weekdays.length() - 1) != ':') {
                weekdays += "、";
            }
            weekdays += "周二";
        } else {
            if (weekeeds.charAt(weekeeds.length() - 1) != ':') {
                weekeeds += "、";
            }
            weekeeds += "周二";
        }
        if (cbWednesday.isChecked()) {
            if (weekdays.charAt(weekdays.length() - 1) != ':') {
                weekdays += "、";
            }
            weekdays += "周三";
        } else {
            if (weekeeds.charAt(weekeeds.length() - 1) != ':') {
                weekeeds += "、";
            }
            weekeeds += "周三";
        }
        if (cbThursday.isChecked()) {
            if (weekdays.charAt(weekdays.length() - 1) != ':') {
                weekdays += "、";
            }
            weekdays += "周四";
        } else {
            if (weekeeds.charAt(weekeeds.length() - 1) != ':') {
                weekeeds += "、";
            }
            weekeeds += "周四";
        }
        if (cbFriday.isChecked()) {
            if (weekdays.charAt(weekdays.length() - 1) != ':') {
                weekdays += "、";
            }
            weekdays += "周五";
        } else {
            if (weekeeds.charAt(weekeeds.length() - 1) != ':') {
                weekeeds += "、";
            }
            weekeeds += "周五";
        }
        if (cbSaturday.isChecked()) {
            if (weekdays.charAt(weekdays.length() - 1) != ':') {
                weekdays += "、";
            }
            weekdays += "周六";
        } else {
            if (weekeeds.charAt(weekeeds.length() - 1) != ':') {
                weekeeds += "、";
            }
            weekeeds += "周六";
        }
        if (cbSunday.isChecked()) {
            if (weekdays.charAt(weekdays.length() - 1) != ':') {
                weekdays += "、";
            }
            weekdays += "周日";
        } else {
            if (weekeeds.charAt(weekeeds.length() - 1) != ':') {
                weekeeds += "、";
            }
            weekeeds += "周日";
        }
        tvWeekday.setText(weekdays);
        tvWeekeed.setText(weekeeds);
    }

    /**
     * 点击事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**右键*/
            case R.id.tv_right:
                // The raw field text is stored, including an empty string when a field is left
                // blank; nothing is parsed or checked here.
                data.setWeekdayPrice(etWeekdayPrice.getText().toString());
                data.setWeekendPrice(etWeekendPrice.getText().toString());
                Intent intent = new Intent();
                // Same key that setDataToView reads; finish closes the screen so the caller
                // receives this result.
                intent.putExtra("weekdayPriceData", data);
                setResult(RESULT_OK, intent);
                finish();
                break;
            /**周一*/
            case R.id.ll_monday:
                // Flips the box, then rebuilds the summary from all boxes before copying the new
                // state into data; the other day cases follow the same order.
                cbMonday.setChecked(cbMonday.isChecked() ? false : true);
                updateRemindView();
                data.setMonday(cbMonday.isChecked());
                break;
            /**周二*/
            case R.id.ll_tuesday:
                cbTuesday.setChecked(cbTuesday.isChecked() ? false : true);
                updateRemindView();
                data.setTuesday(cbTuesday.isChecked());
                break;
            /**周三*/
            case R.id.ll_wednesday:
                cbWednesday.setChecked(cbWednesday.isChecked() ? false : true);
                updateRemindView();
                data.setWednesday(cbWednesday.isChecked());
                break;
            /**周四*/
            case R.id.ll_thursday:
                cbThursday.setChecked(cbThursday.isChecked() ? false : true);
                updateRemindView();
                data.setThursday(cbThursday.isChecked());
                break;
            /**周五*/
            case R.id.ll_friday:
                cbFriday.setChecked(cbFriday.isChecked() ? false : true);
                updateRemindView();
                data.setFriday(cbFriday.isChecked());
                break;
            /**周六*/
            case R.id.ll_saturday:
                cbSaturday.setChecked(cbSaturday.isChecked() ? false : true);
                updateRemindView();
                data.setSaturday(cbSaturday.isChecked());
                break;
            /**周日*/
            case R.id.ll_sunday:
                cbSunday.setChecked(cbSunday.isChecked() ? false : true);
                updateRemindView();
                data.setSunday(cbSunday.isChecked());
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }
}
