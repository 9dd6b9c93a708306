/*
 * Runs the app end to end on Robolectric against a local BackendServer, whose address goes into
 * the keys.api.url property before an optional login. Control then passes hop by hop: build and
 * set up an activity, let the main looper run for a while, print each shown text, and take the
 * next intent the activity started. The server is stopped in finally, even when a hop throws.
 */
package run;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import backend.BackendServer;

import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.LoginByPasswordRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.http.response.LoginByPasswordResponse;
import com.talnefen.model.User;
import com.talnefen.utils.AES;
import com.talnefen.utils.KeysApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's run command (not a test: surefire runs it only when named with -Dtest=RunProgram).
 * Starts the backend stand-in, points the app's API hosts at it, opens the launcher activity (or
 * -Dactivity=fully.qualified.Name with -Dextras=key=value,key=value) the way Android would, and
 * prints the visible texts of each screen that opens, following the activities it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class RunProgram {

    @Test
    public void run() throws Exception {
        // -Dport chooses the port, 0 by default, and the URL is built from server.port() rather
        // than from the value requested.
        BackendServer server = new BackendServer().start(Integer.getInteger("port", 0));
        System.setProperty("keys.api.url", "http://127.0.0.1:" + server.port() + "/");
        try {
            String login = System.getProperty("login");
            if (login != null) {
                // -Dlogin=mobile:password is split at the first colon, so the password may contain
                // colons. A value without any colon makes indexOf return -1, and substring throws.
                logIn(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
            }
            String name = System.getProperty("activity", "com.obnevel.common.activity.WelcomeActivity");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
            String extras = System.getProperty("extras", "");
            // -Dextras is split on commas and each pair at its first '='. Pieces without '=',
            // including the empty default, are skipped, and every value is put as a String.
            for (String pair : extras.split(",")) {
                if (pair.contains("=")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
            // At most -Dhops screens are opened (4 by default). The loop stops early when an
            // activity starts nothing or starts an intent with no component.
            for (int hop = 0; intent != null && intent.getComponent() != null && hop < Integer.getInteger("hops", 4); hop++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                // Gives -Dwait milliseconds (3000 by default) of both looper time and real time
                // before printing.
                settle(Long.getLong("wait", 3000));
                System.out.println("== " + type.getName());
                print(activity.getWindow().getDecorView());
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    /** Logs in through the app's own API and stores the user and role as the login screens do. */
    private static void logIn(String mobile, String password) throws InterruptedException {
        final BaseResponse<?>[] answer = new BaseResponse<?>[1];
        // The body is the JSON of LoginByPasswordRequest, encrypted with AES and wrapped in
        // BaseRequest.
        API.loginByPassword(new BaseRequest(AES.encrypt(KeysApplication.gson.toJson(new LoginByPasswordRequest(mobile, password)))),
                new HttpSubscriber<BaseResponse<LoginByPasswordResponse>>() {
                    @Override
                    public void onSuccessed(BaseResponse<LoginByPasswordResponse> response) {
                        answer[0] = response;
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        throw new IllegalStateException(e);
                    }
                });
        // Polls at most 100 times at 50 ms of settling each, about five seconds, for the answer.
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            settle(50);
        }
        // A missing answer or any return code other than 0000 stops the run.
        if (answer[0] == null || !"0000".equals(answer[0].getReturn_code())) {
            throw new IllegalStateException("login refused: " + (answer[0] == null ? "no answer" : answer[0].getReturn_message()));
        }
        KeysApplication.writeUserData(answer[0].getReturn_message(), (User) answer[0].getData());
        // Boolean.getBoolean reads false when -Dlandlord is unset, so the guest role is the
        // default.
        KeysApplication.setLandlordRole(Boolean.getBoolean("landlord"));
        KeysApplication.setSelectRole(true);
    }

    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Each pass moves the main looper's clock ahead 100 ms and sleeps 50 ms of real time,
            // so work on other threads can post its results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void print(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Trimmed text is printed when it is not blank; otherwise a non-empty hint is printed
            // in brackets.
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(text.toString().trim());
            } else if (hint != null && hint.length() > 0) {
                System.out.println("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
