/*
 * Signs in seed user 1 and opens the people picker in multiple mode with an empty card list. It
 * then taps the row showing 林小 and confirms with the title bar's right button. Finally it reads
 * the activity's result code and result intent and checks that the intent carries exactly that
 * person's card.
 */
package com.talnefen.one.android.news.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.CardInfo;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SelectPeopleActivityTest extends NewsTestBase {

    /** The user's saved people are offered; the one picked goes back to the booking. */
    @Test
    public void picksPersonForBooking() {
        signInG1("1");
        Bundle extras = new Bundle();
        extras.putString("type", "multiple");
        extras.putSerializable("card_list", new ArrayList<CardInfo>());
        SelectPeopleActivity a = open(SelectPeopleActivity.class, extras);
        await(() -> shows(layout(a), "林小"));
        ListView list = (ListView) a.findViewById(R.id.manage_list);
        View row = row(a, "林小");
        // performItemClick goes through the list's item-click listener as a tap would, and the
        // position is taken from the row view itself.
        list.performItemClick(row, list.getPositionForView(row), 0);
        idle();
        click(a, R.id.ic_right);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<CardInfo> picked = (ArrayList<CardInfo>) shadowOf(a).getResultIntent().getSerializableExtra("card_list");
        assertEquals(1, picked.size());
        assertEquals("33010219900501001X", picked.get(0).card_id);
    }
}
