package com.callelia.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.callelia.LandlordTestBase;
import com.callelia.personal.clean.activity.CancelCleanOrderRefundActivity;
import com.callelia.personal.clean.activity.CleanOrderDetailActivity;
import com.callelia.personal.clean.activity.CleanPhotosActivity;
import com.callelia.personal.clean.activity.CleanServiceActivity;
import com.callelia.personal.clean.activity.SubmitCleanOrderActivity;
import com.google.gson.Gson;
import com.talnefen.model.CleaningServiceOrder;
import com.talnefen.model.House;
import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CleanServiceTest extends LandlordTestBase {

    @Test
    public void listsTheLandlordsHousesAndBooksTheFirst() {
        CleanServiceActivity clean = open(CleanServiceActivity.class, null);
        RecyclerView houses = clean.findViewById(R.id.recyclerview);
        await(() -> houses.getAdapter().getItemCount() == 2);
        click(clean.findViewById(R.id.booking));
        Intent next = shadowOf(clean).getNextStartedActivity();
        assertEquals(SubmitCleanOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", ((House) next.getSerializableExtra("house")).getId());
    }

    @Test
    public void submitWithoutServiceTimeIsRefused() {
        Bundle b = extras("mobile", "13800000002");
        b.putSerializable("house", new Gson().fromJson("{\"id\":\"101\",\"address\":\"龙井路 12 号\",\"labor_count\":\"1\",\"bedrooms\":\"2\",\"size\":\"60\"}", House.class));
        SubmitCleanOrderActivity submit = open(SubmitCleanOrderActivity.class, b);
        click(submit.findViewById(R.id.submit_order));
        assertEquals("请选择服务时间", toast());
        assertEquals(2, server.store.table("clean_orders").size());
    }

    @Test
    public void detailShowsTheOrderAndCancelRefundsIt() {
        CleanOrderDetailActivity detail = open(CleanOrderDetailActivity.class, extras("order_no", "W2026120901"));
        await(() -> text(detail, R.id.order_message).equals("恭喜您！您的订单已确认"));
        assertEquals("保洁", text(detail, R.id.type));
        Bundle b = extras("reason", "行程有变");
        b.putSerializable("order", new Gson().fromJson("{\"order_id\":\"901\",\"row_version\":\"1\",\"order_no\":\"W2026120901\"}", CleaningServiceOrder.class));
        CancelCleanOrderRefundActivity cancel = open(CancelCleanOrderRefundActivity.class, b);
        await(() -> text(cancel, R.id.refund_amount).equals("¥64.00"));
        assertEquals("-¥16.00", text(cancel, R.id.cancel_amount));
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
}
