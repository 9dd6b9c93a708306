package com.melnenor.one.android.activity;

import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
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
