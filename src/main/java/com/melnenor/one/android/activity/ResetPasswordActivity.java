/*
 * Offers a change-password form that checks the old password, a new password and its confirmation,
 * then sends old and new passwords in one request. The layout is inflated by hand in
 * `initPageView` and handed to the base class through `initparentView`. The title-bar buttons
 * cancel or submit. `initData` shows a success toast and closes the screen.
 */
package com.melnenor.one.android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.ResetNewPasswordNetHelper;

public class ResetPasswordActivity extends KeyOneBaseActivity implements OnClickListener {

	/**
	 * Root of the inflated layout; `initTitle` and the field lookups search inside it, so it must
	 * be set before either runs.
	 */
	View view;

	private TextView title;

	private TextView backBtn, rightBtn;

	private EditText oldPasswordTxt, newPasswordTxt, newPasswordTxt2;

	@Override
	protected void process(Bundle savedInstanceState) {

	}

	private void initTitle() {
		title = (TextView) view.findViewById(R.id.ic_middle);
		title.setText("修改密码");

		backBtn = (TextView) view.findViewById(R.id.ic_left);
		backBtn.setBackground(null);
		backBtn.setText("取消");
		backBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rightBtn = (TextView) view.findViewById(R.id.ic_right);
		rightBtn.setText("提交");
		rightBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				saveData();
			}
		});
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, showing a message and focusing a
	 * field. For example, a new password "abc12" fails the 6-character minimum before the
	 * confirmation is even looked at. A mismatch focuses the first new-password field, not the
	 * confirmation.
	 */
	private void saveData() {
		String oldPasswordStr = oldPasswordTxt.getText().toString();
		String newPasswordStr = newPasswordTxt.getText().toString();
		String newPasswordStr2 = newPasswordTxt2.getText().toString();

		if (Utils.isEmpty(oldPasswordStr)) {
			showSimpleConfirmAlertDialog("原密码输入错误");
			oldPasswordTxt.requestFocus();
			UIUtil.showSoftInput(this);
		} else if (Utils.isEmpty(newPasswordStr)) {
			showSimpleConfirmAlertDialog("新密码不可为空");
			newPasswordTxt.requestFocus();
			UIUtil.showSoftInput(this);
		} else if (newPasswordStr.length() < 6) {
			showSimpleConfirmAlertDialog("新密码不得少于6位");
			newPasswordTxt.requestFocus();
			UIUtil.showSoftInput(this);
		} else if (Utils.isEmpty(newPasswordStr2)) {
			showSimpleConfirmAlertDialog("请再次输入新密码");
			newPasswordTxt2.requestFocus();
			UIUtil.showSoftInput(this);
		} else if (!newPasswordStr.equals(newPasswordStr2)) {
			showSimpleConfirmAlertDialog("两次新密码输入不一致");
			newPasswordTxt.requestFocus();
			UIUtil.showSoftInput(this);
		} else if (!Utils.isPassword(newPasswordStr)) {
			showSimpleConfirmAlertDialog("输入有误，仅支持英文、数字或常用符号哦~");
			newPasswordTxt.requestFocus();
			UIUtil.showSoftInput(this);
		} else {
			requestNetData(new ResetNewPasswordNetHelper(NetHeaderHelper.getInstance(), oldPasswordStr, newPasswordStr,
					this));
		}
	}

	@Override
	protected void initPageViewListener() {

	}

	@Override
	protected void initPageView() {
		super.initPageView();

		// Inflated here, not through a layout ID, and registered with `initparentView` before
		// `initTitle` runs, because `initTitle` finds the title views inside `view`.
		view = LayoutInflater.from(this).inflate(R.layout.activity_resetpassword, null);
		this.initparentView(view);

		initTitle();

		oldPasswordTxt = (EditText) view.findViewById(R.id.resetpassword_oldPassword);
		newPasswordTxt = (EditText) view.findViewById(R.id.resetpassword_newPassword);
		newPasswordTxt2 = (EditText) view.findViewById(R.id.resetpassword_newPassword2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	/**
	 * Success hook: shows a short toast and closes the screen; the passed bean is not read.
	 */
	public void initData(CommonBean data) {
		UIUtil.toastShort(this, "保存成功");
		finish();
	}

}
