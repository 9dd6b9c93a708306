/*
 * Checks the draft house list: the one draft listed shows its title and its preview button starts
 * the bnb preview screen. Its delete button removes house 103 from the store and empties the list.
 */
package com.callelia.house.upload.temp;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callelia.house.HouseTestBase;
import com.callelia.house.preview.activity.PreviewBnbActivity;
import com.callelia.house.upload.temp.activity.TempHouseActivity;
import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class TempHouseTest extends HouseTestBase {

    @Test
    public void draftsAreListedPreviewedAndDeleted() {
        TempHouseActivity temp = open(TempHouseActivity.class);
        RecyclerView list = temp.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 1);
        View draft = item(list, 0);
        assertTrue(shows(draft, "暂存的山间民宿"));
        click(draft.findViewById(R.id.preview_layout));
        assertStarted(temp, PreviewBnbActivity.class);
        click(draft.findViewById(R.id.delete));
        // Both the store row and the adapter count are waited on, so a deletion that reaches the
        // store but leaves the list stale still fails.
        await(() -> row("houses", "103") == null);
        await(() -> list.getAdapter().getItemCount() == 0);
    }
}
