/*
 * Goes from the More screen's suggestion entry to the feedback screen as the first guest.
 * Submitting with no text shows a prompt toast. Submitting text and a phone number stores exactly
 * one feedback row for user 1.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;

import backend.AppTestBase;
import backend.Json;

import com.talnefen.one.android.R;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FeedBackActivityTest extends AppTestBase {

    @Test
    public void feedbackFromMoreIsStored() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
        MoreActivity more = open(MoreActivity.class);
        click(more, R.id.ll_suggestion);
        // The feedback screen is opened directly, so the intent More started is only checked for
        // its target class.
        FeedBackActivity a = open(FeedBackActivity.class);
        assertEquals(FeedBackActivity.class.getName(), next(more).getComponent().getClassName());
        click(a, R.id.tv_right);
        assertEquals("请填写您宝贵的意见", toast());
        type(a, R.id.et_feedback, "房间图片太少");
        type(a, R.id.et_phone_num, "13800000001");
        click(a, R.id.tv_right);
        await(() -> store.table("feedback").size() == 1);
        assertEquals("房间图片太少", Json.str(store.table("feedback").get(0), "content"));
        assertEquals("1", Json.str(store.table("feedback").get(0), "user_id"));
    }
}
