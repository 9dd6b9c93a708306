/*
 * Drives the cleaning-service screens for one landlord mobile under Robolectric. Each test checks
 * screen text, started intents, toasts, dialogs and the rows in the store that AppTestBase
 * exposes. Each test opens its activity directly with the extras it needs, and it hands results
 * back itself by calling onActivityResult or receiveResult. Two helpers cover steps the tests
 * share: houseExtras builds the house a form reads from JSON, and pickInWheel waits for and
 * confirms the wheel dialog that the consumable, service-type and linen choices all use.
 * billingAnswers runs the payment screen for a started charge and returns its answer to the
 * activity that asked for it.
 */
package com.ralrobex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import backend.AppTestBase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pingplusplus.android.PaymentActivity;
import com.ralrobex.model.House;
import com.ralrobex.view.wheelview.WheelView;
import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G2's cleaning service from the sign-in to a submitted, unpaid order (landlord 13800000002, houses 101-104). */
public class CleaningBookingTest extends AppTestBase {
    /**
     * Used both as the mobile extra and as the key for reading the issued SMS code out of the
     * store, so the screens and the store must agree on this number.
     */
    private static final String MOBILE = "13800000002";

    /**
     * Puts the mobile and a House that Gson parses from the given JSON into one Bundle; Gson does
     * not set fields that are missing from the JSON.
     */
    private static Bundle houseExtras(String house) {
        Bundle b = extras("mobile", MOBILE);
        b.putSerializable("house", new Gson().fromJson(house, House.class));
        return b;
    }

    /** The stand-in payment screen answers the charge the activity asked for: unpaid. */
    private static void billingAnswers(Activity a) {
        // The charge must already have been started as an intent for PaymentActivity. That same
        // intent builds and sets up the payment screen, and receiveResult delivers the screen's
        // result code and result intent to the asking activity. idle() then runs before the caller
        // asserts on the outcome.
        Intent pay = next(a);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        Activity billing = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        shadowOf(a).receiveResult(pay, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
        idle();
    }

    /** Picks the wheel's item at index once the dialog's list has come, then confirms. */
    private static void pickInWheel(String lastItem, int index) {
        // Waits until the item at position getCount() - 2 equals lastItem, which is false while
        // the wheel's list is still empty. Only then is index selected and the dialog confirmed,
        // so the selection is made on the loaded list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView<?> wheel = dialog.findViewById(R.id.good_wheelview);
        await(() -> lastItem.equals(wheel.getItemAtPosition(wheel.getCount() - 2)));
        wheel.setSelection(index);
        click(dialog.findViewById(R.id.confirm_button));
    }

    @Test
    public void signInStartsTheSmsCountAndOpensTheMobilesOrders() {
        CleaningLoginActivity login = open(CleaningLoginActivity.class);
        type(login, R.id.mobile, MOBILE);
        click(login, R.id.sms_image);
        // The SMS button is disabled right after the click. The countdown text may read 60s or
        // 59s, depending on whether a tick has already passed before the check.
        assertFalse(login.findViewById(R.id.sms_image).isEnabled());
        await(() -> text(login, R.id.sms_count).matches("(60|59)s"));
        // The code is typed only after smsNo has been set, meaning the SMS request has answered.
        await(() -> login.smsNo != null);
        type(login, R.id.verify_code, store.verifyCode(MOBILE));
        click(login, R.id.next);
        // A correct code opens the order list and passes on the same mobile.
        Intent orders = next(login);
        assertEquals(CleanOrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(MOBILE, orders.getStringExtra("mobile"));
        login.stopTask();
    }

    @Test
    public void signInWithAWrongCodeStaysOnTheLogin() {
        CleaningLoginActivity login = open(CleaningLoginActivity.class);
        type(login, R.id.mobile, MOBILE);
        click(login, R.id.sms_image);
        await(() -> login.smsNo != null);
        // Picks a code that differs from the stored one: 111111 when the store holds 000000,
        // otherwise 000000, so the entry is wrong whatever code was issued.
        type(login, R.id.verify_code, store.verifyCode(MOBILE).equals("000000") ? "111111" : "000000");
        click(login, R.id.next);
        await(() -> "验证码错误".equals(toast()));
        // The refused sign-in must start no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
        login.stopTask();
    }

    @Test
    public void serviceScreenListsTheMobilesHousesAndBooksTheFirst() {
        CleaningServiceActivity service = open(CleaningServiceActivity.class, "mobile", MOBILE);
        // The list holds four houses for this mobile. Booking without picking one hands on the
        // first, house 101, and finishes the service screen.
        await(() -> ((RecyclerView) service.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 4);
        assertTrue(shows(layout(service), "杭州西湖区龙井路 12 号"));
        click(service, R.id.booking);
        Intent submit = next(service);
        assertEquals(SubmitCleanOrderActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals("101", ((House) submit.getSerializableExtra("house")).getId());
        assertTrue(service.isFinishing());
    }

    @Test
    public void aMobileWithoutHousesCannotBook() {
        // This mobile has no houses, so booking shows the choose-a-house dialog and the screen
        // stays open.
        CleaningServiceActivity service = open(CleaningServiceActivity.class, "mobile", "13800000001");
        click(service, R.id.booking);
        assertDialogShows("请选择需要保洁的房源");
        assertFalse(service.isFinishing());
    }

    @Test
    public void bannerOpensItsDetailImageWhichClosesOnTap() {
        CleaningServiceActivity service = open(CleaningServiceActivity.class, "mobile", MOBILE);
        // Tapping the first banner page starts the detail screen with banner_detail1 as its image.
        // Opened with the same extras, that screen shows the drawable, and a tap on it finishes
        // the screen.
        click(((ViewPager) service.findViewById(R.id.picture_view_pager)).getChildAt(0));
        Intent banner = next(service);
        assertEquals(R.drawable.banner_detail1, banner.getIntExtra(BannerDetailActivity.IMAGE_RES, 0));
        BannerDetailActivity detail = open(BannerDetailActivity.class, banner.getExtras());
        ImageView image = detail.findViewById(R.id.image);
        assertNotNull(image.getDrawable());
        click(image);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void timePickerNeedsADateAndASlotAndReturnsThem() {
        SelectCleaningServiceTimeActivity pick = open(SelectCleaningServiceTimeActivity.class);
        RecyclerView slots = pick.findViewById(R.id.interval_time_recyclerview);
        // The picker offers five slots, and confirming with none chosen only shows a toast.
        // Choosing slot 1 and confirming returns SELECTED_TIME_CODE with a time of the form
        // yyyy/MM/dd 11:00, so slot 1 maps to 11:00.
        await(() -> slots.getAdapter().getItemCount() == 5);
        click(pick, R.id.tv_right);
        assertEquals("请选择时间", toast());
        click(item(slots, 1).findViewById(R.id.item_layout));
        click(pick, R.id.tv_right);
        assertEquals(SubmitCleaningServiceOrderActivity.SELECTED_TIME_CODE, shadowOf(pick).getResultCode());
        String time = shadowOf(pick).getResultIntent().getStringExtra("time");
        assertTrue(time, time.matches("\\d{4}/\\d{2}/\\d{2} 11:00"));
    }

    @Test
    public void orderFormChecksItsFieldsThenCreatesAnOrderThatBillingLeavesUnpaid() {
        SubmitCleanOrderActivity submit = open(SubmitCleanOrderActivity.class,
                houseExtras("{\"id\":\"101\",\"city_name\":\"杭州\",\"address\":\"龙井路 12 号\",\"bedrooms\":\"2\",\"living_rooms\":\"1\",\"size\":\"60\",\"labor_count\":\"1\"}"));
        // Bedrooms 2 and living rooms 1 from the house JSON give the house type 2室1厅.
        assertEquals("2室1厅", text(submit, R.id.house_type));
        click(submit, R.id.submit_order);
        assertEquals("请选择服务时间", toast());
        // The time screen's answer is fed straight into onActivityResult, with SELECTED_TIME_CODE
        // as both the request code and the result code. The service time shown is then reformatted
        // from the returned yyyy/MM/dd HH:mm string.
        submit.onActivityResult(SubmitCleanOrderActivity.SELECTED_TIME_CODE, SubmitCleanOrderActivity.SELECTED_TIME_CODE,
                new Intent().putExtra("time", "2026/12/30 09:00"));
        assertEquals("2026年12月30日  上午9:00", text(submit, R.id.service_time));
        RecyclerView types = submit.findViewById(R.id.clean_type_recycler_view);
        // The click sits inside the waited condition because the clean types arrive
        // asynchronously. Each check clicks the first type again until the total shows its price
        // of 80.00.
        await(() -> {
            click(item(types, 0).findViewById(R.id.item_layout));
            return text(submit, R.id.total_price).equals("¥80.00");
        });
        // Builds a remark by replacing every NUL in a fresh 101-char array with one character. At
        // 101 characters it is one over the 100-character limit the toast names, so the form
        // refuses it, and a short remark is typed before going on.
        type(submit, R.id.remark, new String(new char[101]).replace('\0', '字'));
        click(submit, R.id.submit_order);
        assertEquals("备注字数不应超过100字", toast());
        type(submit, R.id.remark, "钥匙在前台");

        // Tapping the first consumable opens the wheel. Picking index 0 adds that item and raises
        // the total from 80.00 to 88.00.
        click(item((RecyclerView) submit.findViewById(R.id.consumables_recyclerview), 0));
        pickInWheel("牙刷", 0);
        await(() -> text(submit, R.id.total_price).equals("¥88.00"));
        click(submit, R.id.submit_order);
        // Submitting adds a third row to clean_orders, so the new order sits at index 2. It is
        // unpaid, with amount 88.00 and the typed remark, and the pay dialog shows the same sum.
        await(() -> store.table("clean_orders").size() == 3);
        JsonObject order = store.table("clean_orders").get(2);
        assertEquals("待支付", order.get("status").getAsString());
        assertEquals("88.00", order.get("order_amount").getAsString());
        assertEquals("钥匙在前台", order.get("remark").getAsString());
        assertDialogShows("¥88.00");

        // Paying and getting an unpaid answer back shows the failure dialog. It also records a
        // clean_payments row with paid 0 and leaves the order unpaid.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pay));
        billingAnswers(submit);
        assertDialogShows("支付失败");
        assertEquals("0", store.table("clean_payments").get(0).get("paid").getAsString());
        assertEquals("待支付", order.get("status").getAsString());
    }

    @Test
    public void secondFormAsksForTheLinenDepositFirstAndBillingLeavesItUnpaid() {
        SubmitCleaningServiceOrderActivity submit = open(SubmitCleaningServiceOrderActivity.class,
                houseExtras("{\"id\":\"102\",\"province_name\":\"云南\",\"city_name\":\"丽江\",\"district_name\":\"古城区\",\"address\":\"五一街 8 号\"}"));
        // The linen deposit of 100 loads on opening. The address is joined from province, city,
        // district and street with no separators.
        await(() -> text(submit, R.id.deposit).equals("¥100"));
        assertEquals("服务地址：云南丽江古城区五一街 8 号", text(submit, R.id.address));
        click(submit, R.id.submit_order);
        assertEquals("请选择服务时间", toast());
        // Unlike the first form, this result code is 0. The next submit still asks for the service
        // type rather than the time, so this form takes the returned time even with that code.
        submit.onActivityResult(SubmitCleaningServiceOrderActivity.SELECTED_TIME_CODE, 0, new Intent().putExtra("time", "2026/12/30 11:00"));
        click(submit, R.id.submit_order);
        assertEquals("请选择服务类型", toast());

        // Choosing index 1 in the service-type wheel shows 换洗 as the type and brings up three
        // linen rows.
        click(submit, R.id.service_type);
        pickInWheel("保洁+换洗", 1);
        assertEquals("换洗", text(submit, R.id.type));
        await(() -> count(submit, R.id.linen_recyclerview) == 3);
        RecyclerView linen = submit.findViewById(R.id.linen_recyclerview);
        // Subtracting on row 0 takes the row count from 3 to 2. Picking index 0 in row 1's wheel
        // then sets that row to 床单.
        click(item(linen, 0).findViewById(R.id.num_subtract));
        assertEquals(2, count(submit, R.id.linen_recyclerview));
        click(item(linen, 1));
        pickInWheel("被套", 0);
        assertTrue(shows(item(linen, 1), "床单"));
        // While the deposit is unpaid, the order cannot be submitted.
        click(submit, R.id.submit_order);
        assertEquals("请先支付押金", toast());

        // The deposit is charged on its own. A failed answer leaves a payment of kind deposit with
        // paid 0, and submitting is still refused.
        click(submit, R.id.deposit_layout);
        assertDialogShows("¥100");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pay));
        billingAnswers(submit);
        assertDialogShows("支付失败");
        JsonObject payment = store.table("clean_payments").get(0);
        assertEquals("deposit", payment.get("kind").getAsString());
        assertEquals("0", payment.get("paid").getAsString());
        click(submit, R.id.submit_order);
        assertEquals("请先支付押金", toast());
    }

    @Test
    public void linenCanBeAddedBeforeAServiceTypeIsChosen() {
        SubmitCleaningServiceOrderActivity submit = open(SubmitCleaningServiceOrderActivity.class,
                houseExtras("{\"id\":\"102\",\"province_name\":\"云南\",\"city_name\":\"丽江\",\"district_name\":\"古城区\",\"address\":\"五一街 8 号\"}"));
        // Before any service type is chosen, tapping the first linen row and confirming the wheel
        // leaves two rows, with the picked linen in the first.
        await(() -> text(submit, R.id.deposit).equals("¥100"));
        RecyclerView linen = submit.findViewById(R.id.linen_recyclerview);
        click(item(linen, 0));
        pickInWheel("被套", 0);
        assertEquals(2, count(submit, R.id.linen_recyclerview));
        assertTrue(shows(item(linen, 0), "床单"));
    }
}
