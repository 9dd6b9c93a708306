package com.callelia.common;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.AppTestBase;
import com.callelia.common.activity.LandlordMainActivity;
import com.obnevel.common.activity.LoginActivity;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;
import com.talnefen.view.FixedViewPager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LandlordMainActivityTest extends AppTestBase {
    public LandlordMainActivityTest() {
        super("2");
    }

    @Test
    public void opensOrdersTabWithTheLandlordsOrdersAndSwitchesTabs() {
        LandlordMainActivity main = open(LandlordMainActivity.class);
        FixedViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        RecyclerView list = main.findViewById(R.id.order_recycler_view);
        // The orders arrive on the main looper, so the count is awaited rather than read right
        // after opening.
        await(() -> list.getAdapter().getItemCount() >= 5);
        assertEquals("待支付", ((TextView) item(list, 0).findViewById(R.id.order_status)).getText().toString());
        click(main.findViewById(R.id.center));
        // The center button moves the pager to page 3, where the user name is shown.
        assertEquals(3, pager.getCurrentItem());
        assertEquals("王房东", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void withoutSignedInUserOpensLogin() {
        // Cleared after the base class has signed user 2 in, so the screen starts with no user at
        // all.
        KeysApplication.clearUserData();
        LandlordMainActivity main = open(LandlordMainActivity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
