/*
 * Seeds UserHelper with a key code and coupon count after signing in, then opens the screen. It
 * checks the shown title, code and count, that tapping the count area starts the coupons activity,
 * and that the friend button brings up the share menu.
 */
package com.talnefen.one.android.news.ui;

import com.melnenor.one.android.activity.CouponsActivity;
import com.melnenor.one.android.common.UserHelper;
import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class ShareKeyCodeActivity2Test extends NewsTestBase {

    /** The user's key code and coupon count are shown; the count opens the coupons, and the code is offered for sharing. */
    @Test
    public void showsKeyCodeAndSharesIt() {
        signInG1("1");
        // Set before open, so the screen has these values when it is created.
        UserHelper helper = UserHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.setUserKeyCode("KEYS0001");
        helper.setCouponNum("2");
        ShareKeyCodeActivity2 a = open(ShareKeyCodeActivity2.class);
        assertEquals("分享得优惠", text(a, R.id.ic_middle));
        assertEquals("KEYS0001", text(a, R.id.tv_keycode));
        assertEquals("2", text(a, R.id.sharekeycode_num));
        click(a, R.id.sharekeycode_keyll);
        assertEquals(CouponsActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.btn_friend);
        assertDialogShows("微信好友");
    }
}
