/*
 * Lets the user edit a listing's build year, latest renovation year, star rating, phone and email,
 * then saves them to the server. onCreate reads the listing type from the intent to choose the
 * star labels, loads the cached Hotel from KeysApplication and pre-fills the screen through
 * updateView. The picker dialogs and updateView fill three string fields, which checkData
 * validates and setHotelBasicInfo sends in one encrypted request. On a success return code the
 * same values are copied into the cached Hotel and written back, and the activity finishes with
 * result 2000.
 */
package com.callelia.house.upload.hotel.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.talnefen.http.request.EditHotelBasicInfoRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Hotel;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.StarPickerDialog;
import com.talnefen.view.dialog.YearPickerDialog;
import com.githang.statusbar.StatusBarCompat;

public class EditHotelBasicInfoActivity extends BaseActivity {
    @BindView(R.id.build_year_text)
    TextView buildYearText;
    @BindView(R.id.latest_decoration_text)
    TextView latestYearText;
    @BindView(R.id.house_stars_text)
    TextView houseStarText;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.email)
    EditText email;

    private Hotel hotel;
    /**
     * Read from the RELEASE_HOUSE_TYPE extra. It stays null when the intent has no extras.
     */
    private String houseType;

    /**
     * These three fields hold the values that are sent, kept apart from the label text. A picker's
     * label shows its full text, but its field holds that text minus the last character.
     */
    private String buildYearString;
    private String latestYearString;
    private String starString;
    @BindView(R.id.house_stars_title)
    TextView houseStarsTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_hotel_basic_info);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        // Binding must follow setContentView so the views exist, and it must come before the label
        // setup below, which uses the bound views.
        ButterKnife.bind(this);
        context = EditHotelBasicInfoActivity.this;
        ActivityManager.addActivity((EditHotelBasicInfoActivity) context);

        initTitleBar();

        setTitle("基础信息");
        setRightText("保存");
        if (getIntent().getExtras() != null) {
            houseType = getIntent().getExtras().getString("RELEASE_HOUSE_TYPE");
        }

        // A null or unknown houseType fails both equals checks and falls through to the apartment
        // labels.
        if ("HOTEL".equals(houseType)) {
            houseStarsTitle.setText("酒店星级");
            houseStarText.setText("请选择酒店星级");
        } else if ("INN".equals(houseType)) {
            houseStarsTitle.setText("客栈星级");
            houseStarText.setText("请选择客栈星级");
        } else {
            houseStarsTitle.setText("公寓星级");
            houseStarText.setText("请选择公寓星级");
        }

        // May be null. In that case updateView leaves the placeholders and the save branch never
        // sends a request.
        hotel = KeysApplication.getHotel();

        // Runs after the star labels are set, so a stored star value replaces the placeholder
        // text.
        updateView();
    }

    /**
     * One handler covers the three pickers and the title bar's save text. Each tap creates a fresh
     * dialog.
     */
    @OnClick({R.id.build_year_layout, R.id.latest_decoration_layout, R.id.house_stars_layout, R.id.right_text})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.build_year_layout:
                YearPickerDialog buildYearDialog = new YearPickerDialog(context, R.style.Customdialog);
                buildYearDialog.setOnConfirmListener(new YearPickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String date) {
                        // Drops the picked text's final character for the stored value; for
                        // example, a five-character string keeps its first four. The label shows
                        // the full text and switches to the filled-in gray colour.
                        buildYearString = date.substring(0, date.length() - 1);
                        buildYearText.setText(date);
                        buildYearText.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
                    }
                });
                buildYearDialog.show();
                break;
            case R.id.latest_decoration_layout:
                YearPickerDialog lastestYearDialog = new YearPickerDialog(context, R.style.Customdialog);
                lastestYearDialog.setOnConfirmListener(new YearPickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String date) {
                        latestYearString = date.substring(0, date.length() - 1);
                        latestYearText.setText(date);
                        latestYearText.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
                    }
                });
                lastestYearDialog.show();
                break;
            case R.id.house_stars_layout:
                StarPickerDialog starPickerDialog = new StarPickerDialog(context, R.style.Customdialog);
                starPickerDialog.setOnConfirmListener(new StarPickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String stars) {
                        // Same trimming as the year pickers: the label shows the full text, and
                        // the field sent to the server lacks the last character.
                        starString = stars.substring(0, stars.length() - 1);
                        houseStarText.setText(stars);
                        houseStarText.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
                    }
                });
                starPickerDialog.show();
                break;
            case R.id.right_text:
                // Validation runs first, so missing input still raises a toast even when the
                // cached hotel has no basic info. The request goes out only when both conditions
                // hold.
                if (checkData() && hotel != null && hotel.getHotel_basic_info() != null) {
                    setHotelBasicInfo(hotel.getHotel_basic_info().getId(), buildYearString, latestYearString, starString, mobile.getText().toString(), email.getText().toString());
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: build year, renovation year,
     * star, then phone. Email is optional, but when it is non-empty it must pass
     * Utils.isValidEmail.
     */
    public boolean checkData() {
        if (Utils.isNull(buildYearString)) {
            showToast("请选择建造年份");
            return false;
        }
        if (Utils.isNull(latestYearString)) {
            showToast("请选择最晚装修年份");
            return false;
        }
        if (Utils.isNull(starString)) {
            showToast("请选择星级");
            return false;
        }
        if (Utils.isNull(mobile.getText().toString())) {
            showToast("请填写联系电话");
            return false;
        }
        if (Utils.isNotNull(email.getText().toString()) && !Utils.isValidEmail(email.getText().toString())) {
            showToast("请填写正确的电子邮箱");
            return false;
        }
        return true;
    }

    /**
     * Copies each non-empty stored value into both its field and its view. A pre-filled value
     * therefore counts as picked in checkData, while an empty stored value leaves the placeholder
     * and a null field.
     */
    public void updateView() {
        if (hotel == null || hotel.getHotel_basic_info() == null) {
            return;
        }
        Hotel.HotelBasicInfoBean hotelBasicInfoBean = hotel.getHotel_basic_info();
        if (Utils.isNotNull(hotelBasicInfoBean.getBuild_year())) {
            buildYearString = hotelBasicInfoBean.getBuild_year();
            buildYearText.setText(buildYearString);
            buildYearText.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));

        }
        if (Utils.isNotNull(hotelBasicInfoBean.getDecoration_year())) {
            latestYearString = hotelBasicInfoBean.getDecoration_year();
            latestYearText.setText(latestYearString);
            latestYearText.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));

        }
        if (Utils.isNotNull(hotelBasicInfoBean.getStar())) {
            starString = hotelBasicInfoBean.getStar();
            houseStarText.setText(starString);
            houseStarText.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
        }
        if (Utils.isNotNull(hotelBasicInfoBean.getTelephone())) {
            mobile.setText(hotelBasicInfoBean.getTelephone());
        }
        if (Utils.isNotNull(hotelBasicInfoBean.getEmail())) {
            email.setText(hotelBasicInfoBean.getEmail());
        }
    }

    //设置酒店基本信息接口
    public void setHotelBasicInfo(final String id, final String build_year, final String decoration_year, final String star, final String telephone, final String email) {
        // Message 1101 with a saving prompt is sent before the request. Both callbacks send 1002
        // first, so it goes out on success, on an error code and on failure.
        sendMessage(1101, "保存中...");
        // The request object is encrypted by encryptObject, wrapped in a BaseRequest, and the call
        // is registered with the base activity through addSubscription.
        String enRequest = encryptObject(new EditHotelBasicInfoRequest(id, build_year, decoration_year, star, telephone, email));
        addSubscription(API.setHotelBasicInfo(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>(){
            @Override
            public void onSuccessed(BaseResponse res) {
                sendEmptyMessage(1002);
                // Only return code "0000" counts as success. Any other code keeps the screen open
                // with a failure message and leaves the cache untouched.
                if ("0000".equals(res.getReturn_code())) {
                    sendMessage( 2101, "保存成功");
                    // The method's parameters, not the current fields, are written into the bean.
                    // This branch is reached only from the save path, which already required hotel
                    // and its basic info to be non-null.
                    Hotel.HotelBasicInfoBean hotelBasicInfo = hotel.getHotel_basic_info();
                    hotelBasicInfo.setBuild_year(build_year);
                    hotelBasicInfo.setDecoration_year(decoration_year);
                    hotelBasicInfo.setStar(star);
                    hotelBasicInfo.setTelephone(telephone);
                    hotelBasicInfo.setEmail(email);
                    hotel.setHotel_basic_info(hotelBasicInfo);
                    // The cache is persisted before setResult(2000) and finish(1000), so a caller
                    // that reloads KeysApplication sees the new values.
                    KeysApplication.writeHotel(hotel);
                    setResult(2000);
                    finish(1000);
                } else {
                    sendMessage( 3101, "保存失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }
}
