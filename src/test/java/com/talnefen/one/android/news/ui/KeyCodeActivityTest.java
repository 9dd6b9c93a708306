package com.talnefen.one.android.news.ui;

import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class KeyCodeActivityTest extends NewsTestBase {

    /** A K code typed and redeemed gives the user the code's coupon, and the screen says so. */
    @Test
    public void redeemsKeyCode() {
        signInG1("3");
        KeyCodeActivity a = open(KeyCodeActivity.class);
        type(a, R.id.usekey_key, "KEYS2026");
        click(a, R.id.btn_use_key);
        await(() -> "K码使用成功，获得冬季立减".equals(toast()));
        assertEquals(1, store.where("coupons", "code", "KEYS2026").size());
        assertEquals("3", backend.Json.str(store.where("coupons", "code", "KEYS2026").get(0).getAsJsonObject(), "user_id"));
    }
}
