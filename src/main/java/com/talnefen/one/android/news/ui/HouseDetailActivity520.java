/*
 * Shows one listing's details. process reads the hotel id and optional check-in and check-out
 * dates from the launching Intent, sizes the photo banner and requests the detail. bindView then
 * fills the banner, price, room types, notices, policy texts, steward card and similar-listing
 * carousel from a HouseDetailBean520 and stores it in mHouseDetail, which the click handlers,
 * favourite toggle and share binding read afterwards. For listings whose hotelType is not "1",
 * bindView also requests check-in data, and bindGetCheckInSuccess builds the calendar dialog that
 * the tab3 icon opens. Tabs 1, 2 and 4–9 act as an accordion through closeAllTab, and onScroll
 * swaps the title bar between transparent and opaque styles around the banner's bottom edge.
 */
package com.talnefen.one.android.news.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.calsroll.MyCalendarView;
import com.talnefen.one.android.news.entity.CheckInBean;
import com.talnefen.one.android.news.entity.HouseDetailBean;
import com.talnefen.one.android.news.entity.HouseDetailBean520;
import com.talnefen.one.android.news.entity.Manage;
import com.talnefen.one.android.news.entity.ShareBean2;
import com.talnefen.one.android.news.entity.Topic;
import com.talnefen.one.android.news.logic.GetCheckInNetHelper;
import com.talnefen.one.android.news.logic.HouseDetailNetHelper520;
import com.talnefen.one.android.news.logic.PostLoveNetHelper;
import com.talnefen.one.android.news.logic.ShareNetHelper510;
import com.talnefen.one.android.news.share.Share;
import com.talnefen.one.android.news.share.ShareManager;
import com.talnefen.one.android.news.ui.adapter.HomeTopicPageAdapter;
import com.talnefen.one.android.news.util.SystemUtil;
import com.talnefen.one.android.news.util.UIUtil;
import com.talnefen.one.android.news.widget.CollapsibleLinearLayout;
import com.talnefen.one.android.news.widget.CoverFlow;
import com.talnefen.one.android.news.widget.ExpandableTextView;
import com.talnefen.one.android.news.widget.MyScrollView;
import com.talnefen.one.android.news.widget.ViewPagerWithIndicator;
import com.melnenor.one.android.activity.LoginActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.view.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own click, expand-state and scroll listener, so onClick switches on view ids,
 * onExpandStateChanged on tab positions and onScroll on the scroll offset, instead of using one
 * listener object per view.
 */
public class HouseDetailActivity520 extends KeyOneBaseActivity implements View.OnClickListener, ExpandableTextView.OnExpandStateChangeListener, MyScrollView.OnScrollListener{
	/**
	 * Root inflated from activity_housedetail520 in initPageView; every view lookup below goes
	 * through it.
	 */
	private View view;
	
	//scrollView
	private MyScrollView hd_sv;
	
	//title
	private RelativeLayout hd_title_rl;
	/**
	 * tab is a badge whose visibility bindView sets from is_good, shown only for "1".
	 */
	private ImageView hd_back,tab;
	private ImageView hd_fav;
	private ImageView hd_share;
	
	//vp
	private ViewPagerWithIndicator hd_vp;
	private TextView hd_name;
	private LinearLayout hd_map_ll;
	private TextView address;
	private TextView loction;
	private CircleImageView manage_iv;
	private TextView manage_name;
	private Button hd_call_btn;
	private Button hd_buy;
	
	//价格
	private TextView hd_type1_name;
	private LinearLayout hd_type2_ll;
	private TextView hd_type2_name;
	private LinearLayout hd_type3_ll;
	private TextView hd_type3_name;
	private LinearLayout hd_type4_ll;
	private TextView hd_type4_name;
	private TextView tv_price;
	
	//tab1
	private ExpandableTextView expandable_tv1;
	private ImageView iv_tab1;
	private TextView tv_desc_tab1;
	
	//tab2
	private ImageView iv_tab2;
	private LinearLayout ll_facility_tab2;
	
	//tab3
	private ImageView iv_tab3;
	private LinearLayout ll_calendar_tab3;
	private MyCalendarView calendarView;
	
	//tab4
	private ExpandableTextView expandable_tv4;
	private ImageView iv_tab4;
	private TextView tv_tab4;
	
	//tab5
	private ExpandableTextView expandable_tv5;
	private ImageView iv_tab5;
	private TextView tv_policy_tab5;
	
	//tab6
	private ExpandableTextView expandable_tv6;
	private ImageView iv_tab6;
	private TextView tv_tab6;
	
	//tab7
	private ExpandableTextView expandable_tv7;
	private ImageView iv_tab7;
	private TextView tv_tab7;
	
	//tab8
	private ExpandableTextView expandable_tv8;
	private ImageView iv_tab8;
	private TextView tv_tab8;
	
	//tab9
	private ImageView iv_tab9;
	private CollapsibleLinearLayout ll_manage_tab9;
	private LinearLayout ll_score;
	private ImageView iv_score1,iv_score2,iv_score3,iv_score4,iv_score5;
	
	//tab10
	private ImageView iv_tab10;
	private CoverFlow gallery_topic_tab10;

	/**
	 * True while the title bar is opaque. optFavorite and bindView use it to pick the "2"
	 * favourite drawables, so the icon matches whichever bar style onScroll last applied.
	 */
	private boolean isShowTopTitle;
	/**
	 * Default image decoded in process and passed by BannerAdapter to each photo load for both
	 * fallback image arguments.
	 */
	private Bitmap bitmap;
	private String hotelId;
	/**
	 * Optional dates from the launching Intent. They are forwarded to the booking screen only when
	 * both are non-empty.
	 */
	private String dateCheckIn,dateCheckOut;//选择的日期
	public static final String HOTELID = "hotelId";
	public static final String DATE_CHECKIN = "dateCheckIn";
	public static final String DATE_CHECKOUT = "dateCheckOut";
	
	/**
	 * Per-tab open flags mirrored onto each iv_tabN's selected state. Tabs 1 and 4–8 flip theirs
	 * in onExpandStateChanged, tabs 2, 3 and 9 in onClick, and closeAllTab clears the others.
	 */
	private boolean isTab1Selected;
	private boolean isTab2Selected;
	private boolean isTab3Selected;
	private boolean isTab4Selected;
	private boolean isTab5Selected;
	private boolean isTab6Selected;
	private boolean isTab7Selected;
	private boolean isTab8Selected;
	private boolean isTab9Selected;
	private boolean isTab10Selected;
	
	/**
	 * Built by initCal. It and mCheckInBean are set together in bindGetCheckInSuccess, so a
	 * non-null mCheckInBean means the dialog exists.
	 */
	private Dialog mCalDialog;
	private CheckInBean mCheckInBean;
	
	/**
	 * Built in bindView as the listing name in brackets followed by recommendReason, and sent with
	 * the share request.
	 */
	private String shareContent;
	
	/**
	 * Null until bindView receives a non-null model. hd_buy checks it before use, and onScroll and
	 * initFacility tolerate null.
	 */
	private HouseDetailBean520 mHouseDetail;
	
	@Override
	protected void initPageView() {
		super.initPageView();
		
		// Inflated without a parent and handed to initparentView before any lookup.
		view = LayoutInflater.from(this).inflate(R.layout.activity_housedetail520, null);
		initparentView(view);
		
		hd_sv = (MyScrollView) view.findViewById(R.id.hd_sv);
		hd_sv.setOnScrollListener(this);
		
		hd_vp = (ViewPagerWithIndicator) view.findViewById(R.id.hd_vp);
		hd_title_rl = (RelativeLayout) view.findViewById(R.id.hd_title_rl);
		hd_back = (ImageView) view.findViewById(R.id.hd_back);
		tab = (ImageView) view.findViewById(R.id.hd_tab);
		hd_fav = (ImageView) view.findViewById(R.id.hd_fav);
		// Disabled until bindView has a detail bean, because optFavorite reads mHouseDetail.islove
		// and sharing reads mHouseDetail.hotelId.
		hd_fav.setEnabled(false);
		hd_share = (ImageView) view.findViewById(R.id.hd_share);
		hd_share.setEnabled(false);//详情没拿到就无法分享，所以暂时设为不可点击
		hd_name = (TextView) view.findViewById(R.id.hd_name);
		hd_map_ll = (LinearLayout) view.findViewById(R.id.hd_map_ll);
		address = (TextView) view.findViewById(R.id.address);
		loction = (TextView) view.findViewById(R.id.loction);
		manage_iv = (CircleImageView) view.findViewById(R.id.manage_iv);
		manage_name = (TextView) view.findViewById(R.id.manage_name);
		hd_call_btn = (Button) view.findViewById(R.id.hd_call_btn);
		hd_buy = (Button) view.findViewById(R.id.hd_buy);
		
		hd_type1_name = (TextView) view.findViewById(R.id.hd_type_name);
		hd_type2_ll = (LinearLayout) view.findViewById(R.id.hd_type2_ll);
		hd_type2_name = (TextView) view.findViewById(R.id.hd_type2_name);
		hd_type3_ll = (LinearLayout) view.findViewById(R.id.hd_type3_ll);
		hd_type3_name = (TextView) view.findViewById(R.id.hd_type3_name);
		hd_type4_ll = (LinearLayout) view.findViewById(R.id.hd_type4_ll);
		hd_type4_name = (TextView) view.findViewById(R.id.hd_type4_name);
		tv_price = (TextView) view.findViewById(R.id.tv_price);
		
		//tab1
		expandable_tv1 = (ExpandableTextView) view.findViewById(R.id.expandable_tv1);
		iv_tab1 = (ImageView) view.findViewById(R.id.iv_tab1);
		tv_desc_tab1 = (TextView) view.findViewById(R.id.tv_desc_tab1);
		
		//tab2
		iv_tab2 = (ImageView) view.findViewById(R.id.iv_tab2);
		ll_facility_tab2 = (LinearLayout) view.findViewById(R.id.ll_facility_tab2);
		
		//tab3
		iv_tab3 = (ImageView) view.findViewById(R.id.iv_tab3);
		ll_calendar_tab3 = (LinearLayout) view.findViewById(R.id.ll_calendar_tab3);
		
		//tab4
		expandable_tv4 = (ExpandableTextView) view.findViewById(R.id.expandable_tv4);
		iv_tab4 = (ImageView) view.findViewById(R.id.iv_tab4);
		tv_tab4 = (TextView) view.findViewById(R.id.tv_tab4);
		
		//tab5
		expandable_tv5 = (ExpandableTextView) view.findViewById(R.id.expandable_tv5);
		iv_tab5 = (ImageView) view.findViewById(R.id.iv_tab5);
		tv_policy_tab5 = (TextView) view.findViewById(R.id.tv_policy_tab5);
		
		//tab6
		expandable_tv6 = (ExpandableTextView) view.findViewById(R.id.expandable_tv6);
		iv_tab6 = (ImageView) view.findViewById(R.id.iv_tab6);
		tv_tab6 = (TextView) view.findViewById(R.id.tv_tab6);
		
		//tab7
		expandable_tv7 = (ExpandableTextView) view.findViewById(R.id.expandable_tv7);
		iv_tab7 = (ImageView) view.findViewById(R.id.iv_tab7);
		tv_tab7 = (TextView) view.findViewById(R.id.tv_tab7);
		
		//tab8
		expandable_tv8 = (ExpandableTextView) view.findViewById(R.id.expandable_tv8);
		iv_tab8 = (ImageView) view.findViewById(R.id.iv_tab8);
		tv_tab8 = (TextView) view.findViewById(R.id.tv_tab8);
		
		//tab9
		iv_tab9 = (ImageView) view.findViewById(R.id.iv_tab9);
		ll_manage_tab9 = (CollapsibleLinearLayout) view.findViewById(R.id.ll_manage_tab9);
		// The steward panel starts collapsed; iv_tab9 toggles it.
		ll_manage_tab9.collapse();
		ll_score = (LinearLayout) view.findViewById(R.id.ll_score);
		iv_score1 = (ImageView) view.findViewById(R.id.iv_score1);
		iv_score2 = (ImageView) view.findViewById(R.id.iv_score2);
		iv_score3 = (ImageView) view.findViewById(R.id.iv_score3);
		iv_score4 = (ImageView) view.findViewById(R.id.iv_score4);
		iv_score5 = (ImageView) view.findViewById(R.id.iv_score5);
		
		//tab10
		iv_tab10 = (ImageView) view.findViewById(R.id.iv_tab10);
		gallery_topic_tab10 = (CoverFlow) view.findViewById(R.id.gallery_topic_tab10);
		// A negative page margin makes adjacent carousel pages overlap by 50dp.
		gallery_topic_tab10.setPageMargin(-UIUtil.dip2px(50));
	}

	@Override
	protected void initPageViewListener() {
		expandable_tv1.setOnExpandStateChangeListener(this);
		expandable_tv4.setOnExpandStateChangeListener(this);
		expandable_tv5.setOnExpandStateChangeListener(this);
		expandable_tv6.setOnExpandStateChangeListener(this);
		expandable_tv7.setOnExpandStateChangeListener(this);
		expandable_tv8.setOnExpandStateChangeListener(this);
		
		hd_back.setOnClickListener(this);
		hd_share.setOnClickListener(this);
		hd_fav.setOnClickListener(this);
		hd_buy.setOnClickListener(this);
		hd_map_ll.setOnClickListener(this);
		ll_manage_tab9.setOnClickListener(this);
		hd_call_btn.setOnClickListener(this);
		
		iv_tab2.setOnClickListener(this);
		iv_tab3.setOnClickListener(this);
		iv_tab9.setOnClickListener(this);
	}
	
	@Override
	protected void process(Bundle savedInstanceState) {
		initAnimation();
		// Decoded once and reused for every banner page rather than per photo.
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_default_small);
		hotelId = getIntent().getStringExtra(HOTELID);
		dateCheckIn = getIntent().getStringExtra(DATE_CHECKIN);
		dateCheckOut = getIntent().getStringExtra(DATE_CHECKOUT);
		
		// The banner height keeps a 560:750 ratio to screen width. For example, a 1080px-wide
		// screen gives 1080*560/750 = 806px after integer division. onScroll and BannerAdapter
		// repeat the same expression, so all three stay in step.
		hd_vp.getLayoutParams().height = SystemUtil.getScreenWidth() * 560 / 750;
		
		// Detail request. Until bindView runs, most views stay empty and favourite and share stay
		// disabled.
		requestNetData(new HouseDetailNetHelper520(NetHeaderHelper.getInstance(), hotelId, this));
	}
	
	private ScaleAnimation mScaleAnimation;
	/**
	 * One shared 500ms pulse that grows to 1.2x around the view centre. optFavorite attaches a new
	 * listener before each run, replacing the previous one.
	 */
	private void initAnimation() {
		mScaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mScaleAnimation.setDuration(500);
		mScaleAnimation.setInterpolator(new AccelerateInterpolator());
	}

	/**
	 * Closes every open tab except postion. It tests the icon's selected state rather than the
	 * flag, then clears the flag, collapses the content and deselects the icon. Tab 3 (dialog) and
	 * tab 10 are not touched here, so their state survives other tabs opening.
	 */
	private void closeAllTab(int postion) {
		if (iv_tab1.isSelected() && postion != 1) {
			isTab1Selected = false;
			expandable_tv1.collapse();
			iv_tab1.setSelected(isTab1Selected);
		}
		if (iv_tab2.isSelected() && postion != 2) {
			isTab2Selected = false;
			iv_tab2.setSelected(isTab2Selected);
			// Rebuilds after the flag is cleared so the facility grid shrinks back to at most six
			// cells.
			initFacility();
		}
		if (iv_tab4.isSelected() && postion != 4) {
			isTab4Selected = false;
			expandable_tv4.collapse();
			iv_tab4.setSelected(isTab4Selected);
		}
		if (iv_tab5.isSelected() && postion != 5) {
			isTab5Selected = false;
			expandable_tv5.collapse();
			iv_tab5.setSelected(isTab5Selected);
		}
		if (iv_tab6.isSelected() && postion != 6) {
			isTab6Selected = false;
			expandable_tv6.collapse();
			iv_tab6.setSelected(isTab6Selected);
		}
		if (iv_tab7.isSelected() && postion != 7) {
			isTab7Selected = false;
			expandable_tv7.collapse();
			iv_tab7.setSelected(isTab7Selected);
		}
		if (iv_tab8.isSelected() && postion != 8) {
			isTab8Selected = false;
			expandable_tv8.collapse();
			iv_tab8.setSelected(isTab8Selected);
		}
		if (iv_tab9.isSelected() && postion != 9) {
			isTab9Selected = false;
			ll_manage_tab9.collapse();
			iv_tab9.setSelected(isTab9Selected);
		}
	}

	@Override
	public void onExpandStateChanged(int position,TextView textView, boolean isExpanded) {
		switch (position) {
			case 1:
				closeAllTab(1);
				isTab1Selected = !isTab1Selected;
				iv_tab1.setSelected(isTab1Selected);
				break;
			case 4:
				closeAllTab(4);
				isTab4Selected = !isTab4Selected;
				iv_tab4.setSelected(isTab4Selected);
				break;
			case 5:
				closeAllTab(5);
				isTab5Selected = !isTab5Selected;
				iv_tab5.setSelected(isTab5Selected);
				break;
			case 6:
				closeAllTab(6);
				isTab6Selected = !isTab6Selected;
				iv_tab6.setSelected(isTab6Selected);
				break;
			case 7:
				closeAllTab(7);
				isTab7Selected = !isTab7Selected;
				iv_tab7.setSelected(isTab7Selected);
				break;
			case 8:
				closeAllTab(8);
				isTab8Selected = !isTab8Selected;
				iv_tab8.setSelected(isTab8Selected);
				break;
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hd_call_btn:
			// The confirmation's positive listener opens the dialer through ACTION_DIAL, which
			// pre-fills a number without placing the call. The negative button has no listener.
			UIUtil.showConfirm(HouseDetailActivity520.this, "温馨提示", "是否拨打电话？", "是", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Uri uri = Uri.parse("tel:4000000000");
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					startActivity(intent);
				}
			}, "否", null);
			break;
		case R.id.hd_buy:
			// Ignored until the detail has loaded, since the booking screen needs the bean under
			// HotelData.
			if (mHouseDetail != null) {
				if (UserHelper.getInstance(this).isLogin()) {
					// When isHaving is "0", a toast is shown instead of opening
					// BookDetailActivity.
					if ("0".equals(mHouseDetail.isHaving)) {
						UIUtil.toastShort(this, "抱歉，当前房间无可预订日期");
					}else{
						Intent intent = new Intent(this, BookDetailActivity.class);
						intent.putExtra("HotelData", mHouseDetail);
						// Dates are sent only as a pair; if either one is empty, neither is sent.
						if (!TextUtils.isEmpty(dateCheckIn) && !TextUtils.isEmpty(dateCheckOut)) {
							intent.putExtra("dateCheckIn", dateCheckIn);
							intent.putExtra("dateCheckOut", dateCheckOut);
						}
						startActivity(intent);
					}
				}else {
					// When not logged in, LoginActivity opens with FinishTag and request code
					// 1005, the same code the favourite and share branches use.
					Intent intent = new Intent(this, LoginActivity.class);
					intent.putExtra("FinishTag", true);
					startActivityForResult(intent,1005);
				}
			}
			break;
		case R.id.hd_map_ll:
			// Opens the map screen with whatever mHouseDetail currently holds under HotelData.
			Intent intent = new Intent(this,HouseDetailMapActivity.class);
			intent.putExtra("HotelData", mHouseDetail);
			startActivity(intent);
			break;
		case R.id.iv_tab2:
			// Accordion toggle followed by a rebuild. The grid shows every facility when open and
			// at most six when closed.
			closeAllTab(2);
			isTab2Selected = !isTab2Selected;
			iv_tab2.setSelected(isTab2Selected);
			initFacility();
			break;
		case R.id.iv_tab3:
			closeAllTab(3);
			isTab3Selected = !isTab3Selected;
			iv_tab3.setSelected(isTab3Selected);
			// Before bindGetCheckInSuccess has run, the tap only toggles the icon.
			if (mCheckInBean != null) {
				mCalDialog.show();
				UIUtil.showProgressBar(HouseDetailActivity520.this);
				// The dialog is shown first and the calendar is filled 200ms later on the main
				// thread, with a progress bar covering the wait.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						calendarView.setBookChooseableDate(Arrays.asList(mCheckInBean.roomInfo), null, null);
						UIUtil.hideProgressBar(HouseDetailActivity520.this);
					}
				}, 200);
			}
			break;
		case R.id.iv_tab9:
			closeAllTab(9);
			isTab9Selected = !isTab9Selected;
			iv_tab9.setSelected(isTab9Selected);
			// Expansion follows the flag just flipped, so a second tap collapses the panel.
			if (isTab9Selected) {
				ll_manage_tab9.expand();
			}else{
				ll_manage_tab9.collapse();
			}
			break;
		case R.id.ll_manage_tab9:
			if (mHouseDetail.stewardInfo != null) {
				Intent intent2 = new Intent(HouseDetailActivity520.this, ManageDetailActivity.class);
				intent2.putExtra("EXTRA_MANAGE", mHouseDetail.stewardInfo);
				startActivity(intent2);
			}
			break;
		case R.id.hd_back:
			finish();
			break;
		case R.id.hd_fav:
			if (UserHelper.getInstance(this).isLogin()) {
				optFavorite();
			} else {
				Intent intent1 = new Intent(this, LoginActivity.class);
				intent1.putExtra("FinishTag", true);
				startActivityForResult(intent1,1005);
			}
			break;
		case R.id.hd_share:
			if (UserHelper.getInstance(this).isLogin()) {
				// Requests a share link using type 3, shareContent and the listing's hotelId.
				requestNetData(new ShareNetHelper510(NetHeaderHelper.getInstance(), 3, shareContent, mHouseDetail.hotelId, this));
			}else {
				Intent intent3 = new Intent(this, LoginActivity.class);
				intent3.putExtra("FinishTag", true);
				startActivityForResult(intent3,1005);
			}
			break;
		}
	}
	
	/**
	 * Runs the pulse and changes favourite state only when it ends. If islove is "1", it posts "2"
	 * and stores "0"; any other non-empty value posts "1" and stores "1"; an empty or null value
	 * does nothing. The new icon variant depends on isShowTopTitle at the moment the animation
	 * ends.
	 */
	private void optFavorite() {
		mScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				String islove = mHouseDetail.islove;
				if (!TextUtils.isEmpty(islove)) {
					if ("1".equals(islove)) {
						postLove("2");
						mHouseDetail.islove = "0";
						if (isShowTopTitle) {
							hd_fav.setImageResource(R.drawable.btn_remove_fav2);
						} else {
							hd_fav.setImageResource(R.drawable.btn_remove_fav);
						}
					} else {
						postLove("1");
						mHouseDetail.islove = "1";
						if (isShowTopTitle) {
							hd_fav.setImageResource(R.drawable.btn_add_fav2);
						} else {
							hd_fav.setImageResource(R.drawable.btn_add_fav);
						}
					}
				}
			}
		});
		hd_fav.startAnimation(mScaleAnimation);
	}
	
	private void postLove(String loveType) {
		// Uses hotelId from the launching Intent, not mHouseDetail.hotelId.
		requestNetData(new PostLoveNetHelper(NetHeaderHelper.getInstance(), hotelId, loveType, this));
	}
	
	/**
	 * A null model is ignored. Otherwise it stores the bean, enables favourite and share, and
	 * fills every section, including fixed texts for tabs 6–8 that come from layout TextViews.
	 */
	public void bindView(HouseDetailBean520 model){
		if (model != null) {
			this.mHouseDetail = model;
			hd_share.setEnabled(true);
			hd_fav.setEnabled(true);
			// The banner is built only for a non-empty photo array, which keeps BannerAdapter's
			// count above zero for its modulo.
			if (model.photo != null && model.photo.length > 0) {
				List<HouseDetailBean.Photo> photoList = Arrays.asList(model.photo);
				hd_vp.initViewPager(new BannerAdapter(photoList));//初始化ViewPager
				// Auto-scroll is stopped, then restarted so it runs against the adapter just
				// installed.
				hd_vp.stopAutoScroll();
				hd_vp.startAutoScroll();
			}
			if (!TextUtils.isEmpty(model.delPrice)) {
				// Every ".00" is stripped. For example, "299.00" becomes "¥ 299", while "299.50"
				// is shown as it is.
				tv_price.setText("¥ " + model.delPrice.replaceAll("\\.00", ""));
			}
			if ("1".equals(mHouseDetail.is_good)) {
				tab.setVisibility(View.VISIBLE);
			}else{
				tab.setVisibility(View.GONE);
			}
			shareContent = "【"+mHouseDetail.name+"】"+mHouseDetail.recommendReason;
			// Only "0" shows the not-favourited icon; "1", empty or null show the favourited one.
			// The "2" drawables apply when the title bar is opaque.
			if ("0".equals(mHouseDetail.islove)) {
				if (isShowTopTitle) {
					hd_fav.setImageResource(R.drawable.btn_remove_fav2);
				}else {
					hd_fav.setImageResource(R.drawable.btn_remove_fav);
				}
			} else {
				if (isShowTopTitle) {
					hd_fav.setImageResource(R.drawable.btn_add_fav2);
				}else {
					hd_fav.setImageResource(R.drawable.btn_add_fav);
				}
			}
			hd_type1_name.setText(mHouseDetail.hotelTypeName);
			// For hotelType "1", there is no calendar and no guest-count row. The type3 and type4
			// rows appear for room_type_id "1" and "2" in allRoomType, and both are hidden when
			// allRoomType is null or empty.
			if ("1".equals(mHouseDetail.hotelType)) {
				ll_calendar_tab3.setVisibility(View.GONE);
				hd_type2_ll.setVisibility(View.GONE);
				if (mHouseDetail.allRoomType != null && mHouseDetail.allRoomType.length>0) {
					for (HouseDetailBean520.RoomType bean : mHouseDetail.allRoomType) {
						if ("1".equals(bean.room_type_id)) {
							hd_type3_ll.setVisibility(View.VISIBLE);
							hd_type3_name.setText("大床房");
						}
						if ("2".equals(bean.room_type_id)) {
							hd_type4_ll.setVisibility(View.VISIBLE);
							hd_type4_name.setText("双床房");
						}
					}
				}else{
					hd_type3_ll.setVisibility(View.GONE);
					hd_type4_ll.setVisibility(View.GONE);
				}
			}else {
				// For other types, the calendar section is shown and check-in data is requested
				// with hotelId, "1" and "3". Only the guest-capacity row built from in_num is
				// shown.
				ll_calendar_tab3.setVisibility(View.VISIBLE);
				requestNetData(new GetCheckInNetHelper(NetHeaderHelper.getInstance(), hotelId, "1", "3", this));
				hd_type2_ll.setVisibility(View.VISIBLE);
				hd_type2_name.setText("最多入住"+mHouseDetail.in_num+"人");
				hd_type3_ll.setVisibility(View.GONE);
				hd_type4_ll.setVisibility(View.GONE);
			}
			hd_name.setText(mHouseDetail.name);
			address.setText(mHouseDetail.address);
			// Distances over 1000 are shown in km with one decimal, e.g. 1500 → "1.5km". Otherwise
			// the raw double is shown with "m", e.g. 850 → "850.0m". A non-numeric value makes
			// Double.valueOf throw NumberFormatException.
			if (!TextUtils.isEmpty(mHouseDetail.distance)) {
				double dis = Double.valueOf(mHouseDetail.distance);
				if (dis>1000) {
					loction.setText(floatKeepSingle(dis/1000.0)+"km");
				}else {
					loction.setText(dis+"m");
				}
			}
			
			//tab1
			expandable_tv1.setText(mHouseDetail.recommendReason, new SparseBooleanArray() , 1);
			//tab2
			initFacility();
			//tab4
			if (mHouseDetail.notices != null && mHouseDetail.notices.length > 0){
				String temp = "";
				for (int i = 0; i < mHouseDetail.notices.length; i++) {
					if (i == mHouseDetail.notices.length-1) {
						temp += ("· "+mHouseDetail.notices[i]);
					} else {
						temp += ("· "+mHouseDetail.notices[i]+"\n");
					}
				}
				expandable_tv4.setText(temp, new SparseBooleanArray() , 4);
			}
			//tab5
			if (mHouseDetail.unsubscribes != null && mHouseDetail.unsubscribes.length > 0){
				String temp = "";
				for (int i = 0; i < mHouseDetail.unsubscribes.length; i++) {
					if (i == mHouseDetail.unsubscribes.length-1) {
						temp += ("· "+mHouseDetail.unsubscribes[i]);
					} else {
						temp += ("· "+mHouseDetail.unsubscribes[i]+"\n");
					}
				}
				expandable_tv5.setText(temp, new SparseBooleanArray() , 5);
			}else{
				//此页用tpl中固定的写死
				expandable_tv5.setText(tv_policy_tab5.getText().toString(), new SparseBooleanArray() , 5);
			}
			//tab6
			if ("1".equals(mHouseDetail.authentic)) {
				expandable_tv6.setVisibility(View.VISIBLE);
			} else {
				expandable_tv6.setVisibility(View.GONE);
			}
			expandable_tv6.setText(tv_tab6.getText().toString(), new SparseBooleanArray() , 6);
			//tab7
			expandable_tv7.setText(tv_tab7.getText().toString(), new SparseBooleanArray() , 7);
			//tab8
			expandable_tv8.setText(tv_tab8.getText().toString(), new SparseBooleanArray() , 8);
			//steward
			bindManage(mHouseDetail.stewardInfo);
			//topic
			if (model.similarHotel != null && model.similarHotel.length>0) {
				gallery_topic_tab10.setVisibility(View.VISIBLE);
				List<Topic> list = Arrays.asList(model.similarHotel);
				HomeTopicPageAdapter homeTopicAdapter = new HomeTopicPageAdapter(this, list, bitmapUtils);
				gallery_topic_tab10.setAdapter(homeTopicAdapter);
			}else {
				gallery_topic_tab10.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * A null model is ignored. Otherwise it stores the bean and builds the dialog so a later tab3
	 * tap can show it; each call inflates a fresh dialog.
	 */
	public void bindGetCheckInSuccess(CheckInBean model) {
		if (model != null) {
			mCheckInBean = model;
			initCal();
		}
	}

	private void initCal() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_cal, null);
		// The dialog takes 92% of screen width; initDialog sets the height.
		mCalDialog = initDialog(this, view, SystemUtil.getScreenWidth()*92/100);
		calendarView = (MyCalendarView) view.findViewById(R.id.choosedayandtype_calendar);
		// The calendar uses select type 2 and is not clickable. The cancel and OK buttons are
		// hidden, leaving btn_close as the only control.
		calendarView.setSelectType(2);
		calendarView.setCanClick(false);
		TextView cal_cancel = (TextView) view.findViewById(R.id.cal_cancel);
		TextView cal_ok = (TextView) view.findViewById(R.id.cal_ok);
		cal_cancel.setVisibility(View.GONE);
		cal_ok.setVisibility(View.GONE);
		ImageView btn_close = (ImageView) view.findViewById(R.id.btn_close);
		// dismiss() does not fire OnCancelListener, so the close button resets the icon itself.
		// Flipping the flag returns it to its state before the tap that opened the dialog.
		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCalDialog.dismiss();
				isTab3Selected = !isTab3Selected;
				iv_tab3.setSelected(isTab3Selected);
			}
		});
		// The back key cancels the dialog because setCancelable(true) is set. Here the flag is
		// forced to false rather than flipped.
		mCalDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				isTab3Selected = false;
				iv_tab3.setSelected(isTab3Selected);
			}
		});
	}
	
    /**
     * A width of 0 means 6/7 of screen width. The height is 1180/1334 of screen height, e.g. 1920
     * → 1698px after integer division. Outside touches do not close the dialog, but back does.
     */
    public static Dialog initDialog(Context context, View view, int width) {
        Dialog dialog = new Dialog(context, R.style.FullScreenDialog);// 创建自定义样式dialog
        if (width == 0) {
            width = SystemUtil.getScreenWidth() * 6 / 7;
        }
        
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, SystemUtil.getScreenHeight()*1180/1334);
        dialog.setContentView(view,params);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return dialog;
    }
	
	/**
	 * Rebuilds the grid from scratch with six cells per row, capped at six cells while tab 2 is
	 * closed. With no facilities or no detail, it only clears the container.
	 */
	private void initFacility() {
		ll_facility_tab2.removeAllViews();
		if (mHouseDetail != null && mHouseDetail.serviceFacilities != null && mHouseDetail.serviceFacilities.length > 0) {
			List<HouseDetailBean520.ServiceFacilitiesEntity> serviceFacilities = Arrays.asList(mHouseDetail.serviceFacilities);
			serviceFacilities.size();
			int cellNum;
			if (!isTab2Selected) {
				if (serviceFacilities.size() > 6) {
					cellNum = 6;
				}else{
					cellNum = serviceFacilities.size();
				}
			}else{
				cellNum = serviceFacilities.size();
			}
			// Six cells across with seven 15dp gaps: width = (screen − 7·gap)/6. For example,
			// 1080px with 45px gaps gives (1080−315)/6 = 127px.
			int width = (SystemUtil.getScreenWidth()-UIUtil.dip2px(15)*7)/6;
			// Ceiling of cellNum/6, e.g. 6 → 1 row, 7 → 2, 14 → 3. cellNum is at least 1 here
			// because the array is non-empty.
			int row = (cellNum - 1)/6+1;
			for (int j = 0; j < row; j++) {
				LinearLayout ll = new LinearLayout(this);
				ll.setOrientation(LinearLayout.HORIZONTAL);
				ll.setLayoutParams(new LinearLayout.LayoutParams(SystemUtil.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
				ll_facility_tab2.addView(ll);
			}
			for (int i = 0; i < cellNum; i++) {
				HouseDetailBean520.ServiceFacilitiesEntity facilitie = serviceFacilities.get(i);
				// Cell i goes into row i/6, which matches the row containers added above.
				final LinearLayout ll = (LinearLayout) ll_facility_tab2.getChildAt(i/6);
				View view = LayoutInflater.from(this).inflate(R.layout.item_facilite, null);
				TextView name = (TextView) view.findViewById(R.id.facilite_name);
				ImageView img = (ImageView) view.findViewById(R.id.facilite_img);
				name.setText(facilitie.name);
				bitmapUtils.display(img, facilitie.imgUrl);
				// The computed width is applied to the name label, which fixes each cell's width.
				name.getLayoutParams().width = width;
				ll.addView(view);
			}
		}
	}
	
	/** 将 double 保留一位小数 */
	public static String floatKeepSingle(double price) {
		// Uses the default locale, so the decimal separator follows device settings. Formatter
		// rounds half-up on the decimal value.
		return String.format("%.1f", Double.valueOf(price));
	}
	
	/**
	 * A null steward leaves the card as laid out. An empty star value or the literal "null" hides
	 * the score. Otherwise the value is truncated to int (3.7 → 3): 1–5 show that many stars and 0
	 * hides the row. Other integers leave the row visible with the star views unchanged, and a
	 * non-numeric value makes parseDouble throw.
	 */
	private void bindManage(Manage stewardInfo) {
		if (stewardInfo != null) {
			bitmapUtils.display(manage_iv, stewardInfo.getPhoto());
			manage_name.setText(stewardInfo.getName());
			if (TextUtils.isEmpty(stewardInfo.getSteward_star()) || "null".equals(stewardInfo.getSteward_star())) {
				ll_score.setVisibility(View.GONE);
			}else{
				ll_score.setVisibility(View.VISIBLE);
				if ((int) Double.parseDouble(stewardInfo.getSteward_star()) == 0) {
					ll_score.setVisibility(View.GONE);
				}
				if ((int) Double.parseDouble(stewardInfo.getSteward_star()) == 1) {
					iv_score1.setVisibility(View.VISIBLE);
					iv_score2.setVisibility(View.GONE);
					iv_score3.setVisibility(View.GONE);
					iv_score4.setVisibility(View.GONE);
					iv_score5.setVisibility(View.GONE);
				}
				if ((int) Double.parseDouble(stewardInfo.getSteward_star()) == 2) {
					iv_score1.setVisibility(View.VISIBLE);
					iv_score2.setVisibility(View.VISIBLE);
					iv_score3.setVisibility(View.GONE);
					iv_score4.setVisibility(View.GONE);
					iv_score5.setVisibility(View.GONE);
				}
				if ((int) Double.parseDouble(stewardInfo.getSteward_star()) == 3) {
					iv_score1.setVisibility(View.VISIBLE);
					iv_score2.setVisibility(View.VISIBLE);
					iv_score3.setVisibility(View.VISIBLE);
					iv_score4.setVisibility(View.GONE);
					iv_score5.setVisibility(View.GONE);
				}
				if ((int) Double.parseDouble(stewardInfo.getSteward_star()) == 4) {
					iv_score1.setVisibility(View.VISIBLE);
					iv_score2.setVisibility(View.VISIBLE);
					iv_score3.setVisibility(View.VISIBLE);
					iv_score4.setVisibility(View.VISIBLE);
					iv_score5.setVisibility(View.GONE);
				}
				if ((int) Double.parseDouble(stewardInfo.getSteward_star()) == 5) {
					iv_score1.setVisibility(View.VISIBLE);
					iv_score2.setVisibility(View.VISIBLE);
					iv_score3.setVisibility(View.VISIBLE);
					iv_score4.setVisibility(View.VISIBLE);
					iv_score5.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Needs a non-null shareInfo. The title, description and thumbnail come from mHouseDetail, and
	 * the URL comes from the response.
	 */
	public void bindShare(ShareBean2 model) {
		if (model != null && model.getShareInfo() != null) {
			Share share = new Share();
			share.title = mHouseDetail.name;
			share.desc = mHouseDetail.recommendReason;
			share.thumb = mHouseDetail.sharePic;
			share.shareUrl = model.getShareInfo();
			new ShareManager().showShareDialog(this, share);
		}
	}
	

	
	@Override
	public void onScroll(int scrollY) {
		if (scrollY >= (SystemUtil.getScreenWidth()*560/750)) {
			isShowTopTitle = true;
			hd_title_rl.setBackgroundColor(getResources().getColor(R.color.bc1));
			hd_back.setImageResource(R.drawable.ic_hdetail_back2);
			hd_share.setImageResource(R.drawable.ic_hdetail_share2);
			// The favourite icon is updated only once islove is known. A null detail is handled
			// because scrolling can happen before bindView.
			String islove = mHouseDetail == null ? null : mHouseDetail.islove;
			if (!TextUtils.isEmpty(islove)) {
				if ("1".equals(islove)) {
					hd_fav.setImageResource(R.drawable.btn_add_fav2);
				} else {
					hd_fav.setImageResource(R.drawable.btn_remove_fav2);
				}
			}
		} else if (scrollY <= (SystemUtil.getScreenWidth()*560/750) - UIUtil.dip2px(48)) {
				isShowTopTitle = false;
				hd_title_rl.setBackgroundDrawable(null);
				hd_back.setImageResource(R.drawable.ic_hdetail_back);
				hd_share.setImageResource(R.drawable.ic_hdetail_share);
				String islove = mHouseDetail == null ? null : mHouseDetail.islove;
				if (!TextUtils.isEmpty(islove)) {
					if ("1".equals(islove)) {
						hd_fav.setImageResource(R.drawable.btn_add_fav);
					} else {
						hd_fav.setImageResource(R.drawable.btn_remove_fav);
					}
				}
		}
	}

	/**
	 * 房间
	 */
	public class BannerAdapter extends PagerAdapter {

		/**
		 * Pager over the listing photos. The count is fixed at construction, and each page is a
		 * fresh ImageView removed again in destroyItem.
		 */
		private final List<HouseDetailBean.Photo> mBanner;
		private final int mCount;

		public BannerAdapter(List<HouseDetailBean.Photo> photoList) {
			mBanner = photoList;
			mCount = photoList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Wraps the position into the list, e.g. with 4 photos position 5 → 1. bindView only
			// builds this adapter for non-empty photos, so mCount is above zero there.
			final int pos = position % mCount;
			ImageView imageView = new ImageView(HouseDetailActivity520.this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(params);
			// Loads the image at banner size, passing the default bitmap from process for both
			// trailing image arguments.
			bitmapUtils.display(imageView, mBanner.get(pos).getImgUrl(),SystemUtil.getScreenWidth(),SystemUtil.getScreenWidth()*560/750, bitmap,bitmap);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Sends the full URL list plus this page's index so PhotoViewActivity opens at
					// the tapped photo.
					ArrayList<String> list = new ArrayList<String>();
					for (HouseDetailBean.Photo photo : mBanner) {
						list.add(photo.getImgUrl());
					}
					startActivity(new Intent(HouseDetailActivity520.this, PhotoViewActivity.class).
							putExtra("imgUrlList", list).putExtra("selectIndex", pos));
				}
			});
			container.addView(imageView, params);
			return imageView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the added view itself as
			// the page object.
			return view == object;
		}

		@Override
		public int getCount() {
			return mCount;
		}
	}

}
