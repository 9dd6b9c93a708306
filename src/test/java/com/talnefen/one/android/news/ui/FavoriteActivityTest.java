package com.talnefen.one.android.news.ui;

import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class FavoriteActivityTest extends NewsTestBase {

    /** The guest's favourites are listed; removing one asks first, then it is gone from the list and the server. */
    @Test
    public void listsAndRemovesFavourite() {
        signInG1("1");
        FavoriteActivity a = open(FavoriteActivity.class);
        await(() -> shows(layout(a), "西湖边的小院"));
        click(row(a, "西湖边的小院").findViewById(R.id.ll_del));
        tapDialog("确定");
        await(() -> store.where("favorites", "user_id", "1").size() == 0);
        await(() -> !shows(layout(a), "西湖边的小院"));
        assertEquals(0, store.where("favorites", "user_id", "1").size());
        assertFalse(shows(layout(a), "西湖边的小院"));
    }

    /** After a removal the row that now shows a house with no price shows no price, not the removed house's. */
    @Test
    public void rowOfAHouseWithoutPriceShowsNoPriceAfterARemoval() {
        com.google.gson.JsonObject house = store.find("houses", "id", "101").deepCopy();
        house.addProperty("id", "191");
        house.addProperty("house_name", "竹林小筑");
        house.remove("price");
        store.insert("houses", house);
        store.insert("favorites", backend.Json.obj("user_id", "1", "house_id", "191"));
        signInG1("1");
        FavoriteActivity a = open(FavoriteActivity.class);
        await(() -> shows(layout(a), "竹林小筑") && shows(layout(a), "¥ 388"));
        click(row(a, "西湖边的小院").findViewById(R.id.ll_del));
        tapDialog("确定");
        await(() -> !shows(layout(a), "西湖边的小院"));
        assertFalse(shows(row(a, "竹林小筑"), "¥ 388"));
    }
}
