/*
 * Form for adding a new guest or editing an existing one, with a name, an ID number and a choice
 * between ID card and passport. process reads the mode and, in modify mode, the existing CardInfo
 * from the intent, then prefills the form. The title-bar save button calls saveData, which
 * validates the input and sends either an add request or a modify request carrying the same three
 * fields. editSuccess receives the saved result, shows a toast and closes the screen.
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
import com.talnefen.one.android.news.entity.CardInfo;
import com.talnefen.one.android.news.entity.PeopleBean;
import com.talnefen.one.android.news.logic.AddPeopleNetHelper;
import com.talnefen.one.android.news.logic.ModifyPeopleNetHelper;
import com.talnefen.one.android.news.util.IdcardValidator;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.NetHeaderHelper;

public class EditPeopleActivity extends KeyOneBaseActivity {
	protected static final int TYPE_ADD = 0;	//新增
	protected static final int TYPE_MODIFY = 1;	//修改
	/**
	 * Intent key for TYPE_ADD or TYPE_MODIFY. If the extra is missing, the mode falls back to
	 * TYPE_ADD.
	 */
	protected static final String EXTRA_TYPE = "type";	
	/**
	 * Intent key for a Serializable CardInfo. It is read in every mode but used only in modify
	 * mode, where it must not be null.
	 */
	protected static final String EXTRA_PEOPLE = "people";
	private View view;
	private TextView ic_left,ic_middle,ic_right;
	private EditText et_name,et_idcard;
	private RadioButton rb_sfz,rb_hz;
	private int mType;
	/**
	 * The record being edited. Its id identifies the record in the modify request.
	 */
	private CardInfo mPeople;
	
	@Override
	protected void initPageView() {
		super.initPageView();
		view = LayoutInflater.from(this).inflate(R.layout.activity_editpeople, null);
		initparentView(view);
		initTitle();
		
		et_name = (EditText) view.findViewById(R.id.et_name);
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
		
		ic_left.setBackground(null);
		ic_left.setText("取消");
		ic_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		ic_right.setText("保存");
		ic_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				saveData();
			}
		});
		
		
	}

	/**
	 * The checks run in order and stop at the first failure: empty name, empty number, no card
	 * type selected, then the ID card number format. Failures tied to a text field also raise the
	 * soft keyboard.
	 */
	protected void saveData() {
		String name = et_name.getText().toString();
		String idCard = et_idcard.getText().toString();
		
		if(TextUtils.isEmpty(name)){
			showSimpleConfirmAlertDialog("请输入姓名");
			UIUtil.showSoftInput(this);
		}else if(TextUtils.isEmpty(idCard)){
			showSimpleConfirmAlertDialog("证件号码不可为空");
			UIUtil.showSoftInput(this);
		}else{
			String cardType = null;
			if(rb_sfz.isChecked()){
				cardType = "identitycard";
			}
			// This test runs after the ID card test, so if both buttons report checked, passport
			// wins.
			if(rb_hz.isChecked()){
				cardType = "passport";
			}
			
			if(TextUtils.isEmpty(cardType)){
				showSimpleConfirmAlertDialog("请选择证件类型");
			}else if(rb_sfz.isChecked() && !new IdcardValidator().isValidatedAllIdcard(idCard)){
					showSimpleConfirmAlertDialog("证件号码格式有误");
					UIUtil.showSoftInput(this);
			}
			else{
				if(mType == TYPE_ADD){
					AddPeopleNetHelper helper = new AddPeopleNetHelper(NetHeaderHelper.getInstance(), this, cardType, idCard, name);
					requestNetData(helper);
				}else if(mType == TYPE_MODIFY){
					ModifyPeopleNetHelper helper = new ModifyPeopleNetHelper(NetHeaderHelper.getInstance(), this, cardType, idCard, name, mPeople.id);
					requestNetData(helper);
				}
			}
		}
		
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_ADD);
		mPeople = (CardInfo) getIntent().getSerializableExtra(EXTRA_PEOPLE);
		if(mType == TYPE_ADD){
			ic_middle.setText("新增入住人信息");
			
		}else if(mType == TYPE_MODIFY){
			ic_middle.setText("编辑入住人信息");
			
			et_name.setText(mPeople.card_name);
			// A card_id equal to the literal text null counts as absent and leaves the field
			// empty.
			if(!TextUtils.isEmpty(mPeople.card_id) && !"null".equals(mPeople.card_id)){
				et_idcard.setText(mPeople.card_id);
			}
			// A card_type matching neither value leaves both buttons as they were, so saveData may
			// then ask for a type.
			if("identitycard".equals(mPeople.card_type)){
				rb_sfz.setChecked(true);
			}else if("passport".equals(mPeople.card_type)){
				rb_hz.setChecked(true);
			}
			
		}
	}

	/**
	 * The returned model is not read. Success only shows a toast and closes the screen.
	 */
	public void editSuccess(PeopleBean model) {
		UIUtil.toastShort(this, "保存成功");
		finish();
	}

}
