package com.melnenor.one.android.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.melnenor.one.android.bean.CalendarBean;
import com.melnenor.one.android.bean.CalendarListBean;
import com.melnenor.one.android.view.MyCalendarView;
import com.talnefen.one.android.R;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** G1's manager sets his rooms: room types and dates picked, counts and prices sent; the history of a per-day setting. */
public class RoomResourceTest extends CoreTestBase {

    /** From the hotel's rooms, one room type and two days are picked, and its rooms are set for them. */
    @Test
    public void setsRoomsOfDays() {
        signInG1("2");
        ManagerRoomActivity rooms = open(ManagerRoomActivity.class, "HotelId", "101");
        await(() -> shows(layout(rooms), "茶园大床房"));
        click(rooms, R.id.manageroom_updataBtn);
        ManagerResurceCTADActivity pick = open(ManagerResurceCTADActivity.class, next(rooms).getExtras());
        await(() -> shows(layout(pick), "院景双床房"));
        tap(pick, "茶园大床房");
        pickTwoDays(pick);
        click(pick, R.id.rightBtn);
        RoomResourceManagerActivity set = open(RoomResourceManagerActivity.class, next(pick).getExtras());
        await(() -> shows(layout(set), "茶园大床房"));
        click(set, R.id.rightBtn);
        await(() -> "10".equals(backend.Json.str(row("g1_room_types", "1011"), "room_count")));
        assertEquals("500", backend.Json.str(row("g1_room_types", "1011"), "price"));
        assertEquals("1", backend.Json.str(row("g1_room_types", "1012"), "room_count"));
    }

    /** Without a room type picked, the next step is refused. */
    @Test
    public void refusesWithoutRoomType() {
        signInG1("2");
        ManagerResurceCTADActivity pick = open(ManagerResurceCTADActivity.class, "HotelId", "101");
        await(() -> shows(layout(pick), "茶园大床房"));
        click(pick, R.id.rightBtn);
        await(() -> shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请选择房型"));
    }

    /** A room type set day by day shows in the history, and its days open in its detail. */
    @Test
    public void showsDaysOfHistory() {
        signInG1("2");
        ManagerResurceCTADActivity pick = open(ManagerResurceCTADActivity.class, "HotelId", "101");
        await(() -> shows(layout(pick), "院景双床房"));
        tap(pick, "院景双床房");
        String lastDay = pickTwoDays(pick);
        click(pick, R.id.rightBtn);
        RoomResourceManagerActivity set = open(RoomResourceManagerActivity.class, next(pick).getExtras());
        click(layout(set).findViewById(R.id.roomsetlist_setByDate));
        click(set, R.id.rightBtn);
        await(() -> set.isFinishing());

        RoomSourceHistoryActivity history = open(RoomSourceHistoryActivity.class, "HotelId", "101");
        await(() -> layout(history).findViewById(R.id.roomresourcehis_single_ll) != null
                && layout(history).findViewById(R.id.roomresourcehis_single_ll).isShown());
        assertTrue(shows(layout(history), "2026-12-01 10:00:00"));
        click(layout(history).findViewById(R.id.roomresourcehis_single_ll));
        RoomResourceHisSingleDetailActivity detail = open(RoomResourceHisSingleDetailActivity.class, next(history).getExtras());
        await(() -> shows(layout(detail), lastDay));
        assertEquals("院景双床房", text(detail, R.id.roommanageresource_roomType));
    }

    /** Draws the calendar, then taps the day a week from today and the day after; answers that second day. */
    private static String pickTwoDays(ManagerResurceCTADActivity a) {
        MyCalendarView calendar = a.findViewById(R.id.manageresource_cdat_calendar);
        int width = draw(a, calendar);
        String second = LocalDate.now().plusDays(8).toString();
        tapDay(calendar, width, LocalDate.now().plusDays(7).toString());
        tapDay(calendar, width, second);
        return second;
    }

    /** Lays the screen out and draws its calendar, which builds its days then; answers the width it was drawn at. */
    static int draw(Activity a, MyCalendarView calendar) {
        layout(a);
        calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), 100, Bitmap.Config.ARGB_8888)));
        return calendar.getWidth();
    }

    /** Taps the cell of the day, at the place where the calendar drew it at that width (month title, gap, week rows). */
    static void tapDay(MyCalendarView calendar, int width, String date) {
        int gridWidth = width / 7, gridHeight = gridWidth / 5 * 4;
        int top = gridHeight + gridHeight / 4 * 3;
        for (CalendarListBean month : calendar.getDateList()) {
            top += gridHeight / 3;
            CalendarBean[] days = month.getDays();
            for (int i = 0; i < days.length; i++) {
                if (date.equals(days[i].getDate())) {
                    float x = (i % 7) * gridWidth + gridWidth / 2f, y = top + (i / 7) * gridHeight + gridHeight / 2f;
                    long t = SystemClock.uptimeMillis();
                    calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                    calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
                    idle();
                    return;
                }
            }
            top += gridHeight / 4 * 3 + ((days.length + 6) / 7 - 1) * gridHeight + gridHeight / 4 * 5;
        }
        throw new AssertionError("no day " + date);
    }
}
