/*
 * Shows an update notice with the new version code and upgrade log taken from a
 * CheckVersionResponse, plus a close icon and a download button. One onClick method handles both
 * controls by switching on the view id. updateMessage writes to views bound in onCreate, so the
 * dialog must be created before it is called.
 */
package com.talnefen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.http.response.CheckVersionResponse;
import com.talnefen.one.android.R;

public class CheckVersionDialog extends Dialog implements View.OnClickListener {
    private ImageView close;
    private TextView version, log;
    private Button download;
    private OnConfirmListener onConfirmListener;

    public CheckVersionDialog(@NonNull Context context) {
        super(context);
    }

    public CheckVersionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_version);

        close = (ImageView) findViewById(R.id.close);
        version = (TextView) findViewById(R.id.version);
        log = (TextView) findViewById(R.id.log);
        download = (Button) findViewById(R.id.download);

        close.setOnClickListener(this);
        download.setOnClickListener(this);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void updateMessage(CheckVersionResponse checkVersion) {
        // The version code appears in parentheses after a fixed text prefix.
        version.setText("发现新版本:(" + checkVersion.getVersion_code() + ")");
        log.setText(checkVersion.getUpgrade_log());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            // Download only notifies the listener and leaves the dialog open. The caller or the
            // close icon has to dismiss it.
            case R.id.download:
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                break;
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
