/*
 * Edits a listing's short title, its longer introduction and an optional tag list, starting from
 * the house held in KeysApplication. onCreate loads that house, and updateView fills the two text
 * fields and the tag label from it. Text watchers then keep each "count/limit" label current as
 * the user types. Tag editing goes through SelectHouseTagActivity, whose returned list replaces
 * the tags field. Saving runs checkData and then setBnbBasicDescription; only a "0000" return code
 * writes the new values back into the cached house and closes the screen.
 */
package com.callelia.house.upload.bnb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import com.talnefen.http.request.SetBnbBasicDescriptionRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.BnbHouse;
import com.talnefen.model.Facility;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.upload.common.activity.SelectHouseTagActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditBasicDescriptionActivity extends BaseActivity {
    /**
     * Code sent with the tag-selection request; onActivityResult switches on the result code and
     * compares it with this value.
     */
    public static final int SELECT_HOUSE_TAG_CODE = 1000;
    @BindView(R.id.description)
    EditText description;
    @BindView(R.id.description_count)
    TextView descriptionCount;
    @BindView(R.id.brief)
    EditText brief;
    @BindView(R.id.brief_count)
    TextView briefCount;
    @BindView(R.id.house_tag_text)
    TextView houseTagText;
    private BnbHouse bnbHouse;
    /**
     * Working tag list. updateView seeds it from the cached house, a tag-selection result replaces
     * it, and save sends it as facility_info. It starts empty, so a house with no tags saves an
     * empty list.
     */
    private List<Facility> tags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_basic_description);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        // context is set before ActivityManager.addActivity casts it and before updateView uses it
        // for ContextCompat.getColor.
        context = this;

        ActivityManager.addActivity((com.callelia.house.upload.bnb.activity.EditBasicDescriptionActivity) context);
        initTitleBar();
        setTitle("基本描述");
        setRightText("保存");

        // updateView checks for a null house or null basic info and leaves the fields empty in
        // that case.
        bnbHouse = KeysApplication.getBnbHouse();
        // Runs before the watchers are attached, so its setText calls do not reach them;
        // updateView sets both counters itself.
        updateView();

        description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The limit of 25 matches checkData's limit for this field. The watcher only
                // colours the count: typing past 25 is allowed and is rejected at save.
                setTextLengthMsgColor(s.toString(), 25, descriptionCount);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        brief.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The limit of 500 matches checkData's limit for the brief field.
                setTextLengthMsgColor(s.toString(), 500, briefCount);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.right_text, R.id.edit_house_tag_layout})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.edit_house_tag_layout:
                Bundle bundle = new Bundle();
                bundle.putString("HOUSE_TAG_TITLE", "房源标签");
                // The current list is passed so the selection screen starts from the existing
                // choices. The cast holds because tags is either an ArrayList or a list
                // deserialized from a Serializable extra.
                bundle.putSerializable("HOTEL_TAG_LIST", (Serializable) tags);
                startActivityForResult(bundle, SelectHouseTagActivity.class, SELECT_HOUSE_TAG_CODE);
                break;
            case R.id.right_text:
                if (checkData()) {
                    // The description field's text is sent as the title argument and the brief
                    // field's text as the description, mirroring how updateView fills them from
                    // getTitle and getDescription.
                    setBnbBasicDescription(bnbHouse.getBnb_basic_info().getId(), description.getText().toString(), brief.getText().toString(), tags);
                }
                break;
        }
    }


    /**
     * Checks run in order; only the first failing rule shows a toast, and the method returns
     * false. For example, an empty description with a 600-character brief reports only the missing
     * description. Lengths are String.length() values, which count UTF-16 units.
     */
    public boolean checkData() {
        if (Utils.isNull(description.getText().toString())) {
            showToast("请填写房源描述");
        } else if (description.getText().toString().length() > 25) {
            showToast("房源描述字数不超过25字");
        } else if (Utils.isNull(brief.getText().toString())) {
            showToast("请填写房源简介");
        } else if (brief.getText().toString().length() > 500) {
            showToast("房源简介字数不超过500字");
        } else {
            return true;
        }
        return false;
    }


    public void updateView() {
        if (bnbHouse != null && bnbHouse.getBnb_basic_info() != null) {
            BnbHouse.BnbBasicInfoBean bnbBasicInfoBean = bnbHouse.getBnb_basic_info();
            if (Utils.isNotNull(bnbBasicInfoBean.getTitle())) {
                description.setText(bnbBasicInfoBean.getTitle());
                setTextLengthMsgColor(bnbBasicInfoBean.getTitle(), 25, descriptionCount);

            }
            if (Utils.isNotNull(bnbBasicInfoBean.getDescription())) {
                brief.setText(bnbBasicInfoBean.getDescription());
                setTextLengthMsgColor(bnbBasicInfoBean.getDescription(), 500, briefCount);

            }
        }
        // The label switches to "已填写" in the primary colour only when the cached tag list is
        // non-empty; otherwise it keeps the text set by the layout.
        if (bnbHouse != null && bnbHouse.getBnb_tag_info() != null&&bnbHouse.getBnb_tag_info().size()>0) {
            houseTagText.setText("已填写");
            houseTagText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            if (bnbHouse!=null&&bnbHouse.getBnb_tag_info()!=null&&bnbHouse.getBnb_tag_info().size()>0){
                tags.addAll(bnbHouse.getBnb_tag_info());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case SELECT_HOUSE_TAG_CODE:
                if (data != null) {
                    // The returned list replaces tags entirely rather than merging with it. An
                    // empty list turns the label back to "非必填" in grey.
                    tags = (List<Facility>) data.getSerializableExtra("HOTEL_TAG_LIST");
                    if (tags.size() > 0) {
                        houseTagText.setText("已填写");
                        houseTagText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    } else {
                        houseTagText.setText("非必填");
                        houseTagText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
                    }
                }
                break;
        }
    }


    /**
     * Posts message 1101 with a progress text, encrypts the request object with encryptObject,
     * wraps it in BaseRequest and registers the call through addSubscription. The parameters are
     * final because the anonymous subscriber reads them after this method returns.
     */
    public void setBnbBasicDescription(String house_id, final String title, final String description, final List<Facility> facility_info) {
        sendMessage(1101, "保存中...");
        String enRequest = encryptObject(new SetBnbBasicDescriptionRequest(house_id, title, description, facility_info));
        addSubscription(API.setBnbBasicDescription(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                // Message 1002 goes out first in both callbacks, so it follows the 1101 sent
                // before the request whatever the outcome.
                sendEmptyMessage(1002);
                if ("0000".equals(baseResponse.getReturn_code())) {
                    sendMessage(2101, "保存成功");
                    // The cached house is changed in place only after the server accepts the save.
                    // writeBnbHouse stores it back, so later reads through KeysApplication see the
                    // new title, description and tags. setResult(3000) reports the save to the
                    // caller.
                    BnbHouse.BnbBasicInfoBean bnbBasicInfoBean = bnbHouse.getBnb_basic_info();
                    bnbBasicInfoBean.setTitle(title);
                    bnbBasicInfoBean.setDescription(description);
                    bnbHouse.setBnb_basic_info(bnbBasicInfoBean);
                    bnbHouse.setBnb_tag_info(facility_info);
                    KeysApplication.writeBnbHouse(bnbHouse);
                    setResult(3000);
                    finish(1000);
                } else {
                    sendMessage(3101, "保存失败");
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // On a failed call only 1002 is sent; the cached house is left unchanged and the
                // screen stays open, so the user can tap save again.
                sendEmptyMessage(1002);
            }
        }));
    }

    // Shows "current/max", with the current count in red once it exceeds the limit
    public void setTextLengthMsgColor(String text, int maxLimitTextLength, TextView textview) {
        // The span covers only the digits of the current count. For example, "Seaside" (7
        // characters) with a limit of 25 gives "7/25" with "7" in dark grey, while a 30-character
        // text gives "30/25" with "30" in red.
        SpannableStringBuilder msg = new SpannableStringBuilder("" + text.length() + "/" + maxLimitTextLength);
        String curTextNum = "" + text.length();
        if (text.length() > maxLimitTextLength) {
            msg.setSpan(new ForegroundColorSpan(0xffff0000), 0, curTextNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            msg.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorDarkGray)), 0, curTextNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textview.setText(msg);

    }


}
