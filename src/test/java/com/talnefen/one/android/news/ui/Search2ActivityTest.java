/*
 * Checks the search screen: entered words start the filterable house list with them as KEY_WORDS,
 * that list shows only matching houses, and the search is recorded once on the server; blank words
 * raise a toast and start nothing.
 */
package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class Search2ActivityTest extends NewsTestBase {

    /**
     * Submits the words as the enter key would, since the tests press enter in the search field
     * rather than a button.
     */
    private static void search(Search2Activity a, String words) {
        EditText input = (EditText) a.findViewById(R.id.search_address);
        input.setText(words);
        input.requestFocus();
        // Also sets the activity's current focus, for code that reads the focused view when
        // handling the key.
        org.robolectric.Shadows.shadowOf(a).setCurrentFocus(input);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** Words searched open the house list, which shows the houses that match them and no others. */
    @Test
    public void searchListsMatchingHouses() {
        Search2Activity a = open(Search2Activity.class);
        search(a, "西湖");
        Intent next = next(a);
        assertEquals(HouseListHasFilterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("西湖", next.getStringExtra("KEY_WORDS"));
        HouseListHasFilterActivity list = open(HouseListHasFilterActivity.class, next.getExtras());
        await(() -> shows(layout(list), "西湖边的小院"));
        assertFalse(shows(layout(list), "古城阁楼"));
        assertEquals(1, store.where("g1_searches", "keys", "西湖").size());
    }

    /** Empty words are not searched. */
    @Test
    public void emptyWordsAreNotSearched() {
        Search2Activity a = open(Search2Activity.class);
        // Two spaces rather than an empty string, so the screen has to treat whitespace-only words
        // as empty to refuse them.
        search(a, "  ");
        assertEquals("请输入搜索内容！", toast());
        // Null means no activity was started at all.
        assertNull(org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
    }
}
