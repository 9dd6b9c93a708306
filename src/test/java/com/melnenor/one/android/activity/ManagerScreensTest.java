package com.melnenor.one.android.activity;

import android.view.View;

import com.google.gson.JsonObject;
import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** G1's manager (steward) screens: his hotels and work state, orders, costs, room history and room types. */
public class ManagerScreensTest extends CoreTestBase {

    /** The manager's hotels are listed; the switch takes him off work. */
    @Test
    public void listsHotelsAndSwitchesState() {
        signInG1("2");
        ManagerHotelListActivity a = open(ManagerHotelListActivity.class);
        await(() -> shows(layout(a), "古城阁楼"));
        assertTrue(shows(layout(a), "西湖边的小院"));
        click(a, R.id.managerchoosehotel_hotelList_workState);
        await(() -> "off".equals(backend.Json.str(row("users", "2"), "g1_work_state")));
    }

    /** A hotel of his list opens his home for it, with its waiting orders counted; its rooms open from there. */
    @Test
    public void opensHotelHome() {
        signInG1("2");
        ManagerHotelListActivity list = open(ManagerHotelListActivity.class);
        android.widget.ListView hotels = list.findViewById(R.id.managerchoosehotel_hotelList);
        await(() -> shows(layout(list), "古城阁楼"));
        View row = find(layout(list), "古城阁楼");
        while (row.getParent() != hotels) row = (View) row.getParent();
        hotels.performItemClick(row, hotels.getPositionForView(row), 0);
        ManagerHomeActivity home = open(ManagerHomeActivity.class, next(list).getExtras());
        assertTrue(shows(layout(home), "您目前是古城阁楼管家"));
        await(() -> "1".equals(text(home, R.id.hotelManagerHome_orderRedHintTxt))
                && home.findViewById(R.id.hotelManagerHome_orderRedHintTxt).getVisibility() == View.VISIBLE);
        click(home, R.id.hotelManagerHome_room_ll);
        ManagerRoomActivity rooms = open(ManagerRoomActivity.class, next(home).getExtras());
        await(() -> shows(layout(rooms), "阁楼大床房"));
    }

    /** A guest is no manager: his hotel list is refused. */
    @Test
    public void refusesGuest() {
        signInG1("1");
        open(ManagerHotelListActivity.class);
        await(() -> "您还不是管家".equals(toast()));
    }

    /** The new order of a hotel is listed; handling it marks it seen by the manager. */
    @Test
    public void handlesOrder() {
        signInG1("2");
        HandleOrderActivity a = open(HandleOrderActivity.class, "HotelId", "102");
        await(() -> shows(layout(a), "K2026120002"));
        android.view.View row = find(layout(a), "K2026120002");
        while (!(row.getParent() instanceof android.widget.ListView)) row = (android.view.View) row.getParent();
        click(row.findViewById(R.id.handleorder_leftBtn));
        await(() -> "1".equals(backend.Json.str(row("orders", "602"), "g1_viewed")));
    }

    /** A stay that ended gets its room filled in from the order list: the room number and bed are stored with the order. */
    @Test
    public void fillsRoomOfStay() {
        signInG1("2");
        ManagerSetRoomInInfoActivity a = openRoomInInfo();
        type(a, R.id.setroomininfo_roomNum_txt, "302");
        click(a, R.id.setroomininfo_bedType_double_ll);
        click(a, R.id.rightBtn);
        await(() -> row("orders", "603").has("g1_room_in"));
        JsonObject room = row("orders", "603").getAsJsonObject("g1_room_in");
        assertEquals("302", backend.Json.str(room, "roomNo"));
        assertEquals("2", backend.Json.str(room, "bedType"));
    }

    /** Without a room number the form is not sent. */
    @Test
    public void refusesRoomWithoutNumber() {
        signInG1("2");
        ManagerSetRoomInInfoActivity a = openRoomInInfo();
        click(a, R.id.rightBtn);
        await(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入房号"));
        assertFalse(row("orders", "603").has("g1_room_in"));
    }

    /** Opens the room form of the ended stay K2026110003 from the hotel's order list. */
    private ManagerSetRoomInInfoActivity openRoomInInfo() {
        HandleOrderActivity orders = open(HandleOrderActivity.class, "HotelId", "101");
        await(() -> shows(layout(orders), "K2026110003"));
        View row = find(layout(orders), "K2026110003");
        while (!(row.getParent() instanceof android.widget.ListView)) row = (View) row.getParent();
        click(row.findViewById(R.id.handleorder_leftBtn));
        return open(ManagerSetRoomInInfoActivity.class, next(orders).getExtras());
    }

    /** The costs of a stay are filled in from the list and saved with the order. */
    @Test
    public void savesCosts() {
        signInG1("2");
        ManagerSetCostInfoActivity a = open(ManagerSetCostInfoActivity.class, "OrderId", "604", "ShowType", "1", "Index", "0");
        await(() -> shows(layout(a), "矿泉水"));
        click(a, R.id.rightBtn);
        await(() -> row("orders", "604").has("g1_expenses"));
        assertEquals(3, row("orders", "604").getAsJsonArray("g1_expenses").size());
    }

    /** The history of the room settings is listed. */
    @Test
    public void listsRoomHistory() {
        signInG1("2");
        RoomSourceHistoryActivity a = open(RoomSourceHistoryActivity.class, "HotelId", "101");
        await(() -> shows(layout(a), "2026-12-01 10:00:00"));
    }

    /** The hotel's room types are listed and saved back. */
    @Test
    public void savesRoomTypes() {
        signInG1("2");
        ManagerSetRoomTypeActivity a = open(ManagerSetRoomTypeActivity.class, "HotelId", "101");
        await(() -> shows(layout(a), "茶园大床房"));
        click(a, R.id.rightBtn);
        await(() -> "房型已保存".equals(toast()));
    }
}
