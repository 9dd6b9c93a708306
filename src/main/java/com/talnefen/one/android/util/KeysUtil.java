package com.talnefen.one.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.activity.LoginActivity;
import com.talnefen.one.android.activity.MineInfoActivity;

/**
 * The signed-in user of G2: whether there is one, signing out, and the screens that sign in or complete the
 * user's details.
 */
public class KeysUtil {
    private static final String[] USER_KEYS = {"TOKEN", "USER_ID", "USER_NAME", "USER_FIRSTNAME", "USER_LASTNAME",
            "USER_TELEPHONE", "USER_EMAIL", "USER_SEX", "USER_PHOTO", "USER_CARD_ID", "USER_CARD_TYPE",
            "USER_REDOMCHAR", "USER_INVITE_CODE", "USER_INVITE_COUNT"};

    public static boolean isLogin() {
        return StringUtils.isNotNull(PreferencesUtils.getString(KeysApplication.getInstance(), "TOKEN"));
    }

    /** Signs the user out: the token and the stored user details are dropped. */
    public static void claenUser(Context context) {
        PreferencesUtils.remove(context, USER_KEYS);
    }

    public static void gotoLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /** Opens the user's details, where a phone number and papers are completed. */
    public static void gotoUserMessage(Context context) {
        gotoUserMessage(context, false);
    }

    public static void gotoUserMessage(Context context, boolean isFromLandlord) {
        Intent intent = new Intent(context, MineInfoActivity.class);
        intent.putExtra("isFromLandlord", isFromLandlord);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Asks before calling the number, under the title given. */
    public static void cellPhone(Context context, String title, final String phone) {
        final Context appContext = context.getApplicationContext();
        SweetAlertDialog dialog = new SweetAlertDialog(context);
        dialog.setTitleText(title);
        dialog.setContentText(phone);
        dialog.setConfirmText("拨打");
        dialog.setCancelText("取消");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                PhoneUtil.dial(appContext, phone);
                sweetAlertDialog.dismiss();
            }
        });
        dialog.show();
    }

    /** Family name first, as names are written in Chinese; a missing part is left out. */
    public static String getFullName(String firstname, String lastname) {
        return (StringUtils.isNull(lastname) ? "" : lastname) + (StringUtils.isNull(firstname) ? "" : firstname);
    }
}
