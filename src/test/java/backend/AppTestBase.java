package backend;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in on a free port (keys.api.url points at it) holding the seed again
 * before each test, an optional signed-in seed user (1 = guest, 2 = landlord), screens opened as the app opens them,
 * and waits for network answers, which arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** One server per class loader; each test class runs in its own JVM. */
    private static BackendServer server;
    protected Store store;
    private final String user;

    protected AppTestBase() {
        this(null);
    }

    protected AppTestBase(String user) {
        this.user = user;
    }

    @Before
    public void startBackend() throws Exception {
        if (server == null) server = new BackendServer().start(0);
        System.setProperty("keys.api.url", "http://127.0.0.1:" + server.port() + "/");
        store = server.store;
        store.reset();
        if (user != null) signIn(user);
    }

    /**
     * Runs what is left on the main looper, e.g. ButterKnife's re-enabling of clicks after the last one. An answer still
     * on its way is let in first: posted after this test, it would run in the next test's start, before its application.
     */
    @After
    public void drainLooper() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (requestInFlight() && System.currentTimeMillis() < end) Thread.sleep(20);
        idle();
    }

    /** Whether a client thread (OkHttp, Retrofit, RxJava or Volley) is still reading or handing on an answer. */
    private static boolean requestInFlight() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (t.getKey().getState() != Thread.State.RUNNABLE || t.getKey() == Thread.currentThread()) continue;
            for (StackTraceElement frame : t.getValue()) {
                String c = frame.getClassName();
                if (c.startsWith("okhttp3.") || c.startsWith("retrofit2.") || c.startsWith("rx.") || c.startsWith("com.android.volley.")) return true;
            }
        }
        return false;
    }

    protected void signIn(String id) {
        JsonObject u = row("users", id);
        KeysApplication.writeUserData(Json.str(u, "token"), new Gson().fromJson(u, User.class));
    }

    protected static Bundle extras(String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i + 1 < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
        return b;
    }

    protected static <T extends Activity> T open(Class<T> type, String... kv) {
        return open(type, kv.length == 0 ? null : extras(kv));
    }

    protected static <T extends Activity> T open(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) intent.putExtras(extras);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its delayed posts) until the condition holds, at most 20 s (a loaded machine answers slowly). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("not reached in 20 s; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the next activity started (permission requests skipped). */
    protected static Intent next(Activity a) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Clicks the view and runs the main looper, as between two taps. */
    protected static void click(View v) {
        v.performClick();
        idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown text view under v that contains the text, or null. */
    protected static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    protected static boolean shows(View v, String text) {
        return find(v, text) != null;
    }

    protected static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** Lays the screen out (list rows appear). */
    protected static View layout(Activity a) {
        idle();
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** Lays the screen out, then clicks the row or button holding the text. */
    protected static void tap(Activity a, String text) {
        View v = find(layout(a), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** Clicks the detail link of the message row that shows the text. */
    protected static void openRow(Activity a, String text) {
        click(((View) find(layout(a), text).getParent()).findViewById(R.id.detail_layout));
    }

    /** The item view at the adapter position of a list, after laying the list out. */
    protected static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static View item(Activity a, int listId, int position) {
        return item((RecyclerView) a.findViewById(listId), position);
    }

    protected static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The user allows location, which the map screens ask for before they load. */
    protected static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    protected static void assertDialogShows(String text) {
        await(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    protected static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
    }

    protected JsonObject row(String table, String field, String value) {
        return store.find(table, field, value);
    }

    protected JsonObject row(String table, String id) {
        return row(table, "id", id);
    }

    protected String field(String table, String id, String field) {
        return row(table, id).get(field).getAsString();
    }
}
