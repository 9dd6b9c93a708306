package com.talnefen.one.android.news.ui;

import android.view.View;
import android.view.ViewGroup;

import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class PeopleManageActivityTest extends NewsTestBase {

    /** The signed-in user's guests are listed, with their card numbers. */
    @Test
    public void listsOwnGuests() {
        signInG1("1");
        PeopleManageActivity a = open(PeopleManageActivity.class);
        await(() -> shows(layout(a), "林小") && shows(a, "33010219900501001X"));
    }

    /** In edit mode a guest's delete asks first, then removes the guest and lists the rest again. */
    @Test
    public void deletesGuest() {
        signInG1("1");
        PeopleManageActivity a = open(PeopleManageActivity.class);
        await(() -> shows(layout(a), "林小"));
        click(a, R.id.ic_right);
        click(row(a, "林小").findViewById(R.id.rl_del));
        assertDialogShows("确认删除林小？");
        View message = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认删除林小？");
        click(((ViewGroup) ((ViewGroup) message.getParent()).getChildAt(2)).getChildAt(1));
        await(() -> "删除成功".equals(toast()));
        assertEquals(0, store.where("user_guests", "user_id", "1").size());
        await(() -> !shows(layout(a), "林小"));
    }
}
