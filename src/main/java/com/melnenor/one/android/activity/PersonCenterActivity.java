/*
 * Shows the personal centre: avatar, name, a login row, a message badge and tiles leading to other
 * screens. onResume refreshes the page from the login state: a logged-in user gets user info,
 * coupons and a message count requested, and the replies return through initUserInfo and
 * bindMessageView. onClick sends the personal info, orders, favourites and key code tiles to the
 * login dialog when nobody is logged in. onResume uses iv_joinmanage, which is only assigned in
 * initPageViewListener, so that method must run first.
 */
package com.melnenor.one.android.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.MessageNumBean;
import com.talnefen.one.android.news.logic.GetMessageNumberNetHelper;
import com.talnefen.one.android.news.ui.FavoriteActivity;
import com.talnefen.one.android.news.ui.KeyCodeActivity;
import com.talnefen.one.android.news.ui.MessageActivity;
import com.talnefen.one.android.news.ui.MyOrderActivity;
import com.melnenor.one.android.activity.PersonInfoActivity;
import com.talnefen.one.android.news.util.UIUtil;
import com.talnefen.one.android.news.widget.RatioImageView;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.IWantBean;
import com.melnenor.one.android.bean.UserInfoBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetAllCouponsNetHelper;
import com.melnenor.one.android.nethelper.GetUserInfoNetHelper;
import com.melnenor.one.android.view.CircleImageView;

public class PersonCenterActivity extends KeyOneBaseActivity implements
		View.OnClickListener {

	private TextView title, rightTxt;

	private RelativeLayout backRL;
	private CircleImageView selfImg;
	private TextView nameTxt;
	private TextView tv_redMessage;
	private LinearLayout loginLL;
	private RatioImageView iv_joinmanage;
	View view;

	private void initTitle() {

		title = (TextView) view.findViewById(R.id.title);
		title.setText("个人中心");

		backRL = (RelativeLayout) view.findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		rightTxt = (TextView) view.findViewById(R.id.right_text);
		rightTxt.setBackgroundResource(R.drawable.ic_me_message);
		tv_redMessage = (TextView) view.findViewById(R.id.right_redpoint_txt);
		tv_redMessage.setVisibility(View.GONE);
		RelativeLayout rightRL = (RelativeLayout) view
				.findViewById(R.id.rightBtn);
		rightRL.setVisibility(View.VISIBLE);
		rightRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(PersonCenterActivity.this,
						MessageActivity.class);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void initPageView() {
		super.initPageView();
		view = LayoutInflater.from(this).inflate(R.layout.activity_personcenter,
				null);
		initparentView(view);
		initTitle();

		selfImg = (CircleImageView) view
				.findViewById(R.id.personcenter_selfImg);
		nameTxt = (TextView) view.findViewById(R.id.personcenter_name);
		loginLL = (LinearLayout) view.findViewById(R.id.personcenter_login_ll);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The manager tile image follows the manager flag held by UserHelper, on every resume.
		if (UserHelper.getInstance(PersonCenterActivity.this).getManagerState()) {
			iv_joinmanage.setImageResource(R.drawable.bg_me_8);
		} else {
			iv_joinmanage.setImageResource(R.drawable.bg_me_9);
		}
		// Shows the avatar URL and name already stored in UserHelper, last name before first name,
		// while fresh user info is fetched. A logged-out state clears them and hides the badge.
		if (UserHelper.getInstance(this).isLogin()) {
			loginLL.setVisibility(View.GONE);
			requestNetData(new GetUserInfoNetHelper(NetHeaderHelper
					.getInstance(), this, false));
			requestNetData(new GetAllCouponsNetHelper(NetHeaderHelper
					.getInstance(), this, false));
			bitmapUtils.display(selfImg, UserHelper.getInstance(this)
					.getUserImgUrl());
			nameTxt.setText(UserHelper.getInstance(this).getUserLastName()
					+ UserHelper.getInstance(this).getUserFirstName());
		} else {
			loginLL.setVisibility(View.VISIBLE);
			selfImg.setImageResource(R.drawable.ic_head);
			nameTxt.setText("");
			tv_redMessage.setVisibility(View.GONE);
		}
		// Requests the message count with type 3, only when logged in; bindMessageView handles the
		// reply.
		if (UserHelper.getInstance(this).isLogin()) {
			requestNetData(new GetMessageNumberNetHelper(NetHeaderHelper
					.getInstance(), 3, this, false));
		}
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		view.findViewById(R.id.personcenter_info_rl).setOnClickListener(this);
		view.findViewById(R.id.personcenter_myorder).setOnClickListener(this);
		view.findViewById(R.id.personcenter_useKCode).setOnClickListener(this);
		view.findViewById(R.id.personcenter_fav).setOnClickListener(this);
		view.findViewById(R.id.personcenter_about).setOnClickListener(this);
		view.findViewById(R.id.personcenter_gotostore).setOnClickListener(this);
		view.findViewById(R.id.personcenter_feedback).setOnClickListener(this);
		view.findViewById(R.id.personcenter_login_btn).setOnClickListener(this);
		view.findViewById(R.id.personcenter_join).setOnClickListener(this);

		iv_joinmanage = (RatioImageView) view
				.findViewById(R.id.personcenter_joinmanager);
		iv_joinmanage.setOnClickListener(this);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		super.process(savedInstanceState);

	}

	@Override
	public void onClick(View arg0) {
		Intent intent;
		// Dispatches on the id of the tapped view; every id was registered in
		// initPageViewListener.
		switch (arg0.getId()) {
		case R.id.personcenter_info_rl:
			if (UserHelper.getInstance(this).isLogin()) {
				intent = new Intent();
				intent.setClass(this, PersonInfoActivity.class);
				startActivity(intent);
			} else {
				Utils.showLoginDialog(this);
			}
			break;
		case R.id.personcenter_myorder:
			if (UserHelper.getInstance(this).isLogin()) {
				intent = new Intent();
				intent.setClass(this, MyOrderActivity.class);
				startActivity(intent);
			} else {
				Utils.showLoginDialog(this);
			}
			break;
		case R.id.personcenter_fav:
			if (UserHelper.getInstance(this).isLogin()) {
				intent = new Intent();
				intent.setClass(this, FavoriteActivity.class);
				startActivity(intent);
			} else {
				Utils.showLoginDialog(this);
			}
			break;
		case R.id.personcenter_useKCode:
			if (UserHelper.getInstance(this).isLogin()) {
				intent = new Intent();
				intent.setClass(this, KeyCodeActivity.class);
				startActivity(intent);
			} else {
				Utils.showLoginDialog(this);
			}
			break;
		case R.id.personcenter_about:
			intent = new Intent();
			intent.setClass(this, AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.personcenter_gotostore:
			// Opens this app's page through a market link; devices with no handler for it get a
			// toast instead of a crash.
			try {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW);
				marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				marketIntent.setData(Uri.parse("market://details?id="
						+ this.getPackageName()));
				this.startActivity(marketIntent);
			} catch (ActivityNotFoundException anfe) {
				UIUtil.toastShort(PersonCenterActivity.this, "您的手机没有安装应用市场");
			}
			break;
		case R.id.personcenter_feedback:
			intent = new Intent();
			intent.setClass(this, FeedBackActivity.class);
			startActivity(intent);
			break;
		case R.id.personcenter_join:
			intent = new Intent(PersonCenterActivity.this, WebActivity.class);
            intent.putExtra("Url", "http://www.hotelapp.example/fexiang/wasq/");
            intent.putExtra("Title", "成为商旅客户");
            startActivity(intent);
			break;
		// Opens login with FinishTag true under request 1005. When the user returns, onResume runs
		// again and refreshes the page for the new login state.
		case R.id.personcenter_login_btn:
			intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			intent.putExtra("FinishTag", true);
			startActivityForResult(intent, 1005);
			break;
		case R.id.personcenter_joinmanager:
			// Managers go to their hotel list, and everyone else gets a web page for applying.
			if (UserHelper.getInstance(PersonCenterActivity.this)
					.getManagerState()) {
				intent = new Intent();
				intent.setClass(PersonCenterActivity.this,
						ManagerHotelListActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent(PersonCenterActivity.this,
						WebActivity.class);
				intent.putExtra("Url", "http://www.sojump.hk/jq/8686153.aspx");
				intent.putExtra("Title", "成为管家");
				startActivity(intent);
			}
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Static, so every instance and other classes share the latest value; it stays null until
	 * initUserInfo has run once.
	 */
	public static IWantBean iWantBean = null;
	
	/**
	 * Stores the user's iWant data, then redraws the manager tile, avatar and name from UserHelper
	 * rather than from data.
	 */
	public void initUserInfo(UserInfoBean data) {
		iWantBean = data.getUserInfo().getiWant();
		if (UserHelper.getInstance(PersonCenterActivity.this).getManagerState()) {
			iv_joinmanage.setImageResource(R.drawable.bg_me_8);
		} else {
			iv_joinmanage.setImageResource(R.drawable.bg_me_9);
		}
		bitmapUtils.display(selfImg, UserHelper.getInstance(this)
				.getUserImgUrl());
		nameTxt.setText(UserHelper.getInstance(this).getUserLastName()
				+ UserHelper.getInstance(this).getUserFirstName());
	}

	public void initManagerPoints() {

	}
	
	/**
	 * A count above zero shows the red dot, otherwise it is hidden; type is not read.
	 */
	public void bindMessageView(MessageNumBean model, int type) {
		if (Integer.valueOf(model.getMessageNum()) > 0) {
			tv_redMessage.setVisibility(View.VISIBLE);
		} else {
			tv_redMessage.setVisibility(View.GONE);
		}
	}
}
