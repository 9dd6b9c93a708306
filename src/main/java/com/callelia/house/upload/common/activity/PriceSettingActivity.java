/*
 * Lets the user split the seven days of the week into a weekday group and a weekend group, enter a
 * price for each, and save them for either a hotel room or a BNB house. onCreate picks the house
 * type from the intent extra and reads the matching cached model from KeysApplication. updateView
 * then fills data with seven selectable day items, presets the two price fields and refreshes the
 * summary texts. Tapping a day flips its selection. The save button checks both prices, encodes
 * the selected and unselected day positions as comma-separated 1-based lists and posts them with
 * the matching API call. On a "0000" reply the same cached model is updated and written back, and
 * the screen finishes with result 1000.
 */
package com.callelia.house.upload.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.SetUniversallyPriceRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.BnbHouse;
import com.talnefen.model.HotelRoom;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.upload.common.adapter.SelectWeekDayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格设置
 */
public class PriceSettingActivity extends BaseActivity {

    /**
     * Shows the seven day items from data; a selected item belongs to the weekday group and an
     * unselected one to the weekend group.
     */
    @BindView(R.id.day_recyclerview)
    RecyclerView dayRecyclerView;
    /**
     * The weekday group's price text is sent as typed; checkData blocks saving when Utils.isNull
     * holds for it.
     */
    @BindView(R.id.weekday_price)
    EditText weekdayPrice;
    @BindView(R.id.weekend_price)
    EditText weekendPrice;
    @BindView(R.id.selected_weekday_text)
    TextView selectedWeekdayText;
    @BindView(R.id.selected_weekend_text)
    TextView selectedWeekendText;

    /**
     * Set in onCreate to either ReleaseHouseActivity.HOTEL_ROOM or ReleaseHouseActivity.BNB, so
     * the String switches in OnClick and updateView always match a case. Only the matching one of
     * bnbHouse and hotelRoom is ever loaded.
     */
    private String houseType;
    private BnbHouse bnbHouse;
    private HotelRoom hotelRoom;
    /**
     * Holds one item per entry of days, in the same order, so position i in the adapter, index i
     * in days and number i + 1 in the saved lists all name the same day. It is filled once through
     * updateView and shared by reference with the adapter.
     */
    private List<SelectWeekDayAdapter.SelectWeekDayItem> data = new ArrayList<>();
    /**
     * Labels run from Monday at index 0 to Sunday at index 6; index plus one is the day number
     * used in the weekday strings.
     */
    private String[] days = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private SelectWeekDayAdapter selectWeekDayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_setting);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        // Binding must come before updateView, which writes into the price fields and the summary
        // texts.
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((PriceSettingActivity) context);
        initTitleBar();
        setTitle("价格设置");
        setRightText("保存");

        // Only an explicit HOTEL_ROOM value selects the hotel-room path; a missing bundle or any
        // other value falls back to BNB.
        if (getIntent().getExtras() != null && ReleaseHouseActivity.HOTEL_ROOM.equals(getIntent().getExtras().getString(ReleaseHouseActivity.RELEASE_HOUSE_TYPE))) {
            houseType = ReleaseHouseActivity.HOTEL_ROOM;
            hotelRoom = KeysApplication.getHotelRoom();
        } else {
            houseType = ReleaseHouseActivity.BNB;
            bnbHouse = KeysApplication.getBnbHouse();
        }
        // Fills data before the adapter below is created, so the adapter starts out with all seven
        // items.
        updateView();

        dayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectWeekDayAdapter = new SelectWeekDayAdapter(this, data, R.layout.item_select_weekday, 0);
        selectWeekDayAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Flipping the flag moves the tapped day to the other group. The whole list is
                // redrawn, and the summary texts are rebuilt from the new state.
                boolean isSelected = data.get(position).isSelected();
                data.get(position).setSelected(!isSelected);
                selectWeekDayAdapter.notifyDataSetChanged();
                updateWeekPriceTexts();
            }
        });
        dayRecyclerView.setAdapter(selectWeekDayAdapter);
    }

    @OnClick(R.id.right_text)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                // Nothing is sent unless both price fields are filled.
                if (checkData()) {
                    String weekdayString = "";
                    String weekendString = "";
                    // Every day lands in exactly one list. With positions 0–3 and 6 selected, the
                    // loop builds "1,2,3,4,7," and "5,6,". The trims below turn these into
                    // "1,2,3,4,7" and "5,6".
                    for (int i = 0; i < data.size(); i++) {
                        SelectWeekDayAdapter.SelectWeekDayItem item = data.get(i);
                        if (item.isSelected()) {
                            weekdayString += (i + 1) + ",";
                        } else {
                            weekendString += (i + 1) + ",";
                        }
                    }
                    // Trimming assumes the string ends with a comma, which holds whenever the loop
                    // added at least one day to it.
                    if (Utils.isNotNull(weekdayString)) {
                        weekdayString = weekdayString.substring(0, weekdayString.length() - 1);
                    }
                    if (Utils.isNotNull(weekendString)) {
                        weekendString = weekendString.substring(0, weekendString.length() - 1);
                    }
                    switch (houseType) {
                        case ReleaseHouseActivity.HOTEL_ROOM:
                            // The request is addressed by the cached model's basic-info id;
                            // without that model only a failure toast is shown.
                            if (hotelRoom != null && hotelRoom.getRoom_basic_info() != null) {
                                setHotelRoomUniversallyPrice(hotelRoom.getRoom_basic_info().getId(), weekdayString, weekdayPrice.getText().toString(), weekendString, weekendPrice.getText().toString());
                            } else {
                                showToast("保存失败");
                            }
                            break;
                        case ReleaseHouseActivity.BNB:
                            if (bnbHouse != null && bnbHouse.getBnb_basic_info() != null) {
                                setBnbUniversallyPrice(bnbHouse.getBnb_basic_info().getId(), weekdayString, weekdayPrice.getText().toString(), weekendString, weekendPrice.getText().toString());
                            } else {
                                showToast("保存失败");
                            }
                            break;
                    }
                }
                break;
        }
    }

    //更新工作日、周末文字
    public void updateWeekPriceTexts() {
        // Both summaries are built from data by joining the day labels with "、". A group with no
        // days shows its not-selected text instead. This runs after every change to data,
        // including the first fill.
        String weekdayString = "";
        String weekendString = "";
        for (int i = 0; i < data.size(); i++) {
            SelectWeekDayAdapter.SelectWeekDayItem item = data.get(i);
            if (item.isSelected()) {
                weekdayString += days[i] + "、";
            } else {
                weekendString += days[i] + "、";
            }
        }
        // substring drops the "、" added after the last label, e.g. "周一、周二、" becomes "周一、周二".
        if (Utils.isNotNull(weekdayString)) {
            selectedWeekdayText.setText("工作日为" + weekdayString.substring(0, weekdayString.length() - 1));
        } else {

            selectedWeekdayText.setText("工作日：未选择");
        }
        if (Utils.isNotNull(weekendString)) {
            selectedWeekendText.setText("周末为" + weekendString.substring(0, weekendString.length() - 1));
        } else {

            selectedWeekendText.setText("周末：未选择");
        }
    }

    //校验输入
    public boolean checkData() {
        // Only presence is checked; the text is passed on unparsed.
        if (Utils.isNull(weekdayPrice.getText().toString())) {
            showToast("请填写工作日价格");
            return false;
        }
        if (Utils.isNull(weekendPrice.getText().toString())) {
            showToast("请填写周末价格");
            return false;
        }
        return true;
    }

    /**
     * Must run after houseType and the matching model are set in onCreate.
     */
    public void updateView() {
        switch (houseType) {
            case ReleaseHouseActivity.BNB:
                updateBnb();
                break;
            case ReleaseHouseActivity.HOTEL_ROOM:
                updateHotelRoom();
                break;
        }
    }

    /**
     * Fills data from the cached hotel room. When its weekday string is present, a day is selected
     * exactly when its 1-based number appears in the list, e.g. "1,3" selects positions 0 and 2;
     * otherwise the default grouping is used. Stored prices, when present, preset the two fields.
     * Only the weekday list is read, and every other day becomes weekend.
     */
    public void updateHotelRoom() {
        if (hotelRoom != null && hotelRoom.getRoom_basic_info() != null) {
            HotelRoom.RoomBasicInfoBean roomBasicInfoBean = hotelRoom.getRoom_basic_info();
            if (Utils.isNotNull(roomBasicInfoBean.getWeekday())) {
                String[] strs = roomBasicInfoBean.getWeekday().split(",");
                for (int i = 0; i < days.length; i++) {
                    String day = days[i];
                    boolean isContained = false;
                    for (String s : strs) {
                        // Each token must be a plain integer, since parseInt throws
                        // NumberFormatException on anything else, including surrounding spaces.
                        // Numbers outside 1–7 match no day.
                        int num = Integer.parseInt(s);
                        if ((num - 1) == i) {
                            isContained = true;
                            break;
                        }
                    }
                    if (isContained) {
                        data.add(new SelectWeekDayAdapter.SelectWeekDayItem(true, day));
                    } else {
                        data.add(new SelectWeekDayAdapter.SelectWeekDayItem(false, day));
                    }
                }
            } else {
                // The default grouping selects positions 0–3 and 6 as weekday and leaves positions
                // 4 and 5 unselected.
                for (int i = 0; i < days.length; i++) {
                    String day = days[i];
                    if (i >= 4) {
                        if (i != 6) {
                            data.add(new SelectWeekDayAdapter.SelectWeekDayItem(false, day));
                        } else {
                            data.add(new SelectWeekDayAdapter.SelectWeekDayItem(true, day));
                        }
                    } else {
                        data.add(new SelectWeekDayAdapter.SelectWeekDayItem(true, day));
                    }
                }
            }

            if (Utils.isNotNull(roomBasicInfoBean.getWeekday_price())) {
                weekdayPrice.setText(roomBasicInfoBean.getWeekday_price());
            }
            if (Utils.isNotNull(roomBasicInfoBean.getWeekend_price())) {
                weekendPrice.setText(roomBasicInfoBean.getWeekend_price());
            }
        } else {
            // The same default grouping applies when there is no cached room or basic info, and
            // the price fields keep what the layout gave them.
            for (int i = 0; i < days.length; i++) {
                String day = days[i];
                if (i >= 4) {
                    if (i != 6) {
                        data.add(new SelectWeekDayAdapter.SelectWeekDayItem(false, day));
                    } else {
                        data.add(new SelectWeekDayAdapter.SelectWeekDayItem(true, day));
                    }
                } else {
                    data.add(new SelectWeekDayAdapter.SelectWeekDayItem(true, day));
                }
            }
        }
        // Runs after data holds all seven items, so the summaries match the list.
        updateWeekPriceTexts();
    }

    /**
     * Mirrors updateHotelRoom for the cached BNB house, with the same parsing of its weekday
     * string, the same default grouping and the same price presets.
     */
    public void updateBnb() {
        if (bnbHouse != null && bnbHouse.getBnb_basic_info() != null) {
            BnbHouse.BnbBasicInfoBean bnbBasicInfoBean = bnbHouse.getBnb_basic_info();
            if (Utils.isNotNull(bnbBasicInfoBean.getWeekday())) {
                String[] strs = bnbBasicInfoBean.getWeekday().split(",");
                for (int i = 0; i < days.length; i++) {
                    String day = days[i];
                    boolean isContained = false;
                    for (String str : strs) {
                        int num = Integer.parseInt(str);
                        if ((num - 1) == i) {
                            isContained = true;
                            break;
                        }
                    }
                    if (isContained) {
                        data.add(new SelectWeekDayAdapter.SelectWeekDayItem(true, day));
                    } else {
                        data.add(new SelectWeekDayAdapter.SelectWeekDayItem(false, day));
                    }
                }
            } else {
                for (int i = 0; i < days.length; i++) {
                    String day = days[i];
                    if (i >= 4) {
                        if (i != 6) {
                            data.add(new SelectWeekDayAdapter.SelectWeekDayItem(false, day));
                        } else {
                            data.add(new SelectWeekDayAdapter.SelectWeekDayItem(true, day));
                        }
                    } else {
                        data.add(new SelectWeekDayAdapter.SelectWeekDayItem(true, day));
                    }
                }
            }
            if (Utils.isNotNull(bnbBasicInfoBean.getWeekday_price())) {
                weekdayPrice.setText(bnbBasicInfoBean.getWeekday_price());
            }
            if (Utils.isNotNull(bnbBasicInfoBean.getWeekend_price())) {
                weekendPrice.setText(bnbBasicInfoBean.getWeekend_price());
            }
        } else {
            for (int i = 0; i < days.length; i++) {
                String day = days[i];
                if (i >= 4) {
                    if (i != 6) {
                        data.add(new SelectWeekDayAdapter.SelectWeekDayItem(false, day));
                    } else {
                        data.add(new SelectWeekDayAdapter.SelectWeekDayItem(true, day));
                    }
                } else {
                    data.add(new SelectWeekDayAdapter.SelectWeekDayItem(true, day));
                }
            }
        }
        updateWeekPriceTexts();
    }

    // 民宿设置统一定价
    public void setBnbUniversallyPrice(final String house_id, final String weekday, final String weekday_price, final String weekend, final String weekend_price) {
        sendMessage(1101, "保存中...");
        // The request object is encrypted by encryptObject and wrapped in a BaseRequest before
        // being posted; the call is registered through addSubscription.
        String enRequest = encryptObject(new SetUniversallyPriceRequest(house_id, weekday, weekday_price, weekend, weekend_price));
        addSubscription(API.setBnbUniversallyPrice(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                // Sent first on both the success and the failure path.
                sendEmptyMessage(1002);
                // Only return code "0000" counts as saved, so a rejected save leaves the cached
                // model unchanged.
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "保存成功");

                    // bnbHouse and its basic info were checked non-null in OnClick before this
                    // request. The strings that were sent go back into the cached house, so
                    // reopening the screen reloads the saved grouping and prices.
                    BnbHouse.BnbBasicInfoBean bnbBasicInfoBean = bnbHouse.getBnb_basic_info();
                    bnbBasicInfoBean.setWeekday(weekday);
                    bnbBasicInfoBean.setWeekday_price(weekday_price);
                    bnbBasicInfoBean.setWeekend(weekend);
                    bnbBasicInfoBean.setWeekend_price(weekend_price);
                    bnbHouse.setBnb_basic_info(bnbBasicInfoBean);
                    KeysApplication.writeBnbHouse(bnbHouse);
                    // Result code 1000 is what this screen reports after a successful save.
                    setResult(1000);
                    finish(1000);
                } else {
                    sendMessage(3101, "保存失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // On failure this handler only sends 1002 and leaves the screen open.
                sendEmptyMessage(1002);
            }
        }));
    }

    // 酒店房型设置统一定价
    public void setHotelRoomUniversallyPrice(final String house_id, final String weekday, final String weekday_price, final String weekend, final String weekend_price) {
        // Follows the same flow as setBnbUniversallyPrice, posting to the hotel-room call and
        // storing the cached hotel room with KeysApplication.writeHotelRoom on "0000".
        sendMessage(1101, "保存中...");
        String enRequest = encryptObject(new SetUniversallyPriceRequest(house_id, weekday, weekday_price, weekend, weekend_price));
        addSubscription(API.setHotelRoomUniversallyPrice(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "保存成功");

                    HotelRoom.RoomBasicInfoBean roomBasicInfoBean = hotelRoom.getRoom_basic_info();
                    roomBasicInfoBean.setWeekday(weekday);
                    roomBasicInfoBean.setWeekday_price(weekday_price);
                    roomBasicInfoBean.setWeekend(weekend);
                    roomBasicInfoBean.setWeekend_price(weekend_price);
                    hotelRoom.setRoom_basic_info(roomBasicInfoBean);
                    KeysApplication.writeHotelRoom(hotelRoom);
                    setResult(1000);
                    finish(1000);
                } else {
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
