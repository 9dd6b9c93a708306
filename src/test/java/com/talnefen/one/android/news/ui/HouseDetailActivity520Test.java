package com.talnefen.one.android.news.ui;

import android.content.Intent;

import com.melnenor.one.android.activity.LoginActivity;
import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HouseDetailActivity520Test extends NewsTestBase {

    /** A house opened by its id shows its name and address; the heart makes it a favourite of the user. */
    @Test
    public void showsHouseAndAddsFavourite() {
        signInG1("3");
        HouseDetailActivity520 a = open(HouseDetailActivity520.class, "hotelId", "101");
        await(() -> shows(layout(a), "西湖边的小院") && shows(a, "龙井路 12 号"));
        click(a, R.id.hd_fav);
        await(() -> store.where("favorites", "user_id", "3").size() == 1);
        assertEquals("101", backend.Json.str(store.where("favorites", "user_id", "3").get(0).getAsJsonObject(), "house_id"));
    }

    /** Without a signed-in user the heart leads to the login screen and nothing is stored. */
    @Test
    public void favouriteNeedsLogin() {
        HouseDetailActivity520 a = open(HouseDetailActivity520.class, "hotelId", "101");
        await(() -> shows(layout(a), "西湖边的小院"));
        click(a, R.id.hd_fav);
        Intent next = next(a);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, store.table("favorites").size());
    }

    /** A house that is not online is refused with the server's message. */
    @Test
    public void offlineHouseIsRefused() {
        open(HouseDetailActivity520.class, "hotelId", "103");
        await(() -> "房源不存在或已下线".equals(toast()));
    }
}
