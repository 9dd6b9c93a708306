/*
 * Takes house 101 offline from the room tab of the landlord's main screen, then checks the stored
 * status and the toast. The 暂时下线 tap opens a confirm dialog whose right button is clicked through
 * the dialog's decor view. The status change is awaited because the request completes
 * asynchronously.
 */
package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;

import android.view.View;

import backend.Json;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.LandlordMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RoomListTest extends LandlordTestBase {

    @Test
    public void onlineRoomIsTakenOffline() {
        LandlordMainActivity a = open(LandlordMainActivity.class);
        click(a, R.id.tv_tab_room);
        await(() -> shows(layout(a), "湖景大床房"));
        tap(a, "暂时下线");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog.findViewById(R.id.tv_right));
        await(() -> "offline".equals(Json.str(row("houses", "101"), "status")));
        assertEquals("下线成功", toast());
    }
}
