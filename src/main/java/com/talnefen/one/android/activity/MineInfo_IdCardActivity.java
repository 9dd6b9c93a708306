/*
 * Lets the user edit and save one identity document: a number plus a type chosen with two check
 * boxes that exclude each other. onCreate fills both from stored preferences, and onCheckedChanged
 * keeps exactly one box checked. The save action in onClick checks the number against the rule for
 * the chosen type, then sends it through the certificates API. The response is handled on the main
 * thread, and on success the screen closes through back().
 */
package com.talnefen.one.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.talnefen.one.android.R;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.util.CheckUtils;
import com.talnefen.one.android.util.PreferencesUtils;
import com.talnefen.one.android.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineInfo_IdCardActivity extends BaseRXAndroidActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {


	private EditText etCardNum;
	private String cardNum;
	private String cardType;
	private CheckBox cbSfz;
	private CheckBox cbHz;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_info_idcard);
		setTitleView();
		setTitle("证件信息");
		initBack();
		setRightText("保存").setOnClickListener(this);
		etCardNum = (EditText) findViewById(R.id.et_card_num);
		cbSfz = (CheckBox) findViewById(R.id.cb_sfz);
		cbHz = (CheckBox) findViewById(R.id.cb_hz);
		cbSfz.setOnCheckedChangeListener(this);
		cbHz.setOnCheckedChangeListener(this);

		// Both values come from preferences. After a successful save only USER_CARD_ID is written
		// back, and only when the screen was opened with isFromLandlord.
		cardNum = PreferencesUtils.getString(this, "USER_CARD_ID");
		cardType = PreferencesUtils.getString(this, "USER_CARD_TYPE");

		if (StringUtils.isNotNull(cardNum)) {
			etCardNum.setText(cardNum);
		}

		// Any value other than "00", including null when nothing is stored, falls to the second
		// branch and checks cbHz.
		if ("00".equals(cardType)) {
			cbSfz.setChecked(true);
			cbHz.setChecked(false);
		} else {
			cbSfz.setChecked(false);
			cbHz.setChecked(true);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right:
			String card_type = "";
			if (cbSfz.isChecked()) {
				card_type = "00";
			} else {
				card_type = "01";// 00身份证 01护照
			}
			String token = getToken();
			// The map is filled before validation. A failed check breaks out of the switch, so the
			// map is dropped and no request is sent.
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("card_id", etCardNum.getText().toString().trim());
			map.put("card_type", card_type);

			// With cbSfz checked the number must pass StringUtils.isIDCard, otherwise
			// StringUtils.isPasspord. Emptiness is checked first, so an empty field gets the
			// empty-field message rather than the format one.
			if (cbSfz.isChecked()) {
				if (!CheckUtils.checkEditText(this, etCardNum, "身份证证件号不能为空")){
					break;
				}
			}
			if (cbSfz.isChecked()) {
				if (!StringUtils.isIDCard(etCardNum.getText().toString().trim())) {
					showMsgDialog("请填写正确的身份证证件号");
					break;
				}
			}
			if (!cbSfz.isChecked()) {
				if (!CheckUtils.checkEditText(this, etCardNum, "护照证件号不能为空")){
					break;
				}
			}
			if (!cbSfz.isChecked()) {
				if (!StringUtils.isPasspord(etCardNum.getText().toString()
						.trim())) {
					showMsgDialog("请填写正确的护照证件号");
					break;
				}
			}

			String pa = RequestUtils.processData(map);
			showProcess("保存中");
			// Drops any earlier subscription before the new one replaces it in the field.
			unsubscribe();
			subscription = Network.getKeysApi().certificates(token, pa).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseTokenObserver<BaseData>(this) {
				@Override
				public void onError(Throwable e) {
					super.onError(e);
					unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
					dismissProcess();
					showToast("保存失败,网络异常");
				}

				@Override
				public void onNext(BaseResp<BaseData> baseResp) {
					// UNLOCK_CLICK is sent on both the error path and the response path.
					unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
					super.onNext(baseResp);
					dismissProcess();
					// Errcode "01" is the only success code. Any other code shows errmsg in a
					// dialog, and the screen stays open for another try.
					if ("01".equals(baseResp.getErrcode())) {
						// When started with isFromLandlord true, the trimmed number is stored and
						// the screen closes only after the success dialog is dismissed. Otherwise
						// the server message is toasted and the screen closes at once.
						if (getIntent().getBooleanExtra("isFromLandlord",
								false)) {
							PreferencesUtils.putString(getApplicationContext(),
									"USER_CARD_ID", etCardNum.getText().toString().trim());
							showSuccessDialog("证件信息保存成功，请继续完善个人资料", new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialog) {
									back();
								}
							});
						} else {
							showToast(baseResp.getErrmsg());
							back();
						}
					} else {
						showErrorDialog(baseResp.getErrmsg());
					}
				}
			});
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cb_sfz:
			if (isChecked) {
				// Unchecking either box checks the other, so one always stays selected. The nested
				// setChecked fires the other box's listener once. Its setChecked on this box
				// changes nothing because the state already matches, so no further listener call
				// follows.
				cbHz.setChecked(false);
			} else {
				cbHz.setChecked(true);
			}
			break;

		case R.id.cb_hz:
			if (isChecked) {
				cbSfz.setChecked(false);
			} else {
				cbSfz.setChecked(true);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 matches only the first event of a held key, so back() runs once per
		// press.
		if (keyCode == event.KEYCODE_BACK && event.getRepeatCount() == 0) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void back() {
		// RESULT_OK is returned after a save and also after a plain back press.
		setResult(RESULT_OK, new Intent());
		finish();
	}
}
