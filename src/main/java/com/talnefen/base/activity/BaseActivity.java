/*
 * Gives each screen shared helpers for dialogs, toasts, navigation transitions, the title bar, an
 * empty view and an SMS-code countdown. Dialog and toast requests can be queued as Messages
 * through sendMessage or sendEmptyMessage; UIHandler then routes each tag to the matching show or
 * hide method. Success and error dialogs close themselves by posting a delayed dismiss tag to that
 * same handler. onDestroy cancels the added subscriptions, drops every pending message and
 * runnable on UIHandler (countdown ticks and delayed starts included) and dismisses open dialogs.
 * initTitleBar must run after the layout is set and before any title bar setter, because those
 * setters dereference the fields it fills.
 */
package com.talnefen.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.obnevel.common.activity.LoginActivity;
import com.talnefen.one.android.R;
import com.talnefen.utils.AES;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.ErrorDialog;
import com.talnefen.view.dialog.LoadingDialog;
import com.talnefen.view.dialog.MessageDialog;
import com.talnefen.view.dialog.PromptDialog;
import com.talnefen.view.dialog.SuccessDialog;

import pub.devrel.easypermissions.EasyPermissions;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base for the app's screens: the same title bar, dialog, message and navigation helpers as
 * BaseFragment, plus the screen's network subscriptions, which end with the screen.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate, so it is null until then.
     */
    protected Context context;
    /**
     * A per-screen Gson; objectToJson does not use it and serializes with KeysApplication.gson
     * instead.
     */
    protected Gson gson = new Gson();
    private CompositeSubscription compositeSubscription;

    /**
     * Tags understood by UIHandler. The *_MESSAGE_TAG tags expect a String in obj, which becomes
     * the dialog text; the other tags carry nothing.
     */
    public final int PROMPT_TAG = 1000;
    protected final int SHOW_LOADING_DIALOG_MESSAGE_TAG = 1101;
    protected final int SHOW_SUCCESS_DIALOG_MESSAGE_TAG = 2101;
    protected final int SHOW_ERROR_DIALOG_MESSAGE_TAG = 3101;
    protected final int SHOW_LOADING_DIALOG_TAG = 1001;
    protected final int SHOW_SUCCESS_DIALOG_TAG = 2001;
    protected final int SHOW_ERROR_DIALOG_TAG = 3001;
    protected final int HIDE_LOADING_DIALOG_TAG = 1002;
    protected final int HIDE_SUCCESS_DIALOG_TAG = 2002;
    protected final int HIDE_ERROR_DIALOG_TAG = 3002;
    /**
     * Posted with a delay by the success and error show methods, and handled exactly like
     * HIDE_SUCCESS_DIALOG_TAG and HIDE_ERROR_DIALOG_TAG.
     */
    protected final int SUCCESS_DIALOG_DISMISS_TAG = 1003;
    protected final int ERROR_DIALOG_DISMISS_TAG = 2003;

    protected static final int DEFAULT_DELAY_TIME = 1000;
    protected static final int DEFAULT_FINISH_ACTIVITY_DELAY_TIME = 1000;
    /**
     * Milliseconds an error dialog stays up, and below, a success dialog, before the handler
     * dismisses it.
     */
    protected static final int DEFAULT_HIDE_ERROR_DELAY_TIME = 1000;
    protected static final int DEFAULT_HIDE_SUCCESS_DELAY_TIME = 500;

    /**
     * Set by initEmptyView and null before that. If initEmptyView is called again it adds another
     * view, and this field then refers only to the newest one.
     */
    protected RelativeLayout emptyView;
    protected ErrorDialog errorDialog;
    protected LoadingDialog loadingDialog;
    protected SuccessDialog successDialog;
    /**
     * Kept so that a second expiry call made while this dialog is still showing returns early
     * instead of stacking another dialog.
     */
    private MessageDialog tokenExpiredDialog;

    /**
     * Filled by initTitleBar; each stays null until that method runs.
     */
    public Toolbar toolbar;
    public TextView leftText;
    public TextView titleText;
    public TextView rightText;
    public TextView backText;
    public ImageView leftImage;
    public ImageView rightImage;
    public ImageView backImage;
    public View splitLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cancelled and queued messages removed before the dialogs are hidden.
        // This order keeps a queued show message from reopening a dialog after it has been
        // dismissed.
        if (compositeSubscription != null) compositeSubscription.unsubscribe();
        UIHandler.removeCallbacksAndMessages(null);
        hideLoadingDialog();
        hideSuccessDialog();
        hideErrorDialog();
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    public void addSubscription(Subscription subscription) {
        // Created on first use. Once onDestroy has unsubscribed it, RxJava's CompositeSubscription
        // unsubscribes any later addition immediately.
        if (compositeSubscription == null) compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(subscription);
    }

    public static String objectToJson(Object object) {
        return KeysApplication.gson.toJson(object);
    }

    public static String encryptObject(Object object) {
        // Serializes with the shared Gson, then passes the JSON text to AES.encrypt.
        return AES.encrypt(objectToJson(object));
    }

    public static String encryptString(String string) {
        return AES.encrypt(string);
    }

    protected String getToken() {
        return KeysApplication.getToken();
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the activity,
     * which is the main thread. Work sent to it from background threads therefore runs on the UI
     * thread.
     */
    private Handler UIHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PROMPT_TAG:
                    // Uses the application instance rather than this screen, so a toast queued
                    // just before the screen closes still has a valid context.
                    Toast.makeText(KeysApplication.getInstance(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case SHOW_LOADING_DIALOG_MESSAGE_TAG:
                    showLoadingDialog((String) msg.obj);
                    break;
                case SHOW_SUCCESS_DIALOG_MESSAGE_TAG:
                    showSuccessDialog((String) msg.obj);
                    break;
                case SHOW_ERROR_DIALOG_MESSAGE_TAG:
                    showErrorDialog((String) msg.obj);
                    break;
                case SHOW_LOADING_DIALOG_TAG:
                    showLoadingDialog();
                    break;
                case SHOW_SUCCESS_DIALOG_TAG:
                    showSuccessDialog();
                    break;
                case SHOW_ERROR_DIALOG_TAG:
                    showErrorDialog();
                    break;
                case HIDE_LOADING_DIALOG_TAG:
                    hideLoadingDialog();
                    break;
                case HIDE_SUCCESS_DIALOG_TAG:
                // A manual hide and the automatic delayed dismiss both end in the same hide call.
                case SUCCESS_DIALOG_DISMISS_TAG:
                    hideSuccessDialog();
                    break;
                case HIDE_ERROR_DIALOG_TAG:
                case ERROR_DIALOG_DISMISS_TAG:
                    hideErrorDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Can be called from any thread, because the action runs later on the handler's thread. For
     * example, sendMessage(SHOW_ERROR_DIALOG_MESSAGE_TAG, "text") leads to
     * showErrorDialog("text").
     */
    public void sendMessage(int what, String str) {
        Message message = new Message();
        message.what = what;
        message.obj = str;
        UIHandler.sendMessage(message);
    }

    public void sendEmptyMessage(int what) {
        UIHandler.sendEmptyMessage(what);
    }

    public void showToast(String message) {
        // Routed through the handler, so a toast can be requested from a background thread.
        sendMessage(PROMPT_TAG, message);
    }

    public void showLoadingDialog() {
        // Dismisses the previous dialog before the field is replaced; otherwise the old window
        // would stay on screen with no reference left to close it. Because the dialog is not
        // cancelable, back does not close it, and only hideLoadingDialog does.
        hideLoadingDialog();
        loadingDialog = new LoadingDialog(this, R.style.Customdialog);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void showLoadingDialog(String message) {
        hideLoadingDialog();
        loadingDialog = new LoadingDialog(this, R.style.Customdialog, message);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void showSuccessDialog() {
        hideSuccessDialog();
        successDialog = new SuccessDialog(this, R.style.Customdialog);
        successDialog.show();
        // Posts a dismiss 500 ms later. An earlier pending dismiss is not removed, so a dialog
        // shown at 0 ms and another shown at 300 ms both close at 500 ms.
        UIHandler.sendEmptyMessageDelayed(SUCCESS_DIALOG_DISMISS_TAG, DEFAULT_HIDE_SUCCESS_DELAY_TIME);
    }

    public void showSuccessDialog(String message) {
        hideSuccessDialog();
        successDialog = new SuccessDialog(this, R.style.Customdialog, message);
        successDialog.show();
        UIHandler.sendEmptyMessageDelayed(SUCCESS_DIALOG_DISMISS_TAG, DEFAULT_HIDE_SUCCESS_DELAY_TIME);
    }

    public void hideSuccessDialog() {
        if (successDialog != null && successDialog.isShowing()) successDialog.dismiss();
    }

    public void showErrorDialog() {
        hideErrorDialog();
        errorDialog = new ErrorDialog(this, R.style.Customdialog);
        errorDialog.show();
        // Closes the error dialog after 1000 ms by the same delayed-dismiss pattern as the success
        // dialog.
        UIHandler.sendEmptyMessageDelayed(ERROR_DIALOG_DISMISS_TAG, DEFAULT_HIDE_ERROR_DELAY_TIME);
    }

    public void showErrorDialog(String message) {
        hideErrorDialog();
        errorDialog = new ErrorDialog(this, R.style.Customdialog, message);
        errorDialog.show();
        UIHandler.sendEmptyMessageDelayed(ERROR_DIALOG_DISMISS_TAG, DEFAULT_HIDE_ERROR_DELAY_TIME);
    }

    public void hideErrorDialog() {
        if (errorDialog != null && errorDialog.isShowing()) errorDialog.dismiss();
    }

    /** Shows message in the loading dialog, opening it if it is not showing. */
    public void setLoadingDialogMessage(String message) {
        // Reuses the open dialog so its text changes without the dialog flickering; otherwise a
        // new dialog is opened showing message.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setMessage(message);
        } else {
            showLoadingDialog(message);
        }
    }

    /**
     * The countdown starts at 60. startTask shows "60s", and each tick one second later lowers the
     * count by one and shows it. The tick that reaches 0 restores the saved text, so a full run
     * lasts about 60 seconds.
     */
    private static final int SMS_COUNTDOWN_SECONDS = 60;
    private Button smsButton;
    private CharSequence smsButtonText;
    private int smsSeconds;
    private boolean smsRunning;
    private final Runnable smsTick = new Runnable() {
        @Override
        public void run() {
            // A count already at 0 (startTask called again without initSMSTask) goes to -1 on the
            // first tick, so the text returns to normal after one second.
            if (--smsSeconds <= 0) {
                smsRunning = false;
                smsButton.setText(smsButtonText);
            } else {
                smsButton.setText(smsSeconds + "s");
                // Reschedules on UIHandler, so onDestroy's removeCallbacksAndMessages ends an
                // unfinished countdown.
                UIHandler.postDelayed(this, 1000);
            }
        }
    };

    /** Prepares the verification-code countdown shown on button. */
    public void initSMSTask(Button button) {
        // Removes any pending tick so that restarting does not run two countdown chains at once.
        // This method must precede startTask, which dereferences smsButton and relies on the
        // seconds set here.
        UIHandler.removeCallbacks(smsTick);
        smsButton = button;
        smsButtonText = button.getText();
        smsSeconds = SMS_COUNTDOWN_SECONDS;
    }

    /** Starts the countdown: the button shows the seconds left, then its own text again. */
    public void startTask() {
        smsRunning = true;
        smsButton.setText(smsSeconds + "s");
        UIHandler.postDelayed(smsTick, 1000);
    }

    /**
     * True before the first startTask and again once the count has reached zero.
     */
    public boolean isSMSTaskStop() {
        return !smsRunning;
    }

    public void hideSoftInput() {
        // The window token comes from the focused view; with nothing focused the keyboard is left
        // as it is.
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Stops selecting, copying and pasting in the field. */
    public void disableCopyAndPaste(EditText editText) {
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false stops the selection action mode from being created, so no copy,
                // cut or paste menu appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /** The session is gone: the stored user is cleared and confirming leads back to login. */
    public void showTokenExpiredDialog() {
        // The early return below makes parallel requests that all report expiry raise a single
        // dialog and clear the user data only once.
        hideLoadingDialog();
        if (tokenExpiredDialog != null && tokenExpiredDialog.isShowing()) return;
        KeysApplication.clearUserData();
        tokenExpiredDialog = new MessageDialog(this, R.style.Customdialog);
        // Not cancelable, so confirming is the only way out of the dialog.
        tokenExpiredDialog.setCancelable(false);
        tokenExpiredDialog.setConfirmButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tokenExpiredDialog.dismiss();
                ActivityManager.finishAllExceptTargetActicity(0, LoginActivity.class);
                // Opens the login screen with startActivity(Class), so it uses the slide-in
                // transition.
                startActivity(LoginActivity.class);
            }
        });
        tokenExpiredDialog.show();
        tokenExpiredDialog.setTitle("登录过期");
        tokenExpiredDialog.setContent("您的登录信息已过期，请重新登录");
    }

    public void callTelephone(String telephone) {
        // Uses the default title and prompt text; the number is appended to the prompt.
        callTelephone(telephone, "联系客服", "是否拨打客服电话：");
    }

    /** Asks first, then opens the dialer with the number. */
    public void callTelephone(final String telephone, String title, String content) {
        PromptDialog promptDialog = new PromptDialog(this, R.style.Customdialog);
        promptDialog.setOnConfirmListener(new PromptDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // ACTION_DIAL only fills the number into the dialer; the user still places the
                // call, and no call permission is involved.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone)));
            }
        });
        promptDialog.show();
        promptDialog.setTitle(title);
        promptDialog.setContent(content + telephone);
    }

    public void showShare(String title, String imageUrl, String url, String text, String comment) {
        // ShareSDK is initialized with the application instance on every call, just before the
        // share panel is built.
        ShareSDK.initSDK(KeysApplication.getInstance());
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(text);
        oks.setImageUrl(imageUrl);
        // The same url serves as the title link, the shared page and the site link; the site name
        // is the app name.
        oks.setUrl(url);
        oks.setComment(comment);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(url);
        oks.show(this);
    }

    protected void startActivity(Bundle bundle, Class className) {
        Intent intent = new Intent(this, className);
        intent.putExtras(bundle);
        startActivity(intent);
        // Slide-in from the right. The closing animations in finish and the back button reverse
        // this transition.
        overridePendingTransition(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out);
    }

    protected void startActivity(Bundle bundle, Class className, ActivityAnimStyle style) {
        // Only FADE takes a different path; SLIDE, and any other value, falls through to the
        // sliding version.
        if (style != ActivityAnimStyle.FADE) {
            startActivity(bundle, className);
            return;
        }
        Intent intent = new Intent(this, className);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void startActivity(Class className) {
        startActivity(new Intent(this, className));
        overridePendingTransition(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out);
    }

    protected void startActivity(final Class className, int delayTime) {
        // Posted on UIHandler, so if the screen is destroyed before delayTime elapses, onDestroy
        // cancels the pending start.
        UIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(className);
            }
        }, delayTime);
    }

    protected void startActivity(final Bundle bundle, final Class className, int delayTime) {
        UIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(bundle, className);
            }
        }, delayTime);
    }

    /**
     * Same slide transition as startActivity, with the result delivered to onActivityResult under
     * requestCode.
     */
    protected void startActivityForResult(Bundle bundle, Class className, int requestCode) {
        Intent intent = new Intent(this, className);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out);
    }

    protected void startActivityForResult(Class className, int requestCode) {
        startActivityForResult(new Intent(this, className), requestCode);
        overridePendingTransition(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out);
    }

    /** How a screen closes: sliding out to the right, or fading. */
    public enum ActivityAnimStyle {
        SLIDE, FADE
    }

    protected void finish(int delayTime) {
        finish(delayTime, ActivityAnimStyle.SLIDE);
    }

    protected void finish(int delayTime, final ActivityAnimStyle style) {
        // Posts on a new Handler rather than UIHandler, so onDestroy's removeCallbacksAndMessages
        // does not cancel a pending delayed finish.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                if (style == ActivityAnimStyle.FADE) {
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    // The reverse of the opening slide: the previous screen comes in from the left
                    // and this one leaves to the right.
                    overridePendingTransition(R.anim.anim_slide_left_in, R.anim.anim_slide_right_out);
                }
            }
        }, delayTime);
    }

    /** The layout must include the title bar with these ids. */
    public void initTitleBar() {
        titleText = (TextView) findViewById(R.id.title_text);
        leftImage = (ImageView) findViewById(R.id.left_image);
        leftText = (TextView) findViewById(R.id.left_text);
        backImage = (ImageView) findViewById(R.id.back_image);
        // The back image closes the screen with the reverse slide, matching finish(delayTime).
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.anim_slide_left_in, R.anim.anim_slide_right_out);
            }
        });
        backText = (TextView) findViewById(R.id.back_text);
        rightText = (TextView) findViewById(R.id.right_text);
        rightImage = (ImageView) findViewById(R.id.right_image);
        splitLine = findViewById(R.id.split_line);
        toolbar = (Toolbar) findViewById(R.id.bar_title_view);
    }

    /**
     * Takes a String, so a call with a String argument picks this method over
     * Activity.setTitle(CharSequence); it returns the view so callers can style it further.
     */
    public TextView setTitle(String title) {
        titleText.setText(title);
        return titleText;
    }

    /**
     * Text and image share the back slot: this method shows the text and removes the image, and
     * setBackImage does the reverse.
     */
    public TextView setBackText(String text) {
        backText.setText(text);
        backText.setVisibility(View.VISIBLE);
        backImage.setVisibility(View.GONE);
        return backText;
    }

    public TextView setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.GONE);
        return rightText;
    }

    public ImageView setLeftImage(String url) {
        Utils.loadUrlCircle(url, leftImage);
        return leftImage;
    }

    public TextView setLeftText(String text) {
        leftText.setText(text);
        return leftText;
    }

    public void setLeftImageVisibility(int visibility) {
        leftImage.setVisibility(visibility);
    }

    public void setLeftTextVisibility(int visibility) {
        leftText.setVisibility(visibility);
    }

    public ImageView setBackImage(int resId) {
        backImage.setImageResource(resId);
        backImage.setVisibility(View.VISIBLE);
        backText.setVisibility(View.GONE);
        return backImage;
    }

    public ImageView setRightImage(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.GONE);
        return rightImage;
    }

    public void setBarBackground(int resId) {
        toolbar.setBackgroundResource(resId);
    }

    public void hideBack() {
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        backImage.setVisibility(View.INVISIBLE);
    }

    public void hideSplitLine() {
        splitLine.setVisibility(View.GONE);
    }

    public void setStatusBarColor(Activity activity, boolean blackFont) {
        if (blackFont) {
            StatusBarCompat.setStatusBarColor(activity, Color.BLACK, false);
        } else {
            StatusBarCompat.setStatusBarColor(activity, Color.WHITE, true);
        }
    }

    /** Adds the empty-list view over the screen's content. */
    public void initEmptyView(String text, int imageId) {
        initEmptyView(text, imageId, 0);
    }

    /** As initEmptyView(text, imageId), starting topMargin px below the top of the content. */
    public void initEmptyView(String text, int imageId, int topMargin) {
        // Inflated without a parent, so its layout params are set by hand below before it is
        // added.
        emptyView = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_empty_recycler_view, null);
        ((TextView) emptyView.findViewById(R.id.text_empty)).setText(text);
        ((ImageView) emptyView.findViewById(R.id.icon_empty)).setImageResource(imageId);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // For example, topMargin 120 makes the view start 120 px below the top of the content
        // area, leaving whatever is above that point visible.
        lp.topMargin = topMargin;
        emptyView.setLayoutParams(lp);
        ((ViewGroup) findViewById(android.R.id.content)).addView(emptyView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results on to EasyPermissions, which calls this activity's permission
        // callbacks and annotated methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
