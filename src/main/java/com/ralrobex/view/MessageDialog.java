package com.ralrobex.view;

import android.content.Context;

/** A notice with a title, a message and one confirm button; the same as G3's. */
public class MessageDialog extends com.talnefen.view.dialog.MessageDialog {

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
