/*
 * Robolectric tests of the two ways to apply for a receipt: by entering an amount, or by ticking a
 * paid order whose total becomes the amount. Each screen that a click starts is built by hand from
 * the intent it started. The pick helper plays the title and address chooser screens and hands
 * their results back. Checks cover refused submissions (no title, an amount above the available
 * 420), the "invoices" and "invoice_orders" rows written to the store, and the history list.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.AppTestBase;
import backend.Json;

import com.talnefen.one.android.R;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ReceiptActivityTest extends AppTestBase {

    @Before
    public void signInG2() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
    }

    /** Picks the row showing the text in the list screen that the intent opens, and hands its result back. */
    private static void pick(Activity from, Class<? extends Activity> type, String row) {
        // The click just before the call must have started the chooser, since the next started
        // intent is read here and then replayed as the request whose result comes back.
        Intent pick = next(from);
        // Robolectric records a started intent but does not launch it, so the chooser is built
        // from that intent by hand.
        Activity list = Robolectric.buildActivity(type, pick).setup().get();
        await(() -> shows(layout(list), row));
        tap(list, row);
        // The right-hand title button confirms the tapped row, after which the chooser holds a
        // result code and data for the caller.
        click(list, R.id.tv_right);
        // The chooser's result is delivered to the caller against the same intent, as if it had
        // returned, and idle lets the caller's result handling run.
        shadowOf(from).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
    }

    @Test
    public void receiptByAmountIsAppliedForAndListed() {
        MyReceiptActivity receipts = open(MyReceiptActivity.class);
        click(receipts, R.id.ll_get_receipt_by_money);
        GetReceiptByMoneyActivity a = Robolectric.buildActivity(GetReceiptByMoneyActivity.class, next(receipts)).setup().get();
        // The available amount loads after start; the later checks on amounts rely on it being
        // 420.
        await(() -> text(a, R.id.tv_available_money).startsWith("420"));
        click(a, R.id.ll_submit);
        assertDialogShows("请选择发票抬头");
        click(a, R.id.ll_receipt_title);
        pick(a, SelectMyReceiptTitleListActivity.class, "林小");
        click(a, R.id.ll_receipt_address);
        pick(a, SelectMyReceiptAddressListActivity.class, "文三路 100 号");
        // 500 is above the available 420, so the submit is refused with the limit dialog and
        // nothing is written.
        type(a, R.id.et_receipt_money, "500");
        click(a, R.id.ll_submit);
        assertDialogShows("开票金额不能大于可用额度");
        type(a, R.id.et_receipt_money, "200");
        click(a, R.id.ll_submit);
        // "851" is the id of the seeded invoice title that the pick chose, so the stored invoice
        // refers to that title.
        await(() -> store.table("invoices").size() == 1);
        assertEquals("200.00", Json.str(store.table("invoices").get(0), "amount"));
        assertEquals("851", Json.str(store.table("invoices").get(0), "invoice_id"));
        MyHistoryReceiptListActivity history = open(MyHistoryReceiptListActivity.class);
        await(() -> shows(layout(history), "200"));
    }

    @Test
    public void receiptForATickedOrderIsAppliedFor() {
        MyReceiptActivity receipts = open(MyReceiptActivity.class);
        click(receipts, R.id.ll_get_receipt_by_order);
        GetReceiptByOrderActivity orders = Robolectric.buildActivity(GetReceiptByOrderActivity.class, next(receipts)).setup().get();
        await(() -> count(orders, R.id.can_content_view) == 2);
        // The available amount shows one decimal here ("420.0"), while the ticked total below
        // shows two ("420.00").
        assertEquals("￥420.0", text(orders, R.id.tv_available_money));
        click(orders, R.id.ll_next_step);
        assertDialogShows("请选择订单");
        // The second row (index 1) is the order "703" whose link the last assertion checks;
        // ticking it sets the receipt amount to that order's 420.00.
        click(item(orders, R.id.can_content_view, 1).findViewById(R.id.ib_selected));
        assertEquals("开票金额：￥420.00", text(orders, R.id.tv_receipt_jine));
        click(orders, R.id.ll_next_step);
        GetReceiptByMoneyActivity a = Robolectric.buildActivity(GetReceiptByMoneyActivity.class, next(orders)).setup().get();
        // The amount field of the amount screen arrives pre-filled with the ticked orders' total,
        // so the submit needs no typed amount.
        assertEquals("420.00", text(a, R.id.et_receipt_money));
        await(() -> text(a, R.id.tv_available_money).startsWith("420"));
        click(a, R.id.ll_receipt_title);
        pick(a, SelectMyReceiptTitleListActivity.class, "林小");
        click(a, R.id.ll_receipt_address);
        pick(a, SelectMyReceiptAddressListActivity.class, "文三路 100 号");
        click(a, R.id.ll_submit);
        await(() -> store.table("invoices").size() == 1);
        assertEquals("420.00", Json.str(store.table("invoices").get(0), "amount"));
        assertEquals("703", Json.str(store.table("invoice_orders").get(0), "order_id"));
    }
}
