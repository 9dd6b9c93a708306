package com.talnefen.one.android.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talnefen.one.android.R;
import com.talnefen.one.android.fragment.RegisterSecondFragment;

/**
 * Registration after the login screen has checked the phone's code: the "phone" and "yzm" extras stay in the
 * intent for RegisterSecondFragment, which collects the password and finishes this screen with RESULT_OK.
 */
public class RegisterActivity extends BaseRXAndroidActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g2_register);
        setTitle("注册");
        initBack();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_register_content, new RegisterSecondFragment())
                    .commit();
        }
    }
}
