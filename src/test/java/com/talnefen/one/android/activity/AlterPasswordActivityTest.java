/*
 * Changes a signed-in user's password through the profile screen and checks the password stored
 * for user 1. A matching new pair with the right old password is saved. A mismatched confirmation
 * is refused at once, and a wrong old password is refused after the server answers.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;

import backend.AppTestBase;
import backend.Json;

import com.talnefen.one.android.R;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AlterPasswordActivityTest extends AppTestBase {

    /**
     * Stores the token before each test so the screens' requests run as user 1.
     */
    @Before
    public void signInG2() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
    }

    /** The profile screen opens the password screen for a user who has a password. */
    private AlterPasswordActivity openChange() {
        // The telephone preference is set before the profile screen opens. The password screen is
        // then opened with the extras the profile screen started it with.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USER_TELEPHONE", "13800000001");
        MineInfoActivity mine = open(MineInfoActivity.class);
        click(mine, R.id.rl_alter_pwd);
        return open(AlterPasswordActivity.class, next(mine).getExtras());
    }

    @Test
    public void changedPasswordIsStored() {
        AlterPasswordActivity a = openChange();
        type(a, R.id.et_old_pwd, "guest123");
        type(a, R.id.et_new_pwd, "newpass1");
        type(a, R.id.et_confirm_pwd, "newpass1");
        click(a, R.id.tv_right);
        await(a::isFinishing);
        assertEquals("newpass1", Json.str(store.find("users", "id", "1"), "password"));
    }

    @Test
    public void mismatchAndWrongOldPasswordAreRefused() {
        AlterPasswordActivity a = openChange();
        type(a, R.id.et_old_pwd, "guest123");
        type(a, R.id.et_new_pwd, "newpass1");
        type(a, R.id.et_confirm_pwd, "newpass2");
        click(a, R.id.tv_right);
        assertEquals("两次输入的新密码不相同", toast());
        // The mismatch toast is checked at once, but the wrong-old-password toast is waited for,
        // and afterwards the stored password is unchanged.
        type(a, R.id.et_old_pwd, "nope");
        type(a, R.id.et_confirm_pwd, "newpass1");
        click(a, R.id.tv_right);
        await(() -> "原密码错误".equals(toast()));
        assertEquals("guest123", Json.str(store.find("users", "id", "1"), "password"));
    }
}
