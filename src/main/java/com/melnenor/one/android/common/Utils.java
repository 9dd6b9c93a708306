package com.melnenor.one.android.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import com.hbec.android.tools.DialogUtils;
import com.melnenor.one.android.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

/** G1's checks of input, its dialogs and its view animations. */
public class Utils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** English letters, digits and the usual keyboard symbols. */
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7e]+$");
    private static final Pattern NUMBER = Pattern.compile("^-?\\d+$");

    private Utils() {
    }

    /** Null, "" or blanks only. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Whether the text holds something (not null, not blanks only): every caller reads it so, despite the name. */
    public static boolean isNull(String s) {
        return s != null && !s.trim().isEmpty();
    }

    /** A whole number (digits, optionally negative). */
    public static boolean isNum(String s) {
        return s != null && NUMBER.matcher(s.trim()).matches();
    }

    public static boolean isTruePhone(String s) {
        return s != null && PHONE.matcher(s.trim()).matches();
    }

    public static boolean isTrueEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    public static boolean isPassword(String s) {
        return s != null && PASSWORD.matcher(s).matches();
    }

    /** A page that shows the picture at the URL across the whole width. */
    public static String getImgHtml(String url) {
        return "<html><body style=\"margin:0;padding:0\"><img src=\"" + url
                + "\" style=\"width:100%\"/></body></html>";
    }

    /** Whether the screen is in landscape. */
    public static boolean getLand(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void hideKeybord(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** Asks the guest to log in; yes opens the login screen, which closes itself afterwards. */
    public static void showLoginDialog(final Activity activity) {
        DialogUtils.getAlertDialog(activity).setTitle("温馨提示").setMessage("您还没有登录，请先登录")
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("FinishTag", true);
                        activity.startActivity(intent);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /** A message whose only button closes the screen. */
    public static void showDialogFinish(final Activity activity, String message) {
        AlertDialog.Builder dialog = DialogUtils.getAlertDialog(activity).setTitle("温馨提示").setMessage(message)
                .setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        activity.finish();
                    }
                });
        dialog.show();
    }

    /** A question with yes (confirm) and no (cancel) that can't be dismissed otherwise. */
    public static void showDialogNoClick(Activity activity, String message, DialogInterface.OnClickListener confirm,
            DialogInterface.OnClickListener cancel) {
        DialogUtils.getAlertDialog(activity).setTitle("温馨提示").setMessage(message).setCancelable(false)
                .setPositiveButton("确定", confirm).setNegativeButton("取消", cancel).show();
    }

    /** A message with one button, that can't be dismissed otherwise. */
    public static void showDialogNoConfirmClick(Activity activity, String message,
            DialogInterface.OnClickListener confirm) {
        DialogUtils.getAlertDialog(activity).setTitle("温馨提示").setMessage(message).setCancelable(false)
                .setPositiveButton("确定", confirm).show();
    }

    /** Fades the view in (show) or out, in 300 ms. */
    public static void startViewAnimation(View view, boolean show, Context context) {
        startViewAnimation(view, show, 300, context);
    }

    public static void startViewAnimation(View view, boolean show, int duration, Context context) {
        AlphaAnimation animation = show ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        view.startAnimation(animation);
    }

    /** Slides the view in from the left edge (show) or out to it. */
    public static void startViewLeftAnimation(View view, boolean show, Context context) {
        TranslateAnimation animation = show
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(300);
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        view.startAnimation(animation);
    }

    /** Saves the picture as NAME.png in the folder; "0" when saved, else the reason. */
    public static String storeImageToSdCard(Context context, String name, Bitmap bitmap, String folder) {
        if (bitmap == null) return "图片不存在";
        File dir = new File(folder);
        if (!dir.exists() && !dir.mkdirs()) return "无法创建文件夹";
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return "0";
        } catch (Exception e) {
            return "保存失败";
        }
    }
}
