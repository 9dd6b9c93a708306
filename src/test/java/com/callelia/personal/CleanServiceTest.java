/*
 * Walks the landlord's cleaning service screens against the store: booking from the house list,
 * submitting and paying an order, the order detail with its goods and cancellation, photo
 * approval, time picking, rules and banners. Screens that expect a House or CleaningServiceOrder
 * get one built by Gson from a JSON literal and passed as a Serializable extra. Where one screen
 * starts another, the next activity is opened with the started intent's extras, so the hand-off
 * itself is exercised. Some steps call activity methods such as onActivityResult or
 * payCleaningServiceOrder directly.
 */
package com.callelia.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import backend.AppTestBase;
import com.callelia.personal.clean.activity.BannerDetailActivity;
import com.callelia.personal.clean.activity.CancelCleanOrderRefundActivity;
import com.callelia.personal.clean.activity.CleanOrderDetailActivity;
import com.callelia.personal.clean.activity.CleanPhotosActivity;
import com.callelia.personal.clean.activity.CleanRuleActivity;
import com.callelia.personal.clean.activity.CleanOrderListActivity;
import com.callelia.personal.clean.activity.CleanServiceActivity;
import com.callelia.personal.clean.activity.GoodsDetailActivity;
import com.callelia.personal.clean.activity.SelectCancelCleanReasonActivity;
import com.callelia.personal.clean.activity.SelectCleanTimeActivity;
import com.callelia.personal.clean.activity.SubmitCleanOrderActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnefen.model.CleaningServiceOrder;
import com.talnefen.model.House;
import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CleanServiceTest extends AppTestBase {
    public CleanServiceTest() {
        super("2");
    }

    @Test
    public void listsTheLandlordsHousesAndBooksTheFirst() {
        CleanServiceActivity clean = open(CleanServiceActivity.class);
        RecyclerView houses = clean.findViewById(R.id.recyclerview);
        // The adapter must list as many houses as landlord 2 has in the store, and booking must
        // pass house 101, the first, to the submit screen.
        await(() -> houses.getAdapter().getItemCount() == store.where("houses", "landlord_id", "2").size());
        click(clean.findViewById(R.id.booking));
        Intent next = shadowOf(clean).getNextStartedActivity();
        assertEquals(SubmitCleanOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", ((House) next.getSerializableExtra("house")).getId());
    }

    @Test
    public void submitNeedsATimeThenCreatesAnUnpaidOrderThatBillingLeavesUnpaid() {
        Bundle b = extras("mobile", "13800000002");
        b.putSerializable("house", new Gson().fromJson("{\"id\":\"101\",\"address\":\"龙井路 12 号\",\"labor_count\":\"1\",\"bedrooms\":\"2\",\"size\":\"60\"}", House.class));
        SubmitCleanOrderActivity submit = open(SubmitCleanOrderActivity.class, b);
        RecyclerView types = submit.findViewById(R.id.clean_type_recycler_view);
        // Waiting also for the two existing clean_orders pins the table size before submitting, so
        // the new order can be read at index 2.
        await(() -> types.getAdapter().getItemCount() == 3 && store.table("clean_orders").size() == 2);
        click(submit.findViewById(R.id.submit_order));
        assertEquals("请选择服务时间", toast());
        // The click is repeated inside the wait until the total reads ¥80.00, so a click made
        // before the list has settled is retried.
        await(() -> { click(item(types, 0).findViewById(R.id.item_layout)); return text(submit, R.id.total_price).equals("¥80.00"); });
        // The picker screen is skipped: its result is fed straight into onActivityResult with
        // SELECTED_TIME_CODE, result code 0 and a time extra.
        submit.onActivityResult(SubmitCleanOrderActivity.SELECTED_TIME_CODE, 0, new Intent().putExtra("time", "2026/12/30 09:00"));
        click(submit.findViewById(R.id.submit_order));
        await(() -> store.table("clean_orders").size() == 3);
        JsonObject order = store.table("clean_orders").get(2);
        assertEquals("待支付", order.get("status").getAsString());
        // Paying with "alipay" must record one clean_payments row whose paid flag stays "0".
        submit.payCleaningServiceOrder(order.get("order_no").getAsString(), "alipay");
        await(() -> store.table("clean_payments").size() == 1);
        assertEquals("0", store.table("clean_payments").get(0).get("paid").getAsString());
    }

    @Test
    public void detailShowsTheOrderAndCancelRefundsIt() {
        CleanOrderDetailActivity detail = open(CleanOrderDetailActivity.class, extras("order_no", "W2026120901"));
        await(() -> text(detail, R.id.order_message).equals("恭喜您！您的订单已确认"));
        assertEquals("保洁", text(detail, R.id.type));
        Bundle b = extras("reason", "行程有变");
        b.putSerializable("order", new Gson().fromJson("{\"order_id\":\"901\",\"row_version\":\"1\",\"order_no\":\"W2026120901\"}", CleaningServiceOrder.class));
        CancelCleanOrderRefundActivity cancel = open(CancelCleanOrderRefundActivity.class, b);
        // Order 901 refunds ¥64.00 and charges -¥16.00 for cancelling. 64 and 16 add up to 80.
        await(() -> text(cancel, R.id.refund_amount).equals("¥64.00"));
        assertEquals("-¥16.00", text(cancel, R.id.cancel_amount));
        // The last argument "1" matches the row_version given in the order extras above.
        cancel.cancelCleanSeviceOrderAfterPay("901", "行程有变", "1");
        await(() -> "已取消".equals(field("clean_orders", "901", "status")));
    }

    @Test
    public void photosPassCompletesTheOrder() {
        Bundle b = extras(CleanPhotosActivity.ORDER_ID, "902");
        b.putInt(CleanPhotosActivity.IMAGE_TYPE, 2000);
        CleanPhotosActivity photos = open(CleanPhotosActivity.class, b);
        RecyclerView grid = photos.findViewById(R.id.recyclerview);
        await(() -> grid.getAdapter().getItemCount() == 1);
        click(photos.findViewById(R.id.pass));
        await(() -> "已完成".equals(field("clean_orders", "902", "status")));
    }

    @Test
    public void timePickerNeedsASlotAndReturnsTheChosenTime() {
        SelectCleanTimeActivity pick = open(SelectCleanTimeActivity.class);
        RecyclerView slots = pick.findViewById(R.id.interval_time_recyclerview);
        // Five slots are listed. Confirming with none chosen is refused, and choosing index 4, the
        // last, returns a time ending 17:00.
        await(() -> slots.getAdapter().getItemCount() == 5);
        click(pick.findViewById(R.id.right_text));
        assertEquals("请选择时间", toast());
        click(item(slots, 4).findViewById(R.id.item_layout));
        click(pick.findViewById(R.id.right_text));
        String time = shadowOf(pick).getResultIntent().getStringExtra("time");
        // The time is passed as the assertion message, so a failed match shows the actual value.
        assertTrue(time, time.matches("\\d{4}/\\d{2}/\\d{2} 17:00"));
    }

    @Test
    public void orderListShowsOrdersToBeServed() {
        CleanOrderListActivity list = open(CleanOrderListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        await(() -> rv.getAdapter().getItemCount() > 1);
        assertEquals("待服务", ((android.widget.TextView) item(rv, 0).findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void ruleScreenShowsOnlyTheAskedRule() {
        CleanRuleActivity rule = open(CleanRuleActivity.class, extras(CleanRuleActivity.CLEAN_RULE_TYPE, "布草押金"));
        assertEquals("布草押金", text(rule, R.id.title));
        // The rule type extra picks which layout shows: the linen deposit layout is visible and
        // the clean rule layout is not.
        assertTrue(rule.findViewById(R.id.linen_deposit_rule_layout).isShown());
        assertTrue(!rule.findViewById(R.id.clean_rule_layout).isShown());
    }

    @Test
    public void bannerOpensItsDetailImageWhichClosesOnTap() {
        CleanServiceActivity clean = open(CleanServiceActivity.class);
        click(((ViewPager) clean.findViewById(R.id.picture_view_pager)).getChildAt(0));
        Intent banner = next(clean);
        // Clicking the first pager child starts the banner detail with banner_detail1 under
        // IMAGE_RES. The 0 is only getIntExtra's default for a missing extra.
        assertEquals(R.drawable.banner_detail1, banner.getIntExtra(BannerDetailActivity.IMAGE_RES, 0));
        BannerDetailActivity detail = open(BannerDetailActivity.class, banner.getExtras());
        ImageView image = detail.findViewById(R.id.image);
        assertNotNull(image.getDrawable());
        click(image);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailListsTheOrdersGoods() {
        CleanOrderDetailActivity detail = open(CleanOrderDetailActivity.class, "order_no", "W2026120901");
        await(() -> text(detail, R.id.order_message).equals("恭喜您！您的订单已确认"));
        click(detail, R.id.detail);
        // Goods detail is opened with the extras the order detail started it with. It must show
        // the first consumable with count x2 and hide the linen section.
        GoodsDetailActivity goods = open(GoodsDetailActivity.class, next(detail).getExtras());
        assertEquals("洗发水", text(goods, R.id.consumables_name));
        assertEquals("x2", text(goods, R.id.consumables_num));
        assertFalse(goods.findViewById(R.id.linen_layout).isShown());
    }

    @Test
    public void cancelFromTheDetailHandsTheChosenReasonToTheRefundStep() {
        CleanOrderDetailActivity detail = open(CleanOrderDetailActivity.class, "order_no", "W2026120901");
        await(() -> text(detail, R.id.order_message).equals("恭喜您！您的订单已确认"));
        click(detail, R.id.action);
        // The reason list is opened with the detail's hand-off extras. Both the tapped reason and
        // order 901 must reach the refund screen's intent.
        SelectCancelCleanReasonActivity reasons = open(SelectCancelCleanReasonActivity.class, next(detail).getExtras());
        tap(reasons, "服务费价格太高");
        click(reasons, R.id.next);
        Intent refund = next(reasons);
        assertEquals(CancelCleanOrderRefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("服务费价格太高", refund.getStringExtra("reason"));
        assertEquals("901", ((CleaningServiceOrder) refund.getSerializableExtra("order")).getOrder_id());
    }
}
