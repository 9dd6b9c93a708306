/*
 * Checks the landlord screens that change an existing listing, reading each outcome from the test
 * store. The cases are bringing an offline house online, setting one day's price in the hotel room
 * calendar, editing hotel room and B&B base info, and a B&B save whose photo uploads fail. Each
 * next screen is opened from the extras of the intent the previous one started. Picker results are
 * handed back with receiveResult followed by idle. The edit tests reopen the info screen through a
 * fresh panel to confirm that the saved value comes back.
 */
package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import backend.Json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.LandlordMainActivity;
import com.talnefen.one.android.fragment.landlord.HotelCalendarActivity;
import com.talnefen.one.android.view.calendarlistview.SimpleMonthAdapter;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.robolectric.Shadows.shadowOf;

public class RoomUpdateScreensTest extends LandlordTestBase {

    /** The button under v whose text is exactly the text, or null. */
    private static Button button(View v, String text) {
        // Depth-first search: the view itself is tested before its children, so the first match in
        // layout order wins; for a view that is not a ViewGroup the loop condition fails at once
        // and null is returned.
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    @Test
    public void offlineRoomIsBroughtOnlineFromTheOfflineList() {
        // Marking house 102 offline puts it under the 未上线 tab, where its row offers a 上线 button.
        row("houses", "102").addProperty("status", "offline");
        LandlordMainActivity a = open(LandlordMainActivity.class);
        click(a, R.id.tv_tab_room);
        tap(a, "未上线");
        // The click waits until the offline list has loaded far enough to show the button.
        await(() -> button(layout(a), "上线") != null);
        click(button(layout(a), "上线"));
        await(() -> "上线成功".equals(toast()));
        // The store row is checked as well as the toast, so a success message without a server
        // change would fail.
        assertEquals("online", Json.str(row("houses", "102"), "status"));
    }

    @Test
    public void aDayPriceSetInTheHotelRoomsCalendarIsStored() {
        UpdateHotelRoomPannelActivity panel = open(UpdateHotelRoomPannelActivity.class, "id", "301", "type", "01");
        // A one-element array lets the lambda keep the started intent, since a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // The click is retried on every poll until the panel starts a screen, so the test does not
        // depend on when the panel finishes loading.
        await(() -> {
            click(panel, R.id.ll_update_price_policy);
            return (next[0] = shadowOf(panel).getNextStartedActivity()) != null;
        });
        UpdatePricePolicyActivity policy = open(UpdatePricePolicyActivity.class, next[0].getExtras());
        type(policy, R.id.et_yjje, "100");
        click(policy, R.id.ll_tssjd);
        // The same Intent object is later passed to receiveResult so that the result is matched to
        // this request.
        Intent pick = next(policy);
        HotelCalendarActivity calendar = open(HotelCalendarActivity.class, pick.getExtras());
        // One day is 24 × 3600 × 1000 = 86,400,000 ms after now; the date formatted from it later
        // must match the date the price row is stored under.
        long tomorrow = System.currentTimeMillis() + 24 * 3600 * 1000L;
        SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> days = new SimpleMonthAdapter.SelectedDays<>();
        // Only the first day is set, so the selection is a single day, and it is passed straight
        // to the range callback instead of being tapped in the month view.
        days.setFirst(new SimpleMonthAdapter.CalendarDay(tomorrow));
        calendar.onDateRangeSelected(days);
        type(calendar, R.id.et_price, "700");
        click(calendar, R.id.tv_save);
        // Back finishes the calendar; its result code and intent are then delivered to the policy
        // screen as a normal return would be.
        click(calendar, R.id.back);
        shadowOf(policy).receiveResult(pick, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        idle();
        click(policy, R.id.tv_submit);
        await(policy::isFinishing);
        // Formatted in the default time zone; the loop keeps the last price row of house 301 whose
        // date matches.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(tomorrow));
        JsonObject price = null;
        for (JsonElement e : store.where("prices", "house_id", "301")) if (date.equals(Json.str(e.getAsJsonObject(), "date"))) price = e.getAsJsonObject();
        // The typed "700" is stored as "700.00".
        assertEquals("700.00", Json.str(price, "price"));
    }

    /** The base info of hotel room 301, opened from its panel once the room and its photos are loaded. */
    private UpdateHotelBaseRoomInfoActivity hotelRoomBaseInfo() {
        UpdateHotelRoomPannelActivity panel = open(UpdateHotelRoomPannelActivity.class, "id", "301", "type", "01");
        Intent[] next = new Intent[1];
        await(() -> {
            click(panel, R.id.ll_update_baseinfo);
            return (next[0] = shadowOf(panel).getNextStartedActivity()) != null;
        });
        return open(UpdateHotelBaseRoomInfoActivity.class, next[0].getExtras());
    }

    /** Wi-Fi ticked on the facility screen that the row opens, and handed back to the base info. */
    private static void pickWifi(Activity info, int row) {
        click(info, row);
        Intent pick = next(info);
        PeitaosheshiSelectActivity facilities = open(PeitaosheshiSelectActivity.class, pick.getExtras());
        tap(facilities, "Wi-Fi");
        click(facilities, R.id.tv_right);
        shadowOf(info).receiveResult(pick, shadowOf(facilities).getResultCode(), shadowOf(facilities).getResultIntent());
        idle();
    }

    @Test
    public void hotelRoomBaseInfoIsSavedWithItsPhotoAndShownAgain() {
        com.google.gson.JsonArray images = new com.google.gson.JsonArray();
        images.add("http://img.lodging.example/room-301-1.jpg");
        // The room starts with one stored photo; after the save the store must hold two.
        row("hotel_rooms", "301").add("images", images);
        UpdateHotelBaseRoomInfoActivity info = hotelRoomBaseInfo();
        assertEquals("湖景大床房", text(info, R.id.et_hotel_room_style));
        type(info, R.id.et_hotel_room_style, "湖景套房");
        click(info, R.id.tv_submit);
        // Submitting before any facility is chosen shows this prompt instead of saving, so Wi-Fi
        // is picked next.
        assertDialogShows("请选择配套设施");
        pickWifi(info, R.id.ll_hotel_room_supporting_facility);
        click(info, R.id.tv_submit);
        assertDialogShows("修改成功");
        assertEquals("湖景套房", Json.str(row("hotel_rooms", "301"), "room_name"));
        assertEquals(2, row("hotel_rooms", "301").getAsJsonArray("images").size());

        // A fresh panel and info screen load what the server now returns, rather than reading the
        // edited field.
        assertEquals("湖景套房", text(hotelRoomBaseInfo(), R.id.et_hotel_room_style));
    }

    /** The base info of B&B 101, opened from its panel once the room and its photos are loaded. */
    private UpdateBbBaseRoomInfoActivity bbBaseInfo() {
        UpdateBbPannelActivity panel = open(UpdateBbPannelActivity.class, "id", "101", "type", "02");
        Intent[] next = new Intent[1];
        await(() -> {
            click(panel, R.id.ll_update_baseinfo);
            return (next[0] = shadowOf(panel).getNextStartedActivity()) != null;
        });
        return open(UpdateBbBaseRoomInfoActivity.class, next[0].getExtras());
    }

    @Test
    public void bbBaseInfoIsSavedWithItsFacilitiesAndShownAgain() {
        // Both B&B tests set these two years on house 101 before opening the form.
        row("houses", "101").addProperty("build_year", "2015");
        row("houses", "101").addProperty("decoration_year", "2023");
        UpdateBbBaseRoomInfoActivity info = bbBaseInfo();
        assertEquals("西湖边的小院", text(info, R.id.et_room_title));
        type(info, R.id.et_room_title, "西湖茶园小院");
        // As with the hotel room, saving without facilities stops at a prompt.
        click(info, R.id.ll_save_publish);
        assertDialogShows("请填写房源配套设施信息");
        pickWifi(info, R.id.ll_mating);
        click(info, R.id.ll_save_publish);
        assertDialogShows("修改成功");
        assertEquals("西湖茶园小院", Json.str(row("houses", "101"), "house_name"));

        assertEquals("西湖茶园小院", text(bbBaseInfo(), R.id.et_room_title));
    }

    @Test
    public void bbBaseInfoSavedWhileItsPhotoUploadsFailTellsHowManyWentUp() throws Exception {
        row("houses", "101").addProperty("build_year", "2015");
        row("houses", "101").addProperty("decoration_year", "2023");
        UpdateBbBaseRoomInfoActivity info = bbBaseInfo();
        pickWifi(info, R.id.ll_mating);
        type(info, R.id.et_room_title, "西湖茶园小院");
        // performClick is called directly on the view.
        info.findViewById(R.id.ll_save_publish).performClick();
        // The save reaches the server; its answer waits on the main looper, so the uploads start only after the
        // server has gone away from the app's network.
        long end = System.currentTimeMillis() + 20000;
        while (!"西湖茶园小院".equals(Json.str(row("houses", "101"), "house_name")) && System.currentTimeMillis() < end) Thread.sleep(20);
        String live = System.getProperty("keys.api.url");
        int gone;
        // Port 0 asks the OS for a free port; the socket is closed at once, so nothing listens
        // there afterwards.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            gone = s.getLocalPort();
        }
        // Only a trailing ":digits/" is swapped: a URL ending ":8080/" becomes one ending in the
        // free port, so the uploads that follow fail to connect.
        System.setProperty("keys.api.url", live.replaceFirst(":\\d+/$", ":" + gone + "/"));
        try {
            assertDialogShows("修改成功");
        } finally {
            // The finally block restores the live URL even when the dialog check fails, so later
            // tests still reach the server.
            System.setProperty("keys.api.url", live);
        }
        // "（0/2）" reports that none of the two photo uploads went up.
        assertTrue(shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改成功（0/2）"));
        // The house's stored image list still holds two entries after the failed uploads.
        assertEquals(2, row("houses", "101").getAsJsonArray("images").size());
    }
}
