/*
 * Covers the landlord message screens, with "2" passed to the base as in the other landlord tests.
 * An order message opens the order detail for its order, and a system message opens the activity
 * detail. In both cases the opened message row must then be marked read ("1") in the store.
 */
package com.callelia.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.AppTestBase;
import com.callelia.common.activity.LandlordMainActivity;
import com.callelia.message.activity.LandlordActivityDetailActivity;
import com.callelia.message.fragment.LandlordMessageFragment;
import com.callelia.order.activity.LandlordOrderDetailActivity;
import com.talnefen.base.activity.BaseActivity;
import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LandlordMessageTest extends AppTestBase {
    public LandlordMessageTest() {
        super("2");
    }

    @Test
    public void orderMessagesListAndOpenTheOrder() {
        // The fragment is hosted in a bare BaseActivity, and commitNow attaches it synchronously,
        // so its recycler view can be looked up right after idle().
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, LandlordMessageFragment.newInstance()).commitNow();
        idle();
        RecyclerView list = host.findViewById(R.id.message_recycler_view);
        await(() -> list.getAdapter().getItemCount() > 1);
        View first = item(list, 0);
        assertEquals("新订单待确认", ((TextView) first.findViewById(R.id.title)).getText().toString());
        click(first.findViewById(R.id.detail_layout));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LandlordOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // Message 711 points at order 602, which must reach the detail screen as the order_id
        // extra.
        assertEquals("602", next.getStringExtra("order_id"));
        await(() -> "1".equals(field("messages", "711", "is_read")));
    }

    @Test
    public void systemMessagesListAndOpenTheActivity() {
        LandlordMainActivity main = open(LandlordMainActivity.class);
        // The message tab, then the system message tab, are clicked in that order before the row
        // text can appear.
        click(main, R.id.message);
        click(main, R.id.system_message_tab);
        await(() -> shows(main, "房东招募季"));
        openRow(main, "房东招募季");
        Intent next = next(main);
        assertEquals(LandlordActivityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("activity_id"));
        await(() -> "1".equals(field("messages", "712", "is_read")));
    }
}
