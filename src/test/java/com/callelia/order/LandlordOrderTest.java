/*
 * Exercises the landlord order flows against the store: rejection, confirming a price, refunds, a
 * failing list load and reading a guest comment. List fragments are taken from the activity's
 * fragment manager, index 0 for the processing list and 1 once the finished tab is clicked, and
 * some fragment methods are called directly. Detail actions are found by the label
 * OrderUtils.landlordOrderEnum2String gives each action key. One test switches users with signIn
 * so a guest writes the comment the landlord then reads.
 */
package com.callelia.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.AppTestBase;
import backend.Json;
import com.callelia.order.activity.LandlordOrderDetailActivity;
import com.callelia.order.activity.LandlordOrderListActivity;
import com.callelia.order.activity.RejectOrderActivity;
import com.callelia.order.fragment.LandlordOrderListFragment;
import com.google.gson.JsonObject;
import com.obnevel.order.activity.CommentOrderActivity;
import com.talnefen.one.android.R;
import com.talnefen.utils.OrderUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LandlordOrderTest extends AppTestBase {
    public LandlordOrderTest() {
        super("2");
    }

    @Test
    public void rejectNeedsAReasonThenRejectsTheOrder() {
        RejectOrderActivity reject = open(RejectOrderActivity.class, extras("order_id", "602", "row_version", "1"));
        // A first submit with no reason chosen must leave the order untouched.
        click(reject.findViewById(R.id.submit));
        assertEquals("请选择拒绝原因", toast());
        assertEquals("unconfirmed", field("orders", "602", "status"));
        RecyclerView reasons = reject.findViewById(R.id.reject_reason_recyclerview);
        // Picking the first reason fills the selection line with its prefixed label. The second
        // submit then stores a reason longer than one character and the rejected status.
        click(item(reasons, 0).findViewById(R.id.item_layout));
        assertTrue(text(reject, R.id.select_reject_reason).startsWith("您已选择："));
        click(reject.findViewById(R.id.submit));
        await(() -> "rejected".equals(field("orders", "602", "status")));
        assertTrue(field("orders", "602", "reject_reason").length() > 1);
    }

    @Test
    public void finishedTabListsFinishedOrdersAndConfirmSetsThePrice() {
        LandlordOrderListActivity list = open(LandlordOrderListActivity.class);
        click(list.findViewById(R.id.order_finish_tab));
        // The finished list is fetched from index 1 only after its tab is clicked, and rootView is
        // read straight off the fragment.
        LandlordOrderListFragment finished = (LandlordOrderListFragment) list.getSupportFragmentManager().getFragments().get(1);
        RecyclerView rv = finished.rootView.findViewById(R.id.order_recycler_view);
        await(() -> rv.getAdapter().getItemCount() == 2);
        // Confirming order 602 with "500" moves it to unpaid and writes "500" as order_amount.
        finished.landlordConfirmOrder("602", "500", "1");
        await(() -> "unpaid".equals(field("orders", "602", "status")));
        assertEquals("500", field("orders", "602", "order_amount"));
    }

    @Test
    public void aFailedListLoadStopsTheRefreshSpinner() {
        // Every order of landlord 2 gets a non-numeric order_amount before the list opens. The
        // load is expected to fail with an error dialog and must stop the refresh spinner rather
        // than leave it spinning.
        for (JsonObject o : store.table("orders")) if ("2".equals(Json.str(o, "landlord_id"))) o.addProperty("order_amount", "待定");
        LandlordOrderListActivity list = open(LandlordOrderListActivity.class);
        LandlordOrderListFragment processing = (LandlordOrderListFragment) list.getSupportFragmentManager().getFragments().get(0);
        assertDialogShows("请求错误");
        assertFalse(((SwipeRefreshLayout) processing.rootView.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
    }

    @Test
    public void detailShowsTheOrderAndItsRejectActionOpensRejection() {
        LandlordOrderDetailActivity detail = open(LandlordOrderDetailActivity.class, extras("order_id", "602"));
        await(() -> text(detail, R.id.order_status).equals("待确认"));
        assertEquals("古城阁楼", text(detail, R.id.house_name));
        assertEquals("¥536.00", text(detail, R.id.total_price));
        click(find(detail.findViewById(R.id.action_view), OrderUtils.landlordOrderEnum2String("reject")));
        assertEquals(RejectOrderActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestsCommentIsReadBackByTheLandlord() {
        // User 3 writes the comment on order 604. The user is switched back to 2 before the
        // landlord's detail is opened.
        signIn("3");
        CommentOrderActivity comment = open(CommentOrderActivity.class, extras("order_id", "604"));
        int[] bars = {R.id.clean_rating_bar, R.id.service_rating_bar, R.id.facility_rating_bar, R.id.transport_rating_bar, R.id.environment_rating_bar};
        float[] ratings = {4, 5, 3, 4, 2};
        // The five bars get 4, 5, 3, 4 and 2, which sum to 18, an average of 3.6. The stored score
        // is checked as "4".
        for (int i = 0; i < bars.length; i++) ((MaterialRatingBar) comment.findViewById(bars[i])).setRating(ratings[i]);
        type(comment, R.id.feedback, "早餐丰富，交通方便，就是隔音一般");
        click(comment, R.id.submit);
        await(() -> row("comments", "order_id", "604") != null);
        assertEquals("4", row("comments", "order_id", "604").get("score").getAsString());
        signIn("2");
        LandlordOrderDetailActivity detail = open(LandlordOrderDetailActivity.class, extras("order_id", "604"));
        // The view_critique action is waited for before the click, since find can return null
        // until the detail has loaded.
        await(() -> find(detail.findViewById(R.id.action_view), OrderUtils.landlordOrderEnum2String("view_critique")) != null);
        click(find(detail.findViewById(R.id.action_view), OrderUtils.landlordOrderEnum2String("view_critique")));
        assertDialogShows("早餐丰富");
        // The dialog line joins user 3's nick_name from the store, the label 评价:, and the feedback
        // text typed above.
        assertEquals(field("users", "3", "nick_name") + "评价:早餐丰富，交通方便，就是隔音一般",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.comment)).getText().toString());
    }

    @Test
    public void theRefundIsConfirmedFromTheDetail() {
        LandlordOrderDetailActivity detail = open(LandlordOrderDetailActivity.class, extras("order_id", "605"));
        await(() -> text(detail, R.id.order_status).equals("待退款"));
        click(find(detail.findViewById(R.id.action_view), OrderUtils.landlordOrderEnum2String("confirm_refund_amount")));
        assertEquals("200.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text)).getText().toString());
        confirmDialog();
        await(() -> "cancelled".equals(field("orders", "605", "status")));
        assertEquals("200.00", field("orders", "605", "refund_amount"));
    }

    /** A lone "." in the list's refund dialog is refused with a message; the order stays to refund. */
    @Test
    public void aRefundThatIsNoNumberIsRefusedFromTheList() {
        LandlordOrderListActivity list = open(LandlordOrderListActivity.class);
        RecyclerView orders = ((LandlordOrderListFragment) list.getSupportFragmentManager().getFragments().get(0)).rootView.findViewById(R.id.order_recycler_view);
        // 601, 602, 604, 605 to refund, and the footer
        await(() -> orders.getAdapter().getItemCount() == 5);
        // Item 3 is order 605 in the order listed above. The found label sits inside a parent that
        // holds the click listener, so the loop climbs the parents until one has a listener.
        View action = find(item(orders, 3), OrderUtils.landlordOrderEnum2String("confirm_refund_amount"));
        while (!action.hasOnClickListeners()) action = (View) action.getParent();
        click(action);
        assertDialogShows("实退金额");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text)).setText(".");
        confirmDialog();
        assertEquals("请填写正确的订单实退金额", toast());
        assertEquals("cancel_pending", field("orders", "605", "status"));
    }
}
