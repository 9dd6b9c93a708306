/*
 * Edits one guest's name, document type and document number and returns the entry to the calling
 * screen as an activity result. onCreate fills the form from an optional "commonPerson" extra. The
 * two image toggles set the shared cardType field and redraw through updateCardType. Saving runs
 * checkData, builds a fresh CommonPerson and sends back the caller's "position" extra unchanged.
 */
package com.obnevel.order.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.model.CommonPerson;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;

public class EditGuestActivity extends BaseActivity {
    @BindView(R.id.id_card_radio_btn)
    ImageView idCardRadioBtn;
    @BindView(R.id.passport_radio_btn)
    ImageView passportRadioBtn;
    @BindView(R.id.common_person_name)
    EditText commonPersonName;
    @BindView(R.id.id_card_num)
    EditText idCardNum;

    private User user;
    private CommonPerson commonPerson;
    /**
     * Defaults to "1", so a new entry, or one without a stored type, gets the ID-number check in
     * checkData.
     */
    private String cardType = "1"; // 证件类型：1 身份证，2 护照

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_guest);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        // Must follow setContentView, because the binding looks views up in the inflated layout
        // and fails on any that is missing.
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((EditGuestActivity) context);
        initTitleBar();
        setTitle(getIntent().getStringExtra("title"));
        setRightText("保存");

        // The listener is a field initialised when the object is constructed, so it already exists
        // before onCreate runs.
        idCardRadioBtn.setOnClickListener(radioButtonSelectedListener);
        passportRadioBtn.setOnClickListener(radioButtonSelectedListener);

        user = KeysApplication.getUser_2();

        // getExtras() is null when the launching intent has no extras, so callers must always
        // supply a bundle; a bundle without "commonPerson" leaves the form empty.
        commonPerson = (CommonPerson) getIntent().getExtras().getSerializable("commonPerson");
        if (commonPerson != null) {
            if (Utils.isNotNull(commonPerson.getName())) {
                commonPersonName.setText(commonPerson.getName());
                commonPersonName.setSelection(commonPerson.getName().length());
            }
            if (Utils.isNotNull(commonPerson.getCard_type())) {
                // A stored type is kept as is; updateCardType lights the passport toggle for any
                // value but "1", so "3" shows passport yet is saved back as "3".
                cardType = commonPerson.getCard_type();
                updateCardType();
            }
            if (Utils.isNotNull(commonPerson.getCard_no())) {
                idCardNum.setText(commonPerson.getCard_no());
                idCardNum.setSelection(commonPerson.getCard_no().length());
            }
        }
    }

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
     * Exactly one toggle shows the blue circle and the other image is cleared.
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

    @OnClick({R.id.right_text})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                if (checkData()) {
                    // Reuses the launching intent, so its other extras travel back too; putExtras
                    // overwrites only the "commonPerson" and "position" keys.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    // A new object built from the current inputs; the one received in onCreate is
                    // left untouched.
                    CommonPerson commonPerson = new CommonPerson();
                    commonPerson.setName(commonPersonName.getText().toString());
                    commonPerson.setCard_type(cardType);
                    commonPerson.setCard_no(idCardNum.getText().toString());
                    bundle.putSerializable("commonPerson", commonPerson);
                    // getInt returns 0 when "position" is absent.
                    bundle.putInt("position", getIntent().getExtras().getInt("position"));
                    intent.putExtras(bundle);
                    setResult(1001, intent);
                    finish(0);
                }
                break;
        }
    }

    /**
     * Reports only the first problem, as a toast, in the order below; passport numbers get no
     * format check. For example, a filled name with a blank number shows the number prompt and
     * returns false.
     */
    public boolean checkData() {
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
