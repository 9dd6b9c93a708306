/*
 * Lets the user type a code, submits it to the server, and hands any coupon it yields back to the
 * calling screen. initPageView inflates the layout into the view field, passes it to
 * initparentView, and then wires up the title bar and the input field. The submit button sends a
 * UseKeyNetHelper request through requestNetData, and initData handles the resulting
 * KeyCodeUsedBean. KeyCodeStr is shared: the text watcher writes it on each edit, and the submit
 * button overwrites it when clicked.
 */
package com.melnenor.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.KeyCodeUsedBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.nethelper.UseKeyNetHelper;

public class UseKeyActivity extends KeyOneBaseActivity{
	private TextView backBtn;
	private TextView title;
	private TextView rightBtn;
	private EditText KeyCodeTxt;
	View view;
	private ImageView KeyCodeClear;
	private String KeyCodeStr = "";
	private void initTitle(){
		backBtn = (TextView)view.findViewById(R.id.ic_left);
		title = (TextView)view.findViewById(R.id.ic_middle);
		rightBtn = (TextView)view.findViewById(R.id.ic_right);
		title.setText("兑换晚安券");
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UseKeyActivity.this.finish();
			}
		});
		rightBtn.setText("使用");
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-reads the field when clicked rather than trusting the watcher's copy. An
				// empty string shows an alert, and no request is sent.
				KeyCodeStr = KeyCodeTxt.getText().toString();
				if(KeyCodeStr != null && !KeyCodeStr.equals("")){
					requestNetData(new UseKeyNetHelper(NetHeaderHelper.getInstance(), KeyCodeStr,UseKeyActivity.this));
				}else{
					showSimpleAlertDialog("请输入有效K码");
				}
			}
		});
	}
	@Override
	protected void initPageView() {
		super.initPageView();
		// The layout is inflated with a null parent and handed to initparentView, so every lookup
		// below goes through view rather than the activity's findViewById.
		view = LayoutInflater.from(this).inflate(R.layout.activity_usekey, null);
		this.initparentView(view);
		// Must run after view is assigned, because initTitle finds its buttons inside view.
		initTitle();
		KeyCodeTxt = (EditText)view.findViewById(R.id.usekey_key);
		KeyCodeClear = (ImageView)view.findViewById(R.id.usekey_key_clear);
		// Clearing the text fires onTextChanged with length 0, which hides this clear button
		// again.
		KeyCodeClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeyCodeTxt.setText("");
			}
		});
		KeyCodeTxt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				KeyCodeStr = s.toString();
				// The clear icon is visible only while the field holds at least one character.
				if(s!=null && s.length() > 0){
					KeyCodeClear.setVisibility(View.VISIBLE);
				}else{
					KeyCodeClear.setVisibility(View.GONE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void initPageViewListener() {
		
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		
	}
	/**
	 * Always shows the server message and closes the screen. Only when coupon info is present does
	 * it first set result code 0x3e9 with CouponType, CouponName and CouponId (taken from
	 * getUseId). Without coupon info, no result is set.
	 */
	public void initData(KeyCodeUsedBean data){
		showToast(data.getMessage());
		if(data.getCouponInfo() != null){
			Intent intent = new Intent();
			intent.putExtra("CouponType", data.getCouponInfo().getType());
			intent.putExtra("CouponName", data.getCouponInfo().getName());
			intent.putExtra("CouponId", data.getCouponInfo().getUseId());
			setResult(0x3e9,intent);
		    this.finish();
		}else{
			this.finish();
		}
		
	}
}
