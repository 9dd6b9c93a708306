package com.callelia.order;

import android.support.v7.widget.RecyclerView;

import backend.AppTestBase;
import com.callelia.order.activity.LandlordOrderDetailActivity;
import com.callelia.order.activity.LandlordOrderListActivity;
import com.callelia.order.activity.RejectOrderActivity;
import com.callelia.order.fragment.LandlordOrderListFragment;
import com.talnefen.one.android.R;
import com.talnefen.utils.OrderUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LandlordOrderTest extends AppTestBase {
    public LandlordOrderTest() {
        super("2");
    }

    @Test
    public void rejectNeedsAReasonThenRejectsTheOrder() {
        RejectOrderActivity reject = open(RejectOrderActivity.class, extras("order_id", "602", "row_version", "1"));
        click(reject.findViewById(R.id.submit));
        assertEquals("请选择拒绝原因", toast());
        assertEquals("unconfirmed", field("orders", "602", "status"));
        RecyclerView reasons = reject.findViewById(R.id.reject_reason_recyclerview);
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
        LandlordOrderListFragment finished = (LandlordOrderListFragment) list.getSupportFragmentManager().getFragments().get(1);
        RecyclerView rv = finished.rootView.findViewById(R.id.order_recycler_view);
        await(() -> rv.getAdapter().getItemCount() == 2);
        finished.landlordConfirmOrder("602", "500", "1");
        await(() -> "unpaid".equals(field("orders", "602", "status")));
        assertEquals("500", field("orders", "602", "order_amount"));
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
}
