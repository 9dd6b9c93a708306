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

    /**
     * G1 reads its application state through KeyOneApplication.getApp(). Until the manifest's application
     * (G3's KeysApplication) extends KeyOneApplication, a KeyOneApplication over the test's application stands in.
     */
    @Before
    public void keyOneApplication() throws Exception {
        UserHelper.getInstance(RuntimeEnvironment.getApplication()).loginOut();
        if (com.talnefen.one.android.KeyOneApplication.getApp() != null
                && com.talnefen.one.android.KeyOneApplication.getApp().getBaseContext() != null) return;
        com.talnefen.one.android.KeyOneApplication app = new com.talnefen.one.android.KeyOneApplication();
        java.lang.reflect.Method attach = android.content.ContextWrapper.class.getDeclaredMethod("attachBaseContext", android.content.Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication());
        java.lang.reflect.Field field = com.talnefen.one.android.KeyOneApplication.class.getDeclaredField("app");
        field.setAccessible(true);
        field.set(null, app);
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
