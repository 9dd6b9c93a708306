/*
 * Edits a hotel room's deposit, optional extra-bed price and extra-breakfast settings, and saves
 * them. onCreate loads the shared HotelRoom and restores the switches and fields in updateView. It
 * then ties the extra-bed switch to expanding or collapsing the price section. The save text
 * validates with checkData, turns the switches into "1"/"0" flags and calls
 * setHotelRoomDepositAndFee. On a success code, that method copies the sent values into the stored
 * room and finishes with a result.
 */
package com.callelia.house.upload.hotel.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.SetHotelRoomDepositAndFeeRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.HotelRoom;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.suke.widget.SwitchButton;

public class HotelRoomDepositAndCostActivity extends BaseActivity {

    @BindView(R.id.deposit)
    EditText deposit;
    @BindView(R.id.add_bed_service_switch_btn)
    SwitchButton addBedServiceSwitchBtn;
    @BindView(R.id.add_bed_service_expandable_layout)
    ExpandableRelativeLayout addBedServiceExpandableLayout;
    @BindView(R.id.addition_breakfast_switch_btn)
    SwitchButton additionBreakfaseSwitchBtn;
    @BindView(R.id.bed_price)
    EditText bedPrice;
    @BindView(R.id.breakfast_price)
    EditText breakfastPrice;

    /**
     * The room loaded from KeysApplication; after a successful save it is written back to the same
     * place.
     */
    private HotelRoom hotelRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_room_deposit_and_cost);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((HotelRoomDepositAndCostActivity) context);
        initTitleBar();
        setTitle("押金及费用");
        setRightText("保存");

        hotelRoom = KeysApplication.getHotelRoom();
        updateView();

        // This listener is set after updateView, so the switch changes made while restoring do not
        // pass through it. The posted runnable in updateView handles the first expansion instead.
        addBedServiceSwitchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    addBedServiceExpandableLayout.expand();
                } else {
                    addBedServiceExpandableLayout.collapse();
                }
            }
        });
    }

    @OnClick(R.id.right_text)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                if (checkData()) {
                    // The switches become "1" when on and "0" when off. The bed price is sent only
                    // while the extra-bed switch is on and is null otherwise, while the breakfast
                    // price is sent whatever the breakfast switch shows.
                    String addition_bed_flag = addBedServiceSwitchBtn.isChecked() ? "1" : "0";
                    String addition_bed_price = addBedServiceSwitchBtn.isChecked() ?
                            bedPrice.getText().toString() : null;
                    String addition_breakfase_flag = additionBreakfaseSwitchBtn.isChecked() ? "1" : "0";

                    // The second argument, the time-sharing flag, is always "0" from this screen.
                    setHotelRoomDepositAndFee(hotelRoom.getRoom_basic_info().getId(),
                            "0", deposit.getText().toString(), breakfastPrice.getText().toString(),
                            addition_bed_flag, addition_bed_price, addition_breakfase_flag);
                }
                break;
        }
    }

    /**
     * Returns false at the first failure after showing its toast. The deposit is always required,
     * and the bed price only while the extra-bed switch is on.
     */
    public boolean checkData() {
        boolean b = false;
        if (Utils.isNull(deposit.getText().toString())) {
            showToast("请填写押金");
            return b;
        }
        if (addBedServiceSwitchBtn.isChecked() && Utils.isNull(bedPrice.getText().toString())) {
            showToast("请填写单人床价格");
            return b;
        }

        return true;
    }

    public void updateView() {
        // Runs later on the UI thread, after onCreate has returned. It therefore reads the switch
        // state already settled by the saved flag below and expands the section only if the switch
        // ended up on.
        addBedServiceSwitchBtn.post(new Runnable() {
            @Override
            public void run() {
                if (addBedServiceSwitchBtn.isChecked()) {
                    addBedServiceExpandableLayout.expand();
                }
            }
        });
        // The switch starts on and is turned off below unless the saved bed flag is "1". When no
        // basic info is present it stays on, and the section opens.
        addBedServiceSwitchBtn.setChecked(true);

        if (hotelRoom != null && hotelRoom.getRoom_basic_info() != null) {
            HotelRoom.RoomBasicInfoBean roomBasicInfoBean = hotelRoom.getRoom_basic_info();
            if (Utils.isNotNull(roomBasicInfoBean.getDeposit())) {
                deposit.setText(roomBasicInfoBean.getDeposit());
            }

            if (Utils.isNotNull(roomBasicInfoBean.getAddition_bed_flag())
                    && "1".equals(roomBasicInfoBean.getAddition_bed_flag())) {
                if (Utils.isNotNull(roomBasicInfoBean.getAddition_bed_price())) {
                    bedPrice.setText(roomBasicInfoBean.getAddition_bed_price());
                }
            } else {
                addBedServiceExpandableLayout.collapse();
                addBedServiceSwitchBtn.setChecked(false);
            }
            // The breakfast switch is restored from saved data whether or not extra beds are on.
            if (Utils.isNotNull(roomBasicInfoBean.getInclude_breakfast())
                    && "1".equals(roomBasicInfoBean.getInclude_breakfast())) {
                additionBreakfaseSwitchBtn.setChecked(true);
            } else {
                additionBreakfaseSwitchBtn.setChecked(false);
            }

            if (Utils.isNotNull(roomBasicInfoBean.getAddition_breakfast_price())) {
                breakfastPrice.setText(roomBasicInfoBean.getAddition_breakfast_price());
            }
        }
    }

    public void setHotelRoomDepositAndFee(final String room_id, final String time_sharing_flag, final String deposit,
                                           final String addition_breakfase_price, final String addition_bed_flag,
                                           final String addition_bed_price, final String addition_breakfast_flag) {
        sendMessage(1101, "保存中...");
        String enRequest = encryptObject(new SetHotelRoomDepositAndFeeRequest(room_id, time_sharing_flag,
                deposit, addition_breakfase_price, addition_bed_flag, addition_bed_price,
                addition_breakfast_flag));
        addSubscription(API.setHotelRoomDepositAndFee(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                // Only return code "0000" is treated as success; other codes keep the screen open
                // with a failure message.
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "保存成功");
                    // Copies the values that were sent into the shared room object and persists
                    // it, so later readers of KeysApplication see the new fee settings.
                    HotelRoom.RoomBasicInfoBean roomBasicInfoBean = hotelRoom.getRoom_basic_info();
                    roomBasicInfoBean.setTime_sharing_flag(time_sharing_flag);
                    roomBasicInfoBean.setDeposit(deposit);
                    roomBasicInfoBean.setAddition_breakfast_price(addition_breakfase_price);
                    roomBasicInfoBean.setAddition_bed_flag(addition_bed_flag);
                    roomBasicInfoBean.setAddition_bed_price(addition_bed_price);
                    roomBasicInfoBean.setInclude_breakfast(addition_breakfast_flag);
                    hotelRoom.setRoom_basic_info(roomBasicInfoBean);
                    KeysApplication.writeHotelRoom(hotelRoom);

                    setResult(2000);
                    finish(1000);
                } else {
                    sendMessage(3101, "保存失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // A network failure only sends the same message as at the start of onSuccessed;
                // the screen stays open.
                sendEmptyMessage(1002);
            }
        }));
    }
}
