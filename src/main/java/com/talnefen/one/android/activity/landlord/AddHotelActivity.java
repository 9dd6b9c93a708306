/*
 * Lets a landlord fill in a hotel, inn or apartment profile and passes it on to
 * HotelRoomInfoActivity. onCreate binds the views and attaches this activity as their listener.
 * initData then builds the year and star lists, merges intent extras into hotelAllModel, fills the
 * views, and may forward at once to the room screen, after which initTitle and resizeCoverPic run.
 * Each row opens a picker or a child screen under its own request code, and onActivityResult
 * writes the returned value into hotelAllModel. All handlers share hotelAllModel and photos, and
 * the inherited isClick flag lets only one click run until UNLOCK_CLICK is sent to unlockHandler.
 */
package com.talnefen.one.android.activity.landlord;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.model.landlord.AddressModel;
import com.talnefen.one.android.model.landlord.BaseDescribeModel;
import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.TrafficAreaModel;
import com.talnefen.one.android.model.landlord.hotel.HotelAllModel;
import com.talnefen.one.android.model.landlord.hotel.HotelModel;
import com.talnefen.one.android.model.landlord.hotel.HotelRoomModel;
import com.talnefen.one.android.network.requestbean.landlord.hotel.HotelBean;
import com.talnefen.one.android.util.CheckUtils;
import com.talnefen.one.android.util.DBDao;
import com.talnefen.one.android.util.ImageUtil;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.StorageUtils;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.pickerview.OptionsPickerView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class AddHotelActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    private static final float SCALE_HOTEL_PIC = 1.25f; // 封面图固定宽高比为5/4
    /**
     * Request code shared by the cover-photo click and its result branch. The other screens use
     * the literal codes 1111, 1112, 1113, 1214, 1234 and 1803.
     */
    public static final int REQUSET_HOTEL_PICTURE = 0x01;
    public static final int ROOM_INFO = 0x07;

    @BindView(R.id.rl_add_hotel_pic)
    RelativeLayout rlAddHotelPic;
    @BindView(R.id.et_hotel_name)
    EditText etHotelName;
    @BindView(R.id.ll_hotel_name)
    LinearLayout llHotelName;
    @BindView(R.id.tv_hotel_introduce)
    TextView tvHotelIntroduce;
    @BindView(R.id.ll_hotel_intro)
    LinearLayout llHotelIntro;
    @BindView(R.id.tv_hotel_address)
    TextView tvHotelAddress;
    @BindView(R.id.ll_hotel_address)
    LinearLayout llHotelAddress;
    @BindView(R.id.tv_hotel_buildyear)
    TextView tvHotelBuildyear;
    @BindView(R.id.ll_hotel_buildyear)
    LinearLayout llHotelBuildyear;
    @BindView(R.id.tv_hotel_fitment_year)
    TextView tvHotelFitmentYear;
    @BindView(R.id.ll_hotel_fitment_year)
    LinearLayout llHotelFitmentYear;
    @BindView(R.id.tv_hotel_star_grade)
    TextView tvHotelStarGrade;
    @BindView(R.id.ll_hotel_star_grade)
    LinearLayout llHotelStarGrade;
    @BindView(R.id.ll_hotel_base_describe)
    LinearLayout llHotelBaseDescribe;
    @BindView(R.id.ll_hotel_supporting_facility)
    LinearLayout llHotelSupportingFacility;
    @BindView(R.id.ll_hotel_nearby)
    LinearLayout llHotelNearby;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * File names of the chosen pictures, resolved under the intro picture cache directory; index 0
     * is shown as the cover. A null or empty list blocks submit.
     */
    private ArrayList<String> photos;
    /**
     * Each label begins with its star digit, so a picker choice is turned back into a number by
     * reading the label's first character.
     */
    private ArrayList<String> stars;//星级
    @BindView(R.id.riv_hotel)
    RoundedImageView rivHotel;
    @BindView(R.id.tv_label_pic)
    TextView tvLabelPic;
    @BindView(R.id.tv_label_name)
    TextView tvLabelName;
    @BindView(R.id.tv_label_intro)
    TextView tvLabelIntro;
    @BindView(R.id.tv_label_address)
    TextView tvLabelAddress;
    @BindView(R.id.tv_label_star)
    TextView tvLabelStar;
    @BindView(R.id.tv_label_supporting_facility)
    TextView tvLabelSupportingFacility;
    /**
     * Fifty-one labels from "2016年" down to "1966年". The model stores only the first four
     * characters of a label as the year.
     */
    private ArrayList<String> years;
    /**
     * When this is non-empty after initData, the hotel already exists, and the screen forwards
     * straight to the room screen and closes.
     */
    private String hotelId = "";
    private String hotelIntro;
    /**
     * The single model that every handler reads and writes. initData makes it, its hotel part and
     * its room part non-null, but a 1803 result replaces it with whatever the room screen returns.
     */
    private HotelAllModel hotelAllModel;

    /**
     * Draft key: it selects the saved photos through DBDao, becomes the model's hold id, and is
     * forwarded to the room screen.
     */
    private String tempId = "";
    private String orderBy = "";
    /**
     * Kind code from the intent extra. It fills the model's type only when the model has none, and
     * initTitle tests it before the model's own type.
     */
    private String type;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hotel);
        setTitleView();
        ButterKnife.bind(this);
        initClick();
        initData();
        initTitle();
        resizeCoverPic();
    }

    /**
     * Starts from the hotel wording, so an unknown or empty code keeps it. Branches are tested in
     * the order 01, 03, 02, each checking the extra type before the model's type. With type null
     * and model type "03", apartment labels are chosen; with type "03" but model type "01", the 01
     * branch matches first and the hotel labels stay.
     */
    private void initTitle() {
        String title = "添加酒店";
        String tv_label_pic = "添加酒店图片";
        String tv_label_name = "酒店名称";
        String tv_label_intro = "酒店简介";
        String tv_label_address = "酒店地址";
        String tv_label_star = "酒店星级";
        String tv_label_supporting_facility = "酒店配套设施";
        if ("01".equals(type) || "01".equals(hotelAllModel.getHotelModel().getType())) {
            title = "添加酒店";
            tv_label_pic = "添加酒店图片";
            tv_label_name = "酒店名称";
            tv_label_intro = "酒店简介";
            tv_label_address = "酒店地址";
            tv_label_star = "酒店星级";
            tv_label_supporting_facility = "酒店配套设施";
        } else if ("03".equals(type) || "03".equals(hotelAllModel.getHotelModel().getType())) {
            title = "添加公寓";
            tv_label_pic = "添加公寓图片";
            tv_label_name = "公寓名称";
            tv_label_intro = "公寓简介";
            tv_label_address = "公寓地址";
            tv_label_star = "公寓星级";
            tv_label_supporting_facility = "公寓配套设施";
        } else if ("02".equals(type) || "02".equals(hotelAllModel.getHotelModel().getType())) {
            title = "添加客栈";
            tv_label_pic = "添加客栈图片";
            tv_label_name = "客栈名称";
            tv_label_intro = "客栈简介";
            tv_label_address = "客栈地址";
            tv_label_star = "客栈星级";
            tv_label_supporting_facility = "客栈配套设施";
        }
        tvLabelPic.setText(tv_label_pic);
        tvLabelName.setText(tv_label_name);
        tvLabelAddress.setText(tv_label_address);
        tvLabelIntro.setText(tv_label_intro);
        tvLabelStar.setText(tv_label_star);
        tvLabelSupportingFacility.setText(tv_label_supporting_facility);
        setTitle(title);
        initBack();
    }

    /**
     * Keeps the cover box at a 5:4 ratio across the screen width minus 20dp. On a 1080px-wide
     * screen where dip2px(20) returns 60, the height becomes (1080 - 60) / 1.25 = 816px. Only the
     * height is changed; the width stays as the layout gives it.
     */
    private void resizeCoverPic() {
        ViewGroup.LayoutParams layoutParams = rlAddHotelPic.getLayoutParams();
        layoutParams.height = (int) (((float) getScreenInfo().getWidth() - getScreenInfo().dip2px(20)) / SCALE_HOTEL_PIC);
        rlAddHotelPic.setLayoutParams(layoutParams);

    }

    /**
     * All these rows and submit are handled by onClick below. llHotelName gets no listener,
     * because the name is typed into etHotelName directly.
     */
    private void initClick() {
        rlAddHotelPic.setOnClickListener(this);
        llHotelIntro.setOnClickListener(this);
        llHotelAddress.setOnClickListener(this);
        llHotelBuildyear.setOnClickListener(this);
        llHotelFitmentYear.setOnClickListener(this);
        llHotelStarGrade.setOnClickListener(this);
        llHotelBaseDescribe.setOnClickListener(this);
        llHotelSupportingFacility.setOnClickListener(this);
        llHotelNearby.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    public void initData() {
        // The loading indicator is dismissed near the end of this method, before any forwarding
        // happens.
        showProcess("加载中");
        stars = new ArrayList<>();
        stars.add("1星级");
        stars.add("2星级");
        stars.add("3星级");
        stars.add("4星级");
        stars.add("5星级");
        years = new ArrayList<>();
        // i runs from 0 to 50 inclusive, giving 51 labels from 2016 down to 1966. A label's index
        // equals 2016 minus its year.
        for (int i = 0; i <= 50; i++) {
            int curYear = 2016 - i;
            String year = curYear + "年";
            years.add(year);
        }
        // Each extra may be absent, in which case the field receives null; this overwrites the ""
        // initial values of tempId, orderBy and hotelId.
        HotelBean hotelBean = getIntent().getParcelableExtra("hotelbean");
        tempId = getIntent().getStringExtra("tempId");
        orderBy = getIntent().getStringExtra("orderBy");
        hotelId = getIntent().getStringExtra("hotelId");
        type = getIntent().getStringExtra("type");
        // Photos come only from the draft store. Without tempId, photos stays null until the
        // picture screen returns a list.
        if (StringUtils.isNotNull(tempId)) {
            photos = DBDao.findTempPhotos(this, tempId, "01");
        }

        if (hotelBean != null) {
            // An existing bean is converted into the working model; otherwise a blank model is
            // created below.
            hotelAllModel = hotelBean.convertToModel(this);
        }
        // When no explicit hotelId was given, the bean's first room supplies one, which later
        // triggers the forward-and-finish path.
        if (StringUtils.isNull(hotelId) && hotelBean != null && hotelBean.getRoom() != null && !hotelBean.getRoom().isEmpty()) {
            hotelId = hotelBean.getRoom().get(0).getKeys_app_hotel_id();
        }
        // These guards make hotelAllModel, its hotel part and its room part non-null, and every
        // handler below relies on that.
        if (hotelAllModel == null) {
            hotelAllModel = new HotelAllModel();
        }

        hotelAllModel.setHoldId(tempId);
        if (hotelAllModel.getHotelModel() == null) {
            hotelAllModel.setHotelModel(new HotelModel());
        }
        if (hotelAllModel.getHotelRoomModel() == null) {
            hotelAllModel.setHotelRoomModel(new HotelRoomModel());
        }
        // 01 酒店(默认), 02 客栈, 03 公寓
        if (StringUtils.isNull(hotelAllModel.getHotelModel().getType())) {
            hotelAllModel.getHotelModel().setType(type);
        }

        // Second fallback, reached when neither the bean nor the extra supplied a type. After it
        // the model always holds a type code, with "01" as the default.
        if (StringUtils.isNull(hotelAllModel.getHotelModel().getType())) {
            hotelAllModel.getHotelModel().setType("01");
        }

        // The room part always receives hotelId, which is null or empty for a new hotel.
        hotelAllModel.getHotelRoomModel().setKeys_app_hotel_id(hotelId);
        etHotelName.setText(hotelAllModel.getHotelModel().getHotelName());
        tvHotelIntroduce.setText(hotelAllModel.getHotelModel().getHotelIntro());
        tvHotelAddress.setText(hotelAllModel.getHotelModel().getAddressModel().getDetailAddress());
        tvHotelBuildyear.setText(hotelAllModel.getHotelModel().getBuildYear());
        tvHotelFitmentYear.setText(hotelAllModel.getHotelModel().getRecentDecorationYear());
        // A star of 0 means unset and shows an empty label; otherwise, for example, 4 shows "4星级".
        tvHotelStarGrade.setText(hotelAllModel.getHotelModel().getStar() != 0 ? hotelAllModel.getHotelModel().getStar() + "星级" : "");
        if (photos != null && photos.size() > 0) {
            // The cover path is the cache directory joined with the first file name. If ImageUtil
            // cannot decode that file, the view falls back to a transparent fill.
            String photoPath = StorageUtils.getIntroPicsCacheDir(this).getAbsolutePath() + "/" + photos.get(0);
            Bitmap bitmap = ImageUtil.getimage(photoPath);
            if (bitmap != null)
                rivHotel.setImageBitmap(bitmap);
            else rivHotel.setImageResource(R.color.transparent);
        } else {
            rivHotel.setImageResource(R.color.transparent);
        }
        dismissProcess();

        // 已有酒店数据时直接进入房间信息页
        if (StringUtils.isNotNull(hotelId)) {
            // With a hotelId, the room screen opens and this screen finishes at once, so the form
            // is never used. With only a bean, the room screen opens over this form, which stays
            // open to receive the 1803 result.
            Intent intent = new Intent(AddHotelActivity.this, HotelRoomInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("hotelModel", hotelAllModel);
            intent.putExtras(bundle);
            intent.putExtra("tempId", tempId);
            intent.putExtra("orderBy", orderBy);
            startActivityForResult(intent, 1803);
            finish();
        } else if (hotelBean != null) {
            Intent intent = new Intent(AddHotelActivity.this, HotelRoomInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("hotelModel", hotelAllModel);
            intent.putExtras(bundle);
            intent.putExtra("tempId", tempId);
            intent.putExtra("orderBy", orderBy);
            startActivityForResult(intent, 1803);
        }
    }

    /**
     * Re-entrancy lock: while isClick is set, further clicks are dropped. Every branch, including
     * each validation failure, sends UNLOCK_CLICK to release the lock. A new branch that omits
     * this send would leave all later clicks ignored.
     */
    @Override
    public void onClick(View v) {
        if (isClick) {
            return;
        } else {
            isClick = true;
        }
        switch (v.getId()) {
            case R.id.rl_add_hotel_pic:
                // The current list is passed so the picture screen starts from it. The chosen list
                // comes back in onActivityResult under REQUSET_HOTEL_PICTURE.
                startActivityForResult(new Intent(AddHotelActivity.this, PhotoWallActivity.class)
                        .putExtra("INTENT_BEFORE_PHOTOS", photos)
                        .putExtra("photo_type", 0), REQUSET_HOTEL_PICTURE);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_hotel_intro:
                // Passes the current intro for editing; the new text returns under code 1111.
                Intent intent = new Intent(this, IntroActivity.class);
                intent.putExtra("INTENT_KEY_TYPE", "酒店");
                intent.putExtra("INTENT_KEY_INTRO", hotelAllModel.getHotelModel().getHotelIntro());
                startActivityForResult(intent, 1111);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_hotel_address:
                // Creates an empty address model first, so the address screen always receives one
                // and the model keeps it even if the user cancels.
                if (hotelAllModel.getHotelModel().getAddressModel() == null) {
                    AddressModel addressModel = new AddressModel();
                    hotelAllModel.getHotelModel().setAddressModel(addressModel);
                }
                Intent intent2 = new Intent(AddHotelActivity.this, NewHouseAddressActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("houseAddress", hotelAllModel.getHotelModel().getAddressModel());
                intent2.putExtras(bundle2);
                startActivityForResult(intent2, 1112);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_hotel_buildyear:
                // Preselects the last year label that contains the stored year, or index 0
                // ("2016年") when no year is stored. With buildYear "2010", "2010年" sits at index
                // 6. The picked label is stored as its first four characters, "2010", and shown in
                // full.
                int buiderPos = 0;
                if (StringUtils.isNotNull(hotelAllModel.getHotelModel().getBuildYear())) {
                    for (int i = 0; i < years.size(); i++) {
                        if (years.get(i).contains(hotelAllModel.getHotelModel().getBuildYear())) {
                            buiderPos = i;
                        }
                    }
                }
                OptionsPickerView<String> pvOptions1 = new OptionsPickerView<>(this);
                pvOptions1.setPicker(years);
                pvOptions1.setSelectOptions(buiderPos);
                pvOptions1.setCyclic(false);
                pvOptions1.setCancelable(true);
                pvOptions1.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        String str = years.get(options1);
                        hotelAllModel.getHotelModel().setBuildYear(str.substring(0, 4));
                        tvHotelBuildyear.setText(str);
                    }
                });
                pvOptions1.show();
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_hotel_fitment_year:
                // Same search and storage as the build year, applied to the latest renovation year
                // and its label.
                int roationYearPos = 0;
                if (StringUtils.isNotNull(hotelAllModel.getHotelModel().getRecentDecorationYear())) {
                    for (int i = 0; i < years.size(); i++) {
                        if (years.get(i).contains(hotelAllModel.getHotelModel().getRecentDecorationYear())) {
                            roationYearPos = i;
                        }
                    }
                }
                OptionsPickerView<String> pvOptions2 = new OptionsPickerView<>(this);
                pvOptions2.setPicker(years);
                pvOptions2.setSelectOptions(roationYearPos);
                pvOptions2.setCyclic(false);
                pvOptions2.setCancelable(true);
                pvOptions2.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        String str = years.get(options1);
                        hotelAllModel.getHotelModel().setRecentDecorationYear(str.substring(0, 4));
                        tvHotelFitmentYear.setText(str);
                    }
                });
                pvOptions2.show();
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_hotel_star_grade:
                // A star of 3 matches "3星级" at index 2, while an unset 0 skips the search and
                // selects "1星級". The pick is parsed back from the label's first character, so
                // "5星级" stores 5. Unlike the year pickers, cancelable is not set here.
                int starPos = 0;
                if (hotelAllModel.getHotelModel().getStar() != 0) {
                    for (int i = 0; i < stars.size(); i++) {
                        if (stars.get(i).contains(String.valueOf(hotelAllModel.getHotelModel().getStar()))) {
                            starPos = i;
                        }
                    }
                }
                OptionsPickerView<String> pvOptions3 = new OptionsPickerView<>(this);
                pvOptions3.setPicker(stars);
                pvOptions3.setSelectOptions(starPos);
                pvOptions3.setCyclic(false);//圆圈禁用
                pvOptions3.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        String str = stars.get(options1);
                        tvHotelStarGrade.setText(str);
                        int value = MathUtils.integerValueOf(str.substring(0, 1));
                        hotelAllModel.getHotelModel().setStar(value);
                    }
                });
                pvOptions3.show();
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_hotel_base_describe:
                // Opens the base description editor with the current list and the flags "01" and
                // "44"; the edited list returns under 1214.
                Intent intent2dd = new Intent(this, HotelBaseDescribeActivity.class);
                intent2dd.putExtra("hotel_room_flag", "01");
                intent2dd.putExtra("type", "44");
                Bundle bundle34 = new Bundle();
                bundle34.putParcelableArrayList("BaseDescribe", hotelAllModel.getHotelModel().getBaseDescribeModels());
                intent2dd.putExtras(bundle34);
                startActivityForResult(intent2dd, 1214);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_hotel_supporting_facility:
                // Opens the facilities editor with the current list and the flags "01" and "11";
                // the result returns under 1113.
                Intent intent3 = new Intent(this, PeitaosheshiSelectActivity.class);
                intent3.putExtra("hotel_room_flag", "01");
                intent3.putExtra("type", "11");
                Bundle bundle3 = new Bundle();
                bundle3.putParcelableArrayList("peitaosheshi", hotelAllModel.getHotelModel().getHotelPeitaoModels());
                intent3.putExtras(bundle3);
                startActivityForResult(intent3, 1113);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_hotel_nearby:
                // Nearby traffic needs a city id from the address. Without one, a prompt is shown
                // and no screen opens; otherwise the city id and the current traffic model go to
                // the picker, and the result returns under 1234.
                if (hotelAllModel != null && hotelAllModel.getHotelModel() != null) {
                    if (hotelAllModel.getHotelModel().getAddressModel() == null || StringUtils.isNull(hotelAllModel.getHotelModel().getAddressModel().getCityId())) {
                        showMsgDialog("请先填写地址信息");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                    }
                    Intent intent4 = new Intent(this, JiaotongshangquanSelectActivity.class);
                    Bundle bundle4 = new Bundle();
                    bundle4.putParcelable("trafficAreaModel", hotelAllModel.getHotelModel().getTrafficAreaModel());
                    intent4.putExtras(bundle4);
                    intent4.putExtra("cityId", hotelAllModel.getHotelModel().getAddressModel().getCityId());
                    startActivityForResult(intent4, 1234);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.tv_submit: // 提交
            {
                // Checks run top to bottom and stop at the first failure, which shows a message
                // and releases the click lock. The order is: model, photos, the six displayed
                // fields, address details, base description with a decoration style, and
                // facilities.
                if (hotelAllModel.getHotelModel() == null) {
                    showErrorDialog("请填写酒店信息", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }
                if (photos == null || photos.isEmpty()) {
                    showErrorDialog("请添加酒店图片", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }
                // These checks take the displayed views. The address text can be non-empty while
                // ids or coordinates are missing, which the model check below catches.
                if (!CheckUtils.checkEditText(this, etHotelName, "请输入酒店名称")) {
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }
                if (!CheckUtils.checkTextView(this, tvHotelIntroduce, "请输入酒店简介")) {
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }
                if (!CheckUtils.checkTextView(this, tvHotelAddress, "请选择酒店地址")) {
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }
                if (!CheckUtils.checkTextView(this, tvHotelBuildyear, "请选择建造年份")) {
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }
                if (!CheckUtils.checkTextView(this, tvHotelFitmentYear, "请选择最晚装修年份")) {
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }
                if (!CheckUtils.checkTextView(this, tvHotelStarGrade, "请选择酒店星级")) {
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }
                // The typed name, trimmed, reaches the model only here, after the displayed fields
                // pass.
                hotelAllModel.getHotelModel().setHotelName(etHotelName.getText().toString().trim());
                // An address counts as complete only with province, city and district ids, a
                // detail line, and coordinates. lat and lng both exactly 0 count as no location,
                // while only one of them being 0 passes.
                if (hotelAllModel.getHotelModel().getAddressModel() == null ||
                        StringUtils.isNull(hotelAllModel.getHotelModel().getAddressModel().getCityId()) ||
                        StringUtils.isNull(hotelAllModel.getHotelModel().getAddressModel().getProvinceId()) ||
                        StringUtils.isNull(hotelAllModel.getHotelModel().getAddressModel().getDistrictId()) ||
                        StringUtils.isNull(hotelAllModel.getHotelModel().getAddressModel().getDetailAddress()) ||
                        (hotelAllModel.getHotelModel().getAddressModel().getLat() == 0 && hotelAllModel.getHotelModel().getAddressModel().getLng() == 0)
                        ) {
                    showErrorDialog("请编辑酒店地址信息", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }
                if (hotelAllModel.getHotelModel().getBaseDescribeModels() == null || hotelAllModel.getHotelModel().getBaseDescribeModels().isEmpty()) {
                    showErrorDialog("请填写酒店基本描述信息", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }
                // One base description with detail type "ZXFG" must be present; its failure
                // message asks for the decoration style.
                boolean has_check = false;
                for (BaseDescribeModel baseDescribeModel : hotelAllModel.getHotelModel().getBaseDescribeModels()) {
                    if ("ZXFG".equals(baseDescribeModel.getDetailType())) {
                        has_check = true;
                        break;
                    }
                }
                if (!has_check) {
                    showErrorDialog("请选择酒店装修风格", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }
                if (hotelAllModel.getHotelModel().getHotelPeitaoModels() == null || hotelAllModel.getHotelModel().getHotelPeitaoModels().isEmpty()) {
                    showErrorDialog("请填写酒店配套设施信息", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                }
                // Forwards the validated model together with tempId and the photo list; the room
                // screen answers under 1803.
                hotelAllModel.setHoldId(tempId);
                Intent intent5 = new Intent(this, HotelRoomInfoActivity.class);
                Bundle bundle5 = new Bundle();
                bundle5.putParcelable("hotelModel", hotelAllModel);
                intent5.putExtras(bundle5);
                intent5.putExtra("tempId", tempId);
                if (photos != null && photos.size() > 0) {
                    intent5.putExtra("INTENT_KEY_HOTEL_PHOTOS", photos);
                }
                startActivityForResult(intent5, 1803);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            }
            break;
            default:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
        }
    }

    /**
     * Star picker shown as a dialog: the bar starts at the model's current star, and the left
     * button only closes it. The right button truncates the rating to an int, so 3.5 stores 3 and
     * shows "3星级".
     */
    public void showHotelRatingView() {
        final Dialog dialog = new Dialog(this, R.style.dialog_no_background);
        View v = View.inflate(this, R.layout.dialog_hotel_rating, null);
        final RatingBar rb_hotel_rating = (RatingBar) v.findViewById(R.id.rb_hotel_rating);
        rb_hotel_rating.setRating(hotelAllModel.getHotelModel().getStar());
        TextView tv_left = (TextView) v.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) v.findViewById(R.id.tv_right);

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvHotelStarGrade.setText((int) rb_hotel_rating.getRating() + "星级");
                hotelAllModel.getHotelModel().setStar((int) rb_hotel_rating.getRating());
                dialog.dismiss();
            }
        });
        dialog.setContentView(v);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a back press, leaves the model unchanged. Each
        // request code below overwrites one part of hotelAllModel.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUSET_HOTEL_PICTURE:
                    // The returned list replaces photos entirely. An empty list clears the cover
                    // to transparent, and submit then fails until pictures are added again.
                    photos = data.getStringArrayListExtra("data");
                    if (photos != null && photos.size() > 0) {
                        String photoPath = StorageUtils.getIntroPicsCacheDir(this).getAbsolutePath() + "/" + photos.get(0);
                        Bitmap bitmap = ImageUtil.getimage(photoPath);
                        if (bitmap != null)
                            rivHotel.setImageBitmap(bitmap);
                        else rivHotel.setImageResource(R.color.transparent);
                    } else {
                        rivHotel.setImageResource(R.color.transparent);
                    }
                    break;
                case 1111:
                    hotelIntro = data.getStringExtra("INTENT_KEY_INTRO");
                    tvHotelIntroduce.setText(hotelIntro);
                    hotelAllModel.getHotelModel().setHotelIntro(hotelIntro);
                    break;
                case 1112:
                    AddressModel addressModel = data.getParcelableExtra("houseAddress");
                    hotelAllModel.getHotelModel().setAddressModel(addressModel);
                    // The label joins province, city, district and detail with no separator, while
                    // the model keeps these parts apart for the submit check.
                    tvHotelAddress.setText(addressModel.getProvinceName() + addressModel.getCityName() + addressModel.getDistrictName() + addressModel.getDetailAddress());
                    break;
                case 1113:
                    // Facilities and traffic results update only the model; no label on this
                    // screen shows them.
                    ArrayList<RoomPeitaoModel> roomPeitaoModels = data.getParcelableArrayListExtra("peitaosheshi");
                    hotelAllModel.getHotelModel().setHotelPeitaoModels(roomPeitaoModels);
                    break;
                case 1234:
                    TrafficAreaModel trafficAreaModel = data.getParcelableExtra("trafficAreaModel");
                    hotelAllModel.getHotelModel().setTrafficAreaModel(trafficAreaModel);
                    break;
                case 1214:
                    ArrayList<BaseDescribeModel> baseDescribeModels = data.getParcelableArrayListExtra("BaseDescribe");
                    hotelAllModel.getHotelModel().setBaseDescribeModels(baseDescribeModels);
                    break;
                case 1803:
                    // The room screen's model replaces this one wholesale, so edits made there
                    // carry over when the user returns. A releaseFlag of true closes this screen
                    // as well.
                    HotelAllModel tempHotelModel = data.getParcelableExtra("hotelModel");
                    boolean releaseFlag = data.getBooleanExtra("releaseFlag", false);
                    hotelAllModel = tempHotelModel;
                    if (releaseFlag) {
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Runs the same displayed-field checks as submit, then the model, address and list checks, and
     * forwards the model under 1803. Unlike submit, it does not require photos, a "ZXFG" entry or
     * coordinates, and it sends neither tempId nor photos.
     */
    private void sendReqReleaseHotel() {
        if (!CheckUtils.checkEditText(this, etHotelName, "请输入酒店名称")) {
            return;
        }
        if (!CheckUtils.checkTextView(this, tvHotelIntroduce, "请输入酒店简介")) {
            return;
        }
        if (!CheckUtils.checkTextView(this, tvHotelAddress, "请选择酒店地址")) {
            return;
        }
        if (!CheckUtils.checkTextView(this, tvHotelBuildyear, "请选择建造年份")) {
            return;
        }
        if (!CheckUtils.checkTextView(this, tvHotelFitmentYear, "请选择最晚装修年份")) {
            return;
        }
        if (!CheckUtils.checkTextView(this, tvHotelStarGrade, "请选择酒店星级")) {
            return;
        }
        if (hotelAllModel.getHotelModel() == null) {
            showErrorDialog("请填写酒店信息", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            return;
        }
        hotelAllModel.getHotelModel().setHotelName(etHotelName.getText().toString().trim());
        if (hotelAllModel.getHotelModel().getAddressModel() == null ||
                StringUtils.isNull(hotelAllModel.getHotelModel().getAddressModel().getCityId()) ||
                StringUtils.isNull(hotelAllModel.getHotelModel().getAddressModel().getProvinceId()) ||
                StringUtils.isNull(hotelAllModel.getHotelModel().getAddressModel().getDistrictId()) ||
                StringUtils.isNull(hotelAllModel.getHotelModel().getAddressModel().getDetailAddress())) {
            showErrorDialog("请填写酒店地址信息", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            return;
        }
        if (hotelAllModel.getHotelModel().getBaseDescribeModels() == null || hotelAllModel.getHotelModel().getBaseDescribeModels().isEmpty()) {
            showErrorDialog("请填写酒店基本描述信息", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            return;
        }
        if (hotelAllModel.getHotelModel().getHotelPeitaoModels() == null || hotelAllModel.getHotelModel().getHotelPeitaoModels().isEmpty()) {
            showErrorDialog("请填写酒店配套设施信息", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            return;
        }
        Intent intent2 = new Intent(this, HotelRoomInfoActivity.class);
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("hotelModel", hotelAllModel);
        intent2.putExtras(bundle2);
        startActivityForResult(intent2, 1803);
    }
}
