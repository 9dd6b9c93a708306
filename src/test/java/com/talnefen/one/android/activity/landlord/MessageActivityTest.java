/*
 * Checks that the landlord's messages appear under month headings such as 12月有消息, from data this
 * test does not seed.
 */
package com.talnefen.one.android.activity.landlord;

import org.junit.Test;

public class MessageActivityTest extends LandlordTestBase {

    @Test
    public void landlordMessagesAreGroupedByMonth() {
        MessageActivity a = open(MessageActivity.class);
        await(() -> shows(layout(a), "12月有消息"));
    }
}
