/*
 * Walks the sign-in paths against store: welcome to login, password login to role choice, then the
 * guest or landlord main screen, and a refused password. Each step checks the intent the screen
 * starts next and the state kept in KeysApplication. It then opens the next screen itself, because
 * a started intent is only recorded under Robolectric and its target does not run.
 */
package com.obnevel.common.activity;

import android.content.Intent;

import com.callelia.common.activity.LandlordMainActivity;
import backend.AppTestBase;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginFlowTest extends AppTestBase {

    @Test
    public void welcomeLoginByPasswordChooseGuestOpensGuestMain() {
        // With no sign-in done in this test, welcome leads to login.
        assertEquals(LoginActivity.class.getName(), next(open(WelcomeActivity.class)).getComponent().getClassName());
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.password_login);
        assertEquals(LoginByPasswordActivity.class.getName(), next(login).getComponent().getClassName());

        LoginByPasswordActivity byPassword = open(LoginByPasswordActivity.class);
        type(byPassword, R.id.mobile, "13800000001");
        type(byPassword, R.id.password, "guest123");
        click(byPassword, R.id.login_btn);
        Intent chooseRole = next(byPassword);
        assertEquals(ChooseRoleActivity.class.getName(), chooseRole.getComponent().getClassName());
        assertEquals("13800000001", KeysApplication.getUser_2().getMobile());
        // The token kept locally must equal the one store wrote for user 1 at login.
        assertEquals(KeysApplication.getToken(), store.find("users", "id", "1").get("token").getAsString());

        ChooseRoleActivity role = open(ChooseRoleActivity.class);
        click(role, R.id.guest_role_layout);
        assertEquals(GuestMainActivity.class.getName(), next(role).getComponent().getClassName());
        assertFalse(KeysApplication.isLandlordRole());
        assertNotNull(open(GuestMainActivity.class).findViewById(R.id.view_pager));
    }

    @Test
    public void storedLandlordStartsAtLandlordMainAndChoosingLandlordRoleOpensIt() {
        signIn("2");
        // The landlord flag set before welcome opens sends it straight to the landlord main
        // screen.
        KeysApplication.setLandlordRole(true);
        assertEquals(LandlordMainActivity.class.getName(), next(open(WelcomeActivity.class)).getComponent().getClassName());
        ChooseRoleActivity role = open(ChooseRoleActivity.class);
        // The flag is cleared after welcome, so the click must set it again; the last assert also
        // checks that a role was marked as selected.
        KeysApplication.setLandlordRole(false);
        click(role, R.id.landlord_role_layout);
        assertEquals(LandlordMainActivity.class.getName(), next(role).getComponent().getClassName());
        assertTrue(KeysApplication.isLandlordRole() && KeysApplication.isSelectRole());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStoresNoUser() {
        LoginByPasswordActivity a = open(LoginByPasswordActivity.class);
        type(a, R.id.mobile, "13800000001");
        // An empty password leaves the login button disabled.
        type(a, R.id.password, "");
        assertFalse(a.findViewById(R.id.login_btn).isEnabled());
        type(a, R.id.password, "nope");
        click(a, R.id.login_btn);
        // The message comes from the server's reply, so the test waits for it instead of reading
        // it at once.
        await(() -> "密码错误".equals(toast()));
        assertNull(KeysApplication.getUser_2());
    }
}
