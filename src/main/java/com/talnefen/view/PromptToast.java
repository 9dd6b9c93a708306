package com.talnefen.view;

import android.widget.Toast;

import com.talnefen.utils.KeysApplication;

/** A short toast shown through the application context. */
public class PromptToast {

    public static void show(String message) {
        Toast.makeText(KeysApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
