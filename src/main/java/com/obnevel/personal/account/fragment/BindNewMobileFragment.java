package com.obnevel.personal.account.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnefen.one.android.R;

/**
 * Second step of changing the bound mobile: the new number and its verify code. The host
 * activity reads and handles the fields.
 */
public class BindNewMobileFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bind_new_mobile, container, false);
    }
}
