package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.os.Bundle;

import com.melnenor.one.android.activity.WebActivity;
import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ServiceActivity2Test extends NewsTestBase {

    /** The service at the position the services list passes shows its title and opens its shop page. */
    @Test
    public void showsServiceAndOpensItsShop() {
        Bundle extras = new Bundle();
        extras.putInt(ServiceActivity2.EXTRA_POS, 1);
        ServiceActivity2 a = open(ServiceActivity2.class, extras);
        assertEquals("所见皆可买", text(a, R.id.ic_middle));
        click(a, R.id.btn_go);
        Intent next = next(a);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://wap.shop.example/v2/showcase/feature?alias=SHOP_ALIAS_1", next.getStringExtra("Url"));
    }

    /** Sharing the service signed in gets a share link for its text from the server and offers the share menu. */
    @Test
    public void sharesService() {
        signInG1("1");
        ServiceActivity2 a = open(ServiceActivity2.class);
        assertEquals("潮人服务", text(a, R.id.ic_middle));
        click(a, R.id.ic_right);
        await(() -> store.table("g1_shares").size() == 1);
        assertEquals("【预约服务】 潮人服务", backend.Json.str(store.where("g1_shares", "user_id", "1").get(0).getAsJsonObject(), "content"));
        assertDialogShows("微信好友");
    }
}
