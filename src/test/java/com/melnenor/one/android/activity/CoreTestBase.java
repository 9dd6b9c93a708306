package com.melnenor.one.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Button;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.google.gson.JsonObject;
import com.melnenor.one.android.common.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.AppTestBase;

/** Base of the G1 core screens' tests: a seed user signed in as G1 keeps him. */
public abstract class CoreTestBase extends AppTestBase {

    /** Each test starts signed out of G1. */
    @Before
    public void signOutOfG1() {
        UserHelper.getInstance(RuntimeEnvironment.getApplication()).loginOut();
    }

    /** The location stand-in falls silent again after each test. */
    @After
    public void forgetLocation() {
        LocationManagerProxy.setLocation(null);
    }

    /** Opens G1's home with the location stand-in reporting the fix 30.2402, 120.13. */
    protected static MainActivity openLocatedHome() {
        AMapLocation fix = new AMapLocation(0, "success");
        fix.setLatitude(30.2402);
        fix.setLongitude(120.1300);
        LocationManagerProxy.setLocation(fix);
        return open(MainActivity.class);
    }

    /** Signs the seed user in as G1's login would: his id and a G1 token that the server holds too. */
    protected void signInG1(String id) {
        JsonObject user = row("users", id);
        user.addProperty("g1_token", "g1-token-" + id);
        user.addProperty("g1_token_expires", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        UserHelper helper = UserHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.setUserId(id);
        helper.setUserToken("g1-token-" + id);
    }

    /** Waits for a dialog that shows the text, and taps the view (or the alert's button) with the text. */
    protected static void tapDialog(String text) {
        await(() -> button(text) != null || ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        Button button = button(text);
        if (button != null) {
            click(button);
        } else {
            Dialog dialog = ShadowDialog.getLatestDialog();
            click(find(dialog.getWindow().getDecorView(), text));
        }
    }

    private static Button button(String text) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        if (alert == null || !alert.isShowing()) return null;
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button b = alert.getButton(which);
            if (b != null && text.contentEquals(b.getText())) return b;
        }
        return null;
    }
}
