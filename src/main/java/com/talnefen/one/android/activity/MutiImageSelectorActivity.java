package com.talnefen.one.android.activity;

import android.os.Bundle;

/**
 * The image picker that G2's profile and photo wall screens open: G3's picker, which reads the "maxSelectedNum"
 * they pass as its "MAX_SELECT_NUM" and returns the chosen paths as "SELECTED_DATA".
 */
public class MutiImageSelectorActivity extends com.obnevel.common.activity.MutiImageSelectorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("MAX_SELECT_NUM", getIntent().getIntExtra("maxSelectedNum", 1));
        super.onCreate(savedInstanceState);
    }
}
