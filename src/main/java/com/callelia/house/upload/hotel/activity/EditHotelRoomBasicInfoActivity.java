/*
 * Lets the user edit a hotel room type's name, area, breakfast option, guest and room counts and
 * bed list, then saves them to the server and to the locally stored room. onCreate loads the room
 * from KeysApplication, fills the form through updateView and wires the bed list. The title bar's
 * save text runs checkData and then setHotelRoomBasicInfo. Beds come back one at a time from
 * BedInfoActivity and are appended to the data list that the adapter displays. On a success code
 * the same HotelRoom object is updated and written back before the activity returns its result.
 */
package com.callelia.house.upload.hotel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.SetHotelRoomBasicInfoRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Bed;
import com.talnefen.model.HotelRoom;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.ItemRemoveRecyclerView;
import com.talnefen.view.dialog.MenuDialog;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.upload.common.activity.BedInfoActivity;
import com.callelia.house.upload.common.adapter.BedAdapter;

import java.util.ArrayList;
import java.util.List;

public class EditHotelRoomBasicInfoActivity extends BaseActivity {

    @BindView(R.id.room_name)
    EditText roomName;
    @BindView(R.id.area)
    EditText area;
    @BindView(R.id.free_breakfast_text)
    TextView freeBreakfastText;
    @BindView(R.id.max_live_num)
    TextView maxLiveNumText;
    @BindView(R.id.room_num)
    TextView roomNumText;
    @BindView(R.id.bed_recyclerview)
    ItemRemoveRecyclerView bedRecyclerView;

    /**
     * Holds the chosen breakfast label. It stays null until the dialog is used or a saved value is
     * loaded, and checkData rejects it while it is empty.
     */
    private String breakfastType;
    private HotelRoom hotelRoom;
    /**
     * Beds shown by bedAdapter and sent on save. The adapter is built over this same list, so
     * entries appended here appear after notifyDataSetChanged.
     */
    private List<Bed> data = new ArrayList<>();
    private BedAdapter bedAdapter;

    /**
     * Counters mirror the two number TextViews. They start at 0 and each change also rewrites the
     * matching text, so the shown count and the value sent on save match.
     */
    private int maxLiveNum = 0;
    private int roomNum = 0;

    /**
     * Labels for the breakfast menu. The picked entry itself, not its index, is stored in
     * breakfastType and sent as breakfast_type.
     */
    private String[] breakfastTypes = {"不含早", "含单早", "含双早"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_hotel_room_basic_info);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((EditHotelRoomBasicInfoActivity) context);
        initTitleBar();
        setTitle("基础信息");
        setRightText("保存");

        // updateView fills data before the adapter is created below, so saved beds show at once
        // without a notify call.
        hotelRoom = KeysApplication.getHotelRoom();
        updateView();
        bedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bedAdapter = new BedAdapter(this, data, R.layout.item_bed_add, 0);
        bedRecyclerView.setAdapter(bedAdapter);
        bedRecyclerView.setOnItemClickListener(new ItemRemoveRecyclerView.OnItemClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // A delete tap removes the bed at that row through the adapter.
                bedAdapter.removeItem(position);
            }
        });
    }

    @OnClick({R.id.max_live_num_subtract, R.id.max_live_num_add, R.id.room_num_subtract,
            R.id.room_num_add, R.id.bed_count_add, R.id.free_breakfast_layout, R.id.right_text})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.max_live_num_subtract:
                // The guard keeps the count at 0 or above; at 0 a tap changes neither the value
                // nor the text. The add cases have no upper bound.
                if (maxLiveNum > 0)
                    maxLiveNumText.setText(--maxLiveNum + "");
                break;
            case R.id.max_live_num_add:
                maxLiveNumText.setText(++maxLiveNum + "");
                break;
            case R.id.room_num_subtract:
                if (roomNum > 0)
                    roomNumText.setText(--roomNum + "");
                break;
            case R.id.room_num_add:
                roomNumText.setText(++roomNum + "");
                break;
            case R.id.bed_count_add:
                // Bed details are entered in BedInfoActivity, and its reply arrives in
                // onActivityResult under BED_INFO_CODE.
                startActivityForResult(BedInfoActivity.class, BED_INFO_CODE);
                break;
            case R.id.free_breakfast_layout:
                MenuDialog menuDialog = new MenuDialog(context, R.style.Customdialog, breakfastTypes);
                menuDialog.setOnMenuClickListener(new MenuDialog.OnMenuClickListener() {
                    @Override
                    public void onMenuClick(int position) {
                        // The position indexes breakfastTypes, so the dialog's entries are
                        // expected to match that array one for one.
                        breakfastType = breakfastTypes[position];
                        freeBreakfastText.setText(breakfastType);
                        freeBreakfastText.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
                    }
                });
                menuDialog.show();
                break;
            case R.id.right_text:
                if (checkData()) {
                    // The two counts are sent as decimal strings, and the bed list is passed as
                    // the live data list.
                    setHotelRoomBasicInfo(hotelRoom.getRoom_basic_info().getId(),
                            roomName.getText().toString(), area.getEditableText().toString(),
                            breakfastType, maxLiveNum + "", roomNum + "", data);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only BED_INFO_CODE is handled, and the result code is not checked. Any returned intent
        // appends one Bed from its "bed" extra; a null intent adds nothing.
        switch (requestCode) {
            case BED_INFO_CODE:
                if (data != null) {
                    this.data.add((Bed) data.getExtras().getSerializable("bed"));
                    bedAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Tests the fields in a fixed order and toasts only the first failure, returning true only
     * when every check passes. The counts are read back by parsing the TextViews, so those views
     * must hold digits; for example, a max-guest text of "0" stops the save at that check.
     */
    public boolean checkData() {
        boolean b = false;
        if (Utils.isNull(roomName.getText().toString())) {
            showToast("请填写房型名称");
        } else if (Utils.isNull(area.getText().toString())) {
            showToast("请填写房屋面积");
        } else if (Utils.isNull(breakfastType)) {
            showToast("请选择早餐类型");
        } else if (Integer.parseInt(maxLiveNumText.getText().toString()) == 0) {
            showToast("可入住人数应大于0");
        } else if (data.size() == 0) {
            showToast("床数量应大于0");
        } else if (Integer.parseInt(roomNumText.getText().toString()) == 0) {
            showToast("房间数量应大于0");
        } else {
            b = true;
        }
        return b;
    }

    /**
     * Request code that pairs the BedInfoActivity launch with its result.
     */
    public static final int BED_INFO_CODE = 1000;

    /**
     * Copies each non-empty saved field into its view. The parsed counts also set the counters, so
     * the buttons continue from the saved value: a saved max_guest of "3" sets maxLiveNum to 3,
     * and one tap on add shows 4. Beds are appended to data, so a second call would list them
     * twice.
     */
    public void updateView() {
        if (hotelRoom != null && hotelRoom.getRoom_basic_info() != null) {
            HotelRoom.RoomBasicInfoBean roomBasicInfo = hotelRoom.getRoom_basic_info();
            if (Utils.isNotNull(roomBasicInfo.getName())) {
                roomName.setText(roomBasicInfo.getName());
            }
            if (Utils.isNotNull(roomBasicInfo.getSize())) {
                area.setText(roomBasicInfo.getSize());
            }
            if (Utils.isNotNull(roomBasicInfo.getBreakfast_type())) {
                breakfastType = roomBasicInfo.getBreakfast_type();
                freeBreakfastText.setText(breakfastType);
                freeBreakfastText.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
            }
            if (Utils.isNotNull(roomBasicInfo.getMax_guest())) {
                maxLiveNum = Integer.parseInt(roomBasicInfo.getMax_guest());
                maxLiveNumText.setText(roomBasicInfo.getMax_guest());
            }
            if (Utils.isNotNull(roomBasicInfo.getHouse_count())) {
                roomNum = Integer.parseInt(roomBasicInfo.getHouse_count());
                roomNumText.setText(roomBasicInfo.getHouse_count());
            }
        }

        if (hotelRoom != null && hotelRoom.getRoom_bed_info() != null
                && hotelRoom.getRoom_bed_info().size() > 0) {
            data.addAll(hotelRoom.getRoom_bed_info());
        }
    }

    public void setHotelRoomBasicInfo(final String room_id, final String name, final String size,
                                      final String breakfast_type, final String max_guest,
                                      final String house_count, final List<Bed> bed_info) {
        // Shows a progress message, encrypts the request object with encryptObject, and registers
        // the API call with addSubscription.
        sendMessage(1101, "保存中...");
        String enRequest = encryptObject(new SetHotelRoomBasicInfoRequest(room_id, name,
                size, breakfast_type, max_guest, house_count, bed_info));
        addSubscription(API.setHotelRoomBasicInfo(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                // Only return code "0000" counts as success. Any other code leaves the form open
                // with a failure message.
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "保存成功");
                    // The values written back are the ones that were sent, not values read from
                    // the response. hotelRoom is changed in place and then persisted through
                    // KeysApplication.
                    HotelRoom.RoomBasicInfoBean roomBasicInfoBean = hotelRoom.getRoom_basic_info();
                    roomBasicInfoBean.setName(name);
                    roomBasicInfoBean.setSize(size);
                    roomBasicInfoBean.setBreakfast_type(breakfast_type);
                    roomBasicInfoBean.setMax_guest(max_guest);
                    roomBasicInfoBean.setHouse_count(house_count);
                    hotelRoom.setRoom_basic_info(roomBasicInfoBean);
                    hotelRoom.setRoom_bed_info(bed_info);
                    KeysApplication.writeHotelRoom(hotelRoom);
                    setResult(2000);
                    finish(1000);
                } else {
                    sendMessage(3101, "保存失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // On a network failure only the same message as at the start of onSuccessed is
                // sent, and the form stays open.
                sendEmptyMessage(1002);
            }
        }));
    }
}
