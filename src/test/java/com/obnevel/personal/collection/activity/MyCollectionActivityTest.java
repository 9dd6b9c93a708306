/*
 * Checks that the favourites list shows the stored house and that a click on its row starts
 * BnbDetailActivity with house_id "101".
 */
package com.obnevel.personal.collection.activity;

import android.content.Intent;
import android.view.View;

import com.obnevel.home.activity.BnbDetailActivity;
import backend.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyCollectionActivityTest extends AppTestBase {
    public MyCollectionActivityTest() {
        super("1");
    }

    @Test
    public void listsFavoritesAndOpensTheHouse() {
        MyCollectionActivity a = open(MyCollectionActivity.class);
        // The click that follows goes to the parent of the house name's view, the row the test
        // expects to handle clicks.
        await(() -> shows(a, "西湖边的小院"));
        ((View) find(a.getWindow().getDecorView(), "西湖边的小院").getParent()).performClick();
        Intent intent = next(a);
        assertEquals(BnbDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("house_id"));
    }
}
