/*
 * Checks login and registration against the backend store. A password login carrying the welcome
 * flag must store the user's token and id and start the main tabs. An empty phone, an empty
 * password and a wrong password must each be refused with no token kept. The second register step
 * with a stored code must create the user. pref reads a stored preference with an empty default.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import backend.AppTestBase;
import backend.Json;

import com.talnefen.one.android.R;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    private static String pref(String key) {
        return PreferencesUtils.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    @Test
    public void passwordLoginKeepsTokenAndOpensTheTabs() {
        Bundle fromWelcome = new Bundle();
        // toMainFlag makes a successful login go on to the main tabs.
        fromWelcome.putBoolean("toMainFlag", true);
        LoginActivity a = open(LoginActivity.class, fromWelcome);
        type(a, R.id.et_phone, "13800000001");
        type(a, R.id.et_password, "guest123");
        click(a, R.id.btn_login);
        Intent next = next(a);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // The kept token must equal the one the store holds for that phone number.
        assertEquals(Json.str(store.find("users", "mobile", "13800000001"), "token"), pref("TOKEN"));
        assertEquals("1", pref("USER_ID"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyPhoneAndWrongPasswordAreRefused() {
        LoginActivity a = open(LoginActivity.class);
        click(a, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        type(a, R.id.et_phone, "13800000001");
        click(a, R.id.btn_login);
        assertEquals("请输入密码", toast());
        type(a, R.id.et_password, "wrong");
        click(a, R.id.btn_login);
        assertDialogShows("手机号或密码错误");
        // After the wrong password no token may be stored, so pref returns its empty default.
        assertEquals("", pref("TOKEN"));
    }

    @Test
    public void registerAfterTheCodeCreatesTheUser() {
        // The code is put in the store, and the intent carries the same code and phone number, as
        // they would arrive from the first register step.
        store.insert("verify_codes", Json.obj("mobile", "13900000009", "code", "5678"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("flag", 0).putExtra("yzm", "5678").putExtra("phone", "13900000009");
        RegisterActivity a = org.robolectric.Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        idle();
        type(a, R.id.et_password, "abc123");
        // Passwords differing in their last character must be refused with a dialog.
        type(a, R.id.et_repassword, "abc124");
        click(a, R.id.btn_register_second_step);
        assertDialogShows("密码和确认密码不同");
        type(a, R.id.et_repassword, "abc123");
        click(a, R.id.btn_register_second_step);
        // Success shows as RESULT_OK set on the screen, and the new user's password and a stored
        // token are checked after it.
        await(() -> shadowOf(a).getResultCode() == Activity.RESULT_OK);
        assertEquals("abc123", Json.str(store.find("users", "mobile", "13900000009"), "password"));
        assertNotEquals("", pref("TOKEN"));
    }
}
