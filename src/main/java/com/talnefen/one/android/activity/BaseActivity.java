/*
 * Serves as the base activity that supplies shared helpers to every screen built on it. Each
 * setContentView also applies status-bar color and translucency. Title-bar helpers look up the
 * views back, back_text, title and tv_right. A single pDialog field holds the current dialog;
 * every progress, error, success or message dialog dismisses the previous one before replacing it.
 * Clicks are debounced with isClick and unlockHandler, and session values are read from
 * preferences with empty-string defaults. Objects go to Gson JSON before AES encryption, and
 * "onAction" broadcasts reach every activity that registered for them. A touch outside a focused
 * EditText hides the keyboard, and onDestroy unregisters the receiver and closes the dialog.
 */
package com.talnefen.one.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.util.AES;
import com.talnefen.one.android.util.PhoneUtil;
import com.talnefen.one.android.util.PreferencesUtils;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StatusBarUtil;
import com.talnefen.one.android.util.StringUtils;
import com.google.gson.Gson;

public class BaseActivity extends AppCompatActivity {

    /**
     * Click lock that subclasses set to true on a click and clear by sending UNLOCK_CLICK to
     * unlockHandler.
     */
    protected boolean isClick = false;
    public boolean isImmerse = false;
    protected static final int UNLOCK_CLICK = 1000;
    /**
     * The one dialog this activity tracks. Each show method first calls dismissProcess, which
     * closes it only while it is showing, and then overwrites it, so only the newest dialog is
     * closed in onDestroy.
     */
    private SweetAlertDialog pDialog;
    private ScreenInfo mScreenInfo;
    protected BroadcastReceiver mReceiver = null;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the activity. That is the main thread, so isClick is always reset there.
     */
    protected Handler unlockHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UNLOCK_CLICK) {
                isClick = false;
            }
        }
    };

    protected Gson gson = new Gson();

    protected String objectToJson(Object object) {
        return gson.toJson(object);
    }

    protected String encryptObject(Object object) {
        // Serializes the object to JSON with the shared Gson instance, then encrypts that JSON
        // string.
        return AES.encrypt(objectToJson(object));
    }

    protected String encryptString(String string) {
        return AES.encrypt(string);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is inflated, so every subclass that calls setContentView gets the
        // transparent color and translucent status bar without extra code.
        StatusBarUtil.setColor(BaseActivity.this, getResources().getColor(R.color.transparent), 0);
        //状态栏透明和间距处理
        StatusBarUtil.setTranslucent(BaseActivity.this, 0);
    }

    /**
     * 是否隐藏状态栏 true:隐藏
     *
     * @return
     */
    public boolean hiddenSatusTitle() {
        return false;
    }


    /**
     * 设置EditText的光标为末尾
     *
     * @param et
     */
    public void setEditListener(final EditText et) {
        // Both listeners move the cursor to the end of the text. onTouch returns false so the
        // EditText still handles the touch normally.
        et.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                et.requestFocus();
                et.setSelection(et.getText().length());
                return false;
            }
        });
        et.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                et.requestFocus();
                et.setSelection(et.getText().length());
            }
        });
    }

    /**
     * 初始化标题
     */
    public void setTitleView() {

    }

    /**
     * 设置返回标题
     */
    public TextView setBackText(String text) {
        // Swaps the back icon for a text label; the label is returned so callers can attach their
        // own click listener.
        findViewById(R.id.back).setVisibility(View.GONE);
        TextView textView = (TextView) findViewById(R.id.back_text);
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
        return textView;
    }

    /**
     * 设置标题
     *
     * @param text
     */
    public TextView setTitle(String text) {
        // The text goes through Html.fromHtml, so simple markup in the title is rendered. The
        // method returns null when the layout has no title view.
        TextView textView = (TextView) findViewById(R.id.title);
        if (textView != null) {
            textView.setText(Html.fromHtml(text));
        }
        return textView;
    }

    /**
     * 设置返回图片按钮点击事件
     *
     * @return
     */
    protected ImageButton initBack() {
        // Assumes the layout has an ImageButton with id back, because the result is used without a
        // null check.
        ImageButton imageButton = (ImageButton) findViewById(R.id.back);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageButton.setVisibility(View.VISIBLE);
        return imageButton;
    }


    /**
     * 设置标题右边文字
     *
     * @param text
     * @return
     */
    public TextView setRightText(String text) {
        // Assumes the layout has a tv_right view; the view is returned so the caller can set its
        // click listener.
        TextView textView = (TextView) findViewById(R.id.tv_right);
        textView.setText(text);
        return textView;
    }


    /**
     * 显示网络请求等待框
     *
     * @param msg 提示
     */
    public void showProcess(String msg) {
        // Closes the current dialog before creating a new one, because the pDialog reference is
        // overwritten and would otherwise lose track of it. This variant can always be cancelled
        // by the user.
        dismissProcess();
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("");
        pDialog.setContentText(msg);
        pDialog.setCancelable(true);
        pDialog.show();
    }

    /**
     * 显示网络请求等待框
     *
     * @param msg            　提示
     * @param canCancelable 　是否能取消
     */
    public void showProcess(String msg, boolean canCancelable) {
        dismissProcess();
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("");
        pDialog.setContentText(msg);
        pDialog.setCancelable(canCancelable);
        pDialog.show();
    }

    public void contact(final Context context, final String phoneNumber) {
        // An empty or null number shows an error dialog and no call dialog. Otherwise a confirm
        // dialog shows the number, and confirming hands it to PhoneUtil.dial.
        if (StringUtils.isNull(phoneNumber)) {
            showErrorDialog("抱歉，未获取到联系电话");
            return;
        }
        dismissProcess();
        // This dialog is kept in a local variable, not pDialog, so later dismissProcess calls and
        // onDestroy do not close it.
        final SweetAlertDialog kefuDialog = new SweetAlertDialog(this);

        kefuDialog.setContentText(phoneNumber);
        kefuDialog.setTitleText("是否拨打电话？");
        kefuDialog.setConfirmText("拨打");
        kefuDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                PhoneUtil.dial(context, phoneNumber);
                kefuDialog.dismiss();
            }
        });
        kefuDialog.setCancelText("取消");
        kefuDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                kefuDialog.dismiss();
            }
        });
        kefuDialog.show();
    }

    /**
     * 取消网络请求等待
     */
    public void dismissProcess() {
        if (pDialog != null && pDialog.isShowing()) {
            // Closes the dialog with its animation. A dialog that is no longer showing is left
            // alone, and pDialog keeps its reference either way.
            pDialog.dismissWithAnimation();
        }

    }


    /**
     * 显示失败的提示框
     *
     * @param msg 　提示
     */
    public void showErrorDialog(String msg) {
        dismissProcess();
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("");
        pDialog.setContentText(msg);
        pDialog.show();
    }

    /**
     * 显示失败的提示框
     *
     * @param msg         　提示
     * @param dismmisListener　dismiss后的回调
     */
    public void showErrorDialog(String msg, DialogInterface.OnDismissListener dismmisListener) {
        dismissProcess();
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("");
        pDialog.setContentText(msg);
        if (dismmisListener != null) {
            pDialog.setOnDismissListener(dismmisListener);
        }
        pDialog.show();
    }

    /**
     * 显示成功的提示框
     *
     * @param msg 　提示
     */
    public void showSuccessDialog(String msg) {
        dismissProcess();
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("");
        pDialog.setContentText(msg);
        pDialog.show();
    }

    /**
     * 显示成功的提示框
     *
     * @param msg         　提示
     * @param dismmisListener　dismiss后的回调
     */
    public void showSuccessDialog(String msg, DialogInterface.OnDismissListener dismmisListener) {
        dismissProcess();
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("");
        pDialog.setContentText(msg);
        // The confirm button text is set only when a dismiss listener is given; without a listener
        // the dialog keeps the library's default button text.
        if (dismmisListener != null) {
            pDialog.setConfirmText("确定");
            pDialog.setOnDismissListener(dismmisListener);
        }
        pDialog.show();
    }

    /**
     * 显示普通提示框
     *
     * @param msg 　提示
     */
    public void showMsgDialog(String msg) {
        dismissProcess();
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        pDialog.setTitleText("");
        pDialog.setContentText(msg);
        pDialog.show();
    }

    public void showTitleDialog(String title, String msg, DialogInterface.OnDismissListener dismmisListener) {
        dismissProcess();
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        pDialog.showContentText(true);
        pDialog.setTitleText(title);
        pDialog.setContentText(msg);
        if (dismmisListener != null) {
            pDialog.setOnDismissListener(dismmisListener);
        }
        pDialog.show();
    }

    /**
     * 显示普通提示框
     *
     * @param msg         　提示
     * @param dismmisListener　dismiss后的回调
     */
    public void showMsgDialog(String msg, DialogInterface.OnDismissListener dismmisListener) {
        dismissProcess();
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        pDialog.showContentText(true);
        pDialog.setTitleText("");
        pDialog.setContentText(msg);
        if (dismmisListener != null) {
            pDialog.setOnDismissListener(dismmisListener);
        }
        pDialog.show();
    }

    /**
     * 显示简单提示
     *
     * @param msg 　提示
     */
    public void showToast(String msg) {
        // Uses the application context, so the toast does not hold a reference to this activity
        // and can outlive it.
        Toast.makeText(KeysApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取token
     *
     * @return
     */
    public String getToken() {
        // Returns an empty string when no token is stored, so callers check it with
        // StringUtils.isNull rather than against null.
        String token = PreferencesUtils.getString(this, "TOKEN", "");
        return token;
    }

    public String getUserId_2() {
        String userId = PreferencesUtils.getString(this, "USER_ID", "");
        return userId;
    }

    /**
     * 获取用户名
     *
     * @return
     */
    public String getUserName() {
        String name = PreferencesUtils.getString(this, "USER_NAME", "");
        return name;
    }

    /**
     * 获取用户手机号
     *
     * @return
     */
    public String getUserTelephone() {
        String tele = PreferencesUtils.getString(this, "USER_TELEPHONE", "");
        return tele;
    }


    /**
     * 注册相关广播
     */
    protected final synchronized void registerBroadcastReceiver() {
        // Registers at most one receiver per activity, because later calls find mReceiver set. The
        // method is synchronized so two concurrent calls cannot both pass the null check.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // Matches the action that submitBroadcast sends. The "msg" extra is passed to
                    // onReceivedMsg, which subclasses override.
                    if (intent.getAction().equals("onAction")) {
                        onReceivedMsg(intent.getStringExtra("msg"));
                    }
                }
            };
            registerReceiver(mReceiver, new IntentFilter("onAction"));
        }
    }

    /**
     * 广播出通知方法
     *
     * @param msg
     */
    public final void submitBroadcast(String msg) {
        // This is a system-wide broadcast, so every activity that called registerBroadcastReceiver
        // receives it, including the sender if it registered.
        Intent intent = new Intent("onAction");
        intent.putExtra("msg", msg);
        sendBroadcast(intent);
    }

    /**
     * 收到广播
     */
    protected void onReceivedMsg(String msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when a receiver was created, which pairs each registerReceiver call
        // with one unregister.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        if (pDialog != null && pDialog.isShowing()) {
            // Dismisses without animation, because the activity is being torn down.
            pDialog.dismiss();
        }
    }

    public static int getStatusBarHeight(Context context) {
        return 0;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked. The event is always passed on to super
        // afterwards, so the tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    private boolean isShouldHideInput(View v, MotionEvent event) {
        // 先判断是否是我们的EditText
        boolean shouldHide = false;
        // Only a focused EditText counts. The bounds test is strict, so a touch exactly on an edge
        // counts as outside. For example, with the field at left 40, top 200, width 300 and height
        // 50, a tap at (100, 220) keeps the keyboard open, while a tap at (100, 260) hides it.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = new int[]{0, 0};

            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 保留点击EditText的事件
                shouldHide = false;
            } else {
                shouldHide = true;
            }
        }
        return shouldHide;
    }


    /**
     * 通过输入法管理器隐藏当前打开的软键盘
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless the user opened it explicitly.
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected ScreenInfo getScreenInfo(){
        // Created lazily on first use, then the same instance is reused for this activity.
        if (mScreenInfo == null){
            mScreenInfo = new ScreenInfo(this);
        }
        return mScreenInfo;
    }


    //兼容API 16以下的改变view背景的方法
    public static void setBackground(Context context,View view, @DrawableRes int resId) {
        Drawable drawable = getDrawable(context, resId);
        // View.setBackground exists from API 16 on, so older devices fall back to
        // setBackgroundDrawable. A resId of 0 gives a null drawable, which clears the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    private static Drawable getDrawable(Context context, @DrawableRes int resId) {
        Drawable drawable;
        if (resId == 0) {
            drawable = null;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = context.getDrawable(resId);
            } else {
                drawable = context.getResources().getDrawable(resId);
            }
        }
        return drawable;
    }

    //dp2px
    public static int dp2px(int dpValue) {
        // Scales by the display density and adds 0.5 before truncating, which rounds to the
        // nearest pixel for positive values. For example, 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.0, so the result is 28.
        final float scale = KeysApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

}
