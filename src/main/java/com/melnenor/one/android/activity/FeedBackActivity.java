/*
 * Collects feedback text and an optional contact, checks it, and submits both through
 * FeedBackNetHelper. initPageView inflates the layout into the held view, wires the title bar from
 * that view, and looks up the inputs. initPageViewListener wires the clear icon, the submit button
 * and the contact field's watchers, and process prefills the fields from the launching intent. The
 * title's right text and the submit button run the same checkInfo-then-request path, and checkInfo
 * refreshes the content and contactWay fields that the request reads. initData shows the closing
 * dialog.
 */
package com.melnenor.one.android.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.FeedBackNetHelper;
import com.hbec.android.tools.DialogUtils;

public class FeedBackActivity extends KeyOneBaseActivity {

	/**
	 * Intent extra keys that process reads to prefill the content and contact fields.
	 */
	public static final String	FEEDBACK_CONTENT	= "FEEDBACK_CONTENT";																			// 反馈内容
	public static final String	FEEDBACK_CALL		= "FEEDBACK_CALL";																			// 联系方式

	/**
	 * Latest input values; checkInfo overwrites both right before each request is built, so the
	 * request never sends stale text.
	 */
	private String				content				= "";
	private String				contactWay			= "";

	private TextView			title;
	private TextView			backBtn, rightTxt;

	private RelativeLayout		backRL, rightRL;

	private TextView			submitBtn;
	private EditText			contentTxt, contactWayTxt;

	private ImageView			contactClearImg;

	/**
	 * Inflated page layout; initTitle and initPageView look up every child view through it, so it
	 * must be assigned before either runs.
	 */
	View						view;

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		backBtn = (TextView) view.findViewById(R.id.ic_left);
		title = (TextView) view.findViewById(R.id.ic_middle);
		rightTxt = (TextView) view.findViewById(R.id.ic_right);

		title.setText("意见反馈");

		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		rightTxt.setText("提交");
		rightTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same validate, hide keyboard, then request sequence as the submit button below.
				if (checkInfo()) {
					Utils.hideKeybord(FeedBackActivity.this);
					requestNetData(new FeedBackNetHelper(NetHeaderHelper.getInstance(), content, contactWay, FeedBackActivity.this));
				}
			}
		});
	}

	/**
	 * Copies both inputs into content and contactWay before testing, turning a null Editable into
	 * an empty string. When Utils.isNull reports false for the content, it shows a prompt whose
	 * button returns focus to the content box, and returns false so no request is sent.
	 */
	private boolean checkInfo() {
		content = contentTxt.getText() != null ? contentTxt.getText().toString() : "";
		contactWay = contactWayTxt.getText() != null ? contactWayTxt.getText().toString() : "";
		if (!Utils.isNull(content)) {
			DialogUtils.getAlertDialog(this).setTitle("温馨提示：").setMessage("您还没有提交任何内容哦~").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					contentTxt.requestFocus();
				}
			}).create().show();
			return false;
		}

		return true;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		// Inflated with a null parent and handed to initparentView; initTitle has to come after
		// this line because it reads from view.
		view = LayoutInflater.from(this).inflate(R.layout.activity_feedback, null);
		initparentView(view);
		initTitle();
		contentTxt = (EditText) view.findViewById(R.id.feedback_content);
		contactWayTxt = (EditText) view.findViewById(R.id.feedback_contact);
		submitBtn = (TextView) view.findViewById(R.id.feedback_submit);
		contactClearImg = (ImageView) view.findViewById(R.id.feedback_contact_clear);
	}

	@Override
	protected void initPageViewListener() {
		contactClearImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				contactWayTxt.setText("");
			}
		});

		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkInfo()) {
					Utils.hideKeybord(FeedBackActivity.this);
					requestNetData(new FeedBackNetHelper(NetHeaderHelper.getInstance(), content, contactWay, FeedBackActivity.this));
				}
			}
		});

		contactWayTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Keeps contactWay in step with typing and shows the clear icon only while there
				// is text; INVISIBLE keeps the icon's layout space.
				if (s != null) {
					contactWay = s.toString();
					if (contactWay != null && contactWay.length() > 0) {
						contactClearImg.setVisibility(View.VISIBLE);
					} else {
						contactClearImg.setVisibility(View.INVISIBLE);
					}
				} else {
					contactClearImg.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		contactWayTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Re-reads the text on every focus change; the icon shows only when the field is
				// focused and non-empty, so leaving the field always hides it.
				contactWay = contactWayTxt.getText() != null ? contactWayTxt.getText().toString() : "";
				if (hasFocus) {
					if (contactWay.length() > 0) {
						contactClearImg.setVisibility(View.VISIBLE);
					} else {
						contactClearImg.setVisibility(View.INVISIBLE);
					}
				} else {
					contactClearImg.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Either extra may be absent and give null; a missing or empty contact falls back to the
		// stored user email from UserHelper.
		content = getIntent().getStringExtra(FEEDBACK_CONTENT);
		contactWay = getIntent().getStringExtra(FEEDBACK_CALL);

		contentTxt.setText(content);

		if (!TextUtils.isEmpty(contactWay)) {
			contactWayTxt.setText(contactWay);
		} else {
			contactWayTxt.setText(UserHelper.getInstance(FeedBackActivity.this).getUserEmail());
		}
	}

	/**
	 * Thank-you dialog whose only button finishes the activity, so the screen stays open until the
	 * user acknowledges it.
	 */
	public void initData() {
		DialogUtils.getAlertDialog(this).setTitle("温馨提示：").setMessage("谢谢您的反馈，我们会继续努力为您提供更好的服务！").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}).create().show();
	}

}
