/*
 * Opens the main tab screen signed in and switches to the personal tab. It waits for the order
 * counts to load, then checks that the wallet and the user name open their screens.
 */
package com.talnefen.one.android.fragment;

import static org.junit.Assert.assertEquals;

import backend.AppTestBase;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.MainTabActivity;
import com.talnefen.one.android.activity.MineInfoActivity;
import com.talnefen.one.android.activity.WalletActivity;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PersonalcenterFragmentTest extends AppTestBase {

    @Test
    public void personalTabShowsTheUserAndOrderCountsAndOpensItsScreens() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
        // The name shown is expected to equal this stored value.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USER_LASTNAME", "小林");
        MainTabActivity a = open(MainTabActivity.class);
        click(a, R.id.tv_tab_personal_center);
        // The counts load asynchronously. Once 待支付 2 shows, the other two counts are read
        // directly.
        await(() -> "待支付 2".equals(text(a, R.id.tv_dzf)));
        assertEquals("待入住 1", text(a, R.id.tv_drz));
        assertEquals("待评价 1", text(a, R.id.tv_dpj));
        assertEquals("小林", text(a, R.id.user_name));
        click(a, R.id.wallet);
        assertEquals(WalletActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.user_name);
        assertEquals(MineInfoActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
