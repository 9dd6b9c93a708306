/*
 * Checks the account screens of signed-in user 1: the profile and nickname, a password reset by
 * SMS code, the two-step mobile rebinding, identity card entry and linked third-party accounts.
 * Tests type into fields and click buttons. They then check view visibility, toasts, the rows in
 * the base class's store and the user cached in KeysApplication.
 */
package com.obnevel.personal.account.activity;

import android.view.KeyEvent;
import android.view.View;

import backend.AppTestBase;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountScreensTest extends AppTestBase {
    public AccountScreensTest() {
        super("1");
    }

    @Test
    public void accountManagementShowsProfileAndSavesNickName() {
        AccountManagementActivity a = open(AccountManagementActivity.class);
        assertEquals("小林", text(a, R.id.nick_name));
        await(() -> "未实名认证".equals(text(a, R.id.card_message)));
        // Calls editNickName directly with user id "1". The new name must then show in the view,
        // in the users row and on the cached user.
        a.editNickName("1", "林二");
        await(() -> "林二".equals(text(a, R.id.nick_name)));
        assertEquals("林二", row("users", "id", "1").get("nick_name").getAsString());
        assertEquals("林二", KeysApplication.getUser_2().getNick_name());
    }

    @Test
    public void modifyPasswordResetsItWithTheSmsCode() {
        ModifyPasswordActivity a = open(ModifyPasswordActivity.class);
        type(a, R.id.mobile, "13800000001");
        click(a, R.id.verify_code_btn);
        // The code is read back from the store once the send request has saved it, so the test
        // types the real code rather than a fixed one.
        await(() -> store.verifyCode("13800000001") != null);
        type(a, R.id.verify_code, store.verifyCode("13800000001"));
        click(a, R.id.next_btn);
        assertEquals(View.VISIBLE, a.findViewById(R.id.modify_password_layout).getVisibility());
        type(a, R.id.password, "abc12345");
        type(a, R.id.comfirm_password, "abc12346");
        // A confirmation that differs from the password stops at a toast; the password is stored
        // only after the matching pair is submitted.
        click(a, R.id.login_btn);
        assertEquals("两次密码输入不一致", toast());
        type(a, R.id.comfirm_password, "abc12345");
        click(a, R.id.login_btn);
        await(() -> "abc12345".equals(row("users", "id", "1").get("password").getAsString()));
    }

    @Test
    public void bindNewMobileGoesToTheSecondStepAndBack() {
        BindNewMobileActivity a = open(BindNewMobileActivity.class);
        // A seven-digit number keeps the send-code button disabled; an eleven-digit number plus a
        // code enables next.
        type(a, R.id.mobile, "1380000");
        assertFalse(a.findViewById(R.id.verify_code_btn).isEnabled());
        type(a, R.id.mobile, "13800000001");
        type(a, R.id.verify_code, "123456");
        assertTrue(a.findViewById(R.id.next_btn).isEnabled());
        click(a, R.id.next_btn);
        assertEquals(View.VISIBLE, a.findViewById(R.id.bind_new_mobile_layout).getVisibility());
        // Back on the second step must return to the first step instead of finishing the activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, a.findViewById(R.id.security_verification_layout).getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void identifyInformationAsksAnUnverifiedGuestForTheCard() {
        IdentifyInformationActivity a = open(IdentifyInformationActivity.class);
        await(() -> "保存".equals(text(a, R.id.right_text)));
        assertTrue(a.findViewById(R.id.id_card_picture_layout).isShown());
        // Save checks the name before the card number. An empty form therefore reports the name,
        // and a five-digit number reports the card.
        click(a, R.id.right_text);
        assertEquals("请填写真实姓名", toast());
        type(a, R.id.real_name, "林小");
        type(a, R.id.id_card, "12345");
        click(a, R.id.right_text);
        assertEquals("请填写正确的身份证号码", toast());
    }

    @Test
    public void identifyInformationShowsTheCardOfAVerifiedUser() {
        // With a card number and real name on user 1, the screen fills both fields and shows the
        // updated-card layout.
        row("users", "id", "1").addProperty("card_no", "330102199005010012");
        row("users", "id", "1").addProperty("real_name", "林小");
        IdentifyInformationActivity a = open(IdentifyInformationActivity.class);
        await(() -> "330102199005010012".equals(text(a, R.id.id_card)));
        assertEquals("林小", text(a, R.id.real_name));
        assertTrue(a.findViewById(R.id.id_card_updated_layout).isShown());
    }

    @Test
    public void bindCooperationAccountShowsWhatIsBound() {
        // Only a qq account is inserted, so qq must read bound and WeChat unbound.
        store.insert("third_accounts", backend.Json.obj("user_id", "1", "third_type", "qq", "open_id", "qq-1"));
        BindCooperationAccountActivity a = open(BindCooperationAccountActivity.class);
        await(() -> "已绑定".equals(text(a, R.id.bind_qq_text)));
        assertEquals("未绑定", text(a, R.id.bind_wechat_text));
    }
}
