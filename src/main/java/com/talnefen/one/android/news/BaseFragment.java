package com.talnefen.one.android.news;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnenor.one.android.base.KeyOneBaseActivity;

/**
 * Fragment of the G1 screens: the subclass makes its view in onCreateView(inflater, state), then
 * looks its views up in initViews and fills them in initData. mBaseActivity is the hosting
 * KeyOneBaseActivity, which runs the fragment's requests.
 */
public abstract class BaseFragment extends Fragment {

	public KeyOneBaseActivity mBaseActivity;
	private View mRootView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mBaseActivity = (KeyOneBaseActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = onCreateView(inflater, savedInstanceState);
		initViews();
		initData(savedInstanceState);
		return mRootView;
	}

	protected abstract View onCreateView(LayoutInflater inflater, Bundle savedInstanceState);

	protected abstract void initViews();

	protected abstract void initData(Bundle savedInstanceState);

	public View findViewById(int id) {
		return mRootView == null ? null : mRootView.findViewById(id);
	}
}
