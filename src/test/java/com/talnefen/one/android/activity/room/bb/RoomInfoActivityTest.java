/*
 * Opens the room screen of house 0101 signed in with a token and phone. It checks the loaded
 * details, then checks that booking hands the room detail to the order confirmation screen as a
 * Parcelable.
 */
package com.talnefen.one.android.activity.room.bb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.AppTestBase;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.order.bb.BbOrderConfirmActivity;
import com.talnefen.one.android.network.responsebean.BbRoomDetailBean;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** G2's B&B room screen of house 101 (西湖边的小院, 388 a night), which leads to booking it. */
public class RoomInfoActivityTest extends AppTestBase {

    @Test
    public void showsTheHouseAndBooksIt() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USER_TELEPHONE", "13800000001");
        RoomInfoActivity a = open(RoomInfoActivity.class, RoomInfoActivity.INTENT_BB_ID, "0101");
        // The title is awaited because the details load asynchronously.
        await(() -> "西湖边的小院".equals(text(a, R.id.title)));
        assertTrue(shows(a, "龙井路"));
        assertTrue(shows(a, "可入住人数    4人"));
        assertTrue(shows(a, "1.8米 双人床  ×2"));
        assertTrue(shows(a, "房源面积80平方米、2室1厅1卫1厨"));
        click(a, R.id.tv_lijiyuding);
        Intent booking = next(a);
        assertEquals(BbOrderConfirmActivity.class.getName(), booking.getComponent().getClassName());
        // The confirmation screen gets the whole room detail: id 0101, with 388 as its working-day
        // price.
        BbRoomDetailBean detail = booking.getParcelableExtra(BbOrderConfirmActivity.INTENT_BB_DETAIL);
        assertNotNull(detail);
        assertEquals("0101", detail.getId());
        assertEquals("388", detail.getWork_day_price());
    }
}
