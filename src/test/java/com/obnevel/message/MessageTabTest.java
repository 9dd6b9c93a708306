/*
 * Checks the guest's message tab: an order reminder opens order 601 and is marked read in store,
 * then a system message opens activity 2. Each row is opened with openRow, and its target is
 * checked on the intent started next.
 */
package com.obnevel.message;

import android.content.Intent;

import com.obnevel.common.activity.GuestMainActivity;
import com.obnevel.community.activity.ActivityDetailActivity;
import com.obnevel.order.activity.GuestOrderDetailActivity;
import backend.AppTestBase;
import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MessageTabTest extends AppTestBase {
    public MessageTabTest() {
        super("1");
    }

    @Test
    public void messageTabsListMessagesAndOpenWhatTheyName() {
        GuestMainActivity a = open(GuestMainActivity.class);
        click(a, R.id.message);
        await(() -> shows(a, "待支付提醒"));
        openRow(a, "待支付提醒");
        Intent order = next(a);
        assertEquals(GuestOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("601", order.getStringExtra("order_id"));
        // Opening the reminder must mark message 703 read; the test waits because the update
        // reaches store later.
        await(() -> "1".equals(row("messages", "id", "703").get("is_read").getAsString()));
        click(a, R.id.system_message_tab);
        await(() -> find(layout(a), "音乐节活动开始啦") != null);
        openRow(a, "音乐节活动开始啦");
        Intent activity = next(a);
        assertEquals(ActivityDetailActivity.class.getName(), activity.getComponent().getClassName());
        assertEquals("2", activity.getStringExtra("activity_id"));
    }
}
