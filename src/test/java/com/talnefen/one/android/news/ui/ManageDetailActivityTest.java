package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.Manage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ManageDetailActivityTest extends NewsTestBase {

    /** A steward's page shows the steward and lists the steward's houses, two a row; a house opens its detail. */
    @Test
    public void listsStewardsHouses() {
        Manage manage = new Manage();
        manage.setSteward_id("2");
        manage.setName("王房东");
        Bundle extras = new Bundle();
        extras.putSerializable("EXTRA_MANAGE", manage);
        ManageDetailActivity a = open(ManageDetailActivity.class, extras);
        assertEquals(true, shows(a, "王房东"));
        View[] second = new View[1];
        await(() -> (second[0] = layout(a).findViewById(R.id.rl2)) != null && second[0].getVisibility() == View.VISIBLE);
        click(layout(a).findViewById(R.id.iv2));
        Intent next = next(a);
        assertEquals(HouseDetailActivity520.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("hotelId"));
    }

    /** Sharing the steward gets a share link from the server and offers the share menu; WeChat is not installed. */
    @Test
    public void sharesSteward() {
        signInG1("1");
        Manage manage = new Manage();
        manage.setSteward_id("2");
        Bundle extras = new Bundle();
        extras.putSerializable("EXTRA_MANAGE", manage);
        ManageDetailActivity a = open(ManageDetailActivity.class, extras);
        click(a, R.id.ic_right);
        await(() -> store.table("g1_shares").size() == 1);
        tapDialog("微信好友");
        assertEquals("您的客户端版本过低或未安装，需要安装客户端才能使用！", toast());
    }
}
