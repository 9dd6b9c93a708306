/*
 * Loads the user's current ID document in process through GetIDCardNetHelper, and bindIDCard fills
 * the number field and radio buttons from the result. The save button in the title checks the
 * input and sends the type and number through OptIDCardNetHelper. The save listener reads
 * et_idcard and the radio buttons only when clicked, so initTitle can run before they are looked
 * up.
 */
package com.talnefen.one.android.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.IDCard;
import com.talnefen.one.android.news.logic.GetIDCardNetHelper;
import com.talnefen.one.android.news.logic.OptIDCardNetHelper;
import com.talnefen.one.android.news.util.IdcardValidator;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.NetHeaderHelper;

/**
 * 修改身份证号码
 *
 */
public class IDCardActivity extends KeyOneBaseActivity implements
		View.OnClickListener {

	private TextView ic_left, ic_middle, ic_right;
	private EditText et_idcard; //身份证

	/**
	 * rb_sfz maps to the type "identitycard" and rb_hz to "passport" on save and in bindIDCard.
	 */
	private RadioButton rb_sfz, rb_hz;//身份证号、护照
	private View view;
	
	@Override
	protected void initPageView() {
		super.initPageView();
		view = LayoutInflater.from(this).inflate(R.layout.activity_idcard, null);
		initparentView(view);
		initTitle();
		et_idcard = (EditText) view.findViewById(R.id.et_idcard);
		rb_sfz = (RadioButton) view.findViewById(R.id.rb_sfz);
		rb_hz = (RadioButton) view.findViewById(R.id.rb_hz);
	}

	@Override
	protected void initPageViewListener() {
	}

	private void initTitle() {
		ic_left = (TextView) view.findViewById(R.id.ic_left);
		ic_middle = (TextView) view.findViewById(R.id.ic_middle);
		ic_right = (TextView) view.findViewById(R.id.ic_right);
		// The back drawable is cleared so the left title view shows only its text label.
		ic_left.setBackground(null);
		ic_left.setText("取消");
		ic_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ic_middle.setText("修改证件信息");
		ic_right.setText("保存");
		ic_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String idcard = et_idcard.getText().toString();
				// An empty number shows an alert and brings the keyboard back, and nothing is
				// sent.
				if (TextUtils.isEmpty(idcard)) {
					showSimpleConfirmAlertDialog("证件号码不可为空");
					UIUtil.showSoftInput(IDCardActivity.this);
				}  else {
					// type stays null if neither button is checked; if both report checked, the
					// later test leaves "passport".
					String type = null ;
					if (rb_sfz.isChecked()) {
						type = "identitycard" ;
					}
					if(rb_hz.isChecked()){
						type = "passport" ;
					}
					if (TextUtils.isEmpty(type)) {
						UIUtil.toastShort(IDCardActivity.this, "请选择证件类型");
						return;
					} 
					// Only identity card numbers are checked by IdcardValidator; a passport number
					// only has to be non-empty.
					if (rb_sfz.isChecked()) {
						
						IdcardValidator idc = new IdcardValidator();
						boolean flag =idc.isValidatedAllIdcard(idcard) ; 
						// A valid number falls through to the request below; an invalid one
						// returns after the alert.
						if( flag){
						}else{
							showSimpleConfirmAlertDialog("证件号码格式有误");
							UIUtil.showSoftInput(IDCardActivity.this);
							return ;
						}
					}
					requestNetData(new OptIDCardNetHelper(NetHeaderHelper
							.getInstance(), IDCardActivity.this, type, idcard));
                }
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		requestNetData(new GetIDCardNetHelper(NetHeaderHelper.getInstance(), this));
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		switch (vId) {

		}
	}

	public void bindIDCard(IDCard model) {
		// A null model or cardInfo leaves the fields as they are.
		if(model == null){
			return;
		}
		if (model.cardInfo == null) {
			return;
		}
		// The literal text "null" is treated like an empty id, and the cursor is put after the
		// last character.
		if (!TextUtils.isEmpty(model.cardInfo.card_id) && !"null".equals(model.cardInfo.card_id)) {
			et_idcard.setText(model.cardInfo.card_id);
			et_idcard.setSelection(model.cardInfo.card_id.length());
		}
		// Any other card_type leaves both radio buttons unchanged.
		if ("identitycard".equals(model.cardInfo.card_type)) {//身份证
			rb_sfz.setChecked(true);
		} else if ("passport".equals(model.cardInfo.card_type)) {
			rb_hz.setChecked(true);
		}
	}

}
