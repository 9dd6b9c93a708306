/*
 * Runs under Robolectric so that KeysApplication starts and shared preferences work. It checks the
 * static helpers of Utils, DateUtils, OrderUtils, HouseUtils and CleanServiceOrderUtils against
 * fixed inputs. The session check expects clearUserData to drop the token and the landlord role
 * while keeping the select-role flag. Checks that depend on today build the date from Utils' own
 * current-date getters, so they hold on any day.
 */
package com.talnefen.utils;

import static org.junit.Assert.*;

import com.talnefen.model.CleaningServiceOrder;
import com.talnefen.one.android.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void applicationStartsAndKeepsSessionInPreferences() {
        assertNotNull(KeysApplication.getInstance());
        Utils.writeStringSharedPreferences("k", "v");
        Utils.writeBooleanSharedPreferences("b", true);
        assertEquals("v", Utils.readStringSharedPreferences("k"));
        assertTrue(Utils.readBooleanSharedPreferences("b"));
        // First read of the city writes the Shanghai default with its name.
        assertEquals("310100", KeysApplication.getCityId());
        assertEquals("上海", KeysApplication.getCityName());
        KeysApplication.setSelectRole(true);
        KeysApplication.setLandlordRole(true);
        Utils.writeStringSharedPreferences(KeysApplication.TOKEN, "t");
        KeysApplication.clearUserData();
        assertNull(KeysApplication.getToken());
        assertFalse(KeysApplication.isLandlordRole());
        assertTrue(KeysApplication.isSelectRole());
    }

    @Test
    public void dateHelpers() {
        // From 30 Dec to 2 Jan is three days across the year end.
        assertEquals(3, DateUtils.getDuringDay("2026/12/30", "2027/01/02"));
        // 2024 is a leap year, so the day after 28 Feb is 29 Feb.
        assertEquals("2024/02/29", DateUtils.getNextDate("2024/02/28"));
        assertEquals("五", Utils.getWeekday("2024/03/01"));
        assertEquals(29, Utils.getDaysByYearMonth(2024, 2));
        String today = Utils.getCurrentYear() + "/" + Utils.getCurrentMonth() + "/" + Utils.getCurrentDay();
        // Today with a time still counts as a valid booking date; a day in 2020 does not.
        assertTrue(DateUtils.isValidateBookingDate(today + " 10:00"));
        assertFalse(DateUtils.isValidateBookingDate("2020/01/01"));
        // Past stored dates are replaced by today and tomorrow.
        KeysApplication.writeBookingDate("2020/01/01", "2020/01/02");
        assertEquals(today, DateUtils.getCheckinDate());
        assertEquals(DateUtils.getNextDate(today), DateUtils.getCheckoutDate());
        // 13:05 is shown on a 12-hour clock as afternoon, while noon stays 12 and still counts as
        // afternoon.
        assertEquals("下午 1:05", DateUtils.formatTimeToHHMM("13:05"));
        assertEquals("下午 12:00", DateUtils.formatTimeToHHMM("12:00"));
        // The month keeps its leading zero here, while formatBookingDate drops it (3月9日).
        assertEquals("05月01日  下午2:30", DateUtils.formatDateToMDHHMM("2017/05/01 14:30"));
        assertEquals("3月9日", DateUtils.formatBookingDate("2024/03/09"));
    }

    @Test
    public void orderPricesAndActions() {
        Map<String, String> amounts = new HashMap<>();
        // An empty map gives 0.00. order_amount is used when present, and order_amount_total wins
        // over it once both exist.
        assertEquals("0.00", OrderUtils.getOrderAmount(amounts));
        amounts.put("order_amount", "80.00");
        assertEquals("80.00", OrderUtils.getOrderAmount(amounts));
        amounts.put("order_amount_total", "100.00");
        assertEquals("100.00", OrderUtils.getOrderAmount(amounts));
        // formatPrice puts ¥ after the sign and adds + to an unsigned amount, while formatPrice2
        // adds only ¥. An empty string stays empty.
        assertEquals("-\u00a512.00", OrderUtils.formatPrice("-12.00"));
        assertEquals("+\u00a512.00", OrderUtils.formatPrice("12.00"));
        assertEquals("\u00a512.00", OrderUtils.formatPrice2("12.00"));
        assertEquals("", OrderUtils.formatPrice(""));
        // Seconds become minutes:seconds with no hour part: 125 s is 2:05 and 3700 s is 61:40.
        assertEquals("(2:05)", OrderUtils.formatAvailablePaymentTime(125));
        assertEquals("(61:40)", OrderUtils.formatAvailablePaymentTime(3700));
        assertEquals(OrderUtils.GuestOrderType.COMMENT, OrderUtils.guestOrderEnum2Enum("critique"));
        // An unknown guest key falls back to BOOKNG_AGAIN, while an unknown landlord key gives an
        // empty label.
        assertEquals(OrderUtils.GuestOrderType.BOOKNG_AGAIN, OrderUtils.guestOrderEnum2Enum("unknown"));
        assertEquals("取消订单", OrderUtils.guestOrderEnum2String("after_payment_cancel"));
        assertEquals(OrderUtils.LandlordOrderType.VIEW_COMMENT, OrderUtils.landlordOrderEnum2Enum("view_critique"));
        assertEquals("", OrderUtils.landlordOrderEnum2String("unknown"));
    }

    @Test
    public void houseAndCleaningServiceStatuses() {
        assertEquals(HouseUtils.HouseAction.抛售, HouseUtils.getHouseAction("dump"));
        // An unknown house status falls back to 继续发布.
        assertEquals(HouseUtils.HouseAction.继续发布, HouseUtils.getHouseAction("unknown"));
        assertArrayEquals(new CleanServiceOrderUtils.CleanOrderAction[]{CleanServiceOrderUtils.CleanOrderAction.验收},
                CleanServiceOrderUtils.getCleanServiceOrderListAction(order("验收中", "")));
        // 验收中 offers 验收 only while cleaning_process is not yet 已验收. 待支付 offers payment, and any
        // other status offers nothing.
        assertEquals(0, CleanServiceOrderUtils.getCleanServiceOrderListAction(order("验收中", "已验收")).length);
        assertArrayEquals(new CleanServiceOrderUtils.CleanOrderAction[]{CleanServiceOrderUtils.CleanOrderAction.支付订单},
                CleanServiceOrderUtils.getCleanServiceOrderListAction(order("待支付", null)));
        assertEquals(0, CleanServiceOrderUtils.getCleanServiceOrderListAction(order("其他", null)).length);
        assertEquals(R.color.colorPrimaryDark, CleanServiceOrderUtils.getCleanServiceStatusColor("服务中"));
        assertEquals(R.color.colorRedf49e7c, CleanServiceOrderUtils.getCleanServiceStatusColor("待支付"));
        assertEquals("", CleanServiceOrderUtils.getCleanServiceOrderMessage("未知"));
        assertTrue(CleanServiceOrderUtils.getCleanServiceSubOrderMessage("已取消", null).startsWith("退款金额"));
    }

    /**
     * Builds the order by a JSON round trip through the app's Gson, so only the status and
     * cleaning_process fields come from the map.
     */
    private static CleaningServiceOrder order(String status, String process) {
        Map<String, String> m = new HashMap<>();
        m.put("status", status);
        m.put("cleaning_process", process);
        return KeysApplication.gson.fromJson(KeysApplication.gson.toJson(m), CleaningServiceOrder.class);
    }
}
