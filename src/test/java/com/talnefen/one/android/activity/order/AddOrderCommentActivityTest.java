/*
 * Signs in as a guest by storing a token, opens the comment screen for order 703 and walks through
 * its checks in order. Without a tag a dialog shows; with a tag but no ratings a toast shows and
 * the order status stays "20". With five stars on all four rating bars the screen finishes, the
 * comment holds tag "0" and star "5", and the status becomes "21". rateFive fakes a tap on the
 * right edge of a rating bar.
 */
package com.talnefen.one.android.activity.order;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import backend.AppTestBase;
import backend.Json;

import com.google.gson.JsonObject;
import com.talnefen.one.android.R;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Commenting on G2 hotel order 703 (hotel 201) of guest 13800000001, which waits for a comment. */
public class AddOrderCommentActivityTest extends AppTestBase {

    @Before
    public void signInG2() {
        // Each test runs with this token stored under TOKEN.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
    }

    /** A tap on the last star of a rating bar. */
    private static void rateFive(View bar) {
        long now = SystemClock.uptimeMillis();
        // x is one pixel inside the right edge, so the tap lands on the last star; y is the
        // vertical middle.
        float x = bar.getWidth() - 1, y = bar.getHeight() / 2f;
        // A down and an up at the same point and time form a single tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aTaggedAndRatedCommentIsStored() {
        AddOrderCommentActivity a = open(AddOrderCommentActivity.class, "keys_app_hotel_id", "201", "keys_app_order_id", "703");
        click(a, R.id.tv_commit);
        assertDialogShows("请选择标签");

        click(find(layout(a), "高效"));
        click(a, R.id.tv_commit);
        await(() -> "请为每一项打分".equals(toast()));
        // The refused submit leaves the order status at "20".
        assertEquals("20", Json.str(row("g2_orders", "703").getAsJsonObject("order"), "status"));

        // Lays the views out so the rating bars have a width; with width 0, x would be -1 and miss
        // every star.
        layout(a);
        for (int id : new int[]{R.id.rb_all, R.id.rb_environment, R.id.rb_service, R.id.rb_tidy}) rateFive(a.findViewById(id));
        click(a, R.id.tv_commit);
        await(a::isFinishing);
        JsonObject comment = row("g2_orders", "703").getAsJsonObject("orderCommentInfo");
        // The single chosen tag is stored as "0", and the overall rating as "5".
        assertEquals("0", Json.str(comment, "tags"));
        assertEquals("5", Json.str(comment, "comment_star"));
        assertEquals("21", Json.str(row("g2_orders", "703").getAsJsonObject("order"), "status"));
    }
}
