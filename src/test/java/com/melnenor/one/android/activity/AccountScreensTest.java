package com.melnenor.one.android.activity;

import android.content.Intent;

import com.melnenor.one.android.common.UserHelper;
import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** G1's account screens: login, register, forgotten password. */
public class AccountScreensTest extends CoreTestBase {

    private static UserHelper user() {
        return UserHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The guest logs in with his number and password: G1 gets a token, checks his state and starts again signed in. */
    @Test
    public void logsIn() {
        LoginActivity a = open(LoginActivity.class);
        type(a, R.id.login_phoneNum, "13800000001");
        type(a, R.id.login_password, "guest123");
        click(a, R.id.rightBtn);
        Intent next = next(a);
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", user().getUserId());
        assertEquals(field("users", "1", "g1_token"), user().getUserToken());
    }

    /** A wrong password is refused with the server's message, and nobody is signed in. */
    @Test
    public void refusesWrongPassword() {
        LoginActivity a = open(LoginActivity.class);
        type(a, R.id.login_phoneNum, "13800000001");
        type(a, R.id.login_password, "wrong-pass");
        click(a, R.id.rightBtn);
        await(() -> "密码错误".equals(toast()));
        assertFalse(user().isLogin());
    }

    /** A new number gets a code by SMS; with it the guest registers and goes on to fill in his profile. */
    @Test
    public void registers() {
        RegisterActivity a = open(RegisterActivity.class);
        type(a, R.id.register_phoneNum, "13900000009");
        click(a, R.id.register_codeBtn);
        await(() -> store.verifyCode("13900000009") != null);
        type(a, R.id.register_code, store.verifyCode("13900000009"));
        type(a, R.id.register_email, "new@mail.example");
        type(a, R.id.register_password, "secret99");
        click(a, R.id.rightBtn);
        Intent next = next(a);
        assertEquals(SetUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("secret99", field("users", user().getUserId(), "password"));
        assertEquals("13900000009", field("users", user().getUserId(), "mobile"));
    }

    /** A wrong code is refused, and no user is made. */
    @Test
    public void refusesWrongCode() {
        RegisterActivity a = open(RegisterActivity.class);
        type(a, R.id.register_phoneNum, "13900000009");
        click(a, R.id.register_codeBtn);
        await(() -> store.verifyCode("13900000009") != null);
        type(a, R.id.register_code, "000000".equals(store.verifyCode("13900000009")) ? "111111" : "000000");
        type(a, R.id.register_email, "new@mail.example");
        type(a, R.id.register_password, "secret99");
        click(a, R.id.rightBtn);
        await(() -> "验证码错误".equals(toast()));
        assertNull(row("users", "mobile", "13900000009"));
    }

    /** With a code sent to his number the guest sets a new password. */
    @Test
    public void resetsForgottenPassword() {
        ForgetPasswordActivity a = open(ForgetPasswordActivity.class);
        type(a, R.id.forgetpassword_phoneNum, "13800000001");
        click(a, R.id.forgetpassword_codeBtn);
        await(() -> store.verifyCode("13800000001") != null);
        type(a, R.id.forgetpassword_code, store.verifyCode("13800000001"));
        type(a, R.id.forgetpassword_password, "newpass1");
        click(a, R.id.rightBtn);
        await(a::isFinishing);
        assertEquals("newpass1", field("users", "1", "password"));
        assertTrue(toast().contains("密码"));
    }

    /** A WeChat user without an account gives a number with its code, an email and a password, then fills in his profile. */
    @Test
    public void completesWeiXinAccount() {
        signInG1("3");
        user().setWeiXinToken("wx-token-3");
        LoadingActivity loading = open(LoadingActivity.class);
        assertEquals(CompleteWeinXinUserInfoActivity.class.getName(), next(loading).getComponent().getClassName());
        CompleteWeinXinUserInfoActivity a = open(CompleteWeinXinUserInfoActivity.class);
        type(a, R.id.register_phoneNum, "13900000008");
        click(a, R.id.register_codeBtn);
        await(() -> store.verifyCode("13900000008") != null);
        type(a, R.id.register_code, store.verifyCode("13900000008"));
        type(a, R.id.register_email, "wx@mail.example");
        type(a, R.id.register_password, "secret88");
        click(a, R.id.rightBtn);
        assertEquals(SetUserInfoActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("13900000008", field("users", "3", "mobile"));
        assertEquals("wx@mail.example", field("users", "3", "email"));
        assertEquals("secret88", field("users", "3", "password"));
    }

    /** From his profile the guest changes his password, giving the old one and the new one twice. */
    @Test
    public void changesPassword() {
        signInG1("1");
        PersonInfoActivity info = open(PersonInfoActivity.class);
        click(info, R.id.personinfo_resetPassword_btn);
        assertEquals(ResetPasswordActivity.class.getName(), next(info).getComponent().getClassName());
        ResetPasswordActivity a = open(ResetPasswordActivity.class);
        type(a, R.id.resetpassword_oldPassword, "guest123");
        type(a, R.id.resetpassword_newPassword, "newpass7");
        type(a, R.id.resetpassword_newPassword2, "newpass7");
        click(a, R.id.ic_right);
        await(a::isFinishing);
        assertEquals("newpass7", field("users", "1", "password"));
        assertEquals("保存成功", toast());
    }

    /** A wrong old password is refused with the server's message; the password stays. */
    @Test
    public void refusesWrongOldPassword() {
        signInG1("1");
        ResetPasswordActivity a = open(ResetPasswordActivity.class);
        type(a, R.id.resetpassword_oldPassword, "wrong-pass");
        type(a, R.id.resetpassword_newPassword, "newpass7");
        type(a, R.id.resetpassword_newPassword2, "newpass7");
        click(a, R.id.ic_right);
        await(() -> "原密码错误".equals(toast()));
        assertEquals("guest123", field("users", "1", "password"));
    }

    /** Two different new passwords are refused on the screen, before anything is sent. */
    @Test
    public void refusesDifferentNewPasswords() {
        signInG1("1");
        ResetPasswordActivity a = open(ResetPasswordActivity.class);
        type(a, R.id.resetpassword_oldPassword, "guest123");
        type(a, R.id.resetpassword_newPassword, "newpass7");
        type(a, R.id.resetpassword_newPassword2, "newpass8");
        click(a, R.id.ic_right);
        assertDialogShows("两次新密码输入不一致");
        assertEquals("guest123", field("users", "1", "password"));
    }
}
