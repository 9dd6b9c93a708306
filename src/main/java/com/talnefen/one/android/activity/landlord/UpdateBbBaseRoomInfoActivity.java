/*
 * An Android screen that edits the basic information of an existing room listing. It reads a
 * BbRoomModel, a room id, a type and a list of photo file names from the Intent. It then shows the
 * model's fields, and each row opens a picker or a child activity whose result onActivityResult
 * writes back into the same model. On save, validData checks the required fields in a fixed order,
 * and convertToBeanJson turns the model into an UpdateBbRoomBean JSON that is sent to
 * updateRoom_Basics. If the server accepts it, loopUploadRoomPhotos uploads the photos one by one,
 * then broadcasts refresh actions and finishes. bbRoomModel and photos are the state that every
 * step shares.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.constants.BbRoomTypeConstants;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.AddressModel;
import com.talnefen.one.android.model.landlord.BaseDescribeModel;
import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.SubBaseDescribeModel;
import com.talnefen.one.android.model.landlord.SubRoomPeitaoModel;
import com.talnefen.one.android.model.landlord.TrafficAreaModel;
import com.talnefen.one.android.model.landlord.TrafficModel;
import com.talnefen.one.android.model.landlord.minsu.BbRoomModel;
import com.talnefen.one.android.model.landlord.minsu.BbRoomTypeModel;
import com.talnefen.one.android.model.landlord.minsu.BedTypeCountModel;
import com.talnefen.one.android.model.landlord.minsu.MinsuRoomDescModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.requestbean.landlord.BedTypeCountBean;
import com.talnefen.one.android.network.requestbean.landlord.RoomPZBean;
import com.talnefen.one.android.network.requestbean.landlord.bb.BbLangBean;
import com.talnefen.one.android.network.requestbean.landlord.bb.BbRoomBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.UpdateBbRoomBean;
import com.talnefen.one.android.util.CheckUtils;
import com.talnefen.one.android.util.ImageUtil;
import com.talnefen.one.android.util.StorageUtils;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.pickerview.OptionsFourNoLinkagePickerView;
import com.talnefen.one.android.view.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every clickable row and the save button use this activity as their listener, so all click
 * handling goes through onClick's switch on the view id.
 */
public class UpdateBbBaseRoomInfoActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    /**
     * Width-to-height ratio of the cover picture area; resizeCoverPic divides the available width
     * by it, so the area is 4/5 as tall as it is wide.
     */
    private static final float SCALE_ROOM_PIC = 5f / 4f;

    /**
     * Holds a HomeHandler built in onCreate; the only message handling shown is in HomeHandler
     * itself.
     */
    private Handler mHandler;

    /**
     * The single model that holds every edited value until it is saved; onCreate replaces a
     * missing extra with an empty instance, so later code never sees it null.
     */
    private BbRoomModel bbRoomModel;
    /**
     * Both come from Intent extras; id is put into the update bean and is also passed as the room
     * id to every photo upload, and type is copied into the bean as is.
     */
    private String id, type;
    /**
     * File names relative to the intro pictures cache directory, not full paths; the first entry
     * is shown as the cover, and the list order sets each upload's order field.
     */
    private ArrayList<String> photos;

    private RelativeLayout rlAddRoomPic;
    private RoundedImageView ivRoom;

    private EditText etRoomTitle, etWifiName, etWifiPassword;
    private LinearLayout llRoomDesc, llRoomAddress, llRoomType, llPersonCount, llBedCount;
    private TextView tvRoomDesc, tvRoomAddress, tvRoomType, tvPersonCount, tvBedCount;
    private LinearLayout llBaseDesc, llMating, llTrafficMall, llSavePublish;

    /**
     * String options "1".."20" and "1".."30", filled in initData; the pickers store the chosen
     * string itself in the model, not an index.
     */
    private ArrayList<String> personCounts, bedCounts;

    /**
     * Option lists for the four slots of BbRoomTypeModel: shis feeds the bed room, tings the live
     * room, weis the toilet and chus the kitchen. The room type picker and the defaults in
     * initData both index into these.
     */
    private ArrayList<CodeNameModel> shis, tings, weis, chus;

    /**
     * Created on first use by showUploadDialog and reused for every photo, so the progress title
     * can be updated in place instead of stacking dialogs.
     */
    private SweetAlertDialog uploadDialog;

    /**
     * Static with a WeakReference, so a message still queued after the activity is gone neither
     * keeps it alive nor touches it.
     */
    static class HomeHandler extends Handler {
        private WeakReference<UpdateBbBaseRoomInfoActivity> activityRef;

        public HomeHandler(UpdateBbBaseRoomInfoActivity activity) {
            if (this.activityRef == null) {
                this.activityRef = new WeakReference<>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // get() returns null once the activity has been collected, and in that case the
            // message is ignored.
            UpdateBbBaseRoomInfoActivity theActivity = activityRef.get();
            if (theActivity != null) {
                theActivity.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update_bb_room_baseinfo_layout);

        initBack();

        setTitle("修改基本信息");

        mHandler = new HomeHandler(this);

        // The keys "roomModel", "id", "type" and "INTENT_KEY_ROOM_PHOTOS" must match what the
        // launching screen puts in the Intent; any missing extra comes back null.
        bbRoomModel = getIntent().getParcelableExtra("roomModel");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        photos = getIntent().getStringArrayListExtra("INTENT_KEY_ROOM_PHOTOS");

        // Later code calls bbRoomModel getters without null checks, so an empty model stands in
        // when the Intent carried none.
        if (bbRoomModel == null) {
            bbRoomModel = new BbRoomModel();
        }

        rlAddRoomPic = (RelativeLayout) findViewById(R.id.rl_add_room_pic);
        rlAddRoomPic.setOnClickListener(this);
        ivRoom = (RoundedImageView) findViewById(R.id.iv_room);
        etRoomTitle = (EditText) findViewById(R.id.et_room_title);
        setEditListener(etRoomTitle);
        llRoomDesc = (LinearLayout) findViewById(R.id.ll_room_desc);
        llRoomDesc.setOnClickListener(this);
        tvRoomDesc = (TextView) findViewById(R.id.tv_room_desc);
        llRoomAddress = (LinearLayout) findViewById(R.id.ll_room_address);
        llRoomAddress.setOnClickListener(this);
        tvRoomAddress = (TextView) findViewById(R.id.tv_room_address);
        llRoomType = (LinearLayout) findViewById(R.id.ll_room_type);
        llRoomType.setOnClickListener(this);
        tvRoomType = (TextView) findViewById(R.id.tv_room_type);
        llPersonCount = (LinearLayout) findViewById(R.id.ll_person_count);
        llPersonCount.setOnClickListener(this);
        tvPersonCount = (TextView) findViewById(R.id.tv_person_count);
        llBedCount = (LinearLayout) findViewById(R.id.ll_bed_count);
        llBedCount.setOnClickListener(this);
        tvBedCount = (TextView) findViewById(R.id.tv_bed_count);
        etWifiName = (EditText) findViewById(R.id.et_wifi_name);
        setEditListener(etWifiName);
        etWifiPassword = (EditText) findViewById(R.id.et_wifi_password);
        setEditListener(etWifiPassword);
        llBaseDesc = (LinearLayout) findViewById(R.id.ll_base_desc);
        llBaseDesc.setOnClickListener(this);
        llMating = (LinearLayout) findViewById(R.id.ll_mating);
        llMating.setOnClickListener(this);
        llTrafficMall = (LinearLayout) findViewById(R.id.ll_traffic_mall);
        llTrafficMall.setOnClickListener(this);
        llSavePublish = (LinearLayout) findViewById(R.id.ll_save_publish);
        llSavePublish.setOnClickListener(this);

        // This must run after rlAddRoomPic is found, because it changes that view's layout params;
        // initData then fills the views, which are also all bound by this point.
        resizeCoverPic();

        initData();
    }

    private void resizeCoverPic() {
        ViewGroup.LayoutParams lp = rlAddRoomPic.getLayoutParams();
        // Height is (screen width minus dip2px(20)) divided by 1.25. For example, a 1080 px wide
        // screen with dip2px(20) giving 60 yields 1020 / 1.25 = 816 px.
        lp.height = (int) (((float) getScreenInfo().getWidth() - getScreenInfo().dip2px(20)) / SCALE_ROOM_PIC);
        rlAddRoomPic.setLayoutParams(lp);
    }

    private void initData() {
        // Only the first photo is decoded, from cache dir + "/" + name; if there are no photos, or
        // ImageUtil returns null, the view is cleared to transparent instead of keeping a stale
        // image.
        if (photos != null && photos.size() > 0) {
            Bitmap bitmap = ImageUtil.getimage(StorageUtils.getIntroPicsCacheDir(this).getAbsolutePath() + "/" + photos.get(0));
            if (bitmap != null) {
                ivRoom.setImageBitmap(bitmap);
            } else {
                ivRoom.setImageResource(R.color.transparent);
            }
        } else {
            ivRoom.setImageResource(R.color.transparent);
        }

        // The loop bounds give 1 to 20 guests and 1 to 30 beds; the values are strings because the
        // model stores them as strings and the pickers match on equals.
        personCounts = new ArrayList<>();
        for (int i = 1; i < 21; i++) {
            personCounts.add("" + i);
        }
        bedCounts = new ArrayList<>();
        for (int i = 1; i < 31; i++) {
            bedCounts.add("" + i);
        }

        shis = BbRoomTypeConstants.getShis();
        tings = BbRoomTypeConstants.getTings();
        weis = BbRoomTypeConstants.getWeis();
        chus = BbRoomTypeConstants.getChus();

        // Each missing part of the room type is defaulted to the first option of its list. This
        // guarantees all four slots are non-null before tvRoomType concatenates their names and
        // before the picker looks up their codes.
        if (bbRoomModel.getBbRoomTypeModel() == null) {
            bbRoomModel.setBbRoomTypeModel(new BbRoomTypeModel());
        }

        // The defaults go into the model itself, so a save made without opening the picker still
        // sends these first-option codes.
        if (bbRoomModel.getBbRoomTypeModel().getBedRoom() == null) {
            bbRoomModel.getBbRoomTypeModel().setBedRoom(shis.get(0));
        }

        if (bbRoomModel.getBbRoomTypeModel().getLiveRoom() == null) {
            bbRoomModel.getBbRoomTypeModel().setLiveRoom(tings.get(0));
        }

        if (bbRoomModel.getBbRoomTypeModel().getToilet() == null) {
            bbRoomModel.getBbRoomTypeModel().setToilet(weis.get(0));
        }

        if (bbRoomModel.getBbRoomTypeModel().getKitchen() == null) {
            bbRoomModel.getBbRoomTypeModel().setKitchen(chus.get(0));
        }

        etRoomTitle.setText(bbRoomModel.getRoomTitle());
        tvRoomDesc.setText(bbRoomModel.getRoomDesc());
        if (bbRoomModel.getAddressModel() != null) {
            tvRoomAddress.setText(bbRoomModel.getAddressModel().getProvinceName() + bbRoomModel.getAddressModel().getCityName() + bbRoomModel.getAddressModel().getDistrictName() + bbRoomModel.getAddressModel().getDetailAddress());
        }
        // The label is the four option names joined with no separator, in the order bed room, live
        // room, toilet, kitchen; the picker listener rebuilds it the same way.
        tvRoomType.setText(bbRoomModel.getBbRoomTypeModel().getBedRoom().getName() + bbRoomModel.getBbRoomTypeModel().getLiveRoom().getName() + bbRoomModel.getBbRoomTypeModel().getToilet().getName() + bbRoomModel.getBbRoomTypeModel().getKitchen().getName());
        tvPersonCount.setText(bbRoomModel.getMaxGuestNum());
        tvBedCount.setText(bbRoomModel.getBedCount());
        etWifiName.setText(bbRoomModel.getWifiName());
        etWifiPassword.setText(bbRoomModel.getWifiPwd());
    }

    /**
     * Each request code here pairs with one startActivityForResult call in onClick: 1 photos, 1111
     * description, 1112 address, 1212 base description, 1113 facilities, 1234 traffic and area.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled child screens leave the model and views untouched, because only RESULT_OK is
        // handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The returned list replaces photos entirely, including order; if the result
                    // carries no list, photos becomes null and the cover is cleared, which
                    // validData will then reject.
                    photos = data.getStringArrayListExtra("data");

                    if (photos != null && photos.size() > 0) {
                        Bitmap bitmap = ImageUtil.getimage(StorageUtils.getIntroPicsCacheDir(this).getAbsolutePath() + "/" + photos.get(0));
                        if (bitmap != null) {
                            ivRoom.setImageBitmap(bitmap);
                        } else {
                            ivRoom.setImageResource(R.color.transparent);
                        }
                    } else {
                        ivRoom.setImageResource(R.color.transparent);
                    }
                    break;
                case 1111:
                    String hotelIntro = data.getStringExtra("INTENT_KEY_INTRO");
                    // A null or blank intro is stored as "", so the label never shows a null and
                    // the description check in validData still fails on it.
                    if (StringUtils.isNull(hotelIntro)) {
                        hotelIntro = "";
                    }
                    tvRoomDesc.setText(hotelIntro);
                    bbRoomModel.setRoomDesc(hotelIntro);
                    break;
                // The returned address replaces the model's address as a whole, and the label is
                // rebuilt from province, city, district and detail joined with no separator.
                case 1112:
                    AddressModel addressModel = data.getParcelableExtra("houseAddress");
                    bbRoomModel.setAddressModel(addressModel);

                    tvRoomAddress.setText(addressModel.getProvinceName() + addressModel.getCityName() + addressModel.getDistrictName()+addressModel.getDetailAddress());
                    break;
                // Cases 1212, 1113 and 1234 only update the model; no label on this screen shows
                // these values, and they are read later by validData and convertToBeanJson.
                case 1212:
                    MinsuRoomDescModel minsuRoomDescModel = data.getParcelableExtra("minsuRoomDescBean");
                    bbRoomModel.setMinsuRoomDescModel(minsuRoomDescModel);
                    break;
                case 1113:
                    ArrayList<RoomPeitaoModel> peitaosheshis = data.getParcelableArrayListExtra("peitaosheshi");
                    bbRoomModel.setRoomPeitaoModels(peitaosheshis);
                    break;
                case 1234:
                    TrafficAreaModel trafficArea = data.getParcelableExtra("trafficAreaModel");
                    bbRoomModel.setTrafficAreaModel(trafficArea);
                    break;
            }
        }
    }

    /**
     * Returns true when something is missing and false only when every check passes; the first
     * failing check in order is the only one reported.
     */
    private boolean validData() {
        // The photo check comes first. After it come title, description, address, guest count, bed
        // count, base description and facilities; traffic/area and room type are not checked.
        if ((photos == null || photos.isEmpty())) {
            showErrorDialog("请添加房源图片");
        } else if (!CheckUtils.checkEditText(this, etRoomTitle, "请填写房源名称")) {
            return true;
        } else if (!CheckUtils.checkString(this, bbRoomModel.getRoomDesc(), "请填写房源简介")) {
            return true;
        } else if (bbRoomModel.getAddressModel() == null || StringUtils.isNull(bbRoomModel.getAddressModel().getDetailAddress()) || StringUtils.isNull(bbRoomModel.getAddressModel().getCityId())
                || StringUtils.isNull(bbRoomModel.getAddressModel().getProvinceId()) || StringUtils.isNull(bbRoomModel.getAddressModel().getDistrictId()) ||(bbRoomModel.getAddressModel().getLat()==0 && bbRoomModel.getAddressModel().getLng()==0)) {
            // The address is rejected if the model is null, if detail, city, province or district
            // ids are blank, or if lat and lng are both exactly 0. One zero coordinate on its own
            // passes.
            showErrorDialog("请填写地址信息");
        } else if (StringUtils.isNull(bbRoomModel.getMaxGuestNum())) {
            showErrorDialog("请选择入住人数");
        } else if (StringUtils.isNull(bbRoomModel.getBedCount())) {
            showErrorDialog("请选择床位数");
        } else if (bbRoomModel.getMinsuRoomDescModel() == null
                || StringUtils.isNull(bbRoomModel.getMinsuRoomDescModel().getBuildYear())
                || StringUtils.isNull(bbRoomModel.getMinsuRoomDescModel().getRecentDecorationYear())
                || StringUtils.isNull(bbRoomModel.getMinsuRoomDescModel().getRoomSize())
                || bbRoomModel.getMinsuRoomDescModel().getBedTypeCounts() == null
                || bbRoomModel.getMinsuRoomDescModel().getBedTypeCounts().isEmpty()) {
            showErrorDialog("请填写房源基本描述信息");
        } else if (bbRoomModel.getRoomPeitaoModels() == null || bbRoomModel.getRoomPeitaoModels().isEmpty()) {
            showErrorDialog("请填写房源配套设施信息");
        } else {
            // Only this branch returns false; every branch that shows a dialog falls through to
            // the return true below.
            return false;
        }

        return true;
    }

    /**
     * isClick makes onClick ignore taps while it is true. Every case of the switch, including
     * default and the early exits, posts UNLOCK_CLICK to unlockHandler.
     */
    @Override
    public void onClick(View v) {
        if (isClick) {
            return;
        }
        isClick = true;
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_add_room_pic:
                intent = new Intent(this, PhotoWallActivity.class);
                intent.putExtra("INTENT_BEFORE_PHOTOS", photos);
                intent.putExtra("photo_type", 2);
                startActivityForResult(intent, 1);
                // UNLOCK_CLICK is posted right after startActivityForResult returns, so the guard
                // only spans this synchronous handling, not the time the child screen is open.
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_room_desc:
                intent = new Intent(this, IntroActivity.class);
                intent.putExtra("INTENT_KEY_TYPE", "民宿");
                intent.putExtra("INTENT_KEY_INTRO", bbRoomModel.getRoomDesc());
                startActivityForResult(intent, 1111);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_room_address:
                // An empty AddressModel is created and stored before launching, so the address
                // screen always receives a non-null parcel.
                if (bbRoomModel.getAddressModel() == null) {
                    AddressModel addressModel = new AddressModel();
                    bbRoomModel.setAddressModel(addressModel);
                }
                intent = new Intent(this, NewHouseAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("houseAddress", bbRoomModel.getAddressModel());
                intent.putExtras(bundle);
                startActivityForResult(intent, 1112);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            // Each index defaults to 0 and is set to the first option whose code equals the
            // model's current code. A code not found in its list therefore preselects the first
            // option.
            case R.id.ll_room_type:
                int indexShi = 0;
                int indexTing = 0;
                int indexWei = 0;
                int indexChu = 0;
                if (bbRoomModel.getBbRoomTypeModel().getBedRoom() != null) {
                    for (int i = 0; i < shis.size(); i++) {
                        if (bbRoomModel.getBbRoomTypeModel().getBedRoom().getCode().equals(shis.get(i).getCode())) {
                            indexShi = i;
                            break;
                        }
                    }
                }
                if (bbRoomModel.getBbRoomTypeModel().getLiveRoom() != null) {
                    for (int i = 0; i < tings.size(); i++) {
                        if (bbRoomModel.getBbRoomTypeModel().getLiveRoom().getCode().equals(tings.get(i).getCode())) {
                            indexTing = i;
                            break;
                        }
                    }
                }
                if (bbRoomModel.getBbRoomTypeModel().getToilet() != null) {
                    for (int i = 0; i < weis.size(); i++) {
                        if (bbRoomModel.getBbRoomTypeModel().getToilet().getCode().equals(weis.get(i).getCode())) {
                            indexWei = i;
                            break;
                        }
                    }
                }
                if (bbRoomModel.getBbRoomTypeModel().getKitchen() != null) {
                    for (int i = 0; i < chus.size(); i++) {
                        if (bbRoomModel.getBbRoomTypeModel().getKitchen().getCode().equals(chus.get(i).getCode())) {
                            indexChu = i;
                            break;
                        }
                    }
                }
                // Four independent wheels, one per list, so a choice in one wheel does not change
                // the options of another.
                OptionsFourNoLinkagePickerView<CodeNameModel> roomTypePicker = new OptionsFourNoLinkagePickerView<>(this);
                roomTypePicker.setPicker(shis, tings, weis, chus);

                roomTypePicker.setCyclic(false);
                roomTypePicker.setCancelable(true);

                roomTypePicker.setSelectOptions(indexShi, indexTing, indexWei, indexChu);

                roomTypePicker.setOnoptionsSelectListener(new OptionsFourNoLinkagePickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, int options4) {
                        // The picker returns one index per wheel; these index straight into the
                        // same lists given to setPicker, so the stored CodeNameModel objects are
                        // the list entries themselves.
                        bbRoomModel.getBbRoomTypeModel().setBedRoom(shis.get(options1));
                        bbRoomModel.getBbRoomTypeModel().setLiveRoom(tings.get(options2));
                        bbRoomModel.getBbRoomTypeModel().setToilet(weis.get(options3));
                        bbRoomModel.getBbRoomTypeModel().setKitchen(chus.get(options4));
                        tvRoomType.setText(bbRoomModel.getBbRoomTypeModel().getBedRoom().getName() + bbRoomModel.getBbRoomTypeModel().getLiveRoom().getName() + bbRoomModel.getBbRoomTypeModel().getToilet().getName() + bbRoomModel.getBbRoomTypeModel().getKitchen().getName());
                    }
                });
                roomTypePicker.show();
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_person_count:
                // -1 means nothing to preselect. The loop has no break, so it keeps the last
                // match, which is the only match because the values are unique.
                int indexPersonCount = -1;
                if (StringUtils.isNotNull(bbRoomModel.getMaxGuestNum())) {
                    for (int i = 0; i < personCounts.size(); i++) {
                        if (bbRoomModel.getMaxGuestNum().equals(personCounts.get(i))) {
                            indexPersonCount = i;
                        }
                    }
                }
                OptionsPickerView<String> personCountPicker = new OptionsPickerView<>(this);
                personCountPicker.setPicker(personCounts);

                personCountPicker.setCyclic(false);
                personCountPicker.setCancelable(true);

                // When the stored guest count is not one of "1".."20", the picker opens without a
                // preset selection.
                if (indexPersonCount > -1) {
                    personCountPicker.setSelectOptions(indexPersonCount);
                }

                personCountPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        bbRoomModel.setMaxGuestNum(personCounts.get(options1));
                        tvPersonCount.setText(personCounts.get(options1) + "");
                    }
                });
                personCountPicker.show();
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            // Works the same way as the guest count picker, but over bedCounts ("1".."30") and the
            // model's bed count.
            case R.id.ll_bed_count:
                int indexBedCount = -1;
                if (StringUtils.isNotNull(bbRoomModel.getBedCount())) {
                    for (int i = 0; i < bedCounts.size(); i++) {
                        if (bbRoomModel.getBedCount().equals(bedCounts.get(i))) {
                            indexBedCount = i;
                        }
                    }
                }
                OptionsPickerView<String> bedCountPicker = new OptionsPickerView<>(this);
                bedCountPicker.setPicker(bedCounts);

                bedCountPicker.setCyclic(false);
                bedCountPicker.setCancelable(true);

                if (indexBedCount > -1) {
                    bedCountPicker.setSelectOptions(indexBedCount);
                }

                bedCountPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        bbRoomModel.setBedCount(bedCounts.get(options1));
                        tvBedCount.setText(bedCounts.get(options1) + "");
                    }
                });
                bedCountPicker.show();
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_base_desc:
                intent = new Intent(this, AddMinsuRoomBaseDescActivity.class);
                // The existing base description is passed only when there is one; the child screen
                // gets "02" and "55" as its hotel_room_flag and type extras.
                if (bbRoomModel != null && bbRoomModel.getMinsuRoomDescModel() != null) {
                    Bundle bundleDesc = new Bundle();
                    bundleDesc.putParcelable("minsuRoomDescBean", bbRoomModel.getMinsuRoomDescModel());
                    intent.putExtras(bundleDesc);
                }
                intent.putExtra("hotel_room_flag", "02");
                intent.putExtra("type", "55");
                startActivityForResult(intent, 1212);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            // The current facility list goes out under "peitaosheshi", the same key the 1113
            // result is read back from.
            case R.id.ll_mating:
                intent = new Intent(this, PeitaosheshiSelectActivity.class);
                intent.putExtra("hotel_room_flag", "02");
                intent.putExtra("type", "33");
                if (bbRoomModel != null && bbRoomModel.getRoomPeitaoModels() != null) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putParcelableArrayList("peitaosheshi", bbRoomModel.getRoomPeitaoModels());
                    intent.putExtras(bundle3);
                }
                startActivityForResult(intent, 1113);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_traffic_mall:
                if (bbRoomModel != null) {
                    // The traffic screen needs a city id, so without an address city the user gets
                    // a message and nothing is launched. The break skips the UNLOCK_CLICK below,
                    // which is why it is posted before breaking.
                    if (bbRoomModel.getAddressModel() == null || StringUtils.isNull(bbRoomModel.getAddressModel().getCityId())) {
                        showMsgDialog("请先填写地址信息");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                    }
                    intent = new Intent(this, JiaotongshangquanSelectActivity.class);
                    Bundle trafficBundle = new Bundle();
                    trafficBundle.putParcelable("trafficAreaModel", bbRoomModel.getTrafficAreaModel());
                    intent.putExtras(trafficBundle);
                    intent.putExtra("cityId", bbRoomModel.getAddressModel().getCityId());
                    startActivityForResult(intent, 1234);
                }
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_save_publish:
                // validData returning true means a field is missing and a message was already
                // shown, so saving stops here.
                if (validData()) {
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }
                // Title and Wi-Fi fields are copied from the EditTexts into the model only at save
                // time, trimmed, so the JSON built next reflects what is on screen.
                bbRoomModel.setRoomTitle(etRoomTitle.getText().toString().trim());
                bbRoomModel.setWifiName(etWifiName.getText().toString().trim());
                bbRoomModel.setWifiPwd(etWifiPassword.getText().toString().trim());
                showProcess("更新中...");
                String token = getToken();
                // The request body is the Gson JSON of the update bean, passed through
                // RequestUtils.processData before sending.
                String json = RequestUtils.processData(convertToBeanJson(bbRoomModel, id, type));
                // The subscription field is shared with the photo uploads, so any earlier request
                // held in it is unsubscribed before the field is reassigned.
                unsubscribe();
                // The network call runs on the io scheduler and its callbacks on the main thread,
                // so the dialogs and labels can be touched directly in onError and onNext.
                subscription = Network.getKeysApi().updateRoom_Basics(token, json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseTokenObserver<BaseData>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        showErrorDialog("修改失败，请重试");
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> baseDataBaseResp) {
                        //更新是否成功
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        super.onNext(baseDataBaseResp);
                        // Success needs both isResult() and errcode "01". Only then does the photo
                        // upload start, at index 0 with 0 successes, using the room id from the
                        // Intent.
                        if (baseDataBaseResp.isResult() && "01".equals(baseDataBaseResp.getErrcode())) {
                            loopUploadRoomPhotos(0, 0, id);
                        } else {
                            showErrorDialog("修改失败，" + baseDataBaseResp.getErrmsg());
                        }

                    }
                });
                // UNLOCK_CLICK is posted as soon as the request is sent, not when it answers;
                // onNext and onError post it again.
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            default:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
        }
    }

    /**
     * Uploads the photos one at a time: each next call is made only from the previous upload's
     * callback, so requests never overlap. A failed upload, a missing file or a non-"01" reply all
     * move on to the next index. Once index reaches the list size, the success dialog is shown
     * with how many photos went up, e.g. "修改成功（1/3）". With no photos at all, the plain success
     * dialog is shown at once.
     */
    private void loopUploadRoomPhotos(int index, int success, String roomId) {
        // A null or empty photo list skips all uploads and goes straight to the plain success
        // dialog in the else branch below.
        if (photos != null && photos.size() > 0) {
            if (index >= photos.size()) {
                dismissUploadDialog();
                showSuccessDialog("修改成功（" + success + "/" + photos.size() + "）", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // These broadcasts and finish() run only when the user dismisses the
                        // success dialog, not when the last upload returns.
                        submitBroadcast("REFRESH_BB_DETAIL");
                        submitBroadcast("REFRESH_ONLINE_ROOM");
                        submitBroadcast("REFRESH_OFFLINE_ROOM");
                        finish();
                    }
                });
            } else {
                // The token is read again for each photo, and each field goes as its own multipart
                // form part: token, room id, order (the index as text), and optionally a tag.
                String token = getToken();
                if (!StringUtils.isNull(token)) {
                    RequestBody requestToken = RequestBody.create(MediaType.parse("multipart/form-data"), token);
                    RequestBody requestId = RequestBody.create(MediaType.parse("multipart/form-data"), roomId);
                    RequestBody requestOrder = RequestBody.create(MediaType.parse("multipart/form-data"), index + "");
                    RequestBody requestTag = null;
                    // The tag is "2" when there is exactly one photo, "0" for the first of
                    // several, "1" for the last, and null for any photo in between. With 3 photos,
                    // index 0 gets "0", index 1 gets no tag and index 2 gets "1".
                    if (photos.size() == 1) {
                        requestTag = RequestBody.create(MediaType.parse("multipart/form-data"), 2 + "");
                    } else if (index == 0) {
                        requestTag = RequestBody.create(MediaType.parse("multipart/form-data"), 0 + "");
                    } else if (index == photos.size() - 1) {
                        requestTag = RequestBody.create(MediaType.parse("multipart/form-data"), 1 + "");
                    }
                    // The path is rebuilt from the cache directory and the stored name. A photo
                    // whose file is gone or is not a regular file is skipped without counting as a
                    // success.
                    File file = new File(StorageUtils.getIntroPicsCacheDir(this) + "/" + photos.get(index));
                    if (file.exists() && file.isFile()) {
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), body);
                        showUploadDialog("上传中（" + (index + 1) + "/" + photos.size() + "）");
                        Observable<BaseResp<BaseData>> observable;
                        unsubscribe();
                        // A null tag, meaning a middle photo, selects uploadIntroPicture, which
                        // sends no tag part; tagged photos go through updateIntroPicture.
                        if (requestTag == null) {
                            observable = Network.getKeysApi().uploadIntroPicture(requestToken, requestId, requestOrder, filePart);
                        } else {
                            observable = Network.getKeysApi().updateIntroPicture(requestToken, requestId, requestOrder, requestTag, filePart);
                        }
                        subscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResp<BaseData>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed upload keeps success unchanged, so the final dialog
                                // shows fewer than the total, for example 2/3.
                                loopUploadRoomPhotos(index + 1, success, roomId);
                            }

                            @Override
                            public void onNext(BaseResp<BaseData> baseDataBaseResp) {
                                // A null response or any errcode other than "01" is routed through
                                // onError, so it is handled exactly like a network failure.
                                if (baseDataBaseResp != null && "01".equals(baseDataBaseResp.getErrcode())) {
                                    loopUploadRoomPhotos(index + 1, success + 1, roomId);
                                } else {
                                    // a failed upload moves on to the next photo
                                    onError(new Exception("upload badly"));
                                }
                            }
                        });
                    } else {
                        loopUploadRoomPhotos(index + 1, success, roomId);
                    }
                } else {
                    // Without a token, the loop jumps straight to the end by passing photos.size()
                    // as the index. The dialog then reports the successes so far, for example 0/3
                    // if it fails at the start.
                    loopUploadRoomPhotos(photos.size(), success, roomId);
                }
            }
        } else {
            // Also runs when this method is reached with no photos. dismissUploadDialog copes with
            // the dialog never having been created.
            dismissUploadDialog();
            showSuccessDialog("修改成功", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    submitBroadcast("REFRESH_BB_DETAIL");
                    submitBroadcast("REFRESH_ONLINE_ROOM");
                    submitBroadcast("REFRESH_OFFLINE_ROOM");
                    finish();
                }
            });
        }
    }

    /**
     * Called once per photo, so it only creates the dialog the first time. Afterwards it just
     * changes the title and shows the dialog again if it is not showing.
     */
    private void showUploadDialog(String title) {
        if (uploadDialog == null) {
            uploadDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            uploadDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            uploadDialog.setCancelable(false);
        }

        // Setting the title before the isShowing check lets an already visible dialog move from
        // "1/3" to "2/3" without being reopened.
        uploadDialog.setTitleText(title);

        if (!uploadDialog.isShowing()) {
            uploadDialog.show();
        }
    }

    /**
     * Does nothing if no upload ever showed the dialog; the instance is kept, so a later
     * showUploadDialog reuses it.
     */
    private void dismissUploadDialog() {
        if (uploadDialog != null) {
            uploadDialog.cancel();
        }
    }

    /**
     * Builds a fresh UpdateBbRoomBean holding exactly one BbRoomBean in its room list. Room fields
     * go on that entry, while bed_info and room_pz sit on the top-level bean, and the result is
     * the Gson JSON of the whole bean.
     */
    private String convertToBeanJson(BbRoomModel bbRoomModel, String id, String type) {
        UpdateBbRoomBean updateBbRoomBean = new UpdateBbRoomBean();
        updateBbRoomBean.setId(id);
        updateBbRoomBean.setType(type);
        // The bean is new, so these guards make sure the room list holds one entry and room_pz is
        // an empty list, whatever the bean's own defaults are.
        if (updateBbRoomBean.getRoom() == null) {
            updateBbRoomBean.setRoom(new ArrayList<BbRoomBean>());
        }
        if (updateBbRoomBean.getRoom().isEmpty()) {
            updateBbRoomBean.getRoom().add(new BbRoomBean());
        }
        if (updateBbRoomBean.getRoom_pz() == null) {
            updateBbRoomBean.setRoom_pz(new ArrayList<RoomPZBean>());
        }
        // All per-room fields below are written into this single entry.
        BbRoomBean bbRoomBean = updateBbRoomBean.getRoom().get(0);
        if (bbRoomModel != null) {
            // A new BbLangBean is attached every time, so its name, description and address stay
            // unset when the model's values are missing.
            BbLangBean bbLangBean = new BbLangBean();
            bbRoomBean.setLang(bbLangBean);
            // The null checks use the parameter while the values come from this.bbRoomModel; the
            // only caller passes the field itself, so both are the same object.
            if (bbRoomModel.getRoomTitle() != null) {
                bbRoomBean.getLang().setName(this.bbRoomModel.getRoomTitle());
            }
            if (StringUtils.isNotNull(bbRoomModel.getRoomDesc())) {
                bbRoomBean.getLang().setDescription(this.bbRoomModel.getRoomDesc());
            }
            // The detail address is used for both the full and the short address; province, city
            // and district names are not included in these strings.
            if (bbRoomModel.getAddressModel() != null && StringUtils.isNotNull(bbRoomModel.getAddressModel().getDetailAddress())) {
                bbRoomBean.getLang().setAddress(bbRoomModel.getAddressModel().getDetailAddress());
                bbRoomBean.getLang().setAddress_short(bbRoomModel.getAddressModel().getDetailAddress());
            }
            // The coordinate is lng first, then lat: lng 121.47 and lat 31.23 give "121.47,31.23".
            // Even an empty address produces a coordinate string here.
            if (bbRoomModel.getAddressModel() != null) {
                //拼接经纬度
                bbRoomBean.setCoordinate(bbRoomModel.getAddressModel().getLng() + "," + bbRoomModel.getAddressModel().getLat());
                bbRoomBean.setProvince_id(bbRoomModel.getAddressModel().getProvinceId());
                bbRoomBean.setCity_id(bbRoomModel.getAddressModel().getCityId());
                bbRoomBean.setDistrict_id(bbRoomModel.getAddressModel().getDistrictId());
                bbRoomBean.setNation_id(bbRoomModel.getAddressModel().getNationId());
            }
            // Guest count, minimum stay, bed count and Wi-Fi values are copied as the model holds
            // them, without null checks.
            bbRoomBean.setMax_guest_num(bbRoomModel.getMaxGuestNum());
            bbRoomBean.setMin_stay_num(bbRoomModel.getMinStayNum());
            bbRoomBean.setBed_count(bbRoomModel.getBedCount());
            bbRoomBean.setWifi_ssid(bbRoomModel.getWifiName());
            bbRoomBean.setWifi_passwd(bbRoomModel.getWifiPwd());
            //添加默认货币单位id
            bbRoomBean.setCurrency_unit_id("RMB");
            // The room type counts sent are the codes of the chosen options, not their display
            // names; a null slot leaves its count unset.
            if (bbRoomModel.getBbRoomTypeModel() != null) {
                if (bbRoomModel.getBbRoomTypeModel().getBedRoom() != null) {
                    bbRoomBean.setBedroom_count(bbRoomModel.getBbRoomTypeModel().getBedRoom().getCode());
                }
                if (bbRoomModel.getBbRoomTypeModel().getLiveRoom() != null) {
                    bbRoomBean.setLiving_room_count(bbRoomModel.getBbRoomTypeModel().getLiveRoom().getCode());
                }
                if (bbRoomModel.getBbRoomTypeModel().getToilet() != null) {
                    bbRoomBean.setToilet_count(bbRoomModel.getBbRoomTypeModel().getToilet().getCode());
                }
                if (bbRoomModel.getBbRoomTypeModel().getKitchen() != null) {
                    bbRoomBean.setGalley_count(bbRoomModel.getBbRoomTypeModel().getKitchen().getCode());
                }
            }
            // Year, decoration date, level and size are turned into text with + "".
            if (bbRoomModel.getMinsuRoomDescModel() != null) {
                bbRoomBean.setBuild_year(bbRoomModel.getMinsuRoomDescModel().getBuildYear() + "");
                bbRoomBean.setRecent_decoration_date(bbRoomModel.getMinsuRoomDescModel().getRecentDecorationYear() + "");
                bbRoomBean.setLevel(bbRoomModel.getMinsuRoomDescModel().getRoomLevel() + "");
                bbRoomBean.setRoom_size(bbRoomModel.getMinsuRoomDescModel().getRoomSize() + "");
                // The base description's own facility list goes into room_pz ahead of the
                // screen-level facility list added further down, and both share the same list.
                if (bbRoomModel.getMinsuRoomDescModel().getRoomPeitaoModels() != null && !bbRoomModel.getMinsuRoomDescModel().getRoomPeitaoModels().isEmpty()) {
                    ArrayList<RoomPZBean> beans = new ArrayList<>();
                    RoomPZBean bean;
                    String detail_id;
                    for (BaseDescribeModel model : bbRoomModel.getMinsuRoomDescModel().getRoomPeitaoModels()) {
                        bean = new RoomPZBean();
                        bean.setHotel_room_flag(model.getHomeRoomFlag());
                        bean.setType(model.getType());
                        bean.setDetail_type(model.getDetailType());
                        detail_id = "";
                        if (model.getSubBaseDescribeModels() != null && !model.getSubBaseDescribeModels().isEmpty()) {
                            StringBuilder detailIdSb = new StringBuilder();
                            for (SubBaseDescribeModel subModel : model.getSubBaseDescribeModels()) {
                                detailIdSb.append(subModel.getDetailId()).append(",");
                            }
                            // The ids are joined with commas and the trailing comma is cut off.
                            // Sub items with ids 3 and 7 give "3,7".
                            detail_id = detailIdSb.substring(0, detailIdSb.length() - 1);
                        }
                        // An entry with no sub items leaves detail_id as "", so it is dropped and
                        // never sent with an empty id.
                        if (StringUtils.isNotNull(detail_id)) {
                            bean.setDetail_id(detail_id);

                            beans.add(bean);
                        }
                    }

                    updateBbRoomBean.getRoom_pz().addAll(beans);
                }
                // Each bed type count is copied field by field into a BedTypeCountBean, keeping
                // the list order.
                if (bbRoomModel.getMinsuRoomDescModel().getBedTypeCounts() != null && !bbRoomModel.getMinsuRoomDescModel().getBedTypeCounts().isEmpty()) {
                    ArrayList<BedTypeCountBean> bedTypeCountBeens = new ArrayList<>();
                    BedTypeCountBean bean;
                    for (BedTypeCountModel model : bbRoomModel.getMinsuRoomDescModel().getBedTypeCounts()) {
                        bean = new BedTypeCountBean();
                        bean.setBed_size_id(model.getBed_size_id());
                        bean.setBed_size_description(model.getBed_size_description());
                        bean.setBed_type_id(model.getBed_type_id());
                        bean.setBed_type_description(model.getBed_type_description());
                        bean.setBed_count(model.getBed_count());
                        bedTypeCountBeens.add(bean);
                    }
                    // bed_info is set on the top-level bean rather than on the room entry, and it
                    // stays unset when the list is null or empty.
                    updateBbRoomBean.setBed_info(bedTypeCountBeens);
                }
            }
            // Both id strings are set only when their list is non-empty, so the trailing-comma
            // trim below never runs on an empty builder.
            if (bbRoomModel.getTrafficAreaModel() != null) {
                if (bbRoomModel.getTrafficAreaModel().getTrafficModels() != null && !bbRoomModel.getTrafficAreaModel().getTrafficModels().isEmpty()) {
                    StringBuilder transports_ids = new StringBuilder();
                    for (TrafficModel trafficModel : bbRoomModel.getTrafficAreaModel().getTrafficModels()) {
                        transports_ids.append(trafficModel.getFirst().getCode()).append("|").append(trafficModel.getSecond().getCode()).append(",");
                    }
                    bbRoomBean.setTransports_ids(transports_ids.substring(0, transports_ids.length() - 1));
                }
                if (bbRoomModel.getTrafficAreaModel().getAreaModels() != null && !bbRoomModel.getTrafficAreaModel().getAreaModels().isEmpty()) {
                    StringBuilder area_ids = new StringBuilder();
                    for (CodeNameModel areaModel : bbRoomModel.getTrafficAreaModel().getAreaModels()) {
                        area_ids.append(areaModel.getCode()).append(",");
                    }
                    // Area codes are joined with commas the same way, for example "101,205".
                    bbRoomBean.setArea_ids(area_ids.substring(0, area_ids.length() - 1));
                }
            }

            // The facilities chosen on this screen are appended after any from the base
            // description, with the same rule: entries without sub items are left out.
            if (bbRoomModel.getRoomPeitaoModels() != null && !bbRoomModel.getRoomPeitaoModels().isEmpty()) {
                ArrayList<RoomPZBean> beans = new ArrayList<>();
                RoomPZBean bean;
                String detail_id;
                for (RoomPeitaoModel model : bbRoomModel.getRoomPeitaoModels()) {
                    bean = new RoomPZBean();
                    bean.setHotel_room_flag(model.getHomeRoomFlag());
                    bean.setType(model.getType());
                    bean.setDetail_type(model.getDetailType());
                    detail_id = "";
                    if (model.getSubRoomPeitaoModels() != null && !model.getSubRoomPeitaoModels().isEmpty()) {
                        StringBuilder detailIdSb = new StringBuilder();
                        for (SubRoomPeitaoModel subModel : model.getSubRoomPeitaoModels()) {
                            detailIdSb.append(subModel.getDetailId()).append(",");
                        }
                        detail_id = detailIdSb.substring(0, detailIdSb.length() - 1);
                    }
                    if (StringUtils.isNotNull(detail_id)) {
                        bean.setDetail_id(detail_id);
                        beans.add(bean);
                    }
                }

                updateBbRoomBean.getRoom_pz().addAll(beans);
            }
        }

        // Gson serializes the whole top-level bean, so the room entry, room_pz and bed_info all
        // end up in this single JSON string.
        Gson gson = new Gson();
        return gson.toJson(updateBbRoomBean);
    }
}
