/*
 * Shows a menu screen whose three rows open an app store page in whatever app handles the link,
 * the about screen and the feedback screen. onCreate binds the views, sets up the title and back
 * button, and registers this activity as the one click listener. onClick then dispatches each tap
 * by view id.
 */
package com.talnefen.one.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnevel.personal.setting.activity.AboutUsActivity;
import com.talnefen.one.android.R;

public class MoreActivity extends BaseRXAndroidActivity implements View.OnClickListener {

	private TextView title;
	private ImageView back;
	private LinearLayout ll_grade;
	private LinearLayout ll_about;
	private LinearLayout ll_suggestion;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		findView();
		initTitle();
		initClick();
	}

	private void findView() {
		title = (TextView) findViewById(R.id.title);
		back = (ImageView) findViewById(R.id.back);
		ll_grade = (LinearLayout) findViewById(R.id.ll_grade);
		ll_about = (LinearLayout) findViewById(R.id.ll_about);
		ll_suggestion = (LinearLayout) findViewById(R.id.ll_suggestion);
	}

	private void initTitle() {
		setTitleView();
		initBack();
		setTitle("更多");
		// The back image also gets this activity as its listener, so its tap reaches the R.id.back
		// case in onClick and finishes the screen.
		back.setOnClickListener(this);
	}

	private void initClick() {
		ll_grade.setOnClickListener(this);
		ll_about.setOnClickListener(this);
		ll_suggestion.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.ll_grade:
			Uri uri = Uri
					.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.talnefen.one.android"); // 商店详情地址
			// ACTION_VIEW with the store URI leaves it to the system to pick an app that can show
			// the page.
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			break;
		case R.id.ll_about:
			startActivity(new Intent(this, AboutUsActivity.class));
			break;
		case R.id.ll_suggestion:
			startActivity(new Intent(this, FeedBackActivity.class));
			break;

		}
	}
}
