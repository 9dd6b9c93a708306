/*
 * Base fragment that gives subclasses shared UI helpers: SweetAlert dialogs, toasts, a phone-call
 * prompt, title-bar setup, a token read from preferences and a local broadcast channel. Every show
 * dialog method first closes any showing dialog through dismissProcess and then replaces the
 * single pDialog field, so only the newest dialog is tracked. Broadcasts flow from submitBroadcast
 * through LocalBroadcastManager to the receiver built in registerBroadcastReceiver, which hands
 * the "msg" extra to onReceivedMsg; onDetach unregisters that receiver. The title helpers expect
 * the view passed in to contain the app's title-bar ids.
 */
package com.melnenor.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.activity.BaseActivity;
import com.talnefen.one.android.util.PhoneUtil;
import com.talnefen.one.android.util.PreferencesUtils;
import com.talnefen.one.android.util.StringUtils;

public class BaseFragment extends Fragment {
    /**
     * The one dialog this fragment tracks; each show method overwrites it, and dismissProcess only
     * acts on the current reference.
     */
    private SweetAlertDialog pDialog;
    /**
     * Message code that unlockHandler reacts to; any other what value is ignored.
     */
    protected static final int UNLOCK_CLICK = 1000;
    /**
     * Cleared back to false by unlockHandler; nothing in this class sets it to true.
     */
    protected boolean isClick;
    /**
     * Null means no receiver is registered; registerBroadcastReceiver checks it so it registers
     * only once, and onDetach resets it.
     */
    protected BroadcastReceiver mReceiver = null;
    /**
     * Set only in registerBroadcastReceiver, so submitBroadcast needs that call to have run first.
     */
    protected LocalBroadcastManager broadcastManager = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * Created during field initialisation, so this Handler delivers on the looper of the thread
     * that constructs the fragment; a UNLOCK_CLICK message resets isClick.
     */
    protected Handler unlockHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UNLOCK_CLICK) {
                isClick = false;
            }
        }
    };
    public String getToken() {
        // Reads the stored "TOKEN" preference through the host activity, passing the empty string
        // as the default for a missing value.
        String token = PreferencesUtils.getString(getActivity(), "TOKEN", "");
        return token;
    }

    /**
     * Makes both a touch and a click focus the field and put the cursor after its last character,
     * so typing continues at the end.
     */
    public void setEditListener(final EditText et) {
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et.requestFocus();//设置获取焦点
                et.setSelection(et.getText().length());//光标位置
                // Returning false leaves the touch unconsumed, so the EditText's own touch
                // handling still runs after the cursor move.
                return false;
            }
        });
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et.requestFocus();//设置获取焦点
                et.setSelection(et.getText().length());//光标位置
            }
        });
    }

    /**
     * When StringUtils.isNull accepts the text, shows the error through the host BaseActivity's
     * dialog, not this fragment's pDialog, and makes the field focusable again on dismiss; other
     * text does nothing. The host must be a BaseActivity or the cast throws.
     */
    public void checkEditText(final EditText editText, String errorMsg) {
        String data = editText.getText().toString();

        if (StringUtils.isNull(data)) {
            ((BaseActivity)getActivity()).showErrorDialog(errorMsg, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    editText.setFocusable(true);
                }
            });

        }
    }

    /**
     * Progress dialog with a green bar and an empty title; it is cancelable, so the user can close
     * it, and the next show call also replaces it.
     */
    public void showProcess(String msg) {
        dismissProcess();
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("");
        pDialog.setContentText(msg);
        pDialog.setCancelable(true);
        pDialog.show();
    }

    /**
     * Does nothing when no dialog was created or the current one is already closed; otherwise
     * closes it with the library's animation.
     */
    public void dismissProcess() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismissWithAnimation();
        }
    }

    //弹出带参数的文字框
    public void showErrorDialog(String msg) {
        dismissProcess();
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("");
        pDialog.setContentText(msg);
        pDialog.show();
    }
    /**
     * Same as the one-argument form plus an optional dismiss listener; passing null skips
     * registering it.
     */
    public void showErrorDialog(String msg, DialogInterface.OnDismissListener onDismissListener) {
      dismissProcess();
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("");
        pDialog.setContentText(msg);
      if (onDismissListener != null) {
          pDialog.setOnDismissListener(onDismissListener);
      }
        pDialog.show();
    }

    public void showSuccessDialog(String msg) {
        dismissProcess();
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("");
        pDialog.setContentText(msg);
        pDialog.show();
    }

    public void showSuccessDialog(String msg, DialogInterface.OnDismissListener onDismissListener) {
        dismissProcess();
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("");
        pDialog.setContentText(msg);
        if (onDismissListener != null) {
            pDialog.setOnDismissListener(onDismissListener);
        }
        pDialog.show();
    }

    /**
     * Unlike the DialogInterface overload, the listener here is attached to the confirm button
     * rather than to dismissal.
     */
    public void showSuccessDialog(String msg, SweetAlertDialog.OnSweetClickListener onDismissListener) {
        dismissProcess();
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("");
        pDialog.setContentText(msg);
        if (onDismissListener != null) {
            pDialog.setConfirmClickListener(onDismissListener);
        }
        pDialog.show();
    }

    public void showMsgDialog(String msg) {
        dismissProcess();
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
        pDialog.setTitleText("");
        pDialog.setContentText(msg);
        pDialog.show();
    }
    public void showMsgDialog(String msg, DialogInterface.OnDismissListener onDismissListener) {
        dismissProcess();
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
        pDialog.setTitleText("");
        pDialog.setContentText(msg);
        if (onDismissListener != null) {
            pDialog.setOnDismissListener(onDismissListener);
        }
        pDialog.show();
    }

    /**
     * Normal-type dialog whose confirm button runs the given listener; no cancel button is set
     * here.
     */
    public void showConfirmDialog(String msg, SweetAlertDialog.OnSweetClickListener onDismissListener) {
        dismissProcess();
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
        pDialog.setTitleText("");
        pDialog.setContentText(msg);
        if (onDismissListener != null) {
            pDialog.setConfirmClickListener(onDismissListener);
        }
        pDialog.show();
    }

    /**
     * With no number shows an error; otherwise opens its own confirm dialog held in a local rather
     * than pDialog, so dismissProcess and later show calls do not close it. Confirm dials through
     * PhoneUtil and closes it; cancel only closes it.
     */
    public void contact(final Context context, final String phoneNumber) {
        if (StringUtils.isNull(phoneNumber)) {
            showErrorDialog("抱歉，客服正忙");
        } else {
            dismissProcess();
            final SweetAlertDialog kefuDialog = new SweetAlertDialog(getActivity());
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
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    //////////////////////////////广播监听相关////////////////////////////////////////////
    protected final synchronized void registerBroadcastReceiver() {
        // The null check makes repeated calls register just one receiver, and synchronized keeps
        // two threads from both passing the check.
        if (mReceiver == null) {
            broadcastManager = LocalBroadcastManager.getInstance(getActivity());
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The filter already limits delivery to "onAction", yet the action is checked
                    // again before forwarding the "msg" extra, which is null when the sender set
                    // none.
                    if (intent.getAction().equals("onAction")) {
                        onReceivedMsg(intent.getStringExtra("msg"));
                    }
                }
            };
            broadcastManager.registerReceiver(mReceiver, new IntentFilter("onAction"));
        }
    }

    /**
     * 发起广播，让本地所有Fragment，Activity本地接收
     *
     * @param msg
     */
    public final void submitBroadcast(String msg) {
        // Sent only within this app through LocalBroadcastManager; any receiver registered for
        // "onAction" gets msg.
        Intent intent = new Intent("onAction");
        intent.putExtra("msg", msg);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Hook for subclasses; empty by default, so registering without overriding drops every
     * message.
     */
    protected void onReceivedMsg(String msg) {

    }

    @Override
    public void onDetach() {
        // Unregisters before super.onDetach and clears mReceiver so a later
        // registerBroadcastReceiver call builds a new receiver; broadcastManager is kept.
        if (broadcastManager != null && mReceiver != null) {
            broadcastManager.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDetach();
    }
    /**
     * 设置activity是否隐藏顶部系统状态栏
     *
     * @return true 隐藏 false 不隐藏
     */
    public boolean hiddenSatusTitle() {
        boolean hiddenSatusTitle = false;
        try {
            // Any failure, including a host that is not a BaseActivity, is caught and leaves the
            // default false.
            hiddenSatusTitle = ((BaseActivity)getActivity()).hiddenSatusTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hiddenSatusTitle;
    }
    public TextView setTitle(View view, String title) {
        // The title id comes from the imported SweetAlert R class, unlike the other helpers that
        // use the app's R; with no such child the method returns null and sets no text.
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        return tvTitle;
    }

    public TextView setBackText(View view, String text) {
        // Hides the back image button and shows the back text in its place; initBack only makes
        // the button visible and does not hide the text.
        view.findViewById(com.talnefen.one.android.R.id.back).setVisibility(View.GONE);
        TextView tvBack = (TextView) view.findViewById(com.talnefen.one.android.R.id.back_text);
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setText(text);
        return tvBack;
    }

    protected ImageButton initBack(View view) {
        ImageButton backImage = (ImageButton) view.findViewById(com.talnefen.one.android.R.id.back);
        backImage.setVisibility(View.VISIBLE);
        return backImage;
    }

    public TextView setRightText(View view, String title) {
        TextView right = (TextView) view.findViewById(com.talnefen.one.android.R.id.tv_right);
        right.setText(title);
        return right;
    }

    public void setTitleView(View view) {
        // view为你的layout的根节点view
        final RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(com.talnefen.one.android.R.id.title_view);
        // The cast needs title_view to sit directly in a LinearLayout. When the status bar is
        // hidden the bar is pushed down by its height, computed once and cached in
        // KeysApplication.windowBarHeight; a cached 0 counts as not yet computed, so a 0 result is
        // looked up again on the next call.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        // 隐藏系统状态栏时，标题栏下移状态栏高度
        if (hiddenSatusTitle()) {
            // 判断是否已经计算过状态栏高度
            if (KeysApplication.windowBarHeight == 0) {
                KeysApplication.windowBarHeight = getStatusBarHeight(getActivity());
            }
            layoutParams.topMargin = KeysApplication.windowBarHeight;
        }
        // 设置layoutParams
        relativeLayout.setLayoutParams(layoutParams);
    }

    /**
     * Reads the status_bar_height resource id by reflection on the platform's internal dimen
     * class, then converts it to pixels for the given context; any failure is printed and 0 is
     * returned.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            int resourceId = Integer.parseInt(c.getField("status_bar_height")
                    .get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

}
