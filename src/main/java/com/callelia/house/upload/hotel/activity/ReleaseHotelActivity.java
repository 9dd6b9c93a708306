/*
 * Builds the screen where a user fills in and submits a hotel, inn or apartment listing, choosing
 * the wording from the house type in the incoming LocationData. onCreate loads the listing with
 * getHotelById, which stores it in the hotel field and writes it to KeysApplication, then
 * updateView marks each section as done or not done. Clicks open editor screens for a result, and
 * onActivityResult reads the hotel back from KeysApplication and redraws, so every section shares
 * that one stored copy. Submitting passes through checkData, which also needs the rule checkbox to
 * be ticked, and then approvalHotel.
 */
package com.callelia.house.upload.hotel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.ApprovalHotelRequest;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.CreateHotelRoomIdRequest;
import com.talnefen.http.request.DeleteHotelByIdRequest;
import com.talnefen.http.request.GetBnbHouseByIdRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Hotel;
import com.talnefen.model.HotelRoom;
import com.talnefen.model.LocationData;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.MessageDialog;
import com.talnefen.view.dialog.RuleCopyRightDialog;
import com.talnefen.view.dialog.RuleHouseDialog;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.upload.common.activity.EditHouseAddressActivity;
import com.callelia.house.upload.common.activity.PhotoWallActivity;

/**
 * 发布酒店页面
 */
public class ReleaseHotelActivity extends BaseActivity {
    @BindView(R.id.address_title)
    TextView addressTitle;
    @BindView(R.id.first_image)
    ImageView firstImage;
    @BindView(R.id.basic_information_text)
    TextView basicInformationText;
    @BindView(R.id.basic_information_sub_title)
    TextView basicInformationSubTitle;
    @BindView(R.id.supporting_facilities_text)
    TextView supportingFacilitiesText;
    @BindView(R.id.supporting_facilities_sub_title)
    TextView getSupportingFacilitiesSubTitle;
    @BindView(R.id.add_picture_layout)
    RelativeLayout addPictureLayout;
    @BindView(R.id.basic_description_text)
    TextView basicDescriptionText;
    @BindView(R.id.basic_description_sub_title)
    TextView basicDescriptionSubTitle;
    @BindView(R.id.address_text)
    TextView addressText;
    @BindView(R.id.hotel_room_container)
    LinearLayout hotelRoomContainer;
    @BindView(R.id.add_house_room_type)
    TextView addHouseRoomType;
    @BindView(R.id.checkbox)
    ImageView checkbox;

    /**
     * Request codes for the editor screens; onActivityResult switches on them, so a new editor
     * needs a code listed there or its return will not refresh the screen.
     */
    public static final int PHOTO_WALL_ACTIVITY_CODE = 1000;
    public static final int EDIT_BASIC_INFOMATION_ACTIVITY_CODE = 2000;
    public static final int EDIT_BASIC_DESCRIPTION_ACTIVITY_CODE = 3000;
    public static final int EDIT_HOUSE_ADDRESS_ACTIVITY_CODE = 4000;
    public static final int EDIT_SUPPORTING_FACILITY_ACTIVITY_CODE = 5000;
    public static final int ADD_HOTEL_ROOM_ACTIVITY_CODE = 7000;


    /**
     * Stays null until getHotelById succeeds; OnClick does nothing while it is null, so no editor
     * can open before the listing has loaded.
     */
    private Hotel hotel;
    private User user;
    /**
     * Starts false on every launch and changes only through updateCheckbox; checkData refuses to
     * submit while it is false.
     */
    private boolean isAgreeRule = false;
    /**
     * Read from the IS_EDITABLE extra, with true as the default; when false, OnClick lets only the
     * add-room click through.
     */
    private boolean isEditable = true;

    /**
     * Replaced by the LOCATION_DATA extra whenever the intent has extras, and rebuilt from the
     * hotel after it loads and after the address editor returns.
     */
    private LocationData locationData = new LocationData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_hotel);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        // context was just set to this, so the cast always succeeds; it registers the screen with
        // ActivityManager.
        ActivityManager.addActivity((ReleaseHotelActivity) context);

        initTitleBar();

        // Kept for createHotelRoomId, which sends this user's id when a room type is added.
        user = KeysApplication.getUser_2();

        if (getIntent().getExtras() != null) {

            locationData = (LocationData) getIntent().getExtras().getSerializable("LOCATION_DATA");
            isEditable = getIntent().getExtras().getBoolean("IS_EDITABLE", true);
        }

        // equals is called on the literal, so a null house type does not throw; any value other
        // than HOTEL or INN, null included, gets the apartment wording.
        if ("HOTEL".equals(locationData.getHouseType())) {
            setTitle("发布酒店");

            basicInformationSubTitle.setText("填写酒店的基本信息");
            basicDescriptionSubTitle.setText("为您的酒店添加名称和介绍");
            addressTitle.setText("酒店地址");
            getSupportingFacilitiesSubTitle.setText("您酒店中有哪些便利设施");
            addHouseRoomType.setText("添加酒店房型");

        } else if ("INN".equals(locationData.getHouseType())) {
            setTitle("发布客栈");

            basicInformationSubTitle.setText("填写客栈的基本信息");
            basicDescriptionSubTitle.setText("为您的客栈添加名称和介绍");
            addressTitle.setText("客栈地址");
            getSupportingFacilitiesSubTitle.setText("您客栈中有哪些便利设施");
            addHouseRoomType.setText("添加客栈房型");
        } else {
            setTitle("发布公寓");

            addressTitle.setText("公寓地址");
            basicInformationSubTitle.setText("填写公寓的基本信息");
            basicDescriptionSubTitle.setText("为您的公寓添加名称和介绍");
            getSupportingFacilitiesSubTitle.setText("您公寓中有哪些便利设施");
            addHouseRoomType.setText("添加公寓房型");
        }
        // An editable listing is requested with an empty user id, and a read-only one with the
        // signed-in user's id.
        if (isEditable) {
            getHotelById("", locationData.getHouseId());
        } else {
            getHotelById(KeysApplication.getUser_2().getId(), locationData.getHouseId());
        }
        // The picture area's height follows the screen width; on a 1080 px wide screen, 1080 /
        // 1.3392857 is about 806.4, and the int cast keeps 806. The params object is changed in
        // place before the first layout pass.
        ViewGroup.LayoutParams params = addPictureLayout.getLayoutParams();
        params.height = (int) (Utils.screenWidth() / 1.3392857F);

    }

    @OnClick({R.id.house_online_rule_layout, R.id.edit_basic_information_layout,
            R.id.approval_layout, R.id.landlord_rule_layout, R.id.checkbox_text,
            R.id.checkbox_layout, R.id.edit_supporting_facilities_layout,
            R.id.edit_basic_description_layout, R.id.edit_house_address_layout,
            R.id.add_picture_layout,
            R.id.delete_layout,
            R.id.add_hotel_room_layout})
    public void OnClick(View view) {
        // Read-only mode shows a notice dialog and returns for every routed click except adding a
        // room; the room rows built in updateHotelRooms have their own listeners and skip this
        // check.
        if (!isEditable && view.getId() != R.id.add_hotel_room_layout) {
            final MessageDialog modifyHotelTypeDialog = new MessageDialog(context, R.style.Customdialog);
            modifyHotelTypeDialog.show();
            modifyHotelTypeDialog.setTitle("修改提示");
            modifyHotelTypeDialog.setContent("您当前只能进行修改房型和增加房型操作，如需修改酒店信息请联系ACME旅居客服。");
            return;
        }

        // Until the hotel has loaded, every click is dropped without any message.
        if (hotel != null) {
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.add_picture_layout:
                    bundle.putString("UPLOAD_IMAGE_TYPE", "UPLOAD_HOTEL_IMAGE");
                    startActivityForResult(bundle, PhotoWallActivity.class, PHOTO_WALL_ACTIVITY_CODE);
                    break;
                case R.id.edit_basic_information_layout:
                    bundle.putString("RELEASE_HOUSE_TYPE", locationData.getHouseType());
                    startActivityForResult(bundle, EditHotelBasicInfoActivity.class, EDIT_BASIC_INFOMATION_ACTIVITY_CODE);
                    break;
                case R.id.edit_basic_description_layout:
                    bundle.putString("RELEASE_HOUSE_TYPE", locationData.getHouseType());
                    startActivityForResult(bundle, EditHotelBasicDescriptionActivity.class, EDIT_BASIC_DESCRIPTION_ACTIVITY_CODE);
                    break;

                case R.id.add_hotel_room_layout:
                    // Takes the hotel id from the loaded basic info; the new room id comes back in
                    // the server's response, which then opens the room editor.
                    createHotelRoomId(user.getId(), hotel.getHotel_basic_info().getId());
                    break;

                case R.id.edit_house_address_layout:
                    bundle.putSerializable("LOCATION_DATA", locationData);
                    bundle.putBoolean("IS_UPDATE_LOCATION", true);
                    startActivityForResult(bundle, EditHouseAddressActivity.class, EDIT_HOUSE_ADDRESS_ACTIVITY_CODE);
                    break;
                case R.id.edit_supporting_facilities_layout:
                    startActivityForResult(EditHotelFacilitiesActivity.class, EDIT_SUPPORTING_FACILITY_ACTIVITY_CODE);
                    break;
                case R.id.house_online_rule_layout:
                    RuleHouseDialog ruleHouseDialog = new RuleHouseDialog(context, R.style.Customdialog);
                    ruleHouseDialog.show();
                    break;
                case R.id.checkbox_text:
                    // Tapping the text and tapping the box layout both toggle the same flag.
                    updateCheckbox();
                    break;
                case R.id.checkbox_layout:
                    updateCheckbox();
                    break;
                case R.id.landlord_rule_layout:
                    RuleCopyRightDialog ruleLandlordDialog = new RuleCopyRightDialog(context, R.style.Customdialog);
                    ruleLandlordDialog.show();
                    break;
                case R.id.delete_layout:
                    // Deletes the whole listing with no confirmation step; deleteHotelById closes
                    // the screen when it succeeds.
                    deleteHotelById(hotel.getHotel_basic_info().getId());
                    break;
                case R.id.approval_layout:
                    // checkData shows a toast for the first missing item, so approvalHotel is
                    // called only once every section is complete.
                    if (checkData()) {
                        approvalHotel(hotel.getHotel_basic_info().getId());
                    }
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Shows the first photo when the list has at least one, then a done or not-done label and
     * colour for three sections, the address text, and the room rows; the three section labels use
     * the same check methods that checkData uses.
     */
    public void updateView() {
        if (hotel != null && hotel.getHotel_basic_info().getImages() != null && hotel.getHotel_basic_info().getImages().size() > 0) {
            Utils.loadUrl(hotel.getHotel_basic_info().getImages().get(0), firstImage);
        }

        if (checkBasicInfo()) {
            basicInformationText.setText("已完成");
            basicInformationText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            basicInformationText.setText("未完成");
            basicInformationText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        }
        if (checkBasicDescription()) {
            basicDescriptionText.setText("已完成");
            basicDescriptionText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            basicDescriptionText.setText("未完成");
            basicDescriptionText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        }
        // The short address from locationData comes first; when it is empty, the address stored on
        // the hotel is shown.
        if (Utils.isNotNull(locationData.getBriefAddressString())) {
            addressText.setText(locationData.getBriefAddressString());
        } else {
            addressText.setText(hotel.getHotel_basic_info().getAddress());
        }

        if (checkSupportingFacilities()) {
            supportingFacilitiesText.setText("已完成");
            supportingFacilitiesText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            supportingFacilitiesText.setText("未完成");
            supportingFacilitiesText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        }

        updateHotelRooms();
    }

    /**
     * The flag flips first; the image is then chosen from the new flag.
     */
    public void updateCheckbox() {
        isAgreeRule = !isAgreeRule;
        if (isAgreeRule) {
            checkbox.setImageResource(R.drawable.icon_choose);
        } else {
            // A null bitmap clears the image, so the box shows no tick mark.
            checkbox.setImageBitmap(null);
        }
    }

    public void updateHotelRooms() {
        // The container is cleared only when the hotel has rooms; a null or empty room list leaves
        // any rows already shown as they were.
        if (hotel != null && hotel.getRoom_info() != null && hotel.getRoom_info().size() > 0) {
            hotelRoomContainer.removeAllViews();
            for (int i = 0; i < hotel.getRoom_info().size(); i++) {
                final HotelRoom room = hotel.getRoom_info().get(i);

                // Each row is inflated without a parent and added to the container at the end of
                // the loop.
                View view = getLayoutInflater().inflate(R.layout.item_hotel_room, null);

                LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
                // Only the first row gets a 10 dp top margin, which separates the list from the
                // content above it.
                if (i == 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
                    layoutParams.topMargin = Utils.dp2px(10);
                }
                TextView type = (TextView) view.findViewById(R.id.type);
                TextView name = (TextView) view.findViewById(R.id.name);
                // Labels are numbered from one: index 0 shows 房型1 and index 2 shows 房型3.
                type.setText("房型" + (i + 1));
                name.setText(room.getRoom_basic_info().getName());

                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("HOTEL_ROOM_ID", room.getRoom_basic_info().getId());
                        // Uses the add-room request code, so coming back from editing an existing
                        // room also reloads the hotel and redraws the rows.
                        startActivityForResult(bundle, ReleaseHotelRoomActivity.class, ADD_HOTEL_ROOM_ACTIVITY_CODE);
                    }
                });
                hotelRoomContainer.addView(view);
            }
        }
    }


    /**
     * Checks run in a fixed order: photos, basic info, description, facilities, then the rule
     * checkbox. For example, a listing with photos but no telephone stops at the second check and
     * shows that toast. If the hotel or its basic info is null, it returns false without any
     * toast.
     */
    public boolean checkData() {
        boolean isCompleted = false;
        if (hotel != null && hotel.getHotel_basic_info() != null) {
            if (hotel.getHotel_basic_info().getImages() == null || hotel.getHotel_basic_info().getImages().size() == 0) {
                showToast("请添加图片");
            } else if (!checkBasicInfo()) {
                showToast("请填写完整基本信息");
            } else if (!checkBasicDescription()) {
                showToast("请填写完整基本描述");
            } else if (!checkSupportingFacilities()) {
                showToast("请勾选配套设施");
            } else if (!isAgreeRule) {
                showToast("请阅读并同意房源规则");
            } else {
                isCompleted = true;
            }
        }
        return isCompleted;

    }

    /**
     * 检查 基本信息是否完善
     */
    public boolean checkBasicInfo() {
        // All four fields (build year, decoration year, star and telephone) must pass Utils.isNull
        // for the section to count as done.
        if (hotel != null && hotel.getHotel_basic_info() != null && !Utils.isNull(hotel.getHotel_basic_info().getBuild_year())
                && !Utils.isNull(hotel.getHotel_basic_info().getDecoration_year())
                && !Utils.isNull(hotel.getHotel_basic_info().getStar())
                && !Utils.isNull(hotel.getHotel_basic_info().getTelephone())) {
            return true;
        } else {
            return false;
        }
    }

    public boolean checkBasicDescription() {
        boolean isFinished = false;
        if (hotel != null && hotel.getHotel_basic_info() != null) {
            Hotel.HotelBasicInfoBean hotelBasicInfo = hotel.getHotel_basic_info();
            // Both the name and the description are needed; either one alone still counts as not
            // done.
            if (!Utils.isNull(hotelBasicInfo.getName()) && !Utils.isNull(hotelBasicInfo.getDescription())) {
                isFinished = true;
            }
        }
        return isFinished;
    }

    public boolean checkSupportingFacilities() {
        // At least one facility entry must be present; a null list and an empty list both count as
        // not done.
        if (hotel != null && hotel.getHotel_facility_info() != null && hotel.getHotel_facility_info().size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never read, so a cancelled editor refreshes the screen just as a saved one
        // does. Request codes 6000 and 8000 are handled in the same way as the named codes.
        switch (requestCode) {
            case PHOTO_WALL_ACTIVITY_CODE:
            case EDIT_BASIC_INFOMATION_ACTIVITY_CODE:
            case EDIT_BASIC_DESCRIPTION_ACTIVITY_CODE:
            case EDIT_SUPPORTING_FACILITY_ACTIVITY_CODE:
            case 6000:
            case ADD_HOTEL_ROOM_ACTIVITY_CODE:
            case 8000:
                hotel = KeysApplication.getHotel();
                updateView();
                break;
            case EDIT_HOUSE_ADDRESS_ACTIVITY_CODE:
                hotel = KeysApplication.getHotel();
                // Only the address editor rebuilds locationData from the hotel, so that updateView
                // shows the new short address in place of the one from before.
                locationData.initLocationDataByHotel(hotel);
                updateView();
                break;
            default:
                break;
        }
    }

    /**
     * 查询HotelById
     */
    public void getHotelById(String user_id, final String house_id) {
        // Sends message 1101 with the loading text before the request; both callbacks send 1002
        // when the request ends. The request object is encrypted with encryptObject and passed to
        // the API as a plain string.
        sendMessage(1101, "加载中...");
        String enRequest = encryptObject(new GetBnbHouseByIdRequest(user_id, house_id));
        addSubscription(API.getHotelById(enRequest, new HttpSubscriber<BaseResponse<Hotel>>() {

            @Override
            public void onSuccessed(BaseResponse<Hotel> response) {
                sendEmptyMessage(1002);
                // Only return code 0000 is treated as success; any other code shows the server's
                // message, and the stored hotel is left unchanged.
                if ("0000".equals(response.getReturn_code())) {
                    hotel = response.getData();
                    // Writing the hotel to KeysApplication is what lets onActivityResult read it
                    // back after an editor returns.
                    KeysApplication.writeHotel(hotel);
                    locationData.initLocationDataByHotel(hotel);

                    updateView();
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // A transport failure only sends 1002; no toast is shown, and hotel stays null on
                // the first load.
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * 增加HotelRoom
     *
     * @param user_id  用户ID
     * @param house_id 酒店ID
     */
    public void createHotelRoomId(String user_id, String house_id) {
        sendMessage(1101, "加载中...");
        String enRequest = encryptObject(new CreateHotelRoomIdRequest(user_id, house_id));
        // The encrypted string is wrapped in a BaseRequest here, unlike in getHotelById.
        addSubscription(API.createHotelRoomId(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {

            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    Bundle bundle = new Bundle();
                    // The id of the new room is read from the return message field of the response
                    // and passed on to the room editor together with the house type.
                    bundle.putString("HOTEL_ROOM_ID", response.getReturn_message());
                    bundle.putString("RELEASE_HOUSE_TYPE", locationData.getHouseType());
                    startActivityForResult(bundle, ReleaseHotelRoomActivity.class, ADD_HOTEL_ROOM_ACTIVITY_CODE);
                } else {
                    // A non-success code sends message 3101 with the failure text, and the room
                    // editor is not opened.
                    sendMessage(3101, "加载失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * 删除指定酒店
     *
     * @param house_id 房源ID
     */
    public void deleteHotelById(final String house_id) {
        // Follows the same message sequence as the other requests: 1101 with progress text, then
        // 1002 in both callbacks.
        sendMessage(1101, "删除中...");
        String enRequest = encryptObject(new DeleteHotelByIdRequest(house_id));
        addSubscription(API.deleteHotelById(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {

            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "删除成功");
                    // On success, sends 2101 with the success text and then closes the screen
                    // through BaseActivity's finish(int) with the value 1000.
                    finish(1000);
                } else {
                    sendMessage(3101, "删除失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * 发布酒店
     *
     * @param house_id 房源ID
     */
    public void approvalHotel(final String house_id) {
        // The house id comes from the loaded hotel's basic info, and this is reached only after
        // checkData has passed.
        sendMessage(1101, "发布中...");
        String enRequest = encryptObject(new ApprovalHotelRequest(house_id));
        addSubscription(API.approvalHotel(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {

            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                // On success, the screen stays open behind the dialog until its confirm button is
                // pressed, which calls finish(0).
                if ("0000".equals(response.getReturn_code())) {
                    final MessageDialog messageDialog = new MessageDialog(context, R.style.Customdialog);
                    messageDialog.show();
                    messageDialog.setTitle("发布成功");
                    messageDialog.setContent("您的房源已经发布成功，请耐心等待审核。");
                    messageDialog.setConfirmButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish(0);
                        }
                    });
                } else {
                    // A non-success code sends 3101 with the failure text and leaves the screen as
                    // it was, so the user can try again.
                    sendMessage(3101, "发布失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

}
