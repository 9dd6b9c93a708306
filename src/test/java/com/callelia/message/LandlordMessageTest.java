package com.callelia.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callelia.LandlordTestBase;
import com.callelia.message.fragment.LandlordMessageFragment;
import com.callelia.order.activity.LandlordOrderDetailActivity;
import com.talnefen.base.activity.BaseActivity;
import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LandlordMessageTest extends LandlordTestBase {

    @Test
    public void orderMessagesListAndOpenTheOrder() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, LandlordMessageFragment.newInstance()).commitNow();
        idle();
        RecyclerView list = host.findViewById(R.id.message_recycler_view);
        await(() -> list.getAdapter().getItemCount() > 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        View first = list.getChildAt(0);
        assertEquals("新订单待确认", ((TextView) first.findViewById(R.id.title)).getText().toString());
        click(first.findViewById(R.id.detail_layout));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LandlordOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("602", next.getStringExtra("order_id"));
        await(() -> "1".equals(field("messages", "711", "is_read")));
    }
}
