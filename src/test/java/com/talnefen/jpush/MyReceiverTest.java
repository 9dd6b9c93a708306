/*
 * Sends JPush-style broadcasts to the running application and checks which activity, if any, the
 * app starts in answer. A tapped order push opens the guest or landlord order detail, chosen by
 * user type, with the order id. An h5 activity push opens the web view with its URL, and a text
 * push opens the welcome screen. A payload without a push kind, or a notification that was only
 * received, opens nothing.
 */
package com.talnefen.jpush;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obnevel.common.activity.WelcomeActivity;
import com.obnevel.community.activity.GuestWebViewActivity;
import com.obnevel.order.activity.GuestOrderDetailActivity;
import com.callelia.order.activity.LandlordOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The manifest's receiver gets JPush's broadcasts; a tapped notification opens the screen its push kind names. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    /**
     * Builds the broadcast with the given action, addressed to the app's package through both the
     * category and the package. The JSON payload goes under JPush's extra key when given. After
     * sending, the main looper is idled so the receiver runs before the next started activity, or
     * null, is read.
     */
    private Intent opened(String action, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
        if (extra != null) push.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachPushKindOpensItsScreen() {
        String n = "cn.jpush.android.intent.NOTIFICATION_OPENED";
        Intent i = opened(n, "{\"push_type\":\"p_order\",\"user_type\":\"lodger\",\"order_id\":\"601\"}");
        assertEquals(GuestOrderDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("601", i.getStringExtra("order_id"));
        assertEquals(LandlordOrderDetailActivity.class.getName(),
                opened(n, "{\"push_type\":\"p_order\",\"user_type\":\"landlord\",\"order_id\":\"602\"}").getComponent().getClassName());
        i = opened(n, "{\"push_type\":\"p_activity\",\"user_type\":\"lodger\",\"activity_type\":\"h5\",\"activity_url\":\"http://a.example/x\"}");
        assertEquals(GuestWebViewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("http://a.example/x", i.getStringExtra("url"));
        assertEquals(WelcomeActivity.class.getName(), opened(n, "{\"push_type\":\"p_txt\"}").getComponent().getClassName());
        // An empty payload and the received (not opened) action both start no activity.
        assertNull(opened(n, "{}"));
        assertNull(opened("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"push_type\":\"p_txt\"}"));
    }
}
