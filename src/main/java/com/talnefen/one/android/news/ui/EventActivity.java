/*
 * Shows one special-event page: a header with a banner and a coupon code box, followed by the
 * event's hotel list. process reads the event id, attaches the adapter over activityList and
 * requests the event details, which bindEventData then puts in the header and list. The header
 * button either redeems a typed code or, once the coupon is held, opens the coupon list;
 * getCouponsSuccess switches it to the second mode. The share button requests share data, and
 * bindShare builds a Share from mEventBean, so it needs bindEventData to have run first.
 */
package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.CouponInfoBean;
import com.talnefen.one.android.news.entity.HotActivityInfoBean;
import com.talnefen.one.android.news.entity.ShareBean;
import com.talnefen.one.android.news.logic.GetActivityCouponNetHelper;
import com.talnefen.one.android.news.logic.GetActivityInfoNetHelper;
import com.talnefen.one.android.news.logic.ShareNetHelper;
import com.talnefen.one.android.news.share.Share;
import com.talnefen.one.android.news.share.ShareManager;
import com.talnefen.one.android.news.ui.adapter.EventAdapter;
import com.talnefen.one.android.news.util.SystemUtil;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.activity.CouponsActivity;
import com.melnenor.one.android.activity.LoginActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.view.CustomListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventActivity extends KeyOneBaseActivity implements View.OnClickListener {
	/**
	 * Intent key for the event id. Every request from this screen sends this id.
	 */
	protected static final String EXTRA_TYPEID = "TYPE_ID";
	/**
	 * Text sent with the share request: a fixed prefix followed by the event title.
	 */
	protected String shareContent;
	private View view;
	private TextView ic_left, ic_middle, ic_right;
	private CustomListView event_list;
	/**
	 * The same list instance the adapter holds. Items are appended to it, then passed to
	 * refreshList.
	 */
	private List<HotActivityInfoBean.ActivityBean> activityList = new ArrayList<>();


	private ImageView mIv_event;
	private EditText et_coupon;
	private TextView mBtn_coupon;
	/**
	 * Decoded once in process and passed to the banner load.
	 */
	private Bitmap bitmapLarge;
	/**
	 * Set by bindEventData and null until the details arrive, which is why the share click checks
	 * it.
	 */
	private HotActivityInfoBean mEventBean;
	private EventAdapter mEventAdapter;
	private String mTypeId;

	@Override
	protected void initPageView() {
		super.initPageView();
		view = LayoutInflater.from(this).inflate(R.layout.activity_event, null);
		initparentView(view);

		initTitle();
		event_list = (CustomListView) view.findViewById(R.id.event_list);
		event_list.setCanLoadMore(false);
		event_list.setAutoLoadMore(false);
		View headView = LayoutInflater.from(this).inflate(R.layout.layout_event_head, null);
		event_list.addHeaderView(headView);
		mIv_event = (ImageView) headView.findViewById(R.id.iv_event);
		et_coupon = (EditText) headView.findViewById(R.id.et_coupon);
		mBtn_coupon = (TextView) headView.findViewById(R.id.btn_coupon);

		event_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The code subtracts 2 so that position 2 maps to activityList item 0. For
				// example, position 4 opens the third hotel.
				if(position >= 2){//点击position==2开始为酒店列表
					Intent intent = new Intent(EventActivity.this , HouseDetailActivity520.class);
					intent.putExtra("hotelId",activityList.get(position-2).hotel_id);
					startActivity(intent);
				}

			}
		});
	}


	@Override
	protected void initPageViewListener() {

	}


	private void initTitle() {
		ic_left = (TextView) view.findViewById(R.id.ic_left);
		ic_middle = (TextView) view.findViewById(R.id.ic_middle);
		ic_right = (TextView) view.findViewById(R.id.ic_right);
		ic_left.setBackgroundResource(R.drawable.ic_back);
		ic_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		ic_middle.setText("专题活动");

		// 分享
		ic_right.setBackgroundResource(R.drawable.ic_share);
		ic_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Users who are not logged in are sent to the login screen with request code 1005
				// and FinishTag set.
				if (UserHelper.getInstance(EventActivity.this).isLogin()) {
					if (mEventBean != null) {
						shareContent = "【专题活动】" + mEventBean.title;
						requestNetData(new ShareNetHelper(NetHeaderHelper.getInstance(), 0, shareContent, mTypeId, EventActivity.this));
					}

				} else {
					Intent intent = new Intent(EventActivity.this, LoginActivity.class);
					intent.putExtra("FinishTag", true);
					startActivityForResult(intent, 1005);
				}
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		mTypeId = getIntent().getStringExtra(EXTRA_TYPEID);
		mEventAdapter = new EventAdapter(this, activityList, bitmapUtils);
		event_list.setAdapter(mEventAdapter);
		bitmapLarge = BitmapFactory.decodeResource(getResources(), R.drawable.ic_default_large);

		requestNetData(new GetActivityInfoNetHelper(NetHeaderHelper.getInstance(), this, mTypeId));
	}


	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

			default:
				break;
		}
	}

	public void bindShare(ShareBean model) {
		Share share = new Share();
		share.title = mEventBean.title;
		share.desc = mEventBean.content;
		share.thumb = mEventBean.share_pic;
		// If the response carries no share info, the link falls back to the event's own url.
		if (model != null && model.getShareInfo() != null) {
			share.shareUrl = model.getShareInfo().getShareUrl();
		} else {
			share.shareUrl = mEventBean.url;
		}
		new ShareManager().showShareDialog(this, share);
	}


	public void bindEventData(HotActivityInfoBean model) {
		if (model != null) {
			mEventBean = model;

			bitmapUtils.display(mIv_event, mEventBean.topic_pic, SystemUtil.getScreenWidth(), SystemUtil.getScreenWidth(), bitmapLarge, bitmapLarge);

			// usekey becomes "1" after a successful redeem in getCouponsSuccess. In that state,
			// and only for a logged-in user, the code box is hidden and the button opens the
			// coupon list.
			if ("1".equals(model.usekey) && UserHelper.getInstance(EventActivity.this).isLogin()) {
				et_coupon.setVisibility(View.GONE);
				mBtn_coupon.setText("查看我的优惠券");
				mBtn_coupon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(EventActivity.this, CouponsActivity.class);
						startActivity(intent);
					}
				});

			} else {
				et_coupon.setVisibility(View.VISIBLE);
				mBtn_coupon.setText("立即领取");
				mBtn_coupon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Login is checked again at click time, because the header was bound
						// earlier.
						if (UserHelper.getInstance(EventActivity.this).isLogin()) {
							String couponsKey = et_coupon.getText().toString();
							// An empty code shows a toast and sends no request.
							if (TextUtils.isEmpty(couponsKey)) {
								UIUtil.toastShort(EventActivity.this, "请输入口令");
							} else {
								requestNetData(new GetActivityCouponNetHelper(NetHeaderHelper.getInstance(), EventActivity.this, mTypeId, couponsKey));
							}
						} else {
							Intent intent = new Intent(EventActivity.this, LoginActivity.class);
							intent.putExtra("FinishTag", true);
							startActivityForResult(intent, 1005);
						}
					}
				});
			}

			if (model.activityList != null && model.activityList.length > 0) {
				if ("1".equals(model.usekey)) {
					// Double.valueOf throws on a null or non-numeric coupon_money. An empty
					// activityList skips this call entirely.
					mEventAdapter.setUseKey(true, Double.valueOf(model.coupon_money));
				}
				// Rows are appended to the list the adapter already holds, and refreshList redraws
				// it.
				activityList.addAll(Arrays.asList(model.activityList));
				mEventAdapter.refreshList(activityList);
			}
		}
	}


	public void getCouponsSuccess(CouponInfoBean model) {
		if (model != null) {
			// The coupon is marked as held on the loaded event, so later binds and the adapter see
			// the redeemed state without a reload.
			mEventBean.usekey = "1";
			et_coupon.setVisibility(View.GONE);
			mBtn_coupon.setText("查看我的优惠券");
			mBtn_coupon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(EventActivity.this, CouponsActivity.class);
					startActivity(intent);
				}
			});
			
			if ("1".equals(mEventBean.usekey)) {
				mEventAdapter.setUseKey(true, Double.valueOf(mEventBean.coupon_money));
			}
			// The rows are redrawn so they reflect the setUseKey state.
			mEventAdapter.notifyDataSetChanged();
		}
	}
}
