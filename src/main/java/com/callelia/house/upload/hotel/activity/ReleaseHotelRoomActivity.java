/*
 * Edits one hotel, inn or apartment room before it is submitted. It loads the room by the id in
 * the launching Intent, caches it through KeysApplication.writeHotelRoom and marks each of four
 * sections as done or not done. Each section is edited in another screen started for result. On
 * return, the room is re-read from KeysApplication.getHotelRoom and the labels are redrawn.
 * Submitting checks the sections in a fixed order, calls the approval API, then merges the room
 * into the cached Hotel's room list. Leaving a draft room, by the title-bar back button or the
 * back key, offers to delete it on the server and from the cached Hotel.
 */
package com.callelia.house.upload.hotel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.ApprovalHotelRoomRequest;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.DeleteHotelRoomByIdRequest;
import com.talnefen.http.request.GetHotelRoomByIdRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Hotel;
import com.talnefen.model.HotelRoom;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.MessageDialog;
import com.talnefen.view.dialog.PromptDialog;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.upload.common.activity.EditBnbFacilitiesActivity;
import com.callelia.house.upload.common.activity.EditPricePolicyActivity;
import com.callelia.house.upload.common.activity.EditRoomerRuleActivity;
import com.callelia.house.upload.common.activity.PhotoWallActivity;

public class ReleaseHotelRoomActivity extends BaseActivity {
    /**
     * The five edit codes are request codes, and onActivityResult matches only those five.
     * DELETE_HOTEL_ROOM_CODE and ADD_HOTEL_ROOM_CODE are instead passed to setResult as result
     * codes for the screen that opened this one.
     */
    public static final int PHOTO_WALL_ACTIVITY_CODE = 1000;
    public static final int EDIT_BASIC_INFOMATION_ACTIVITY_CODE = 2000;
    public static final int EDIT_SUPPORTING_FACILITY_ACTIVITY_CODE = 3000;
    public static final int EDIT_PRICE_POLICY_ACTIVITY_CODE = 4000;
    public static final int EDIT_ROOMER_RULE_ACTIVITY_CODE = 5000;
    public static final int DELETE_HOTEL_ROOM_CODE = 6000;
    public static final int ADD_HOTEL_ROOM_CODE = 8000;

    /**
     * Intent extra key for the room id. The house type is read from the separate
     * "RELEASE_HOUSE_TYPE" extra.
     */
    public static final String  HOTEL_ROOM_ID = "HOTEL_ROOM_ID";

    @BindView(R.id.back_image)
    ImageButton backImage;

    @BindView(R.id.add_picture_layout)
    RelativeLayout addPictureLayout;

    @BindView(R.id.first_image)
    ImageView firstImage;

    @BindView(R.id.basic_information_text)
    TextView basicInformationText;

    @BindView(R.id.price_policy_text)
    TextView pricePolicyText;

    @BindView(R.id.supporting_facilities_text)
    TextView supportingFacilitiesText;

    @BindView(R.id.roomer_rule_text)
    TextView roomerRuleText;

    /**
     * Stays null until getHotelRoomById succeeds with code "0000", and OnClick ignores every tap
     * while it is null.
     */
    private HotelRoom hotelRoom;
    private User user;
    private String hotelRoomId;
    private String houseType;

    /**
     * Only used as a Handler message 'what', so it does not clash with PHOTO_WALL_ACTIVITY_CODE,
     * which is a request code with the same value.
     */
    private static final int UPDATE_HOTEL_DATA = 1000;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this field, the main
     * thread during activity creation. A message posted from the network callback therefore runs
     * updateView on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_HOTEL_DATA:
                    updateView();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_hotel_room);

        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((ReleaseHotelRoomActivity)context);
        initTitleBar();
        setTitle("发布酒店房型");

        user = KeysApplication.getUser_2();
        if (getIntent().getExtras() != null) {
            hotelRoomId = getIntent().getExtras().getString(HOTEL_ROOM_ID);
            houseType = getIntent().getExtras().getString("RELEASE_HOUSE_TYPE");
        }

        // Any house type other than "HOTEL" or "INN", including none when the Intent has no
        // extras, gets the apartment title. This replaces the title set a few lines above.
        if ("HOTEL".equals(houseType)) {
            setTitle("发布酒店房型");
        } else if ("INN".equals(houseType)) {
            setTitle("发布客栈房型");
        } else {
            setTitle("发布公寓房型");
        }

        // hotelRoomId stays null if the Intent carried no extras, and it is sent to the request as
        // is.
        getHotelRoomById(hotelRoomId);
        ViewGroup.LayoutParams layoutParams = addPictureLayout.getLayoutParams();
        // Keeps the picture area at a fixed width-to-height ratio of the screen width. For
        // example, a width of 1080 gives 1080 / 1.3392857 ≈ 806.4, stored as 806. The params
        // object is changed in place before the first layout pass.
        layoutParams.height = (int) (Utils.screenWidth() / 1.3392857f);

        // The back button goes through showDeleteDialog instead of finishing, so a draft room gets
        // the same exit prompt as the back key.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
    }

    /**
     * The bundle carries only a type marker for the target screen, not the room itself. Results
     * come back through onActivityResult, which reloads the cached room.
     */
    @OnClick({R.id.add_picture_layout, R.id.edit_basic_information_layout, R.id.edit_supporting_facilities_layout, R.id.edit_price_policy_layout, R.id.edit_roomer_rule_layout, R.id.delete_layout, R.id.approval_layout})
    public void OnClick(View view) {
        if (hotelRoom == null) return;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.add_picture_layout:
                bundle.putString("UPLOAD_IMAGE_TYPE", "UPLOAD_HOTEL_ROOM_IMAGE");
                startActivityForResult(bundle, PhotoWallActivity.class, PHOTO_WALL_ACTIVITY_CODE);
                break;
            case R.id.edit_basic_information_layout:
                startActivityForResult(EditHotelRoomBasicInfoActivity.class, EDIT_BASIC_INFOMATION_ACTIVITY_CODE);
                break;
            case R.id.edit_supporting_facilities_layout:
                bundle.putString("RELEASE_HOUSE_TYPE", "HOTEL_ROOM");
                startActivityForResult(bundle, EditBnbFacilitiesActivity.class, EDIT_SUPPORTING_FACILITY_ACTIVITY_CODE);
                break;
            case R.id.edit_price_policy_layout:
                bundle.putString("RELEASE_HOUSE_TYPE", "HOTEL_ROOM");
                startActivityForResult(bundle, EditPricePolicyActivity.class, EDIT_PRICE_POLICY_ACTIVITY_CODE);
                break;
            case R.id.edit_roomer_rule_layout:
                bundle.putString("RELEASE_HOUSE_TYPE", "HOTEL_ROOM");
                startActivityForResult(bundle, EditRoomerRuleActivity.class, EDIT_ROOMER_RULE_ACTIVITY_CODE);
                break;
            case R.id.delete_layout:
                // Uses the id of the loaded room. The cached-Hotel cleanup in deleteHotelRoomById
                // matches on the Intent's hotelRoomId instead.
                deleteHotelRoomById(hotelRoom.getRoom_basic_info().getId());
                break;
            case R.id.approval_layout:
                // checkData shows a toast for the first incomplete section, and approval is
                // requested only when all sections pass.
                if (checkData()) {
                    approvalHotelRoom(hotelRoom.getRoom_basic_info().getId());
                }
                break;
        }
    }

    /**
     * resultCode and data are not read. Any return from one of the five edit screens, including a
     * cancel, replaces hotelRoom with the cached copy and redraws the view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PHOTO_WALL_ACTIVITY_CODE:
            case EDIT_BASIC_INFOMATION_ACTIVITY_CODE:
            case EDIT_SUPPORTING_FACILITY_ACTIVITY_CODE:
            case EDIT_PRICE_POLICY_ACTIVITY_CODE:
            case EDIT_ROOMER_RULE_ACTIVITY_CODE:
                hotelRoom = KeysApplication.getHotelRoom();
                updateView();
                break;
        }
    }

    /**
     * The cover image loads only when the image list has at least one entry, using its first URL.
     * Each section label then shows done text in colorPrimaryDark or not-done text in colorGray.
     */
    public void updateView() {
        if (hotelRoom != null && hotelRoom.getRoom_basic_info().getImages() != null && hotelRoom.getRoom_basic_info().getImages().size() > 0) {
            Utils.loadUrl(hotelRoom.getRoom_basic_info().getImages().get(0), firstImage);
        }
        if (checkBasicInformation()) {
            basicInformationText.setText("已完成");
            basicInformationText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            basicInformationText.setText("未完成");
            basicInformationText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        }

        if (checkSupportingFacilities()) {
            supportingFacilitiesText.setText("已完成");
            supportingFacilitiesText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            supportingFacilitiesText.setText("未完成");
            supportingFacilitiesText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        }

        if (checkPricePolicy()) {
            pricePolicyText.setText("已完成");
            pricePolicyText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            pricePolicyText.setText("未完成");
            pricePolicyText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        }

        if (checkRoomerRule()) {
            roomerRuleText.setText("已完成");
            roomerRuleText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            roomerRuleText.setText("未完成");
            roomerRuleText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        }
    }

    /**
     * Checks run in this order: images, basic information, facilities, price policy, roomer rule.
     * Only the first failing one shows a toast. An unloaded room or missing basic info returns
     * false without any toast.
     */
    public boolean checkData() {
        if (hotelRoom == null || hotelRoom.getRoom_basic_info() == null) return false;
        if (hotelRoom.getRoom_basic_info().getImages() == null || hotelRoom.getRoom_basic_info().getImages().size() == 0) {
            showToast("请添加图片");
        } else if (!checkBasicInformation()) {
            showToast("请填写完整基本信息");
        } else if (!checkSupportingFacilities()) {
            showToast("请勾选房间配套设施");
        } else if (!checkPricePolicy()) {
            showToast("请填写完整价格政策");
        } else if (!checkRoomerRule()) {
            showToast("请填写完整房客守则");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Needs name, size, breakfast type, max guest and house count to be non-empty by Utils.isNull.
     * The two counts are also parsed as integers and must not be zero, so a house count of "0"
     * fails. At least one bed entry is required too.
     */
    public boolean checkBasicInformation() {
        if (hotelRoom == null || hotelRoom.getRoom_basic_info() == null) return false;
        HotelRoom.RoomBasicInfoBean roomBasicInfoBean = hotelRoom.getRoom_basic_info();
        if (Utils.isNull(roomBasicInfoBean.getName()) || Utils.isNull(roomBasicInfoBean.getSize()) || Utils.isNull(roomBasicInfoBean.getBreakfast_type())
                || Utils.isNull(roomBasicInfoBean.getMax_guest()) || Utils.isNull(roomBasicInfoBean.getHouse_count())
                || Integer.parseInt(roomBasicInfoBean.getMax_guest()) == 0 || Integer.parseInt(roomBasicInfoBean.getHouse_count()) == 0
                || hotelRoom.getRoom_bed_info() == null || hotelRoom.getRoom_bed_info().size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    public boolean checkSupportingFacilities() {
        if (hotelRoom == null || hotelRoom.getRoom_facility_info() == null || hotelRoom.getRoom_facility_info().size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Because && binds tighter than ||, this fails in three cases. The first is when all three
     * dump fields are empty, and the second when all three adjust fields are empty. The third is
     * when either the weekday or the weekend price is empty. For example, a dump_flag alone with
     * empty dump start time and rate still passes the dump group.
     */
    public boolean checkPricePolicy() {
        if (hotelRoom == null || hotelRoom.getRoom_basic_info() == null) return false;
        HotelRoom.RoomBasicInfoBean roomBasicInfoBean = hotelRoom.getRoom_basic_info();
        if ((Utils.isNull(roomBasicInfoBean.getDump_flag()) && Utils.isNull(roomBasicInfoBean.getDump_start_time()) && Utils.isNull(roomBasicInfoBean.getDump_rate())
                || Utils.isNull(roomBasicInfoBean.getAdjust_flag()) && Utils.isNull(roomBasicInfoBean.getMax_price()) && Utils.isNull(roomBasicInfoBean.getMin_price())
                || Utils.isNull(roomBasicInfoBean.getWeekday_price()) || Utils.isNull(roomBasicInfoBean.getWeekend_price()))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Needs check-in and check-out times plus the pet, kid and foreigner flags, and at least one
     * cancel-policy entry.
     */
    public boolean checkRoomerRule() {
        if (hotelRoom  == null || hotelRoom.getRoom_general_policy_info() == null) return false;
        HotelRoom.RoomGeneralPolicyInfoBean roomGeneralPolicyInfo = hotelRoom.getRoom_general_policy_info();
        if (Utils.isNull(roomGeneralPolicyInfo.getCheckin_time()) || Utils.isNull(roomGeneralPolicyInfo.getCheckout_time())
                || Utils.isNull(roomGeneralPolicyInfo.getPet_flag()) || Utils.isNull(roomGeneralPolicyInfo.getKid_flag())
                || Utils.isNull(roomGeneralPolicyInfo.getForeigner_flag())      || hotelRoom.getRoom_cancel_policy_info() == null
                || hotelRoom.getRoom_cancel_policy_info().size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Message 1101 carries a loading text through the base class, and 1002 is sent on both success
     * and failure. Only return code "0000" stores and caches the room. Any other code shows the
     * server's message. A failure leaves hotelRoom null, so every section tap stays ignored.
     */
    public void getHotelRoomById(String house_id) {
        sendMessage(1101, "加载中...");
        String enRequest = encryptObject(new GetHotelRoomByIdRequest(house_id));
        addSubscription(API.getHotelRoomById(enRequest, new HttpSubscriber<BaseResponse<HotelRoom>>() {

            @Override
            public void onSuccessed(BaseResponse<HotelRoom> response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    hotelRoom = response.getData();
                    KeysApplication.writeHotelRoom(hotelRoom);
                    handler.sendEmptyMessage(UPDATE_HOTEL_DATA);
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * Message 1002 follows the request on every outcome, and the screen closes with finish(1000)
     * whether the delete succeeded, was refused or failed. Only code "0000" updates the cached
     * Hotel and sets DELETE_HOTEL_ROOM_CODE.
     */
    public void deleteHotelRoomById(String house_id) {
        sendMessage(1101, "删除中...");
        String enRequest = encryptObject(new DeleteHotelRoomByIdRequest(house_id));
        addSubscription(API.deleteHotelRoomById(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {

            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "删除成功");
                    Hotel hotel = KeysApplication.getHotel();
                    for (int i = 0; i < hotel.getRoom_info().size(); i++) {
                        // This local variable shadows the field, so the loop reads rooms from the
                        // cached Hotel, not the room being edited.
                        HotelRoom hotelRoom = hotel.getRoom_info().get(i);
                        // Removes only the first room whose basic-info id equals the Intent's
                        // hotelRoomId, then stops. The loop breaks right after remove, so the
                        // shifted indices are never visited.
                        if ((hotelRoom.getRoom_basic_info() != null && hotelRoom.getRoom_basic_info().getId().equals(hotelRoomId))) {
                            hotel.getRoom_info().remove(i);
                            break;
                        }
                    }
                    KeysApplication.writeHotel(hotel);
                    setResult(DELETE_HOTEL_ROOM_CODE);
                } else {
                    sendMessage(3101, "删除失败");
                }
                finish(1000);
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
                finish(1000);
            }
        }));
    }

    /**
     * On code "0000", the edited room replaces the cached Hotel entry with the same id, or is
     * appended when no entry matches, and the Hotel is written back. The screen stays open until
     * the dialog's confirm button sets ADD_HOTEL_ROOM_CODE and finishes. A refused or failed
     * request leaves it open.
     */
    public void approvalHotelRoom(String house_id) {
        sendMessage(1101, "添加中...");
        String enRequest = encryptObject(new ApprovalHotelRoomRequest(house_id));
        addSubscription(API.approvalHotelRoom(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {

            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    Hotel hotel = KeysApplication.getHotel();
                    boolean isContained = false;
                    int index = 0;
                    for (int i = 0; i < hotel.getRoom_info().size(); i++) {
                        HotelRoom roomDetail = hotel.getRoom_info().get(i);
                        if (roomDetail.getRoom_basic_info() != null && house_id.equals(roomDetail.getRoom_basic_info().getId())) {
                            isContained = true;
                            index = i;
                            break;
                        }
                    }
                    if (!isContained) {
                        hotel.getRoom_info().add(hotelRoom);
                    } else {
                        hotel.getRoom_info().set(index, hotelRoom);
                    }
                    KeysApplication.writeHotel(hotel);
                    MessageDialog dialog = new MessageDialog(context, R.style.Customdialog);
                    dialog.show();
                    dialog.setTitle("添加成功");
                    dialog.setContent("您的房型已经添加成功，请耐心等待审核。");
                    dialog.setConfirmButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setResult(ADD_HOTEL_ROOM_CODE);
                            finish(1000);
                        }
                    });
                } else {
                    sendMessage(3101, "添加失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    public void showDeleteDialog() {
        // Only a loaded room whose status is exactly "draft" gets the prompt. Anything else closes
        // at once with finish(0), and nothing is deleted.
        if (hotelRoom == null || hotelRoom.getRoom_basic_info() == null || hotelRoom.getRoom_basic_info().getStatus() == null || !"draft".equals(hotelRoom.getRoom_basic_info().getStatus())) {
            finish(0);
            return;
        }
        PromptDialog promptDialog = new PromptDialog(context, R.style.Customdialog);
        promptDialog.setOnConfirmListener(new PromptDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming deletes the room, and deleteHotelRoomById then closes the screen
                // itself. Dismissing the dialog any other way leaves the screen open.
                deleteHotelRoomById(hotelRoom.getRoom_basic_info().getId());
            }
        });
        promptDialog.show();
        promptDialog.setTitle("退出编辑酒店房型");
        promptDialog.setContent("温馨提示：退出编辑后，您当前编辑的酒店房型数据将清空，确定退出编辑？");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default back handling, so only
        // showDeleteDialog decides whether the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDeleteDialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
