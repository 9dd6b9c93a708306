/*
 * Checks two comment screens as the first guest. From a loaded room, the more link leads to the
 * full comment list, which must show the one stored comment with its author and time. The remark
 * screen must show its title and finish when back is pressed.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.AppTestBase;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.room.bb.RoomInfoActivity;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CommentScreensTest extends AppTestBase {

    /**
     * Stores the guest token before each test, so every screen the test opens runs as the first
     * guest.
     */
    @Before
    public void signInG2() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
    }

    @Test
    public void allCommentsOfTheHouseAreListed() {
        RoomInfoActivity room = open(RoomInfoActivity.class, RoomInfoActivity.INTENT_BB_ID, "0101");
        await(() -> "西湖边的小院".equals(text(room, R.id.title)));
        click(room, R.id.tv_more);
        // The comment screen is built from the intent the room screen started, so it gets the
        // extras the room put on it and not ones the test chose.
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, next(room)).setup().get();
        assertEquals("全部评价", text(a, R.id.title));
        // Exactly one comment is expected for house 0101, and its author and time are then read
        // from that first row.
        await(() -> count(a, R.id.can_content_view) == 1);
        assertTrue(shows(item(a, R.id.can_content_view, 0), "小林"));
        assertTrue(shows(item(a, R.id.can_content_view, 0), "2026-11-12 12:00:00"));
    }

    @Test
    public void remarkScreenShowsItsTitleAndGoesBack() {
        RemarkOnActivity a = open(RemarkOnActivity.class);
        assertEquals("点评", text(a, R.id.title));
        click(a, R.id.back);
        assertTrue(a.isFinishing());
    }
}
