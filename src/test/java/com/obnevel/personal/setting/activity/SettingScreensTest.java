/*
 * Checks the settings screens. Signing out clears the cached user and starts LoginActivity, the
 * version check shows a toast, and feedback is stored once a contact is given. It also checks that
 * the about, share, tracks and score screens open.
 */
package com.obnevel.personal.setting.activity;

import com.obnevel.common.activity.LoginActivity;
import backend.AppTestBase;
import com.obnevel.personal.score.MyScoreActivity;
import com.obnevel.personal.share.ShareToGetCouponActivity;
import com.obnevel.personal.tracks.MyTracksActivity;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingScreensTest extends AppTestBase {
    public SettingScreensTest() {
        super("1");
    }

    @Test
    public void signOutClearsTheUserAndOpensLogin() {
        SettingActivity a = open(SettingActivity.class);
        click(a, R.id.sign_out_btn);
        assertNull(KeysApplication.getUser_2());
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void detectVersionSaysTheAppIsCurrent() {
        SettingActivity a = open(SettingActivity.class);
        click(a, R.id.detect_version_layout);
        await(() -> "当前已是最新版本".equals(toast()));
    }

    @Test
    public void feedbackIsStored() {
        SubmitFeedbackActivity a = open(SubmitFeedbackActivity.class);
        type(a, R.id.feedback, "房间很干净");
        click(a, R.id.right_text);
        // Feedback text alone is refused; at least one contact field must be filled.
        assertEquals("请填写至少一种联系方式", toast());
        type(a, R.id.mobile, "13800000001");
        click(a, R.id.right_text);
        await(() -> store.table("feedback").size() == 1);
        assertEquals("房间很干净", store.table("feedback").get(0).get("message").getAsString());
    }

    @Test
    public void aboutUsShareTracksAndScoreOpen() {
        assertTrue(open(AboutUsActivity.class).findViewById(R.id.version_num).isShown());
        row("users", "id", "1").addProperty("invite_code", "K8821");
        // signIn is repeated after the invite code is added, so the share screen reads a user that
        // has it.
        signIn("1");
        assertEquals("K8821", text(open(ShareToGetCouponActivity.class), R.id.invide_code));
        assertEquals("我的足迹", text(open(MyTracksActivity.class), R.id.title_text));
        MyScoreActivity score = open(MyScoreActivity.class);
        // The back image must finish the score screen.
        click(score, R.id.back_image);
        assertTrue(score.isFinishing());
    }
}
