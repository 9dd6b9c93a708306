/*
 * A Robolectric test of password reset. It has a code sent to the seeded guest's phone, reads that
 * code back from the store and types it in. A mismatched confirmation is refused with a toast, and
 * the matching pair finishes the screen and stores the new password on user "1".
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;

import backend.AppTestBase;
import backend.Json;

import com.google.gson.JsonArray;
import com.talnefen.one.android.R;

import org.junit.Test;

public class ResetPasswordActivityTest extends AppTestBase {

    @Test
    public void sentCodeResetsThePassword() {
        ResetPasswordActivity a = open(ResetPasswordActivity.class);
        type(a, R.id.et_phone, "13800000001");
        click(a, R.id.tv_yzm);
        // The button's countdown text appears once the send has gone through, so the code is read
        // from the store only after that.
        await(() -> text(a, R.id.tv_yzm).endsWith("后重新发送"));
        JsonArray sent = store.where("verify_codes", "mobile", "13800000001");
        // The last matching row is the newest code, since the phone may already have earlier codes
        // in the store.
        type(a, R.id.et_verify_code, Json.str(sent.get(sent.size() - 1).getAsJsonObject(), "code"));
        type(a, R.id.et_password, "reset123");
        // The confirmation differs by one character, so this submit is refused with a toast, not a
        // dialog.
        type(a, R.id.et_password_again, "reset124");
        click(a, R.id.btn_submit);
        assertEquals("新密码与确认密码必须相同", toast());
        type(a, R.id.et_password_again, "reset123");
        click(a, R.id.btn_submit);
        await(a::isFinishing);
        assertEquals("reset123", Json.str(store.find("users", "id", "1"), "password"));
    }
}
