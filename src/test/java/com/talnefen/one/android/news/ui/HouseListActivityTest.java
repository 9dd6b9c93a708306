/*
 * Checks that a home subject's house list shows only that subject's houses, and that tapping a row
 * opens the house detail screen with the house's id.
 */
package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class HouseListActivityTest extends NewsTestBase {

    /** A home subject's list (as the home page opens it) shows its houses; a row opens that house's page. */
    @Test
    public void listsSubjectAndOpensHouse() {
        HouseListActivity a = open(HouseListActivity.class, "TYPE_ID", "1", "HOTEL_TYPE", "1");
        await(() -> shows(layout(a), "西湖边的小院"));
        assertFalse(shows(layout(a), "古城阁楼"));
        ListView list = (ListView) a.findViewById(R.id.house_list);
        View row = row(a, "西湖边的小院");
        // performItemClick needs the adapter position, which counts any header views, so it is
        // taken from the row view rather than assumed.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Intent next = next(a);
        assertEquals(HouseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("hotelId"));
    }
}
