/*
 * Adds or edits a saved guest for the current user. onCreate fills the name, card type and card
 * number from the "commonPerson" intent extra when it is there, and the two image radio buttons
 * set cardType ("1" for ID card, "2" for passport). The save button runs checkData and then sends
 * an edit request when a guest was passed in, or a create request otherwise. A "0000" reply
 * returns EDIT_COMMON_PEOPLE_DATA_CODE to the caller and closes the screen.
 */
package com.obnevel.personal.message.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.UserGuestCreateRequest;
import com.talnefen.http.request.UserGuestEditRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.CommonPerson;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;

/**
 * 添加常用入住人界面
 */
public class EditCommonPeopleActivity extends BaseActivity {

    @BindView(R.id.id_card_radio_btn)
    ImageView idCardRadioBtn;
    @BindView(R.id.passport_radio_btn)
    ImageView passportRadioBtn;
    @BindView(R.id.common_person_name)
    EditText commonPersonName;
    @BindView(R.id.id_card_num)
    EditText idCardNum;

    /**
     * Read once in onCreate from KeysApplication.getUser_2(); its id is sent as user_id in both
     * requests.
     */
    private User user;
    private CommonPerson commonPerson;

    /**
     * 编辑常用入住人信息返回码
     */
    public static final int EDIT_COMMON_PEOPLE_DATA_CODE = 1001;

    /**
     * Starts as "1", so a new guest defaults to the ID card type and checkData applies the ID
     * number check.
     */
    private String cardType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_common_people);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((EditCommonPeopleActivity) context);
        initTitleBar();
        setTitle(getIntent().getStringExtra("title"));
        setRightText("保存");

        idCardRadioBtn.setOnClickListener(radioButtonSelectedListener);
        passportRadioBtn.setOnClickListener(radioButtonSelectedListener);

        user = KeysApplication.getUser_2();

        // As in the invoice screen, the intent must carry extras; a null guest means the save
        // button creates a new entry.
        commonPerson = (CommonPerson) getIntent().getExtras().getSerializable("commonPerson");
        if (commonPerson != null) {
            if (Utils.isNotNull(commonPerson.getName())) {
                commonPersonName.setText(commonPerson.getName());
                // Places the cursor after the loaded name so typing continues at the end.
                commonPersonName.setSelection(commonPerson.getName().length());
            }
            if (Utils.isNotNull(commonPerson.getCard_type())) {
                // Any non-empty stored card type is copied as is, so a value other than "1" or "2"
                // shows as passport in updateCardType and skips the ID number check.
                cardType = commonPerson.getCard_type();
                updateCardType();
            }

            if (Utils.isNotNull(commonPerson.getCard_no())) {
                idCardNum.setText(commonPerson.getCard_no());
                idCardNum.setSelection(commonPerson.getCard_no().length());
            }
        }
    }

    /**
     * Shared by both radio images; the view id decides the new cardType, and updateCardType
     * redraws the pair.
     */
    public View.OnClickListener radioButtonSelectedListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_card_radio_btn:
                    cardType = "1";
                    updateCardType();
                    break;
                case R.id.passport_radio_btn:
                    cardType = "2";
                    updateCardType();
                    break;
            }
        }
    };

    /**
     * Only "1" marks the ID card button; every other value marks the passport button and clears
     * the other image.
     */
    public void updateCardType() {
        if ("1".equals(cardType)) {
            idCardRadioBtn.setImageResource(R.drawable.shape_blue_circle);
            passportRadioBtn.setImageBitmap(null);
        } else {
            passportRadioBtn.setImageResource(R.drawable.shape_blue_circle);
            idCardRadioBtn.setImageBitmap(null);
        }
    }

    @OnClick({R.id.right_text,})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                if (checkData()) {
                    // The guest passed in decides between edit, which keeps its id and
                    // default_item, and create, which starts with default_item "0".
                    if (commonPerson != null) {
                        //编辑常用入住人
                        userGuestEdit(commonPerson.getId(),
                                user.getId(),
                                commonPersonName.getText().toString(),
                                "13000000000",
                                cardType,
                                idCardNum.getText().toString(),
                                commonPerson.getDefault_item());
                    } else {
                        //添加常用入住人
                        userGuestCreate(user.getId(),
                                commonPersonName.getText().toString(),
                                "13000000000",
                                cardType,
                                idCardNum.getText().toString(),
                                "0");
                    }
                }
                break;
        }
    }

    /**
     * 添加常用入住人
     */
    public void userGuestCreate(String user_id,
                                String name,
                                String mobile,
                                String card_type,
                                String card_no,
                                String default_item) {
        // Sends message 1101, encrypts the create request and sends it; both callbacks then send
        // message 1002, and only return code "0000" sets the result and finishes.
        sendMessage(1101, "保存中...");
        String enRequest = encryptObject(new UserGuestCreateRequest(user_id,
                name,
                mobile,
                card_type,
                card_no,
                default_item));
        addSubscription(API.userGuestCreate(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                sendEmptyMessage(1002);
                if ("0000".equals(baseResponse.getReturn_code())) {
                    sendMessage(2101, "保存成功");
                    setResult(EDIT_COMMON_PEOPLE_DATA_CODE);
                    finish(1000);
                } else {
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * 编辑常用入住人
     */
    public void userGuestEdit(String id,
                              String user_id,
                              String name,
                              String mobile,
                              String card_type,
                              String card_no,
                              String default_item) {
        // Follows the same steps as userGuestCreate, but it sends the existing guest id through
        // the edit endpoint.
        sendMessage(1101, "保存中...");
        String enRequest = encryptObject(new UserGuestEditRequest(id,
                user_id,
                name,
                mobile,
                card_type,
                card_no,
                default_item));
        addSubscription(API.userGuestEdit(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                sendEmptyMessage(1002);
                if ("0000".equals(baseResponse.getReturn_code())) {
                    sendMessage(2101, "保存成功");
                    setResult(EDIT_COMMON_PEOPLE_DATA_CODE);
                    finish(1000);
                } else {
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    public boolean checkData() {
        // Checks in order and stops at the first problem, so only one toast is shown: empty name,
        // then empty number, then an invalid ID number.
        boolean flag = false;
        if (Utils.isNull(commonPersonName.getText().toString())) {
            showToast("请输入入住人姓名");
        } else if (Utils.isNull(idCardNum.getText().toString())) {
            showToast("请输入证件号");
        } else if ("1".equals(cardType) && !Utils.isValidIDCard(idCardNum.getText().toString())) {
            showToast("请输入正确的身份证号");
        } else {
            flag = true;
        }
        return flag;
    }
}
