/*
 * Edits and submits invoice details: project, title, address, postal code, recipient and phone.
 * Each EditText's TextWatcher copies its text into a matching String field and shows or hides that
 * field's clear icon, and onFocusChange hides the icon when the field loses focus. process fills
 * the form from the InvoiceInfoHelper copy and then asks the server for its copy through
 * GetInvoiceInfoNetHelper; initData repaints the form from the helper copy. The save button runs
 * checkInvoiceInfo, which copies the String fields into invoiceInfoData before
 * SetInvoiceInfoNetHelper sends it. upDateInvoiceInfoSuccess stores that bean back in the helper
 * and closes the page.
 */
package com.melnenor.one.android.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.bean.InvoiceBean;
import com.melnenor.one.android.common.InvoiceInfoHelper;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetInvoiceInfoNetHelper;
import com.melnenor.one.android.nethelper.SetInvoiceInfoNetHelper;

/**
 * Implements both listener interfaces itself, so one onClick serves the project row and the five
 * clear icons, and one onFocusChange serves all five edit fields.
 */
public class InvoiceInfoActivity extends KeyOneBaseActivity implements OnClickListener, OnFocusChangeListener {

	View view;

	private TextView title;
	private TextView rightBtn, backBtn;
	private RelativeLayout rightRL, backRL;

	private TextView dialogTitle;// 底部弹出Dialog的标题
	private TextView dialogBtn1, dialogBtn2, dialogBtn3, dialogBtn4;// 底部弹出Dialog的按钮
	private TextView dialogCancelBtn;// 底部弹出Dialog的取消按钮

	private TextView projectTxt;// 项目
	private EditText headTxt;// 抬头
	private EditText addressTxt;// 地址
	private EditText addressCodeTxt;// 邮政编码
	private EditText userNameTxt;// 收件人
	private EditText phoneTxt;// 手机号

	/**
	 * These mirror the field text and are kept current by the TextWatchers; projectStr instead
	 * holds a code from "1" to "4", set by the bottom dialog or read from the bean.
	 */
	private String projectStr;// 项目字符串
	private String headTxtStr;// 抬头字符串
	private String addressTxtStr;// 地址字符串
	private String addressCodeTxtStr;// 邮政编码字符串
	private String userNameTxtStr;// 收件人字符串
	private String phoneTxtStr;// 手机号字符串

	private ImageView headClear; // 抬头清除按键
	private ImageView addressClear; // 地址清除按键
	private ImageView addressCodeClear; // 邮政编码清除按键
	private ImageView userNameClear; // 收件人清除按键
	private ImageView phoneClear; // 手机号清除按键

	/**
	 * Loaded in process, filled by checkInvoiceInfo and sent by the save button;
	 * upDateInvoiceInfoSuccess stores this same instance.
	 */
	private InvoiceBean invoiceInfoData;//发票信息数据

	// 初始化Title
	private void initTitle() {
		title = (TextView) view.findViewById(R.id.title);
		title.setText("发票信息");
		backBtn = (TextView) view.findViewById(R.id.left_text);
		backBtn.setBackgroundResource(R.drawable.icon_back);
		backRL = (RelativeLayout) view.findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rightBtn = (TextView) view.findViewById(R.id.right_text);
		rightBtn.setText("保存");
		rightRL = (RelativeLayout) view.findViewById(R.id.rightBtn);
		rightRL.setVisibility(View.VISIBLE);
		// The request is built only after checkInvoiceInfo has copied the fields into
		// invoiceInfoData, so the net helper receives the current input.
		rightRL.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//检测发票信息是否完整，若完整，提交发票信息
				if (checkInvoiceInfo()) {
					//提交发票信息数据
					requestNetData(new SetInvoiceInfoNetHelper(NetHeaderHelper.getInstance(), invoiceInfoData, InvoiceInfoActivity.this));
				}
			}
		});
	}

	//检测发票合法性：检测抬头、项目、地址、邮政编码、收件人、手机号
	private boolean checkInvoiceInfo() {

		// Stays false unless every check passes; the first failing check shows its message and
		// stops there, so only one problem is reported per tap.
		boolean checkYes = false;

		// An empty title is not an error: it becomes 个人 here, and that value is what goes into the
		// bean even though the EditText still shows empty.
		if (headTxtStr == null || "".equals(headTxtStr)) {
			headTxtStr = "个人";
		}

		// Each check below fails when Utils.isNull returns false for the field; a project failure
		// reopens the picker dialog instead of focusing a field.
		if (!Utils.isNull(projectStr)) {
			showToast("请选择项目");
			showCommonBottomDialog();
		} else if (!Utils.isNull(addressTxtStr)) {
			showSimpleAlertDialog("请输入有效地址");
			addressTxt.requestFocus();
		} else if (addressCodeTxtStr == null || addressCodeTxtStr.length() != 6) {
			showSimpleAlertDialog("请输入六位邮编号码");
			addressCodeTxt.requestFocus();
		} else if (!Utils.isNull(userNameTxtStr)) {
			showSimpleAlertDialog("请输入收件人真实姓名");
			userNameTxt.requestFocus();
		} else if (!Utils.isNull(phoneTxtStr)) {
			showSimpleAlertDialog("请输入有效手机号码");
			phoneTxt.requestFocus();
		} else {
			// invoiceInfoData is normally set by process; a new bean is made here only if it is
			// still null.
			if (invoiceInfoData == null) {
				invoiceInfoData = new InvoiceBean();
			}
			invoiceInfoData.setAddress(addressTxtStr);
			// The title goes into the consignee property, matching how process and initData read
			// it back with getConsignee.
			invoiceInfoData.setConsignee(headTxtStr);
			invoiceInfoData.setZipCode(addressCodeTxtStr);
			invoiceInfoData.setContent(projectStr);
			invoiceInfoData.setTel(phoneTxtStr);
			invoiceInfoData.setRecipient(userNameTxtStr);
			checkYes = true;
		}
		return checkYes;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		// The layout is inflated by hand and passed to initparentView, so every findViewById in
		// this class goes through view.
		view = LayoutInflater.from(this).inflate(R.layout.activity_invoiceinfo, null);
		this.initparentView(view);
		initTitle();
		projectTxt = (TextView) view.findViewById(R.id.invoiceinfo_project);
		headTxt = (EditText) view.findViewById(R.id.invoiceinfo_head);
		addressTxt = (EditText) view.findViewById(R.id.invoiceinfo_address);
		addressCodeTxt = (EditText) view.findViewById(R.id.invoiceinfo_addressCode);
		userNameTxt = (EditText) view.findViewById(R.id.invoiceinfo_userName);
		phoneTxt = (EditText) view.findViewById(R.id.invoiceinfo_phone);
		headClear = (ImageView) view.findViewById(R.id.invoiceinfo_head_clear);
		addressClear = (ImageView) view.findViewById(R.id.invoiceinfo_address_clear);
		addressCodeClear = (ImageView) view.findViewById(R.id.invoiceinfo_addressCode_clear);
		userNameClear = (ImageView) view.findViewById(R.id.invoiceinfo_userName_clear);
		phoneClear = (ImageView) view.findViewById(R.id.invoiceinfo_phone_clear);
		// Clicking a clear icon empties its EditText, which fires that field's TextWatcher; the
		// watcher then resets the String field and hides the icon.
		headClear.setOnClickListener(this);
		addressClear.setOnClickListener(this);
		addressCodeClear.setOnClickListener(this);
		userNameClear.setOnClickListener(this);
		phoneClear.setOnClickListener(this);
	}

	@Override
	protected void initPageViewListener() {
		view.findViewById(R.id.invoiceinfo_project_ll).setOnClickListener(this);

		// Focus changes and the TextWatchers together decide when a clear icon shows.
		headTxt.setOnFocusChangeListener(this);
		addressTxt.setOnFocusChangeListener(this);
		addressCodeTxt.setOnFocusChangeListener(this);
		userNameTxt.setOnFocusChangeListener(this);
		phoneTxt.setOnFocusChangeListener(this);

		headTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every edit, including setText from process, initData and the clear
				// icons, which keeps the String field in step with the EditText.
				headTxtStr = s.toString();
				if (s != null && s.length() > 0) {
					headClear.setVisibility(View.VISIBLE);
				} else {
					headClear.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		addressTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				addressTxtStr = s.toString();
				if (s != null && s.length() > 0) {
					addressClear.setVisibility(View.VISIBLE);
				} else {
					addressClear.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		addressCodeTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				addressCodeTxtStr = s.toString();
				if (s != null && s.length() > 0) {
					addressCodeClear.setVisibility(View.VISIBLE);
				} else {
					addressCodeClear.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		userNameTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				userNameTxtStr = s.toString();
				if (s != null && s.length() > 0) {
					userNameClear.setVisibility(View.VISIBLE);
				} else {
					userNameClear.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		phoneTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				phoneTxtStr = s.toString();
				if (s != null && s.length() > 0) {
					phoneClear.setVisibility(View.VISIBLE);
				} else {
					phoneClear.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Fills the form from the helper's stored bean first, so the page shows data before the
		// server reply arrives.
		invoiceInfoData = InvoiceInfoHelper.getInstance(this).getInfo();

		headTxt.setText(invoiceInfoData.getConsignee());
		addressTxt.setText(invoiceInfoData.getAddress());
		addressCodeTxt.setText(invoiceInfoData.getZipCode());
		userNameTxt.setText(invoiceInfoData.getRecipient());
		phoneTxt.setText(invoiceInfoData.getTel());

		// The setText calls above fired the TextWatchers and may have shown the clear icons; they
		// are hidden again until a field gains focus.
		headClear.setVisibility(View.GONE);
		addressClear.setVisibility(View.GONE);
		addressCodeClear.setVisibility(View.GONE);
		userNameClear.setVisibility(View.GONE);
		phoneClear.setVisibility(View.GONE);

		projectStr = invoiceInfoData.getContent();
		// Maps the stored code to its label; a code outside "1" to "4" leaves projectTxt unchanged
		// here, whereas initData blanks it.
		switch (projectStr) {
		case "1":
			projectTxt.setText("服务费");
			break;
		case "2":
			projectTxt.setText("订房费");
			break;
		case "3":
			projectTxt.setText("会务费");
			break;
		case "4":
			projectTxt.setText("差旅费");
			break;
		}
		
		//获得用户现存发票信息数据
		requestNetData(new GetInvoiceInfoNetHelper(NetHeaderHelper.getInstance(), this));
	}

	@Override
	public void onClick(View v) {
		// Tells the project row and the five clear icons apart by view id.
		switch (v.getId()) {
		case R.id.invoiceinfo_project_ll:// 选择项目
			showCommonBottomDialog();
			break;
		case R.id.invoiceinfo_head_clear:// 清空抬头
			headTxt.setText("");
			break;
		case R.id.invoiceinfo_address_clear:// 清空地址
			addressTxt.setText("");
			break;
		case R.id.invoiceinfo_addressCode_clear:// 清空邮政编码
			addressCodeTxt.setText("");
			break;
		case R.id.invoiceinfo_userName_clear:// 清空收件人
			userNameTxt.setText("");
			break;
		case R.id.invoiceinfo_phone_clear:// 清空手机号
			phoneTxt.setText("");
			break;

		default:
			break;
		}
	}

	// 显示共用的下部弹出项目选择框
	public void showCommonBottomDialog() {
		// A new dialog and view are built on each call; the dialog* fields then point at the
		// latest ones.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_common, null);

		dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
		dialogTitle.setVisibility(View.VISIBLE);

		dialogBtn1 = (TextView) view.findViewById(R.id.dialog_btn1);
		dialogBtn1.setVisibility(View.VISIBLE);

		dialogBtn2 = (TextView) view.findViewById(R.id.dialog_btn2);
		dialogBtn2.setVisibility(View.VISIBLE);

		dialogBtn3 = (TextView) view.findViewById(R.id.dialog_btn3);
		dialogBtn3.setVisibility(View.VISIBLE);

		dialogBtn4 = (TextView) view.findViewById(R.id.dialog_btn4);
		dialogBtn4.setVisibility(View.VISIBLE);

		dialogCancelBtn = (TextView) view.findViewById(R.id.dialog_cancel);

		final Dialog dialog = new Dialog(this, R.style.customerdialog);
		dialog.setContentView(view);

		dialogTitle.setText("选择项目");
		dialogBtn1.setText("服务费");
		dialogBtn2.setText("订房费");
		dialogBtn3.setText("会务费");
		dialogBtn4.setText("差旅费");
		dialogBtn1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sets both the code that checkInvoiceInfo later stores in the bean and the label
				// shown; the codes match the switches in process and initData.
				projectStr = "1";
				projectTxt.setText("服务费");
				dialog.dismiss();
			}
		});
		dialogBtn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				projectStr = "2";
				projectTxt.setText("订房费");
				dialog.dismiss();
			}
		});
		dialogBtn3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				projectStr = "3";
				projectTxt.setText("会务费");
				dialog.dismiss();
			}
		});
		dialogBtn4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				projectStr = "4";
				projectTxt.setText("差旅费");
				dialog.dismiss();
			}
		});
		dialogCancelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The window animation uses the same style as the dialog, and y is set to the display
		// height.
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.customerdialog);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		// Applies the edited params to the dialog's window before it is shown.
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.invoiceinfo_head:// 抬头
			if (hasFocus) {
				if (headTxtStr != null && headTxtStr.length() > 0) {
					headClear.setVisibility(View.VISIBLE);
				}
			} else {
				headClear.setVisibility(View.GONE);
			}
			break;

		case R.id.invoiceinfo_address:// 地址
			if (hasFocus) {
				if (addressTxtStr != null && addressTxtStr.length() > 0) {
					addressClear.setVisibility(View.VISIBLE);
				}
			} else {
				addressClear.setVisibility(View.GONE);
			}
			break;

		case R.id.invoiceinfo_addressCode:// 邮政编码
			if (hasFocus) {
				if (addressCodeTxtStr != null && addressCodeTxtStr.length() > 0) {
					addressCodeClear.setVisibility(View.VISIBLE);
				}
			} else {
				addressCodeClear.setVisibility(View.GONE);
			}
			break;

		case R.id.invoiceinfo_userName:// 收件人
			if (hasFocus) {
				if (userNameTxtStr != null && userNameTxtStr.length() > 0) {
					userNameClear.setVisibility(View.VISIBLE);
				}
			} else {
				userNameClear.setVisibility(View.GONE);
			}
			break;

		case R.id.invoiceinfo_phone:// 手机号	
			if (hasFocus) {
				if (phoneTxtStr != null && phoneTxtStr.length() > 0) {
					phoneClear.setVisibility(View.VISIBLE);
				}
			} else {
				phoneClear.setVisibility(View.GONE);
			}
			break;
		}
	}

	//提交用户发票信息成功后回调方法
	public void upDateInvoiceInfoSuccess(CommonBean data) {
		// Stores the bean that was just sent, so a later process call loads the submitted values
		// from the helper.
		InvoiceInfoHelper.getInstance(this).setInvoiceInfo(invoiceInfoData);
		showToast("发票信息提交成功");
		finish();
	}

	//用保存的发票信息数据刷新界面
	public void initData() {
		// Repaints the form the same way process does, but clears the label for an unknown project
		// code and sends no request.
		invoiceInfoData = InvoiceInfoHelper.getInstance(InvoiceInfoActivity.this).getInfo();

		headTxt.setText(invoiceInfoData.getConsignee());
		addressTxt.setText(invoiceInfoData.getAddress());
		addressCodeTxt.setText(invoiceInfoData.getZipCode());
		userNameTxt.setText(invoiceInfoData.getRecipient());
		phoneTxt.setText(invoiceInfoData.getTel());

		headClear.setVisibility(View.GONE);
		addressClear.setVisibility(View.GONE);
		addressCodeClear.setVisibility(View.GONE);
		userNameClear.setVisibility(View.GONE);
		phoneClear.setVisibility(View.GONE);

		projectStr = invoiceInfoData.getContent();
		switch (projectStr) {
		case "1":
			projectTxt.setText("服务费");
			break;
		case "2":
			projectTxt.setText("订房费");
			break;
		case "3":
			projectTxt.setText("会务费");
			break;
		case "4":
			projectTxt.setText("差旅费");
			break;
		default:
			projectTxt.setText("");
			break;
		}
	}
}
