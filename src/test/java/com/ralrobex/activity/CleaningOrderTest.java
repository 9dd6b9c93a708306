/*
 * Checks one landlord's cleaning orders under Robolectric: the tabbed order list, the order detail
 * and its goods, cancelling with a reason and a refund, and accepting or denying the cleaner's
 * photos. Each part is verified through screen text, started intents and the fields of the store's
 * clean_orders rows. Screens are opened directly with the extras the previous screen would pass,
 * often taken from the intent that screen just started, so one test can walk a chain of
 * activities. tab finds a status tab's list among the list activity's fragments, while said and
 * says search every dialog shown so far for a text.
 */
package com.ralrobex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import backend.AppTestBase;
import com.google.gson.Gson;
import com.ralrobex.model.CleaningServiceOrder;
import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** G2's cleaning orders of landlord 13800000002: order 901 (待服务, house 101) and 902 (验收中, house 102). */
public class CleaningOrderTest extends AppTestBase {

    /**
     * Bundles a cancel reason with a CleaningServiceOrder that Gson parses; the refund screen is
     * opened with these extras.
     */
    private static Bundle orderExtras(String order, String reason) {
        Bundle b = extras("reason", reason);
        b.putSerializable("order", new Gson().fromJson(order, CleaningServiceOrder.class));
        return b;
    }

    /**
     * Builds the photos screen's extras from an order id and one of CleanPhotosActivity's image
     * types; the type decides whether the accept actions are shown.
     */
    private static Bundle photoExtras(String orderId, int imageType) {
        Bundle b = extras(CleanPhotosActivity.ORDER_ID, orderId);
        b.putInt(CleanPhotosActivity.IMAGE_TYPE, imageType);
        return b;
    }

    /** Whether a dialog shown so far said the text (the app's message dialogs may close again at once). */
    private static boolean said(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs without a window are skipped, and the search of each remaining dialog starts
            // at its window's decor view.
            if (d.getWindow() != null && says(d.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    /**
     * Depth-first search. A TextView matches when its text contains the given text as a substring,
     * and a ViewGroup is searched child by child, stopping at the first match.
     */
    private static boolean says(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (says(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The order list of the tab showing the status. */
    private static RecyclerView tab(CleanOrderListActivity list, String status) {
        // Returns the recycler view of the first fragment whose status argument equals status and
        // whose view has been created. It returns null when no fragment qualifies, which is why
        // callers test for null before counting.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (status.equals(f.getArguments().getString("status")) && f.getView() != null) return f.getView().findViewById(R.id.recycler_view);
        }
        return null;
    }

    @Test
    public void listShowsTheMobilesOrdersByTabAndOffersTheirActions() {
        CleanOrderListActivity list = open(CleanOrderListActivity.class, "mobile", "13800000002");
        RecyclerView orders = list.findViewById(R.id.recycler_view);
        // The default tab shows two orders. The first, order 901, offers an action that starts the
        // cancel-reason screen with that order.
        await(() -> orders.getAdapter().getItemCount() == 2);
        View row = item(orders, 0);
        assertTrue(shows(row, "待服务"));
        assertTrue(shows(row, "12月18日  上午9:00"));
        click(row.findViewById(R.id.action));
        Intent cancel = next(list);
        assertEquals(SelectCancelCleanServiceReasonActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals("901", ((CleaningServiceOrder) cancel.getSerializableExtra("order")).getOrder_id());

        click(list, R.id.order_all_tab);
        // After switching to the all tab, the fragment carrying status 9 lists three orders.
        // tv_right opens the cleaning service screen.
        await(() -> tab(list, "9") != null && tab(list, "9").getAdapter().getItemCount() == 3);
        click(list, R.id.tv_right);
        assertEquals(CleaningServiceActivity.class.getName(), next(list).getComponent().getClassName());
    }

    @Test
    public void anOrderUnderAcceptanceOffersAcceptanceUntilAProcessIsRecorded() {
        CleanOrderListActivity list = open(CleanOrderListActivity.class, "mobile", "13800000002");
        click(list, R.id.order_in_service_tab);
        // In the status 3 tab, the first row's action reads 验收 and opens the photos screen for the
        // after-cleaning images.
        await(() -> tab(list, "3") != null && tab(list, "3").getAdapter().getItemCount() == 2);
        Button action = item(tab(list, "3"), 0).findViewById(R.id.action);
        assertEquals("验收", action.getText().toString());
        click(action);
        Intent photos = next(list);
        assertEquals(CleanPhotosActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(CleanPhotosActivity.IMAGE_AFTER_CLEAN, photos.getIntExtra(CleanPhotosActivity.IMAGE_TYPE, 0));

        // The test records a cleaning_process on order 902 in the store, then switches tabs away
        // and back. After that the row's action button is gone.
        row("clean_orders", "902").addProperty("cleaning_process", "二次验收");
        click(list, R.id.order_all_tab);
        click(list, R.id.order_in_service_tab);
        await(() -> item(tab(list, "3"), 0).findViewById(R.id.action).getVisibility() == View.GONE);
    }

    @Test
    public void detailShowsTheOrderAndItsGoods() {
        CleaningServiceOrderDetailActivity detail = open(CleaningServiceOrderDetailActivity.class, "order_no", "W2026120901");
        // The detail loads by order number. A confirmed order's messages name its service time,
        // and its action offers cancelling.
        await(() -> text(detail, R.id.order_message).equals("恭喜您！您的订单已确认"));
        assertEquals("我们的工作人员将在2026/12/18 09:00上门为您服务", text(detail, R.id.order_sub_message));
        assertEquals("取消订单", text(detail, R.id.action));
        // The goods screen is opened with the extras the detail started it with. It lists the
        // consumable with quantity 2 and keeps the linen section hidden.
        click(detail, R.id.detail);
        GoodsDetailActivity goods = open(GoodsDetailActivity.class, next(detail).getExtras());
        assertEquals("洗发水", text(goods, R.id.consumables_name));
        assertEquals("x2", text(goods, R.id.consumables_num));
        assertFalse(goods.findViewById(R.id.linen_layout).isShown());
    }

    @Test
    public void cancelWithAReasonRefundsTheOrder() {
        CleaningServiceOrderDetailActivity detail = open(CleaningServiceOrderDetailActivity.class, "order_no", "W2026120901");
        await(() -> text(detail, R.id.action).equals("取消订单"));
        click(detail, R.id.action);
        SelectCancelCleanServiceReasonActivity reasons = open(SelectCancelCleanServiceReasonActivity.class, next(detail).getExtras());
        // Picking a reason and going on starts the refund screen with the order and the reason.
        // The refund is the 80.00 order amount less a 16.00 cancel fee, giving 64.00.
        tap(reasons, "服务费价格太高");
        click(reasons, R.id.next);
        CancelCleanOrderRefundActivity refund = open(CancelCleanOrderRefundActivity.class, next(reasons).getExtras());
        await(() -> text(refund, R.id.refund_amount).equals("¥64.00"));
        assertEquals("¥80.00", text(refund, R.id.order_amount));
        assertEquals("-¥16.00", text(refund, R.id.cancel_amount));
        // Confirming the warning cancels order 901 in the store and saves the chosen reason. The
        // refund screen then starts the detail again for the same order number.
        click(refund, R.id.cancel);
        assertDialogShows("取消订单可能出现退订费用");
        confirmDialog();
        await(() -> "已取消".equals(field("clean_orders", "901", "status")));
        assertEquals("服务费价格太高", field("clean_orders", "901", "cancel_reason"));
        Intent shown = next(refund);
        assertEquals(CleaningServiceOrderDetailActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("W2026120901", shown.getStringExtra("order_no"));
    }

    @Test
    public void cancelOfAnOrderChangedMeanwhileIsRefused() {
        // The order is handed in with row_version 0. The expected refusal shows that the store's
        // version of order 901 differs from it, so the order keeps its status and the screen stays
        // open.
        CancelCleanOrderRefundActivity refund = open(CancelCleanOrderRefundActivity.class,
                orderExtras("{\"order_id\":\"901\",\"order_no\":\"W2026120901\",\"row_version\":\"0\"}", "订单信息错误"));
        await(() -> text(refund, R.id.refund_amount).equals("¥64.00"));
        click(refund, R.id.cancel);
        confirmDialog();
        await(() -> said("订单已更新，请刷新后重试"));
        assertEquals("待服务", field("clean_orders", "901", "status"));
        assertFalse(refund.isFinishing());
    }

    @Test
    public void photosOfACleanedOrderPassIt() {
        CleanPhotosActivity photos = open(CleanPhotosActivity.class, photoExtras("902", CleanPhotosActivity.IMAGE_AFTER_CLEAN));
        // One after-cleaning photo loads and the pass and deny actions are shown. Passing finishes
        // the screen and marks order 902 done.
        await(() -> count(photos, R.id.recyclerview) == 1);
        assertTrue(photos.findViewById(R.id.action_layout).isShown());
        click(photos, R.id.pass);
        await(photos::isFinishing);
        assertEquals("已完成", field("clean_orders", "902", "status"));
    }

    @Test
    public void photosDeniedWithAdviceGoBackToTheCleanerAndEmptyAdviceIsRefused() {
        CleanPhotosActivity photos = open(CleanPhotosActivity.class, photoExtras("902", CleanPhotosActivity.IMAGE_AFTER_CLEAN));
        await(() -> count(photos, R.id.recyclerview) == 1);
        // Confirming the deny dialog with no text shows the prompt to fill in advice. With advice
        // typed, order 902 goes back to in-service and the advice is saved as its review.
        click(photos, R.id.deny);
        assertDialogShows("意见");
        confirmDialog();
        assertDialogShows("请填写验收意见");
        click(photos, R.id.deny);
        EditText advice = ShadowDialog.getLatestDialog().findViewById(R.id.edit_text);
        advice.setText("卫生间没有打扫");
        confirmDialog();
        await(() -> "服务中".equals(field("clean_orders", "902", "status")));
        assertEquals("卫生间没有打扫", field("clean_orders", "902", "review"));
    }

    @Test
    public void photosBeforeCleaningOnlyShowThePhotos() {
        // The before-cleaning type shows the photo but not the action layout.
        CleanPhotosActivity photos = open(CleanPhotosActivity.class, photoExtras("902", CleanPhotosActivity.IMAGE_BEFORE_CLEAN));
        await(() -> count(photos, R.id.recyclerview) == 1);
        assertFalse(photos.findViewById(R.id.action_layout).isShown());
    }

    @Test
    public void ruleScreenShowsOnlyTheAskedRule() {
        // The rule type extra sets the title and shows the consumables layout, while the linen
        // deposit layout stays hidden. Close finishes the screen.
        CleanRuleActivity rule = open(CleanRuleActivity.class, CleanRuleActivity.CLEAN_RULE_TYPE, "消耗品");
        assertEquals("消耗品", text(rule, R.id.title));
        assertTrue(rule.findViewById(R.id.consumables_rule_layout).isShown());
        assertFalse(rule.findViewById(R.id.linen_deposit_rule_layout).isShown());
        click(rule, R.id.close);
        assertTrue(rule.isFinishing());
    }
}
