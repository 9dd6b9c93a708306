/*
 * Edits the cancellation policy of either a hotel room or a BNB house, chosen from the
 * RELEASE_HOUSE_TYPE extra, and saves it through the API. On create it loads the cached house from
 * KeysApplication, and updateView fills the switch, day, rate and summary sentence from the first
 * stored policy entry. The day and rate pickers update cancelDayStr and cancelRateStr and rebuild
 * the sentence. Saving builds a one-entry policy list and sends it encrypted. When the server
 * returns "0000", the list is copied into the cached house, written back, and the screen finishes
 * with result 1000.
 */
package com.callelia.house.upload.common.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.SetBnbCancelPolicyRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.BnbHouse;
import com.talnefen.model.CancelPolicy;
import com.talnefen.model.HotelRoom;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.view.dialog.DayPickerDialog;
import com.talnefen.view.dialog.RatePickerDialog;
import com.githang.statusbar.StatusBarCompat;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class CancelPolicyActivity extends BaseActivity {

    @BindView(R.id.allow_cancel_orders_and_refunds)
    SwitchButton allowCancelOrdersAndRefunds;
    @BindView(R.id.allow_cancel_orders_and_refunds_expandable_layout)
    ExpandableRelativeLayout allowCancelOrdersAndRefundsExpandableLayout;
    @BindView(R.id.cancel_day)
    TextView cancelDay;
    @BindView(R.id.cancel_fee_rate)
    TextView cancelFeeRate;
    @BindView(R.id.cancel_policy_text)
    TextView cancelPolicyText;

    /**
     * These are used when the switch is on but nothing was picked. The rate is held as a whole
     * percent in text form, such as "20", and only becomes a fraction when saved.
     */
    private String cancelDayStr = "7";
    private String cancelRateStr = "0";

    /**
     * Set only to "HOTEL_ROOM" or "BNB". Only the matching house field is loaded, and every switch
     * on this value relies on that pairing.
     */
    private String houseType;
    private BnbHouse bnbHouse;
    private HotelRoom hotelRoom;
    /**
     * Refilled on each save, so it never holds more than one entry.
     */
    private List<CancelPolicy> cancelPolicy = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_policy);
        StatusBarCompat.setStatusBarColor(this, 0xFFFFFFFF, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((CancelPolicyActivity) context);
        initTitleBar();
        setTitle("退订政策");
        setRightText("保存");

        // Missing extras, or any other value, fall back to BNB.
        if (getIntent().getExtras() != null && "HOTEL_ROOM".equals(getIntent().getExtras().getString("RELEASE_HOUSE_TYPE"))) {
            houseType = "HOTEL_ROOM";
            hotelRoom = KeysApplication.getHotelRoom();
        } else {
            houseType = "BNB";
            bnbHouse = KeysApplication.getBnbHouse();
        }

        // This must run after houseType and the cached house are set. It also runs before the
        // switch listener below is registered, so the setChecked calls inside updateView do not
        // reset the labels.
        updateView();

        allowCancelOrdersAndRefunds.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    allowCancelOrdersAndRefundsExpandableLayout.expand();
                } else {
                    allowCancelOrdersAndRefundsExpandableLayout.collapse();
                    // Turning the switch off resets the labels to their prompts but keeps the last
                    // day and rate strings. If the switch is turned back on and saved without
                    // picking again, those earlier values are sent.
                    cancelDay.setText("请选择天数");
                    cancelFeeRate.setText("请选择比例");
                }
            }
        });
    }

    @OnClick({R.id.right_text, R.id.cancel_day_layout, R.id.cancel_fee_rate_layout})
    public void OnClick(View v) {
        switch (v.getId()) {

            case R.id.cancel_day_layout:
                DayPickerDialog dayDialog = new DayPickerDialog(context, R.style.Customdialog);
                dayDialog.setOnConfirmListener(new DayPickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String day) {
                        cancelDayStr = day;
                        cancelDay.setText(cancelDayStr + "天");
                        cancelDay.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
                        // The sentence always joins the current day with the current rate, so
                        // picking only a day still shows the default or the loaded rate.
                        cancelPolicyText.setText("入住时间的" + cancelDayStr + "天之前取消订单，将对房客收取订单总价的" + cancelRateStr + "%作为违约金，" + cancelDayStr + "天内取消订单，将收取订单总价");
                    }
                });
                dayDialog.show();
                break;
            case R.id.cancel_fee_rate_layout:
                RatePickerDialog ratePickerDialog = new RatePickerDialog(context, R.style.Customdialog);
                ratePickerDialog.setOnConfirmListener(new RatePickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String rate) {
                        cancelRateStr = rate;
                        cancelFeeRate.setText("订单总额的" + cancelRateStr + "%");
                        cancelFeeRate.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
                        cancelPolicyText.setText("入住时间的" + cancelDayStr + "天之前取消订单，将对房客收取订单总价的" + cancelRateStr + "%作为违约金，" + cancelDayStr + "天内取消订单，将收取订单总价");

                    }
                });
                ratePickerDialog.show();
                break;

            case R.id.right_text:
                // Cleared before adding, so a repeated tap does not send stacked entries.
                cancelPolicy.clear();
                if (!allowCancelOrdersAndRefunds.isChecked()) {
                    // With the switch off, the policy is sent as rate "1" with day "0".
                    // updateHotelRoom and updateBnb read day "0" back as "switch off".
                    cancelPolicy.add(new CancelPolicy("1", "0"));
                } else {
                    // The percent is turned into a fraction, so "20" is sent as "0.2" and the
                    // default "0" as "0.0".
                    cancelPolicy.add(new CancelPolicy("" + Double.parseDouble(cancelRateStr)/100, cancelDayStr));
                }
                switch (houseType) {
                    case "HOTEL_ROOM":
                        // Both house types go through the same save method; only the id source
                        // differs.
                        setBnbCancelPolicy(hotelRoom.getRoom_basic_info().getId(),cancelPolicy);
                        break;
                    case "BNB":
                        setBnbCancelPolicy(bnbHouse.getBnb_basic_info().getId(), cancelPolicy);
                        break;
                }

                break;
        }
    }

    public void updateView() {
        switch (houseType) {
            case "HOTEL_ROOM":
                updateHotelRoom();
                break;
            case "BNB":
                updateBnb();
                break;

        }
    }

    /**
     * The switch is turned on first and then turned off again when there is no policy list, the
     * list is empty, or the first entry has day "0". Otherwise the first entry's day and rate fill
     * the views, and any later entries are ignored.
     */
    public void updateHotelRoom() {
        // The runnable is queued on the switch, so it runs after the checks below have settled the
        // switch state, and it expands the layout only if the switch stayed on.
        allowCancelOrdersAndRefunds.post(new Runnable() {
            @Override
            public void run() {
                if (allowCancelOrdersAndRefunds.isChecked()) {
                    allowCancelOrdersAndRefundsExpandableLayout.expand();
                }
            }
        });
        allowCancelOrdersAndRefunds.setChecked(true);
        if (hotelRoom == null || hotelRoom.getRoom_cancel_policy_info() == null || hotelRoom.getRoom_cancel_policy_info().size() <= 0) {
            allowCancelOrdersAndRefundsExpandableLayout.collapse();
            allowCancelOrdersAndRefunds.setChecked(false);
        } else if (!"0".equals(hotelRoom.getRoom_cancel_policy_info().get(0).getDay_count())) {
            cancelDayStr = hotelRoom.getRoom_cancel_policy_info().get(0).getDay_count();
            cancelDay.setText(cancelDayStr + "天");
            cancelDay.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
            // Turns the stored fraction back into a percent, rounded to the nearest whole number.
            // For example, "0.2" becomes 20.000000000000004 and then 20.
            cancelRateStr = "" + Math.round(Double.parseDouble(hotelRoom.getRoom_cancel_policy_info().get(0).getCollect_fees_rate()) * 100);
            cancelFeeRate.setText("订单总额的" + cancelRateStr + "%");
            cancelFeeRate.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
            cancelPolicyText.setText("入住时间的" + cancelDayStr + "天之前取消订单，将对房客收取订单总价的" + cancelRateStr + "%作为违约金，" + cancelDayStr + "天内取消订单，将收取订单总价");
        } else {
            allowCancelOrdersAndRefundsExpandableLayout.collapse();
            allowCancelOrdersAndRefunds.setChecked(false);
        }
    }

    /**
     * Same logic as updateHotelRoom, applied to the BNB policy list.
     */
    public void updateBnb() {
        allowCancelOrdersAndRefunds.post(new Runnable() {
            @Override
            public void run() {
                if (allowCancelOrdersAndRefunds.isChecked()) {
                    allowCancelOrdersAndRefundsExpandableLayout.expand();
                }
            }
        });
        allowCancelOrdersAndRefunds.setChecked(true);
        if (bnbHouse == null || bnbHouse.getBnb_cancel_policy_info() == null || bnbHouse.getBnb_cancel_policy_info().size() <= 0) {
            allowCancelOrdersAndRefundsExpandableLayout.collapse();
            allowCancelOrdersAndRefunds.setChecked(false);
        } else if (!"0".equals(bnbHouse.getBnb_cancel_policy_info().get(0).getDay_count())) {
            cancelDayStr = bnbHouse.getBnb_cancel_policy_info().get(0).getDay_count();
            cancelDay.setText(cancelDayStr + "天");
            cancelDay.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
            // Same fraction-to-percent rounding as for hotel rooms.
            cancelRateStr = "" + Math.round(Double.parseDouble(bnbHouse.getBnb_cancel_policy_info().get(0).getCollect_fees_rate()) * 100);
            cancelFeeRate.setText("订单总额的" + cancelRateStr + "%");
            cancelFeeRate.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
            cancelPolicyText.setText("入住时间的" + cancelDayStr + "天之前取消订单，将对房客收取订单总价的" + cancelRateStr + "%作为违约金，" + cancelDayStr + "天内取消订单，将收取订单总价");
        } else {
            allowCancelOrdersAndRefundsExpandableLayout.collapse();
            allowCancelOrdersAndRefunds.setChecked(false);
        }
    }

    /**
     * Sends message 1002 on both success and failure before anything else. onFailed does nothing
     * more, so the screen stays open and nothing cached changes. The request object is encrypted
     * by encryptObject and wrapped in a BaseRequest.
     */
    public void setBnbCancelPolicy(String house_id,final List<CancelPolicy> cancel_info) {
        //1101  开始保存
        //2101  保存成功
        //3101  保存失败

        sendMessage(1101, "保存中...");
        String enRequest = encryptObject(new SetBnbCancelPolicyRequest(house_id, cancel_info));
        addSubscription(API.setBnbCancelPolicy(new BaseRequest(enRequest),new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                sendEmptyMessage(1002);
                // Only return code "0000" counts as success; the cached house is rewritten only on
                // this path.
                if ("0000".equals(baseResponse.getReturn_code())) {
                    sendMessage(2101, "保存成功");
                    switch (houseType) {
                        case "HOTEL_ROOM":
                            // A null list is replaced before clearing. Copies of each entry are
                            // then stored, so the cached house keeps its own entries rather than
                            // the list this activity clears on the next save.
                            if (hotelRoom.getRoom_cancel_policy_info() == null) hotelRoom.setRoom_cancel_policy_info(new ArrayList<>());
                            hotelRoom.getRoom_cancel_policy_info().clear();
                            for (CancelPolicy cancelPolicy : cancel_info) {
                                hotelRoom.getRoom_cancel_policy_info().add(new CancelPolicy(cancelPolicy.getCollect_fees_rate(), cancelPolicy.getDay_count()));
                            }
                            KeysApplication.writeHotelRoom(hotelRoom);
                            break;
                        case "BNB":
                            if (bnbHouse.getBnb_cancel_policy_info() == null) bnbHouse.setBnb_cancel_policy_info(new ArrayList<>());
                            bnbHouse.getBnb_cancel_policy_info().clear();
                            for (CancelPolicy cancelPolicy : cancel_info) {
                                bnbHouse.getBnb_cancel_policy_info().add(new CancelPolicy(cancelPolicy.getCollect_fees_rate(), cancelPolicy.getDay_count()));
                            }
                            KeysApplication.writeBnbHouse(bnbHouse);
                            break;
                    }
                    // The caller gets result 1000 with the launching intent and no added extras;
                    // the new policy reaches it only through the written cache.
                    setResult(1000, getIntent());
                    finish(1000);
                } else {
                    // On any other return code, the failure message is shown and the screen stays
                    // open for another try.
                    sendMessage(3101, "保存失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }
}
