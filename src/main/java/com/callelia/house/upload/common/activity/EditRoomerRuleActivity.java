/*
 * Edits the guest rules of a listing, which is either a hotel room or a BNB house, loaded from and
 * saved back to KeysApplication. onCreate picks the model from the RELEASE_HOUSE_TYPE extra, and
 * updateView fills the form from it. Taps open time pickers or the cancel-policy and other-policy
 * screens, whose results arrive in onActivityResult and land in the shared fields. Saving runs
 * checkData, then setBnbRoomerPolicy sends the rules to the server. On return code "0000" it
 * copies them into the model's general policy, persists it and closes with result 7000. Times and
 * the other policy are sent from the string fields, while the three flags are read from the
 * switches at save time.
 */
package com.callelia.house.upload.common.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.talnefen.http.request.SetBnbRoomerPolicyRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.BnbHouse;
import com.talnefen.model.CancelPolicy;
import com.talnefen.model.HotelRoom;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.TimePickerDialog;
import com.githang.statusbar.StatusBarCompat;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Package : com.callelia.house.upload.common.activity
 * 房客守则
 */

public class EditRoomerRuleActivity extends BaseActivity {

    @BindView(R.id.earliest_check_in_time)
    TextView earliestCheckInTime;
    @BindView(R.id.lastest_check_out_time)
    TextView lastestCheckOutTime;
    @BindView(R.id.cancel_policy_text)
    TextView cancelPolicyText;
    @BindView(R.id.allow_pet_switch_btn)
    SwitchButton allowPetSwitchBtn;
    @BindView(R.id.allow_kid_switch_btn)
    SwitchButton allowKidSwitchBtn;
    @BindView(R.id.allow_foreigner_switch_btn)
    SwitchButton allowForeignerSwitchBtn;
    @BindView(R.id.other_policy_text)
    TextView otherPolicyText;

    /**
     * Only one of bnbHouse and hotelRoom is loaded, matching houseType; the other stays null for
     * the life of the screen.
     */
    private BnbHouse bnbHouse;
    private HotelRoom hotelRoom;
    /**
     * Either "HOTEL_ROOM" or "BNB". Every switch on it has just these two cases, so any other
     * value would make loading and saving do nothing.
     */
    private String houseType;
    /**
     * Rebuilt copy of the listing's cancel policies. Only its size is used here, as checkData's
     * proof that a policy was chosen.
     */
    private List<CancelPolicy> cancelPolicy = new ArrayList<>();
    private String otherPolicy;
    /**
     * Times as sent to the server, either copied from the saved policy or built by the picker in
     * 24-hour form such as "15:30". They are null until one of those happens.
     */
    private String earliestCheckInTimeString;
    private String lastestCheckOutTimeString;
    /**
     * Request codes for the two sub-screens. onActivityResult switches on these, not on the result
     * code the sub-screen returns.
     */
    public final static int CANCEL_POLICE_CODE = 1000; //选择退订政策页面请求码
    public final static int OTHER_POLICE_COED = 2000; //新增其他政策页面请求码
    /**
     * Extra key used both to pass the current other policy to OtherPoliceActivity and to read its
     * edited text back.
     */
    public final static String CANCEL_POLICY_LIST = "CANCEL_POLICY_LIST"; //退订政策
    public final static String OTHER_POLICY = "OTHER_POLICY"; //其他政策

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_roomer_rule);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((EditRoomerRuleActivity) context);
        initTitleBar();
        setTitle("房客守则");
        setRightText("保存");
        // Any intent without extras, or with a type other than "HOTEL_ROOM", is treated as a BNB
        // house.
        if (getIntent().getExtras() != null && "HOTEL_ROOM".equals(getIntent().getExtras().getString("RELEASE_HOUSE_TYPE"))) {
            houseType = "HOTEL_ROOM";
            hotelRoom = KeysApplication.getHotelRoom();
        } else {
            houseType = "BNB";
            bnbHouse = KeysApplication.getBnbHouse();
        }
        // Must come after ButterKnife.bind and the model load, since it writes into the bound
        // views and reads bnbHouse or hotelRoom.
        updateView();
    }

    @OnClick({R.id.earliest_check_in_time_layout, R.id.lastest_check_out_time_layout, R.id.cancel_price_layout, R.id.other_police_layout, R.id.right_text})
    public void OnClick(View v) {
        // A new Bundle per click, filled only by the branches that launch a sub-screen.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.earliest_check_in_time_layout:
                TimePickerDialog earliestTimePickerDialog = new TimePickerDialog(this, R.style.Customdialog);
                earliestTimePickerDialog.setOnConfirmListener(new TimePickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String period, String hours, String minutes) {
                        // The picker reports a 12-hour time with a period label, and "下午" adds 12
                        // to the hour. For example, period "下午" with hours "3" and minutes "30"
                        // gives "15:30". Any other period keeps the hour as given, so "9" and "05"
                        // give "9:05". hours must parse as an integer.
                        if ("下午".equals(period)) {
                            earliestCheckInTimeString = (Integer.parseInt(hours) + 12) + ":" + minutes;
                            earliestCheckInTime.setText(earliestCheckInTimeString);
                        } else {
                            earliestCheckInTimeString = hours + ":" + minutes;
                            earliestCheckInTime.setText(earliestCheckInTimeString);
                        }
                        // Switches the label from its placeholder color to the normal dark color
                        // once a time is set.
                        earliestCheckInTime.setTextColor(ContextCompat.getColor(context, R.color.colorBlackLight));
                    }
                });
                earliestTimePickerDialog.show();
                break;
            case R.id.lastest_check_out_time_layout:
                TimePickerDialog lastestTimePickerDialog = new TimePickerDialog(this, R.style.Customdialog);
                lastestTimePickerDialog.setOnConfirmListener(new TimePickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String period, String hours, String minutes) {
                        if ("下午".equals(period)) {
                            lastestCheckOutTimeString = (Integer.parseInt(hours) + 12) + ":" + minutes;
                            lastestCheckOutTime.setText(lastestCheckOutTimeString);
                        } else {
                            lastestCheckOutTimeString = hours + ":" + minutes;
                            lastestCheckOutTime.setText(lastestCheckOutTimeString);
                        }
                        lastestCheckOutTime.setTextColor(ContextCompat.getColor(context, R.color.colorBlackLight));
                    }
                });
                lastestTimePickerDialog.show();
                break;
            case R.id.cancel_price_layout:
                // The cancel-policy screen gets the hotel-room marker only for hotel rooms; for
                // BNB the bundle stays empty.
                if (!"BNB".equals(houseType)) {
                    bundle.putString("RELEASE_HOUSE_TYPE", "HOTEL_ROOM");
                }
                startActivityForResult(bundle, CancelPolicyActivity.class, CANCEL_POLICE_CODE);
                break;
            case R.id.other_police_layout:
                // Passes the current text so the editor opens prefilled; null is passed when
                // nothing has been entered yet.
                bundle.putString(OTHER_POLICY, otherPolicy);
                startActivityForResult(bundle, OtherPoliceActivity.class, OTHER_POLICE_COED);
                break;
            case R.id.right_text:
                if (checkData()) {
                    String allowPet;
                    String allowKid;
                    String allowForeigner;
                    // Flags go to the server as "1" or "0" strings. Smoking has no switch on this
                    // screen and is sent as "1".
                    String smoking = "1";
                    if (allowPetSwitchBtn.isChecked()) {
                        allowPet = "1";
                    } else {
                        allowPet = "0";
                    }
                    if (allowKidSwitchBtn.isChecked()) {
                        allowKid = "1";
                    } else {
                        allowKid = "0";
                    }
                    if (allowForeignerSwitchBtn.isChecked()) {
                        allowForeigner = "1";
                    } else {
                        allowForeigner = "0";
                    }
                    // Both house types use the same request. Only the id source differs, taken
                    // from the basic info of whichever model was loaded.
                    switch (houseType) {
                        case "HOTEL_ROOM":
                            setBnbRoomerPolicy(hotelRoom.getRoom_basic_info().getId(), earliestCheckInTimeString, lastestCheckOutTimeString, allowPet, allowKid, allowForeigner, smoking, otherPolicy);
                            break;
                        case "BNB":
                            setBnbRoomerPolicy(bnbHouse.getBnb_basic_info().getId(), earliestCheckInTimeString, lastestCheckOutTimeString, allowPet, allowKid, allowForeigner, smoking, otherPolicy);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Stops at the first missing item, so one toast is shown per tap, in the order check-in time,
     * check-out time, cancel policy. The other policy is not checked.
     */
    public boolean checkData() {
        boolean checkSuccess = true;
        if (Utils.isNull(earliestCheckInTimeString)) {
            checkSuccess = false;
            showToast("请选择最早入住时间");
        } else if (Utils.isNull(lastestCheckOutTimeString)) {
            checkSuccess = false;
            showToast("请选择最晚离店时间");
        } else if (cancelPolicy.size() == 0) {
            checkSuccess = false;
            showToast("请选择退订政策");
        }
        return checkSuccess;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code alone. resultCode is not consulted, and a null Intent
        // leaves all state unchanged.
        switch (requestCode) {
            case CANCEL_POLICE_CODE: //退订政策
                if (data != null) {
                    switch (houseType) {
                        case "HOTEL_ROOM":
                            // The chosen policy is not read from the Intent. The model is reloaded
                            // from KeysApplication and the list rebuilt from its cancel-policy
                            // entries, so the Intent only has to be non-null.
                            hotelRoom = KeysApplication.getHotelRoom();
                            // Cleared first so the rebuild replaces, rather than adds to, what
                            // updateHotelRoom loaded.
                            cancelPolicy.clear();
                            for (CancelPolicy policyInfo : hotelRoom.getRoom_cancel_policy_info()) {
                                cancelPolicy.add(new CancelPolicy(policyInfo.getCollect_fees_rate(), policyInfo.getDay_count()));
                            }
                            // An empty policy list resets the label to its placeholder, which also
                            // makes checkData fail again.
                            if (cancelPolicy.size() > 0) {
                                cancelPolicyText.setText("已选择");
                                cancelPolicyText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                            } else {
                                cancelPolicyText.setText("请选择退订政策");
                                cancelPolicyText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
                            }
                            break;
                        case "BNB":
                            bnbHouse = KeysApplication.getBnbHouse();
                            cancelPolicy.clear();
                            for (CancelPolicy policyInfoBean : bnbHouse.getBnb_cancel_policy_info()) {
                                cancelPolicy.add(new CancelPolicy(policyInfoBean.getCollect_fees_rate(), policyInfoBean.getDay_count()));
                            }
                            if (cancelPolicy.size() > 0) {
                                cancelPolicyText.setText("已选择");
                                cancelPolicyText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                            } else {
                                cancelPolicyText.setText("请选择退订政策");
                                cancelPolicyText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
                            }
                            break;
                    }
                }
                break;
            case OTHER_POLICE_COED: //其他政策
                if (data != null) {
                    // A null or empty text sets the label back to its optional placeholder. The
                    // value is still stored and later sent as is.
                    otherPolicy = data.getStringExtra(OTHER_POLICY);
                    if (Utils.isNotNull(otherPolicy)) {
                        otherPolicyText.setText("已填写");
                        otherPolicyText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    } else {
                        otherPolicyText.setText("非必填");
                        otherPolicyText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
                    }
                }
                break;
        }
    }

    //更新页面
    public void updateView() {
        // Only the branch matching houseType runs, so the screen prefills from exactly one model.
        switch (houseType) {
            case "HOTEL_ROOM":
                updateHotelRoom();
                break;
            case "BNB":
                updateBnb();
                break;
        }
    }

    //酒店
    public void updateHotelRoom() {
        // Prefills only fields that hold a value and leaves placeholders for the rest. Switches
        // are turned on for flag "1" and never turned off here, so otherwise they keep their
        // layout default.
        if (hotelRoom != null && hotelRoom.getRoom_general_policy_info() != null) {
            HotelRoom.RoomGeneralPolicyInfoBean generalPolicyBean = hotelRoom.getRoom_general_policy_info();
            if (Utils.isNotNull(generalPolicyBean.getCheckin_time())) {
                earliestCheckInTimeString = generalPolicyBean.getCheckin_time();
                earliestCheckInTime.setText(earliestCheckInTimeString);
            }
            if (Utils.isNotNull(generalPolicyBean.getCheckout_time())) {
                lastestCheckOutTimeString = generalPolicyBean.getCheckout_time();
                lastestCheckOutTime.setText(lastestCheckOutTimeString);
            }
            if (Utils.isNotNull(generalPolicyBean.getPet_flag()) && "1".equals(generalPolicyBean.getPet_flag())) {
                allowPetSwitchBtn.setChecked(true);
            }
            if (Utils.isNotNull(generalPolicyBean.getKid_flag()) && "1".equals(generalPolicyBean.getKid_flag())) {
                allowKidSwitchBtn.setChecked(true);
            }
            if (Utils.isNotNull(generalPolicyBean.getForeigner_flag()) && "1".equals(generalPolicyBean.getForeigner_flag())) {
                allowForeignerSwitchBtn.setChecked(true);
            }
            if (Utils.isNotNull(generalPolicyBean.getOther())) {
                otherPolicy = generalPolicyBean.getOther();
                otherPolicyText.setText("已填写");
                otherPolicyText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            }
        }
        // Appends without clearing, which relies on this running once from onCreate on a fresh,
        // empty list. Each entry is copied as a new CancelPolicy of fee rate and day count.
        if (hotelRoom != null && hotelRoom.getRoom_cancel_policy_info() != null && hotelRoom.getRoom_cancel_policy_info().size() > 0) {
            cancelPolicyText.setText("已选择");
            cancelPolicyText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            for (CancelPolicy policyInfo : hotelRoom.getRoom_cancel_policy_info()) {
                cancelPolicy.add(new CancelPolicy(policyInfo.getCollect_fees_rate(), policyInfo.getDay_count()));
            }
        }
    }

    //民宿
    public void updateBnb() {
        // Same steps as updateHotelRoom, reading the BNB model's general-policy and cancel-policy
        // fields instead.
        if (bnbHouse != null && bnbHouse.getBnb_general_policy_info() != null) {
            BnbHouse.BnbGeneralPolicyInfoBean generalPolicyBean = bnbHouse.getBnb_general_policy_info();
            if (Utils.isNotNull(generalPolicyBean.getCheckin_time())) {
                earliestCheckInTimeString = generalPolicyBean.getCheckin_time();
                earliestCheckInTime.setText(earliestCheckInTimeString);
            }
            if (Utils.isNotNull(generalPolicyBean.getCheckout_time())) {
                lastestCheckOutTimeString = generalPolicyBean.getCheckout_time();
                lastestCheckOutTime.setText(lastestCheckOutTimeString);
            }
            if (Utils.isNotNull(generalPolicyBean.getPet_flag()) && "1".equals(generalPolicyBean.getPet_flag())) {
                allowPetSwitchBtn.setChecked(true);
            }
            if (Utils.isNotNull(generalPolicyBean.getKid_flag()) && "1".equals(generalPolicyBean.getKid_flag())) {
                allowKidSwitchBtn.setChecked(true);
            }
            if (Utils.isNotNull(generalPolicyBean.getForeigner_flag()) && "1".equals(generalPolicyBean.getForeigner_flag())) {
                allowForeignerSwitchBtn.setChecked(true);
            }
            if (Utils.isNotNull(generalPolicyBean.getOther())) {
                otherPolicy = generalPolicyBean.getOther();
                otherPolicyText.setText("已填写");
                otherPolicyText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            }
        }
        if (bnbHouse != null && bnbHouse.getBnb_cancel_policy_info() != null && bnbHouse.getBnb_cancel_policy_info().size() > 0) {
            cancelPolicyText.setText("已选择");
            cancelPolicyText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            for (CancelPolicy policyInfoBean : bnbHouse.getBnb_cancel_policy_info()) {
                cancelPolicy.add(new CancelPolicy(policyInfoBean.getCollect_fees_rate(), policyInfoBean.getDay_count()));
            }
        }
    }

    /**
     * Sends the rules and, only after a "0000" reply, writes them into the loaded model. The final
     * parameters are captured by the callback, so the model receives exactly the values that were
     * sent.
     */
    public void setBnbRoomerPolicy(final String house_id, final String checkin_time, final String checkout_time, final String pet_flag, final String kid_flag, final String foreigner_flag, final String smoking_flag, final String other) {
        // sendMessage and sendEmptyMessage come from BaseActivity. The progress message started
        // here is paired with sendEmptyMessage(1002) at the top of both callbacks.
        sendMessage(1101, "保存中...");
        // The request object is passed through encryptObject, and the resulting string becomes the
        // BaseRequest body handed to API.setBnbRoomerPolicy.
        String params = encryptObject(new SetBnbRoomerPolicyRequest(house_id, checkin_time, checkout_time, pet_flag, kid_flag, foreigner_flag, smoking_flag, other));
        addSubscription(API.setBnbRoomerPolicy(new BaseRequest(params), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                sendEmptyMessage(1002);
                // Any other return code leaves the model untouched and shows a failure message,
                // and the screen stays open for another try.
                if ("0000".equals(baseResponse.getReturn_code())) {
                    sendMessage(2101, "保存成功");
                    //写入house或hotelRoom
                    switch (houseType) {
                        case "HOTEL_ROOM":
                            // A model without a general policy gets a new bean, which is then
                            // attached, so saving also works for a listing that had no rules yet.
                            HotelRoom.RoomGeneralPolicyInfoBean roomGeneralPolicy = hotelRoom.getRoom_general_policy_info();
                            if (roomGeneralPolicy == null) {
                                roomGeneralPolicy = new HotelRoom.RoomGeneralPolicyInfoBean();
                            }
                            roomGeneralPolicy.setCheckin_time(checkin_time);
                            roomGeneralPolicy.setCheckout_time(checkout_time);
                            roomGeneralPolicy.setPet_flag(pet_flag);
                            roomGeneralPolicy.setKid_flag(kid_flag);
                            roomGeneralPolicy.setForeigner_flag(foreigner_flag);
                            roomGeneralPolicy.setOther(other);
                            hotelRoom.setRoom_general_policy_info(roomGeneralPolicy);
                            // Persists the updated model so later reads from KeysApplication see
                            // the new rules. Cancel policies are not written here.
                            KeysApplication.writeHotelRoom(hotelRoom);
                            break;
                        case "BNB":
                            BnbHouse.BnbGeneralPolicyInfoBean bnbGeneralPolicy = bnbHouse.getBnb_general_policy_info();
                            if (bnbGeneralPolicy == null) {
                                bnbGeneralPolicy = new BnbHouse.BnbGeneralPolicyInfoBean();
                            }
                            bnbGeneralPolicy.setCheckin_time(checkin_time);
                            bnbGeneralPolicy.setCheckout_time(checkout_time);
                            bnbGeneralPolicy.setPet_flag(pet_flag);
                            bnbGeneralPolicy.setKid_flag(kid_flag);
                            bnbGeneralPolicy.setForeigner_flag(foreigner_flag);
                            bnbGeneralPolicy.setOther(other);
                            bnbHouse.setBnb_general_policy_info(bnbGeneralPolicy);
                            KeysApplication.writeBnbHouse(bnbHouse);
                            break;
                    }
                    // Result code 7000 is set without an Intent before the BaseActivity finish
                    // overload closes the screen.
                    setResult(7000);
                    finish(1000);
                } else {
                    sendMessage(3101, "保存失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // A transport failure only ends the progress message here; nothing is written to
                // the model and the screen stays open.
                sendEmptyMessage(1002);
            }
        }));
    }
}
