/*
 * Checks that the wrapper places header views before the wrapped adapter's rows and footer views
 * after them, and that clearing the footers shrinks the count.
 */
package com.talnefen.one.android.adapter.recyclerview.wrapper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class HeaderAndFooterWrapperTest extends AppTestBase {

    /** Headers come first and footers last; the wrapped adapter binds its rows at positions less the headers. */
    @Test
    public void headersAndFootersSurroundTheRows() {
        List<String> rows = new ArrayList<>(Arrays.asList("a", "b", "c"));
        CommonAdapter<String> adapter = new CommonAdapter<String>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, rows) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                // Each row shows its text followed by the position the wrapped adapter receives,
                // so the rendered text reveals the header offset.
                holder.setText(android.R.id.text1, s + position);
            }
        };
        HeaderAndFooterWrapper<String> wrapper = new HeaderAndFooterWrapper<>(adapter);
        TextView header = new TextView(RuntimeEnvironment.getApplication());
        TextView footer = new TextView(RuntimeEnvironment.getApplication());
        wrapper.addHeaderView(header);
        wrapper.addFootView(footer);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(wrapper);

        // 3 rows plus one header and one footer make 5.
        assertEquals(5, wrapper.getItemCount());
        assertSame(header, item(list, 0));
        // Position 1 binds row a at position 0, the one header taken off; position 3 binds c at 2.
        assertEquals("a0", ((TextView) item(list, 1)).getText().toString());
        assertEquals("c2", ((TextView) item(list, 3)).getText().toString());
        assertSame(footer, item(list, 4));

        wrapper.clearFooterView();
        assertEquals(0, wrapper.getFootersCount());
        // Only the footer goes, so 3 rows and the header leave 4.
        assertEquals(4, wrapper.getItemCount());
    }
}
