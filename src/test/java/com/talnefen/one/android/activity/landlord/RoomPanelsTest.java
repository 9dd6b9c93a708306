/*
 * Edits the check-in rules and price policies of house 101 (type 02) and hotel room 301 (type 01),
 * one room at a time through their panels and for houses 101 and 102 together through the batch
 * panel. Each test checks what lands in the store and what the screens show when reopened.
 * fromPanel repeats the entry click inside await until some activity has been started, because the
 * panel starts one only after its room has loaded. It then checks the started class and opens that
 * class from the intent's extras. batchOf101And102 and weekdayPrices drive the list and weekday
 * price screens the same way and hand results back by hand.
 */
package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import backend.Json;

import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

public class RoomPanelsTest extends LandlordTestBase {

    /** Opens the room's panel as the online list's "修改信息" does, then the entry clicked, once the room is loaded. */
    private <T extends Activity> T fromPanel(Class<? extends Activity> panel, String id, String type, int entry, Class<T> screen) {
        Activity a = open(panel, "id", id, "type", type);
        Intent[] next = new Intent[1];
        await(() -> {
            click(a, entry);
            // getNextStartedActivity removes the intent it returns, so each poll sees only starts
            // made since the previous poll.
            return (next[0] = shadowOf(a).getNextStartedActivity()) != null;
        });
        // Fails the test if the entry opened another screen, whose extras would otherwise be
        // misread.
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return open(screen, next[0].getExtras());
    }

    @Test
    public void bbCheckinRuleSentFromThePanelIsStoredAndShownAgain() {
        Activity rule = fromPanel(UpdateBbPannelActivity.class, "101", "02", R.id.ll_update_checkin_rule, UpdateCheckinPolicyActivity.class);
        // 14:00 is house 101's earliest check-in before the edit; the typed 15:30 must reach
        // checkin_time once submitted.
        assertEquals("14:00", text(rule, R.id.tv_checkin_time_earliest));
        type(rule, R.id.tv_checkin_time_earliest, "15:30");
        click(rule, R.id.tv_submit);
        assertDialogShows("操作成功");
        assertEquals("15:30", Json.str(row("houses", "101"), "checkin_time"));

        // Reopening through the panel loads the room again, so 15:30 showing here proves the time
        // was read back from the store.
        Activity again = fromPanel(UpdateBbPannelActivity.class, "101", "02", R.id.ll_update_checkin_rule, UpdateCheckinPolicyActivity.class);
        assertEquals("15:30", text(again, R.id.tv_checkin_time_earliest));
    }

    /** Rotated, the rule screen comes back with the room's rule. */
    @Test
    public void bbCheckinRuleShowsAgainWhenRecreated() {
        Activity rule = fromPanel(UpdateBbPannelActivity.class, "101", "02", R.id.ll_update_checkin_rule, UpdateCheckinPolicyActivity.class);
        // recreate destroys and rebuilds the screen as a rotation does; the rebuilt screen must
        // still show 14:00 from the same intent.
        Activity again = Robolectric.buildActivity(UpdateCheckinPolicyActivity.class, rule.getIntent()).setup().recreate().get();
        idle();
        assertEquals("14:00", text(again, R.id.tv_checkin_time_earliest));
    }

    @Test
    public void bbCheckinRuleAsksForAMinimumStayThatIsAWholeNumber() {
        Activity rule = fromPanel(UpdateBbPannelActivity.class, "101", "02", R.id.ll_update_checkin_rule, UpdateCheckinPolicyActivity.class);
        // 99999999999 is beyond the int range, and the screen rejects it with the prompt.
        type(rule, R.id.min_stay_num, "99999999999");
        click(rule, R.id.tv_submit);
        assertDialogShows("请填写正确的最少预订天数");
    }

    @Test
    public void bbDepositSentFromThePanelIsStoredAndShownAgain() {
        Activity policy = fromPanel(UpdateBbPannelActivity.class, "101", "02", R.id.ll_update_price_policy, UpdatePricePolicyActivity.class);
        // 200 is house 101's deposit before the edit.
        assertEquals("200", text(policy, R.id.et_yjje));
        type(policy, R.id.et_yjje, "350");
        click(policy, R.id.tv_submit);
        assertDialogShows("操作成功");
        // The deposit is compared as a number, so either 350 or 350.0 passes.
        assertEquals(350, Double.parseDouble(Json.str(row("houses", "101"), "deposit")), 0);

        Activity again = fromPanel(UpdateBbPannelActivity.class, "101", "02", R.id.ll_update_price_policy, UpdatePricePolicyActivity.class);
        assertEquals("350", text(again, R.id.et_yjje));
    }

    /** Checks the room's box in the list of rooms to change together. */
    private static void choose(Activity list, String text) {
        // A room's label and its checkbox share a parent row, so the box is found from the label's
        // parent.
        click(((android.view.View) find(layout(list), text).getParent()).findViewById(R.id.cb_sele_room));
    }

    /** Houses 101 and 102 checked in the list of rooms to change together, and their batch panel opened. */
    private static BatchUpdateRoomPannelActivity batchOf101And102() {
        SeleUpdateRoomActivity list = open(SeleUpdateRoomActivity.class);
        // Waits until house 102 is listed before ticking either box.
        await(() -> shows(layout(list), "房屋编号:102"));
        choose(list, "房屋编号:101");
        choose(list, "房屋编号:102");
        click(list, R.id.tv_batch_update);
        return open(BatchUpdateRoomPannelActivity.class, next(list).getExtras());
    }

    /** Weekday and weekend prices set on the weekday price screen and handed back to the price policy. */
    private static void weekdayPrices(UpdatePricePolicyActivity policy, String weekday, String weekend) {
        click(policy, R.id.ll_gzrjg);
        Intent weekdays = next(policy);
        SetWeekdayPriceActivity week = open(SetWeekdayPriceActivity.class, weekdays.getExtras());
        type(week, R.id.et_weekday_price, weekday);
        type(week, R.id.et_weekend_price, weekend);
        click(week, R.id.tv_right);
        // The weekday screen's result goes to the policy screen with the intent it was opened
        // from, and idle lets the policy screen fill its fields.
        shadowOf(policy).receiveResult(weekdays, shadowOf(week).getResultCode(), shadowOf(week).getResultIntent());
        idle();
    }

    @Test
    public void batchPricePolicyIsStoredForEachChosenRoom() {
        BatchUpdateRoomPannelActivity panel = batchOf101And102();
        click(panel, R.id.ll_update_price_policy);
        UpdatePricePolicyActivity policy = open(UpdatePricePolicyActivity.class, next(panel).getExtras());
        // Submitting before any prices are set is refused, and the same policy screen is then used
        // for the rest of the test.
        click(policy, R.id.tv_submit);
        assertDialogShows("请编辑工作日价格");
        weekdayPrices(policy, "300", "360");
        type(policy, R.id.et_yjje, "100");
        click(policy, R.id.tv_submit);
        assertDialogShows("操作成功");
        // The one submission stores the weekday price 300 on both chosen houses.
        assertEquals("300", Json.str(row("houses", "101"), "price"));
        assertEquals("300", Json.str(row("houses", "102"), "price"));
    }

    @Test
    public void hotelRoomPricesSetFromThePanelAreStoredAndShownAgain() {
        UpdatePricePolicyActivity policy = fromPanel(UpdateHotelRoomPannelActivity.class, "301", "01", R.id.ll_update_price_policy, UpdatePricePolicyActivity.class);
        // 520 is room 301's stored weekday price before the edit.
        assertEquals("520", text(policy, R.id.tv_work_day_price));
        weekdayPrices(policy, "560", "640");
        type(policy, R.id.et_yjje, "150");
        click(policy, R.id.tv_submit);
        // On the hotel path the screen finishes and reports success with a toast, whereas the
        // house path shows a dialog.
        await(policy::isFinishing);
        assertEquals("操作成功", toast());
        assertEquals("560", Json.str(row("hotel_rooms", "301"), "price"));

        UpdatePricePolicyActivity again = fromPanel(UpdateHotelRoomPannelActivity.class, "301", "01", R.id.ll_update_price_policy, UpdatePricePolicyActivity.class);
        assertEquals("560", text(again, R.id.tv_work_day_price));
        // The weekend price comes back into et_zmjg on reopening.
        assertEquals("640", text(again, R.id.et_zmjg));
    }

    @Test
    public void hotelRoomCheckinRuleNeedsARefundPolicyThenIsStoredAndShownAgain() {
        UpdateCheckinPolicyActivity rule = fromPanel(UpdateHotelRoomPannelActivity.class, "301", "01", R.id.ll_update_checkin_rule, UpdateCheckinPolicyActivity.class);
        // A hotel room cannot be submitted without a refund policy.
        click(rule, R.id.tv_submit);
        assertDialogShows("请添加退订政策");
        // Adds one refund policy with its picker's preselected values, which gives the single
        // stored entry and the single row shown again.
        click(rule, R.id.ll_footer);
        click(rule, R.id.btnSubmit);
        type(rule, R.id.tv_checkin_time_earliest, "15:00");
        click(rule, R.id.tv_submit);
        assertDialogShows("操作成功");
        // unsubscribe_zc holds the room's refund policies as an array.
        assertEquals(1, row("hotel_rooms", "301").getAsJsonArray("unsubscribe_zc").size());

        UpdateCheckinPolicyActivity again = fromPanel(UpdateHotelRoomPannelActivity.class, "301", "01", R.id.ll_update_checkin_rule, UpdateCheckinPolicyActivity.class);
        assertEquals("15:00", text(again, R.id.tv_checkin_time_earliest));
        assertEquals(1, count(again, R.id.smrv_unsubscribe_policy));
    }

    /** The row that keeps the rule as a common one leaves the rule screen's other taps working. */
    @Test
    public void hotelRoomCheckinRuleStillSubmitsAfterTheCommonPolicyRowIsTapped() {
        UpdateCheckinPolicyActivity rule = fromPanel(UpdateHotelRoomPannelActivity.class, "301", "01", R.id.ll_update_checkin_rule, UpdateCheckinPolicyActivity.class);
        click(rule, R.id.ll_save_normal_checkin_policy_list);
        click(rule, R.id.tv_submit);
        assertDialogShows("请添加退订政策");
    }

    /** The room is deleted once its stay policy is stored: its basics are refused, and the screen says the change failed. */
    @Test
    public void hotelRoomCheckinRuleShowsAFailureWhenTheRoomIsNotSaved() throws InterruptedException {
        UpdateCheckinPolicyActivity rule = fromPanel(UpdateHotelRoomPannelActivity.class, "301", "01", R.id.ll_update_checkin_rule, UpdateCheckinPolicyActivity.class);
        click(rule, R.id.ll_footer);
        click(rule, R.id.btnSubmit);
        type(rule, R.id.tv_checkin_time_earliest, "15:00");
        // The stand-in's answer to the policy waits on the main looper, which runs only when the test runs it, so the
        // room goes before the screen sends its basics.
        rule.findViewById(R.id.tv_submit).performClick();
        // The policy is written while the looper stays untouched, so the store is polled in real
        // time every 20 ms for up to 20 s.
        long end = System.currentTimeMillis() + 20000;
        while (!"15:00".equals(Json.str(row("hotel_rooms", "301"), "checkin_time"))) {
            assertTrue("the policy is not stored in 20 s", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // Removing the room at this point makes the basics that follow fail to save.
        store.remove("hotel_rooms", "id", "301");
        // The failure dialog has to appear once the pending work runs against the removed room.
        assertDialogShows("修改失败，请重试");
    }

    @Test
    public void batchCheckinRuleIsStoredForEachChosenRoom() {
        BatchUpdateRoomPannelActivity panel = batchOf101And102();
        click(panel, R.id.ll_update_checkin_rule);
        UpdateCheckinPolicyActivity rule = open(UpdateCheckinPolicyActivity.class, next(panel).getExtras());
        // Both times, one refund policy and a minimum stay of 2 are filled in, so the submission
        // passes every check seen in the tests above.
        type(rule, R.id.tv_checkin_time_earliest, "15:00");
        type(rule, R.id.tv_checkin_time_latest, "11:00");
        click(rule, R.id.ll_footer);
        click(rule, R.id.btnSubmit);
        type(rule, R.id.min_stay_num, "2");
        click(rule, R.id.tv_submit);
        assertDialogShows("操作成功");
        // The earliest check-in time must reach both chosen houses.
        assertEquals("15:00", Json.str(row("houses", "101"), "checkin_time"));
        assertEquals("15:00", Json.str(row("houses", "102"), "checkin_time"));
    }
}
