// Stand-in for the in-house com.hbec framework (not served): the app's progress dialogs.
package com.hbec.android.tools;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtils {
    private ProgressDialogUtils() {
    }

    public static ProgressDialog getProgressDialog(Context context) {
        return new ProgressDialog(context);
    }
}
