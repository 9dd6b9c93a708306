package com.talnefen.one.android.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;

/**
 * Edits the introduction of a B&B room or a hotel. INTENT_KEY_TYPE names what is described
 * ("民宿" or "酒店"), INTENT_KEY_INTRO carries the current text; saving returns the edited text
 * under INTENT_KEY_INTRO with RESULT_OK.
 */
public class IntroActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    private EditText etIntro;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        initBack();
        String type = getIntent().getStringExtra("INTENT_KEY_TYPE");
        setTitle((type == null ? "" : type) + "简介");
        setRightText("保存").setOnClickListener(this);
        etIntro = (EditText) findViewById(R.id.et_intro);
        String intro = getIntent().getStringExtra("INTENT_KEY_INTRO");
        if (intro != null) {
            etIntro.setText(intro);
        }
        setEditListener(etIntro);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.putExtra("INTENT_KEY_INTRO", etIntro.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
