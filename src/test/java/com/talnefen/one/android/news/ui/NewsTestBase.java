package com.talnefen.one.android.news.ui;

import android.app.Dialog;
import android.view.View;

import com.melnenor.one.android.common.UserHelper;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.AppTestBase;

/** Base of the G1 news screens' tests: a seed user signed in the way G1 keeps it (UserHelper). */
public abstract class NewsTestBase extends AppTestBase {

    /** Each test starts signed out of G1. */
    @Before
    public void signOutOfG1() {
        UserHelper.getInstance(RuntimeEnvironment.getApplication()).loginOut();
    }

    protected void signInG1(String id) {
        UserHelper helper = UserHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.loginOut();
        helper.setUserId(id);
        helper.setUserToken(backend.Json.str(store.find("users", "id", id), "token"));
    }

    /** Taps the button with the text on the dialog shown last. */
    protected static void tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** The row view (the list item's root) that shows the text, after laying the screen out. */
    protected static View row(android.app.Activity a, String text) {
        View v = find(layout(a), text);
        while (v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        return v;
    }
}
