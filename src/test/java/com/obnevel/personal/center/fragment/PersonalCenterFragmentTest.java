/*
 * Opens the main screen and switches to the personal tab. It checks the guest name, a
 * waiting-for-payment count of 1 and level LV.1, and that the wallet row starts MyWalletActivity.
 */
package com.obnevel.personal.center.fragment;

import com.obnevel.common.activity.GuestMainActivity;
import backend.AppTestBase;
import com.obnevel.personal.wallet.activity.MyWalletActivity;
import com.talnefen.one.android.R;

import org.junit.Test;

import android.widget.TextView;

import static org.junit.Assert.assertEquals;

public class PersonalCenterFragmentTest extends AppTestBase {
    public PersonalCenterFragmentTest() {
        super("1");
    }

    @Test
    public void personalTabShowsTheGuestAndOrderCountsAndOpensTheWallet() {
        GuestMainActivity a = open(GuestMainActivity.class);
        click(a, R.id.personal_center);
        await(() -> shows(a, "小林"));
        // num_text is looked up inside the waiting_for_payment item, so the count belongs to that
        // item.
        await(() -> "1".equals(((TextView) a.findViewById(R.id.waiting_for_payment).findViewById(R.id.num_text)).getText().toString()));
        assertEquals("LV.1", text(a, R.id.level));
        click(a, R.id.my_wallet_layout);
        assertEquals(MyWalletActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
