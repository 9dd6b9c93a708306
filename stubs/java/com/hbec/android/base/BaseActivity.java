// Stand-in for the in-house com.hbec framework (not served): the screen base class. A screen names its layout,
// looks up its views, sets its listeners and then does its work (process); it sends requests through
// requestNetData, with a loading dialog while one runs.
package com.hbec.android.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.support.v4.app.FragmentActivity;

import com.hbec.android.net.NetHelper;
import com.hbec.android.tools.ActivityManagerTool;

public abstract class BaseActivity extends FragmentActivity implements NetHelper.NetListener {
    /** Between onCreate and onDestroy: dialogs may be shown. */
    protected boolean mIsActive;
    protected Dialog mLoadingDialog;
    protected AlertDialog mSimpleAlertDialog;
    /** The screen's size and density. */
    public DisplayMetrics mDisplayMetrics;
    private int runningRequests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsActive = true;
        mDisplayMetrics = getResources().getDisplayMetrics();
        if (AbsInitApplication.isUseActivityManager) ActivityManagerTool.getActivityManager().add(this);
        setContentView(initPageLayoutID());
        initPageView();
        initPageViewListener();
        process(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mIsActive = false;
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
        ActivityManagerTool.getActivityManager().remove(this);
        super.onDestroy();
    }

    protected abstract int initPageLayoutID();

    protected abstract void initPageView();

    protected abstract void initPageViewListener();

    protected abstract void process(Bundle savedInstanceState);

    /** Sends the helper's request; its answer comes back to the helper on the main thread. */
    public void requestNetData(NetHelper helper) {
        helper.setNetListener(this);
        helper.request();
    }

    @Override
    public void onRequestStart(NetHelper helper) {
        runningRequests++;
        showLoadingDialog();
    }

    @Override
    public void onRequestEnd(NetHelper helper) {
        runningRequests = Math.max(0, runningRequests - 1);
        if (runningRequests == 0) dismissLoadingDialog();
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(String msg) {
        if (mIsActive && (mLoadingDialog == null || !mLoadingDialog.isShowing())) {
            ProgressDialog dialog = new ProgressDialog(this);
            if (msg != null) dialog.setMessage(msg);
            mLoadingDialog = dialog;
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    /** A message with one button, "确定". */
    public void showSimpleAlertDialog(String message) {
        showSimpleAlertDialog(null, message, "确定");
    }

    public void showSimpleAlertDialog(String title, String message, String button) {
        if (!mIsActive) return;
        mSimpleAlertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(button, null).create();
        mSimpleAlertDialog.show();
    }

    public void showExitDialog() {
        exitApp();
    }

    /** Closes every screen of the app. */
    public void exitApp() {
        ActivityManagerTool.getActivityManager().exit();
        finish();
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
}
