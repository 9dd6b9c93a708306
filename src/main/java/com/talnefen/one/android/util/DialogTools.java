/*
 * Builds and shows Android dialogs: stock AlertDialogs with optional icon and title, list, radio,
 * checkbox, date, progress and no-network dialogs, plus panels inflated from app layouts. The
 * stock dialogs go through canShowDialog first and save the dialog they create in one shared
 * static field. closeDialog dismisses only that saved dialog. The custom-layout and no-background
 * dialogs live in local variables instead, so closeDialog cannot reach them; their own buttons or
 * cancellation close them. All work is expected on the UI thread.
 */
package com.talnefen.one.android.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.talnefen.one.android.R;

import java.util.Calendar;

/**
 * 各种对话框工具类
 */
public class DialogTools {

    /**
     * The most recently shown stock dialog; every show method that uses it overwrites it, so only
     * the latest one can be closed through closeDialog.
     */
    private static Dialog dialog;
    /**
     * Reused by each AlertDialog-based method; a new builder is assigned on every call, so no
     * settings carry over between calls.
     */
    private static AlertDialog.Builder builder;


    /**
     * 弹出警告对话框，只有一个按钮(如确定或取消)
     * @param ctx           上下文
     * @param iconId        图标
     * @param title         标题
     * @param message       文本消息
     * @param btnName       按钮文字，如确定或取消
     * @param listener      按钮点击事件监听器
     */
    public static void showDialog(Context ctx,int iconId,String title,String message,String btnName,DialogInterface.OnClickListener listener){

        // Nothing is shown unless ctx is an Activity that is not finishing; other contexts are
        // silently ignored.
        if(canShowDialog(ctx)) {

            try {
                builder =  new AlertDialog.Builder(ctx);
                // An iconId of -1 means no icon, and an empty or null title leaves the title bar
                // off.
                if(-1!=iconId)builder.setIcon(iconId);
                if(!TextUtils.isEmpty(title))builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton(btnName,listener);
                dialog=builder.create();
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 弹出警告对话框，有两个按钮(如确定和取消)
     * @param ctx                   上下文
     * @param iconId                图标
     * @param title                 标题
     * @param message               文本消息
     * @param btnPositiveName       第一个按钮文字，如确定
     * @param listener_Positive     第一个按钮点击事件监听器
     * @param btnNegativeName       第二个按钮文字，如取消
     * @param listener_Negative     第二个按钮点击事件监听器
     */
    public static void showDialog(Context ctx,int iconId,String title,String message, String btnPositiveName,DialogInterface.OnClickListener listener_Positive,String btnNegativeName,DialogInterface.OnClickListener listener_Negative){

        if(canShowDialog(ctx)) {

            try {
                builder =  new AlertDialog.Builder(ctx);
                if(-1!=iconId)builder.setIcon(iconId);
                if(!TextUtils.isEmpty(title))builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton(btnPositiveName,listener_Positive);
                // Both buttons dismiss the dialog after their listener runs; a null listener just
                // dismisses.
                builder.setNegativeButton(btnNegativeName,listener_Negative);
                dialog=builder.create();
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 显示列表对话框
     * @param ctx           上下文
     * @param iconId        图标
     * @param title         标题
     * @param itemsId       列表id,来源于数组资源文件
     * @param listener      列表点击事件监听器，如List.this
     */
    public static void showListDialog(Context ctx,int iconId,String title,int itemsId,DialogInterface.OnClickListener listener){

        if(canShowDialog(ctx)) {

            try {
                builder =  new AlertDialog.Builder(ctx);
                if(-1!=iconId)builder.setIcon(iconId);
                if(!TextUtils.isEmpty(title))builder.setTitle(title);
                // itemsId names an array resource; the listener receives the index of the tapped
                // row.
                builder.setItems(itemsId, listener);
                dialog=builder.create();
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 显示单选按钮对话框
     * @param ctx           上下文
     * @param iconId        图标
     * @param title         标题
     * @param itemsId       列表id,来源于数组资源文件
     * @param listener      按钮点击事件监听器，如RadioButton.this
     * @param btnName       按钮文字，如确定
     * @param listener2     按钮点击事件监听器，如Button.this
     */
    public static void showRadioDialog(Context ctx,int iconId,String title,int itemsId,DialogInterface.OnClickListener listener,String btnName,DialogInterface.OnClickListener listener2){

        if(canShowDialog(ctx)){

            try {
                builder =  new AlertDialog.Builder(ctx);
                if(-1!=iconId)builder.setIcon(iconId);
                if(!TextUtils.isEmpty(title))builder.setTitle(title);
                // The first item, index 0, starts out selected.
                builder.setSingleChoiceItems(itemsId,0,listener);
                builder.setPositiveButton(btnName,listener2);
                dialog=builder.create();
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * 显示复选按钮对话框
     * @param ctx           上下文
     * @param iconId        图标
     * @param title         标题
     * @param itemsId       列表id,来源于数组资源文件
     * @param flags         列表勾选框布尔值,初始默认值false或true
     * @param listener      按钮点击事件监听器，如CheckBox.this
     * @param btnName       按钮文字，如确定
     * @param listener2     按钮点击事件监听器，如Button.this
     */
    public static void showCheckBoxDialog(Context ctx,int iconId,String title,int itemsId,boolean[] flags,DialogInterface.OnMultiChoiceClickListener listener,String btnName,DialogInterface.OnClickListener listener2){

        if(canShowDialog(ctx)) {

            try {
                builder =  new AlertDialog.Builder(ctx);
                if(-1!=iconId)builder.setIcon(iconId);
                if(!TextUtils.isEmpty(title))builder.setTitle(title);
                // flags holds the starting checked state of each row, in the same order as the
                // array resource.
                builder.setMultiChoiceItems(itemsId,flags,listener);
                builder.setPositiveButton(btnName,listener2);
                dialog=builder.create();
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 弹出时间选择对话框
     *
     * @param context
     * @param v
     */
    public static void showDateDialog(Context context, final View v) {

        if(canShowDialog(context)) {

            try {

                // The picker opens on today's date.
                Calendar calender = Calendar.getInstance();
                dialog = new DatePickerDialog(
                        context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // The month from the picker counts from 0, hence the +1. An
                                // EditText is also a TextView, so both checks match for it and it
                                // gets the same text twice.
                                if (v instanceof TextView) {
                                    ((TextView) v).setText(year + "年" + (monthOfYear + 1)
                                            + "月" + dayOfMonth + "日");
                                }
                                if (v instanceof EditText) {
                                    ((EditText) v).setText(year + "年" + (monthOfYear + 1)
                                            + "月" + dayOfMonth + "日");
                                }
                            }
                        }, calender.get(Calendar.YEAR),
                        calender.get(Calendar.MONTH), calender
                        .get(Calendar.DAY_OF_MONTH));
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * 显示进度框
     */
    public static void showProgressDialog(Context context) {
        // Uses no title, a default loading message, and lets the user cancel with the back key.
        showProgressDialog(context, null, "正在加载数据...", true);
    }

   

    public static void showProgressDialog(Context context, String title,
                                          String msg, boolean canceable) {

        if(canShowDialog(context)) {

            try {
                // Shown first and made cancelable afterwards, so cancelable only takes effect once
                // the dialog is already on screen.
                dialog = ProgressDialog.show(context, title, msg);
                dialog.setCancelable(canceable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 关闭对话框
     */
    public static void closeDialog() {
        // Safe to call when nothing is showing; an already dismissed dialog is skipped.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The field is cleared even if dismiss throws, so a later call never retries a stale
            // dialog.
            if (dialog != null) {
                dialog = null;
            }
        }
    }
    
    public static void showNoNetWorkDialog(final Context context) {  
        
        if(canShowDialog(context)) {
        try {
            builder =  new AlertDialog.Builder(context);
            builder.setIcon(R.mipmap.ic_launcher).setTitle(R.string.app_name)
                    .setMessage("当前无网络").setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 设置网络
                            Intent intent = new Intent();
                            // Opens the system wireless settings by explicit class name; on
                            // devices without that screen the ActivityNotFoundException is caught
                            // and the tap does nothing.
                            intent.setClassName("com.android.settings", "com.android.settings.WirelessSettings");
                            try {
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeButton("知道了 ", null);
            dialog=builder.create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        }
    }

   

    /**
     * Shows a caller-supplied view; icon and title are set unconditionally, unlike the overloads
     * that skip -1 and empty values.
     */
    public static void showSelfDialog(Context context,
            int icon, String title, View v, boolean cancelOutside) {

        if(canShowDialog(context)) {

            try {

                builder = new AlertDialog.Builder(context);
                // When false, both the back key and touches outside are blocked from closing the
                // dialog.
                builder.setCancelable(cancelOutside);
                builder.setIcon(icon);
                builder.setTitle(title);
                builder.setView(v);
                dialog = builder.create();
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    public static void showSelfDialog(Context context, int icon, String title, View contentView,
                                                DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener2,
                                                boolean cancelOutside){
        if(canShowDialog(context)) {

            try {
                builder =  new AlertDialog.Builder(context);
                builder.setCancelable(cancelOutside);
                if(-1!=icon)builder.setIcon(icon);
                if(!TextUtils.isEmpty(title))builder.setTitle(title);
                builder.setView(contentView);
                // listener is attached to the negative-slot button and listener2 to the
                // positive-slot one; the labels are set accordingly.
                builder.setNegativeButton("确定",listener);
                builder.setPositiveButton("取消",listener2);
                dialog=builder.create();
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 检查Activty是否还存活
     * @param context
     * @return
     */
    public static boolean canShowDialog(Context context){
        // Any context that is not an Activity, including an application context, gives false.
        boolean isAlive=false;
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            isAlive = !activity.isFinishing();
        }

        return isAlive;
    }

    /**
     * Inflates the shared two-button panel layout without the liveness check the stock dialogs
     * use, so context must be a live Activity.
     */
    public static void showAlertDialog(final Context context, String content, String leftBtn, String rightBtn, final OnButtonClickListener listener){
        final Dialog dialog = new Dialog(context, R.style.dialog_no_background);
        View v = View.inflate(context, R.layout.dialog_panal_base,null);
        TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
        TextView tv_left = (TextView) v.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) v.findViewById(R.id.tv_right);
        tv_content.setText(content);
        tv_left.setText(leftBtn);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must not be null, since each button calls it before dismissing; the
                // callback runs while the dialog is still showing.
                listener.onLeftClick();
                dialog.dismiss();
            }
        });
        tv_right.setText(rightBtn);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick();
                dialog.dismiss();
            }
        });
        dialog.setContentView(v);
        dialog.show();
    }

    public static void showAlertDialog(final Context context, String content, String leftBtn, String rightBtn, boolean enableCloseOutside, boolean enableBackKey,final OnButtonClickListener listener){
        final Dialog dialog = new Dialog(context, R.style.dialog_no_background);
        View v = View.inflate(context, R.layout.dialog_panal_base,null);
        TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
        TextView tv_left = (TextView) v.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) v.findViewById(R.id.tv_right);
        tv_content.setText(content);
        tv_left.setText(leftBtn);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick();
                dialog.dismiss();
            }
        });
        tv_right.setText(rightBtn);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick();
                dialog.dismiss();
            }
        });
        dialog.setContentView(v);
        // Outside touches and the back key are controlled separately here, unlike the stock
        // dialogs that use one flag for both.
        dialog.setCanceledOnTouchOutside(enableCloseOutside);
        dialog.setCancelable(enableBackKey);
        dialog.show();
    }

    public static void showAlertDialogNoTitle(final Context context,int gravity, String content, String leftBtn, String rightBtn,final OnButtonClickListener listener){
        final Dialog dialog = new Dialog(context, R.style.dialog_no_background);
        // Uses a layout variant without a title, and gravity positions the message text inside its
        // view.
        View v = View.inflate(context, R.layout.dialog_panal_base_no_title,null);
        TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
        TextView tv_left = (TextView) v.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) v.findViewById(R.id.tv_right);
        tv_content.setText(content);
        tv_content.setGravity(gravity);
        tv_left.setText(leftBtn);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick();
                dialog.dismiss();
            }
        });
        tv_right.setText(rightBtn);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick();
                dialog.dismiss();
            }
        });
        dialog.setContentView(v);
        dialog.show();
    }

    /**
     * The returned dialog is not kept anywhere, so only the user can dismiss it, by back key or
     * outside touch.
     */
    public static void showNoBackgroundDialog(Context context,View view){
        Dialog dialog = new Dialog(context, R.style.dialog_no_background);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }

    public static void showNoOperationDialog(Context context,View view){
        // Differs from showNoBackgroundDialog only in the full-screen style it applies.
        Dialog dialog = new Dialog(context, R.style.dialog_full_screen);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Callback for the custom panels: left and right match the tv_left and tv_right views in the
     * layout.
     */
    public interface OnButtonClickListener{
        void onLeftClick();
        void onRightClick();
    }
}
