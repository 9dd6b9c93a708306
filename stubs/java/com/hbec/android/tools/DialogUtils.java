// Stand-in for the in-house com.hbec framework (not served): the app's alert dialogs.
package com.hbec.android.tools;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {
    private DialogUtils() {
    }

    public static AlertDialog.Builder getAlertDialog(Context context) {
        return new AlertDialog.Builder(context);
    }
}
