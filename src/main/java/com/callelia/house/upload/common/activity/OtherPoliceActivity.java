/*
 * Lets the user edit the free-text other policy for EditRoomerRuleActivity and hands it back as
 * the OTHER_POLICY extra. onCreate prefills the box from the incoming extra, and the TextWatcher
 * keeps a "count/500" label current. Saving is allowed only for non-empty text of at most 500
 * characters.
 */
package com.callelia.house.upload.common.activity;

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
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;

/**
 * Package : com.callelia.house.upload.common.activity
 * 其他政策
 */

public class OtherPoliceActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.other_policy)
    EditText otherPolicy;
    @BindView(R.id.other_policy_count)
    TextView otherPolicyCount;

    /**
     * Only the counter label uses this; checkData compares against its own literal 500.
     */
    private int maxTextLength = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_police);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((OtherPoliceActivity) context);
        initTitleBar();
        setTitle("其他政策");
        setRightText("保存");
        if (getIntent().getExtras() != null) {
            String otherPolicyString = getIntent().getExtras().getString(EditRoomerRuleActivity.OTHER_POLICY);
            if (Utils.isNotNull(otherPolicyString)) {
                otherPolicy.setText(otherPolicyString);
                // Called directly because the listener is added only afterwards, so the prefill
                // does not trigger onTextChanged.
                setTextLengthMsgColor(otherPolicyString);
            }
        }
        otherPolicy.addTextChangedListener(this);
    }

    @OnClick(R.id.right_text)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                if (checkData()) {
                    // Reuses the launching Intent, which already carries OTHER_POLICY; putExtra
                    // replaces that value with the edited text.
                    Intent intent = getIntent();
                    intent.putExtra(EditRoomerRuleActivity.OTHER_POLICY,otherPolicy.getText().toString());
                    // The result code is the caller's request-code constant. The caller ignores
                    // result codes and reads only the extra.
                    setResult(EditRoomerRuleActivity.OTHER_POLICE_COED,intent);
                    finish(0);
                }
                break;
        }
    }

    /**
     * Empty text is rejected, so this screen never hands back a blank policy. Text over 500
     * characters is refused while the counter already shows red.
     */
    public boolean checkData() {
        boolean checkSuccess = true;
        if (Utils.isNull(otherPolicy.getText().toString())) {
            checkSuccess = false;
            showToast("请填写其他政策");
        } else if (otherPolicy.getText().toString().length() > 500) {
            checkSuccess = false;
            showToast("其他政策字数不应大于500字");
        }
        return checkSuccess;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit with the full current text, so the counter always reflects the whole
        // box.
        setTextLengthMsgColor(s.toString());
    }

    public void setTextLengthMsgColor(String s) {
        // Builds "length/max" and colors only the length digits. For example, 37 characters give
        // "37/500" with span 0 to 2 in dark gray, and 512 give "512/500" with the first three
        // characters red.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s.length() + "/" + maxTextLength);
        String curTextNum = "" + s.length();
        if (s.length() > maxTextLength) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 0, curTextNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorDarkGray)), 0, curTextNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        otherPolicyCount.setText(spannableStringBuilder);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
