package com.melnenor.one.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.melnenor.one.android.bean.HotelDetailBean;
import com.melnenor.one.android.view.MyCalendarView;
import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1's booking: a hotel's details, its room types, the price of a stay, the order made, its payment and cancel. */
public class BookingScreensTest extends CoreTestBase {

    /** The hotel opened by id shows; booking it makes an order for the guest and opens that order. */
    @Test
    public void booksHotel() {
        signInG1("1");
        HotelDetailSingleActivity a = open(HotelDetailSingleActivity.class, "HotelId", "101");
        await(() -> shows(layout(a), "西湖边的小院"));
        click(layout(a).findViewById(R.id.hotelquicklydetail_page_bottom_ll));
        Intent next = next(a);
        assertEquals(HotelPreOrderActivity.class.getName(), next.getComponent().getClassName());
        String orderId = next.getStringExtra("OrderId");
        assertEquals("1", field("orders", orderId, "user_id"));
        assertEquals("101", field("orders", orderId, "house_id"));
        assertEquals("unconfirmed", field("orders", orderId, "status"));
    }

    /** The hotel's room types are offered one after the other. */
    @Test
    public void listsRoomTypes() {
        ChooseDayAndRoomTypeActivity a = open(ChooseDayAndRoomTypeActivity.class, "HotelId", "101", "hotelType", "1");
        await(() -> "茶园大床房".equals(text(a, R.id.choosedayandtype_roomType)));
        click(a, R.id.choosedayandtype_roomTypeRight);
        assertEquals("院景双床房", text(a, R.id.choosedayandtype_roomType));
    }

    /**
     * The stay is changed from the hotel's detail, which passes no dates: the calendar of free days opens without a preset
     * stay, and a stay is picked. It hands back the dates alone (no room count), and the detail books them.
     */
    @Test
    public void picksAStayWithoutPresetDatesAndBooksIt() {
        signInG1("1");
        HotelDetailSingleActivity detail = open(HotelDetailSingleActivity.class, "HotelId", "101");
        await(() -> shows(layout(detail), "西湖边的小院"));
        click(layout(detail).findViewById(R.id.hoteldetailnew_roomType_img));
        Intent change = next(detail);
        ChooseDayAndRoomTypeActivity a = Robolectric.buildActivity(ChooseDayAndRoomTypeActivity.class, change).setup().get();
        MyCalendarView calendar = a.findViewById(R.id.choosedayandtype_calendar);
        int width = RoomResourceTest.draw(a, calendar);
        await(() -> "茶园大床房".equals(text(a, R.id.choosedayandtype_roomType)));
        String in = LocalDate.now().plusDays(7).toString(), out = LocalDate.now().plusDays(9).toString();
        RoomResourceTest.tapDay(calendar, width, in);
        RoomResourceTest.tapDay(calendar, width, out);
        click(a, R.id.ic_right);
        assertEquals(in + "," + LocalDate.now().plusDays(8), shadowOf(a).getResultIntent().getStringExtra("CheckInDate"));
        assertEquals(out, shadowOf(a).getResultIntent().getStringExtra("CheckOutDate"));
        shadowOf(detail).receiveResult(change, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        click(layout(detail).findViewById(R.id.hotelquicklydetail_page_bottom_ll));
        String orderId = next(detail).getStringExtra("OrderId");
        assertEquals(in, field("orders", orderId, "check_in_date"));
        assertEquals(out, field("orders", orderId, "check_out_date"));
        assertEquals("1", field("orders", orderId, "g1_room_num"));
    }

    /** The price of two nights in one room is counted from the room type's price. */
    @Test
    public void countsPrice() {
        HotelDetailBean hotel = new HotelDetailBean();
        hotel.setHotelId("101");
        hotel.setName("西湖边的小院");
        Bundle extras = new Bundle();
        extras.putString("DateCheckIn", LocalDate.now().plusDays(30).toString());
        extras.putString("DateCheckOut", LocalDate.now().plusDays(32).toString());
        extras.putString("RoomNum", "1");
        extras.putString("RoomType", "1011");
        extras.putSerializable("HotelData", hotel);
        RoomPriceCountActivity a = open(RoomPriceCountActivity.class, extras);
        await(() -> shows(layout(a), "¥776"));
    }

    /** A confirmed order can be paid (the payment stand-in answers unpaid, the order stays) or cancelled. */
    @Test
    public void paysAndCancelsOrder() {
        signInG1("1");
        HotelPreOrderActivity a = open(HotelPreOrderActivity.class, "OrderId", "601");
        await(() -> "已确认待付款".equals(text(a, R.id.hotelpreorder_status)));
        assertEquals("¥776", text(a, R.id.hotelpreorder_money));
        click(a, R.id.hotelpreorder_pay);
        assertTrue(toast().contains("未完成"));
        assertEquals("unpaid", field("orders", "601", "status"));
        click(a, R.id.hotelpreorder_cancel);
        tapDialog("确定");
        await(() -> "cancelled".equals(field("orders", "601", "status")));
        await(() -> "已取消".equals(text(a, R.id.hotelpreorder_status)));
    }

    /** Another guest's order is not shown. */
    @Test
    public void refusesOthersOrder() {
        signInG1("1");
        open(HotelPreOrderActivity.class, "OrderId", "602");
        await(() -> "订单不存在".equals(toast()));
    }

    /** The hotel's comments are listed. */
    @Test
    public void listsComments() {
        HotelDetailBean hotel = new HotelDetailBean();
        hotel.setHotelId("101");
        Bundle extras = new Bundle();
        extras.putSerializable("HotelData", hotel);
        JudgeHotelActivity a = open(JudgeHotelActivity.class, extras);
        await(() -> shows(layout(a), "院子很安静，房东热情。"));
    }

    /** A stay that ended is commented from the guest's order list; the comment is kept with the order. */
    @Test
    public void submitsComment() {
        signInG1("1");
        row("orders", "601").addProperty("status", "completed");
        com.talnefen.one.android.news.ui.MyOrderActivity a = open(com.talnefen.one.android.news.ui.MyOrderActivity.class);
        await(() -> shows(layout(a), "K2026120001"));
        android.view.View row = find(layout(a), "K2026120001");
        while (((android.view.View) row.getParent()).getId() != R.id.myorder_orderList) row = (android.view.View) row.getParent();
        click(row.findViewById(R.id.btn_left));
        android.view.View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) dialog.findViewById(R.id.judgement_content)).setText("早餐很好");
        click(dialog.findViewById(R.id.judgement_submit_btn));
        await(() -> "成功".equals(toast()));
        assertEquals("早餐很好", backend.Json.str(row("comments", "order_id", "601"), "content"));
        assertEquals("5", backend.Json.str(row("comments", "order_id", "601"), "score"));
    }
}
