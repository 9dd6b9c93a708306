/*
 * Shows an AlertDialog with an image, a close icon and a detail button, and forwards a detail tap
 * to a listener. onCreate finds the views and registers the dialog itself as their click handler,
 * and onClick tells the two apart by view id. updateImage writes into the image view found in
 * onCreate, so the dialog must be created first.
 */
package com.talnefen.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.talnefen.model.FocusPush;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

public class FocusPushDialog extends AlertDialog implements View.OnClickListener {

    private ImageView close;
    private ImageView image;
    private Button    detail;


    private OnConfirmListener onConfirmListener;

    public FocusPushDialog(@NonNull Context context) {
        super(context);
    }

    public FocusPushDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_focus_push);

        close            = (ImageView)    findViewById(R.id.close);
        image            = (ImageView)    findViewById(R.id.image);
        detail           = (Button)       findViewById(R.id.detail);

        close.setOnClickListener(this);
        detail.setOnClickListener(this);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void updateImage(FocusPush focusPush) {
        // Loads the push's image URL into the image view with a corner radius of 3 dp converted to
        // pixels.
        Utils.loadUrlRadiusNoPlaceholder(focusPush.getImage_url(), image, Utils.dp2px(3));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            // Unlike close, a detail tap does not dismiss: the dialog stays open unless the
            // listener closes it, and nothing happens when no listener is set.
            case R.id.detail:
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
