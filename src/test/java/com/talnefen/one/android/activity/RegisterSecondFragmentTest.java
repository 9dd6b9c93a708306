/*
 * A Robolectric test of the register screen's password step, opened as if the previous step had
 * passed on a phone number and a code. Each submit must be refused in turn: no password, then no
 * confirmation, then a code that does not match the one stored for that phone. No user row may be
 * created.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import backend.AppTestBase;
import backend.Json;

import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RegisterSecondFragmentTest extends AppTestBase {

    @Test
    public void emptyPasswordsAndAWrongCodeAreRefused() {
        // The stored code "5678" differs from the "1111" passed as "yzm", so a submit with both
        // passwords filled still has to fail on the code.
        store.insert("verify_codes", Json.obj("mobile", "13900000009", "code", "5678"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("flag", 0).putExtra("yzm", "1111").putExtra("phone", "13900000009");
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        // Idle lets the work that setup posted finish before the first click.
        idle();
        click(a, R.id.btn_register_second_step);
        assertDialogShows("请输入密码");
        type(a, R.id.et_password, "abc123");
        click(a, R.id.btn_register_second_step);
        assertDialogShows("请输入确认密码");
        type(a, R.id.et_repassword, "abc123");
        click(a, R.id.btn_register_second_step);
        assertDialogShows("验证码错误");
        assertFalse(a.isFinishing());
        assertNull(store.find("users", "mobile", "13900000009"));
    }
}
