/*
 * Stores one draft for user 2 and one for user 1, then waits for the list to show the user 2
 * draft's address and checks that the other draft's address is absent.
 */
package com.talnefen.one.android.activity.landlord;

import backend.Json;

import org.junit.Test;

public class TempSaveRoomListActivityTest extends LandlordTestBase {

    @Test
    public void listsTheLandlordsDrafts() {
        store.insert("g2_drafts", Json.obj("user_id", "2", "type", "00", "order_by", "1", "name", "湖边新房", "address", "北山街 20 号", "json_txt", "{}"));
        store.insert("g2_drafts", Json.obj("user_id", "1", "type", "00", "order_by", "1", "name", "别人的草稿", "address", "南山路 1 号", "json_txt", "{}"));
        TempSaveRoomListActivity a = open(TempSaveRoomListActivity.class);
        await(() -> shows(layout(a), "地址：北山街 20 号"));
        // This negative check runs only after the wait, so the list has already loaded when it
        // looks.
        org.junit.Assert.assertFalse(shows(layout(a), "南山路 1 号"));
    }
}
