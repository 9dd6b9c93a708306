/*
 * Shows the static 待客之道 page with a title bar and back control. Its click handler has no cases, so
 * any click only sets and then releases the click guard.
 */
package com.talnefen.one.android.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnefen.one.android.R;

public class DaikezhidaoActivity extends BaseRXAndroidActivity implements View.OnClickListener {
	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daikezhidao_layout);
		setTitleView();
		setTitle("待客之道");
		initBack();
	}
	@Override public void onClick(View view) {
		if (!isClick) {
			isClick = true;
			switch (view.getId()) {
			default :
				unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
				break;
			}
		}
	}
}
