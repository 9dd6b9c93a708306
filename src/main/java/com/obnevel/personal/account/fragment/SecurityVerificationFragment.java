package com.obnevel.personal.account.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnefen.one.android.R;

/**
 * First step of changing the bound mobile: the current number and its verify code. The host
 * activity reads and handles the fields.
 */
public class SecurityVerificationFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_security_verification, container, false);
    }
}
