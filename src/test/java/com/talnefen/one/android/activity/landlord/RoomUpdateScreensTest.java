package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import backend.Json;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.LandlordMainActivity;

import org.junit.Test;

public class RoomUpdateScreensTest extends LandlordTestBase {

    /** The button under v whose text is exactly the text, or null. */
    private static Button button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    @Test
    public void offlineRoomIsBroughtOnlineFromTheOfflineList() {
        row("houses", "102").addProperty("status", "offline");
        LandlordMainActivity a = open(LandlordMainActivity.class);
        click(a, R.id.tv_tab_room);
        tap(a, "未上线");
        await(() -> button(layout(a), "上线") != null);
        click(button(layout(a), "上线"));
        await(() -> "上线成功".equals(toast()));
        assertEquals("online", Json.str(row("houses", "102"), "status"));
    }
}
