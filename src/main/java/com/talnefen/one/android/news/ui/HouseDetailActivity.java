/*
 * Shows the detail page of one lodging whose id comes in the hotelId extra. process() requests the
 * details for a one-night stay starting today, and bindView() fills the photo pager, stars,
 * prices, service icons, steward card, address, distance and stay dates from the returned
 * HouseDetailBean. Clicks change the room count or open the date and room-type picker (request
 * 1006), whose result triggers a fresh detail request. Other clicks open the map, steward or photo
 * screens, or submit an order whose success opens the pre-order screen. Sharing needs a login,
 * fetches share info through ShareNetHelper2 and passes it with the Weibo SDK handle to
 * ShareEngine, and Weibo results come back in onResponse.
 */
package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.HouseDetailBean;
import com.talnefen.one.android.news.entity.HouseDetailBean.Photo;
import com.talnefen.one.android.news.entity.HouseDetailBean.ServiceFacilities;
import com.talnefen.one.android.news.entity.Manage;
import com.talnefen.one.android.news.entity.ShareBean2;
import com.talnefen.one.android.news.logic.HouseDetailNetHelper;
import com.talnefen.one.android.news.logic.ShareEngine;
import com.talnefen.one.android.news.logic.ShareNetHelper2;
import com.talnefen.one.android.news.util.DateUtil;
import com.talnefen.one.android.news.util.SystemUtil;
import com.talnefen.one.android.news.util.UIUtil;
import com.talnefen.one.android.news.widget.ViewPagerWithIndicator;
import com.melnenor.one.android.activity.ChooseDayAndRoomTypeActivity;
import com.melnenor.one.android.activity.HotelPreOrderActivity;
import com.melnenor.one.android.activity.LoginActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.SubOrderBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.nethelper.SubmitOrderNetHelper;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 房子详情
 */

public class HouseDetailActivity extends KeyOneBaseActivity implements OnClickListener, IWeiboHandler.Response {
	/**
	 * HOTELID is the extra key read in process(); HOTELTYPE is the key under which the hotel type
	 * is passed on to the date and room-type picker.
	 */
	public static final String HOTELID ="hotelId";
	public static final String HOTELTYPE ="hotelType";
	private View view;
	private TextView name, title;// 标题
	private ImageView tab;// 标签
	private ImageView iv_score1, iv_score2, iv_score3, iv_score4, iv_score5;
	private TextView top_price;// 价格
	private TextView desc, service_desc;// 描述,
	// 管家信息
	private LinearLayout manage_ll;
	private ImageView manage_iv, manage_rank;
	private TextView manage_name, manage_title;
	private TextView address, loction;
	private TextView username_tv;
	private EditText username_et;
	private ViewPagerWithIndicator hd_vp;
	private ImageView hd_back, hd_share;
	private TextView hd_num;
	private ImageView hd_plus, hd_add;
	private LinearLayout hd_map_ll;
	private HorizontalScrollView hd_hsv;
	private LinearLayout hd_hsv_ll;
	private LinearLayout hd_hsv_ll2;

	private ImageView service_iv;
	// 日期
	private TextView checkin_tv, checkout_tv;
	private TextView checktitle_tv;
	private Button hd_buy;
	private TextView  allprice_tv;
	private LinearLayout hotel_housetype_ll;
	private LinearLayout hotel_num_ll;
	private TextView hotel_roomtype;
	private LinearLayout hotel_checkinout_ll;
	
	/**
	 * Placeholder decoded once in process(), used as both the loading and the failure image for
	 * service icons and banner photos.
	 */
	private Bitmap bitmap;
	/**
	 * Start as today and tomorrow, are replaced by the picker result, and are sent with every
	 * detail request and with the order.
	 */
	private String checkInDate,checkOutDate;
	/**
	 * The user's last name followed by the first name; for hotel type "1" the picker's
	 * CheckInPersons value replaces it, and only for that type is it sent as the order name.
	 */
	private String checkInName;
	private String roomType;
	/**
	 * Fixed at "1" and passed unchanged to the order request.
	 */
	private String payType = "1";
	private String hotelId;
	/**
	 * Counter behind hd_plus and hd_add; roomNum is its string form, shown in hd_num and sent with
	 * the requests.
	 */
	private int num = 1;

	/**
	 * Latest bean given to bindView, null until the first bind; the click handlers and
	 * onActivityResult read it.
	 */
	private HouseDetailBean data;
	private String roomNum = "1";
	/**
	 * Built in bindView as the name in 【】 followed by the recommend reason; used by both the share
	 * request and the share dialog.
	 */
	private String shareContent;
	
	/** 微博 微博分享所需的官方 SDK 对象*/
    private IWeiboShareAPI mWeiboShareAPI;

	@Override
	protected void initPageView() {
		super.initPageView();
		// Inflated without a parent and handed to initparentView, which attaches it as the page
		// content.
		view = LayoutInflater.from(this).inflate(R.layout.activity_housedetail, null);
		initparentView(view);
		name = (TextView) view.findViewById(R.id.name);
		tab = (ImageView) view.findViewById(R.id.tab);
		iv_score1 = (ImageView) view.findViewById(R.id.iv_score1);
		iv_score2 = (ImageView) view.findViewById(R.id.iv_score2);
		iv_score3 = (ImageView) view.findViewById(R.id.iv_score3);
		iv_score4 = (ImageView) view.findViewById(R.id.iv_score4);
		iv_score5 = (ImageView) view.findViewById(R.id.iv_score5);
		title = (TextView) view.findViewById(R.id.title);
		top_price = (TextView) view.findViewById(R.id.top_price);
		desc = (TextView) view.findViewById(R.id.desc);
		service_desc = (TextView) view.findViewById(R.id.service_desc);
		// 管家
		manage_ll = (LinearLayout) view.findViewById(R.id.manage_ll);
		manage_iv = (ImageView) view.findViewById(R.id.manage_iv);
		manage_title = (TextView) view.findViewById(R.id.manage_title);
		manage_rank = (ImageView) view.findViewById(R.id.manage_rank);
		manage_name = (TextView) view.findViewById(R.id.manage_name);

		address = (TextView) view.findViewById(R.id.address);
		loction = (TextView) view.findViewById(R.id.loction);
		username_tv = (TextView) view.findViewById(R.id.username_tv);
		username_et = (EditText) view.findViewById(R.id.username_et);
		hd_vp = (ViewPagerWithIndicator) view.findViewById(R.id.hd_vp);

		hd_back = (ImageView) view.findViewById(R.id.hd_back);
		hd_share = (ImageView) view.findViewById(R.id.hd_share);
		// Stays disabled until bindView receives a bean, because the share path reads data and
		// shareContent.
		hd_share.setEnabled(false);
		hd_plus = (ImageView) view.findViewById(R.id.hd_plus);
		hd_num = (TextView) view.findViewById(R.id.hd_num);
		hd_add = (ImageView) view.findViewById(R.id.hd_add);
		hd_hsv = (HorizontalScrollView) view.findViewById(R.id.hd_hsv);
		hd_hsv_ll = (LinearLayout) view.findViewById(R.id.hd_hsv_ll);
		hd_hsv_ll2 = (LinearLayout) view.findViewById(R.id.hd_hsv_ll2);

		service_iv = (ImageView) view.findViewById(R.id.service_iv);
		hd_buy = (Button) view.findViewById(R.id.hd_buy);
		hd_map_ll = (LinearLayout) view.findViewById(R.id.hd_map_ll);
		// 时间
		hotel_housetype_ll = (LinearLayout) view.findViewById(R.id.hotel_housetype_ll);
		hotel_num_ll = (LinearLayout) view.findViewById(R.id.hotel_num_ll);
		hotel_roomtype = (TextView) view.findViewById(R.id.hotel_roomtype);
		hotel_checkinout_ll = (LinearLayout) view.findViewById(R.id.hotel_checkinout_ll);
		allprice_tv = (TextView) view.findViewById(R.id.allprice_tv);
		checkin_tv = (TextView) view.findViewById(R.id.checkin_tv);
		checkout_tv = (TextView) view.findViewById(R.id.checkout_tv);
		checktitle_tv = (TextView) view.findViewById(R.id.checktitle_tv);
		
		// Setting the pager height to the screen width makes it square; the service strip is the
		// screen width minus 28dp, the same width showAnimation uses for its rightward offsets.
		hd_vp.getLayoutParams().height = SystemUtil.getScreenWidth();
		hd_hsv.getLayoutParams().width = SystemUtil.getScreenWidth() - UIUtil.dip2px(28);

	}

	@Override
	protected void initPageViewListener() {
		hd_back.setOnClickListener(this);
		hd_share.setOnClickListener(this);
		hd_plus.setOnClickListener(this);
		hd_add.setOnClickListener(this);
		hd_buy.setOnClickListener(this);
		hd_map_ll.setOnClickListener(this);
		hotel_checkinout_ll.setOnClickListener(this);
		manage_ll.setOnClickListener(this);

	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Runs first so mWeiboShareAPI exists before onNewIntent can deliver a Weibo result.
		initSinaWeibo(savedInstanceState);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_default_small);
		hotelId = getIntent().getStringExtra(HOTELID);

		checkInName = UserHelper.getInstance(this).getUserLastName() + UserHelper.getInstance(this).getUserFirstName();
		checkInDate = DateUtil.longToDateString(System.currentTimeMillis());// 默认
		// 86400000 ms is 24 hours, so the default checkout is the day after check-in.
		checkOutDate = DateUtil.longToDateString(System.currentTimeMillis() + 86400000L);
		// request
		requestNetData(new HouseDetailNetHelper(NetHeaderHelper.getInstance(), hotelId, checkInDate, checkOutDate, roomNum,
				roomType, this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fills the name fields only while username_tv is empty, so after returning from the login
		// screen (request 1005, which onActivityResult ignores) the name appears without
		// overwriting text already shown.
		if (UserHelper.getInstance(this).isLogin() && TextUtils.isEmpty(username_tv.getText())) {
			username_tv.setText(UserHelper.getInstance(this).getUserLastName() + UserHelper.getInstance(this).getUserFirstName());
			username_et.setText(UserHelper.getInstance(this).getUserLastName() + UserHelper.getInstance(this).getUserFirstName());
			checkInName = UserHelper.getInstance(this).getUserLastName() + UserHelper.getInstance(this).getUserFirstName();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hd_back:
			finish();
			break;
		case R.id.hd_share:
			// 分享
			if (UserHelper.getInstance(HouseDetailActivity.this).isLogin()) {
				// Needs data, which the disabled share button guarantees before bindView has run.
				requestNetData(new ShareNetHelper2(NetHeaderHelper.getInstance(),3,shareContent,data.getHotelId(), HouseDetailActivity.this));
			} else {
				Intent intent = new Intent(HouseDetailActivity.this, LoginActivity.class);
				// Both login paths ask with FinishTag true and request code 1005; the name refresh
				// that follows happens in onResume.
				intent.putExtra("FinishTag", true);
				startActivityForResult(intent, 1005);
			}
			break;
		case R.id.manage_ll:
			Intent mIntent = new Intent(HouseDetailActivity.this, ManageDetailActivity.class);
			mIntent.putExtra("EXTRA_MANAGE", data.getStewardInfo());
			startActivity(mIntent);
			break;
		case R.id.hd_map_ll:
			Intent intent = new Intent(this, HouseDetailMapActivity.class);
			intent.putExtra("HotelData", data);
			startActivity(intent);
			break;
		case R.id.hotel_checkinout_ll://选择入住离店时间
			// The picker needs the hotel type from the bean, so clicks before the first bind do
			// nothing.
			if (data == null) {
				break;
			}
			Intent intentChooseDay = new Intent(this, ChooseDayAndRoomTypeActivity.class);
			intentChooseDay.putExtra("HotelId", hotelId);
			intentChooseDay.putExtra("RoomType", roomType);
			intentChooseDay.putExtra(HOTELTYPE, data.getHotelType());
			// Only the text before the first comma of checkInDate is sent as inDate, while outDate
			// is sent whole; a value with no comma is sent unchanged.
			intentChooseDay.putExtra("inDate", checkInDate.split(",")[0]);
			intentChooseDay.putExtra("outDate", checkOutDate);
			startActivityForResult(intentChooseDay, 1006);
			break;
		case R.id.hd_plus:
			// Decrements only while num is above 1, so the count never drops below 1; for example
			// num 2 becomes 1 and roomNum and hd_num both become "1" in one assignment. hd_add has
			// no upper bound.
			if (num > 1) hd_num.setText(roomNum = --num + "");
			break;
		case R.id.hd_add:
			hd_num.setText(roomNum = ++num + "");
			break;
		case R.id.hd_buy:
			// An order is sent only when the bean reports havingRoom "1"; otherwise a toast says
			// the dates cannot be booked.
			if (data != null && "1".equals(data.getHavingRoom())) {
				submitOrder(hotelId, roomType);
			} else {
				UIUtil.toastShort(HouseDetailActivity.this, "该日期暂不可预订");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a picker result (1006) with result code 1001 and an intent is applied; any other
		// combination leaves the state unchanged.
		if (requestCode == 1006 && resultCode == 1001 && data != null) {
			checkInDate = data.getStringExtra("CheckInDate");
			checkOutDate = data.getStringExtra("CheckOutDate");
			// 如果酒店则反馈这些信息
			if("1".equals(this.data.getHotelType())){//客栈
				checkInName = data.getStringExtra("CheckInPersons");
				roomNum = data.getStringExtra("RoomNum");
				num = Integer.parseInt(roomNum);
				this.roomType = data.getStringExtra("RoomType");
			}
			// Re-requests the details with the new dates and counts, so bindView redraws the page
			// with them.
			requestNetData(new HouseDetailNetHelper(NetHeaderHelper.getInstance(), hotelId, checkInDate, checkOutDate, roomNum,
					roomType, HouseDetailActivity.this));
		}
	}

	/**
	 * Stores the bean before the null check, so a null result also clears data and sends later
	 * clicks down their no-data branches.
	 */
	public void bindView(HouseDetailBean data) {
		this.data = data;
		if(data != null){
			//打开分享
			hd_share.setEnabled(true);
			// view pager
			if(data.getPhoto() != null && data.getPhoto().length > 0){
				List<Photo> photoList = Arrays.asList(data.getPhoto());
				hd_vp.initViewPager(new BannerAdapter(photoList));
				hd_vp.stopAutoScroll();
				hd_vp.startAutoScroll();
			
			}
			if ("1".equals(data.getIs_good())) {
				tab.setVisibility(View.VISIBLE);
			} else {
				tab.setVisibility(View.GONE);
			}
			name.setText(data.getName());// 房子的名称
			// An empty star level, or the literal text "null", hides all five stars; any other
			// value is parsed and handed to initScore.
			if(TextUtils.isEmpty(data.getStarLevel()) || "null".equals(data.getStarLevel())){
				iv_score1.setVisibility(View.GONE);	
			iv_score2.setVisibility(View.GONE);
			iv_score3.setVisibility(View.GONE);
			iv_score4.setVisibility(View.GONE);	
			iv_score5.setVisibility(View.GONE);
			}else
			this.initScore(Integer.valueOf(data.getStarLevel()));// 几星级
			// price
			if (!TextUtils.isEmpty(data.getPriceEstimate())) {
				top_price.setText(data.getPriceEstimate());
			} else {
				top_price.setText(data.getDelPrice());
			}
			// Shows "入住" plus the text after its first occurrence, so "A入住B" becomes "入住B"; a
			// title ending in "入住" leaves no second piece, and the catch then leaves the title
			// unset.
			try{
				if (!TextUtils.isEmpty(data.getTitle()) && data.getTitle().contains("入住")) {
					title.setText("入住"+data.getTitle().split("入住")[1]);
				}
			}catch(Exception e){
				
			}
			
			//推荐理由
			desc.setText(data.getRecommendReason());
			
			// The total shows only the estimate, even when the top price fell back to getDelPrice.
			allprice_tv.setText(data.getPriceEstimate());
			// 服务信息
			bindService(data.getServiceFacilities(), 0);
			// 管家信息绑定
			bindManage(data.getStewardInfo());
			// 地址信息
			address.setText(data.getAddress());
			// The distance is in metres: 1530 shows as "1.5km", while 800 shows as "800.0m"
			// because the double is concatenated, and exactly 1000 stays in metres.
			if(!TextUtils.isEmpty(data.getDistance())){
				double dis = Double.valueOf(data.getDistance());
				if(dis > 1000)
				loction.setText(floatKeepSingle(dis/1000)+"km");//距离
				else 
					loction.setText(dis+"m");//距离
			}
			// 入住离店时间
			if("0".equals(data.getHavingRoom()) && checkInDate.equals(DateUtil.longToDateString(System.currentTimeMillis()))){
				//入住离店时间如果是默认时间还是空为好 
				checkInDate = "";
				checkOutDate = "";
			}
			checkin_tv.setText(DateUtil.stringFormat1(checkInDate));
			checkout_tv.setText(DateUtil.stringFormat1(checkOutDate));
			if (!TextUtils.isEmpty(data.getTitle()) && data.getTitle().contains("入住")) {
				// The limit of -1 keeps trailing empty pieces, so a title ending in "入住" yields an
				// empty line here instead of an exception.
				checktitle_tv.setText(data.getTitle().split("入住", -1)[1]);
			}
			//房子数量
			hd_num.setText(roomNum);
			username_tv.setText(checkInName);
			// Type "1" shows a read-only name plus the room type and count rows; other types show
			// an editable name field and hide those rows.
			if("1".equals(data.getHotelType())){//客栈 ,填写真实姓名不允许修改
				username_et.setVisibility(View.GONE);
				username_tv.setVisibility(View.VISIBLE);
				hotel_housetype_ll.setVisibility(View.VISIBLE);
		        hotel_num_ll.setVisibility(View.VISIBLE);
		        hotel_roomtype.setText(data.getRoomTypeName());
			}else{
				username_et.setVisibility(View.VISIBLE);
				username_tv.setVisibility(View.GONE);
				hotel_housetype_ll.setVisibility(View.GONE);
		        hotel_num_ll.setVisibility(View.GONE);
			}
			// Takes the room type from the bean, so the next request and the order use the
			// server's value.
			roomType = data.getRoomType();
			shareContent = "【"+data.getName()+"】"+data.getRecommendReason();
		}
	}
	/**
	 * Rounds to one decimal with the default locale, so 1.26 gives "1.3"; in some locales the
	 * separator is a comma.
	 */
	public static String floatKeepSingle(double price) {
		return String.format("%.1f", price);
	}
	/**
	 * Shows the first n of the five star views for n from 0 to 5; any other value leaves their
	 * visibility as it was.
	 */
	private void initScore(int steward_star) {
		// 0-5星 0代表无星
		if (steward_star == 0) {
			iv_score1.setVisibility(View.GONE);
			iv_score2.setVisibility(View.GONE);
			iv_score3.setVisibility(View.GONE);
			iv_score4.setVisibility(View.GONE);
			iv_score5.setVisibility(View.GONE);
		}
		if (steward_star == 1) {
			iv_score1.setVisibility(View.VISIBLE);
			iv_score2.setVisibility(View.GONE);
			iv_score3.setVisibility(View.GONE);
			iv_score4.setVisibility(View.GONE);
			iv_score5.setVisibility(View.GONE);
		}
		if (steward_star == 2) {
			iv_score1.setVisibility(View.VISIBLE);
			iv_score2.setVisibility(View.VISIBLE);
			iv_score3.setVisibility(View.GONE);
			iv_score4.setVisibility(View.GONE);
			iv_score5.setVisibility(View.GONE);
		}
		if (steward_star == 3) {
			iv_score1.setVisibility(View.VISIBLE);
			iv_score2.setVisibility(View.VISIBLE);
			iv_score3.setVisibility(View.VISIBLE);
			iv_score4.setVisibility(View.GONE);
			iv_score5.setVisibility(View.GONE);
		}
		if (steward_star == 4) {
			iv_score1.setVisibility(View.VISIBLE);
			iv_score2.setVisibility(View.VISIBLE);
			iv_score3.setVisibility(View.VISIBLE);
			iv_score4.setVisibility(View.VISIBLE);
			iv_score5.setVisibility(View.GONE);
		}
		if (steward_star == 5) {
			iv_score1.setVisibility(View.VISIBLE);
			iv_score2.setVisibility(View.VISIBLE);
			iv_score3.setVisibility(View.VISIBLE);
			iv_score4.setVisibility(View.VISIBLE);
			iv_score5.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * A null steward hides the whole card; medals "1", "2" and "3" pick one of three badge images,
	 * and any other value makes the badge INVISIBLE so its space is kept.
	 */
	private void bindManage(Manage stewardInfo){
		if(stewardInfo != null){
			bitmapUtils.display(manage_iv, stewardInfo.getPhoto());
			manage_rank.setVisibility(View.VISIBLE);
			if("1".equals(stewardInfo.getSteward_medal())){
				manage_rank.setImageResource(R.drawable.ic_jin);
			}else if("2".equals(stewardInfo.getSteward_medal())){
				manage_rank.setImageResource(R.drawable.ic_ying);
			}else if("3".equals(stewardInfo.getSteward_medal())){
				manage_rank.setImageResource(R.drawable.ic_tong);
			}else{
				manage_rank.setVisibility(View.INVISIBLE);
			}
			manage_name.setText(stewardInfo.getName());
			manage_ll.setVisibility(View.VISIBLE);
		}else{
			manage_ll.setVisibility(View.GONE);
		}
		
	}

	// 绑定服务
	private void bindService(final ServiceFacilities[] serviceFacilities, int i) {
		// The strip is rebuilt only for a non-empty array, and removeAllViews keeps a rebind from
		// duplicating icons; a null or empty array leaves the previous icons in place.
		if (serviceFacilities != null && serviceFacilities.length > 0) {
			hd_hsv_ll.removeAllViews();
			for (int j = 0; j < serviceFacilities.length; j++) {
				// The final copy lets each listener open the big view for its own index.
				final int pos = j;
				View viewSmall = LayoutInflater.from(this)
						.inflate(R.layout.item_housedetail_tip_small, null);
				ImageView iv = (ImageView) viewSmall.findViewById(R.id.iv);
				hd_hsv_ll.addView(viewSmall);
				bitmapUtils.display(iv, serviceFacilities[j].getImgUrl(), bitmap,
						bitmap);
				iv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						showAnimation(pos, serviceFacilities[pos]);
					}
				});
			}
		}
	}

	// 显示大图动画
	protected void showAnimation(final int pos,
			final ServiceFacilities serviceFacilities) {
		// Slides the icons at or left of pos left by 60dp times pos, so for pos 2 the icons 0 to 2
		// each move 120dp. Icons to the right of pos slide right out of the strip. setFillAfter
		// keeps them there, and the first animation to end swaps the strip for the big view.
		for (int j = 0; j < hd_hsv_ll.getChildCount(); j++) {
			View childAt = hd_hsv_ll.getChildAt(j);
			// 向左
			if (j <= pos) {
				if (pos != 0) {
					// When pos is 0 the left icon stays put, and the switch to the large view
					// comes from the end listeners of the icons on the right, or at once when
					// there are none.
					int loaction = -UIUtil.dip2px(60) * pos;
					TranslateAnimation animation = new TranslateAnimation(0,
							loaction, 0, 0);
					animation.setDuration(500);
					animation.setFillAfter(true);
					childAt.startAnimation(animation);

					animation.setAnimationListener(new AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							hd_hsv.setVisibility(View.GONE);
							hd_hsv_ll2.setVisibility(View.VISIBLE);
						}
					});
				} else if (hd_hsv_ll.getChildCount() == 1) {
					hd_hsv.setVisibility(View.GONE);
					hd_hsv_ll2.setVisibility(View.VISIBLE);
				}
			} else {
				// The offset is the strip width minus the 60dp slots up to pos; for pos 1 that is
				// the screen width minus 28dp minus 120dp.
				int loaction = SystemUtil.getScreenWidth() - UIUtil.dip2px(28)
						- UIUtil.dip2px(60) * (pos + 1);
				TranslateAnimation animation = new TranslateAnimation(0,
						loaction, 0, 0);
				animation.setDuration(500);
				animation.setFillAfter(true);
				childAt.startAnimation(animation);
				animation.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						hd_hsv.setVisibility(View.GONE);
						hd_hsv_ll2.setVisibility(View.VISIBLE);
					}
				});
			}
		}
		// The big view takes the tapped facility's name and image, and tapping it reverses the
		// slide for the same pos.
		service_desc.setText(serviceFacilities.getName());
		bitmapUtils.display(service_iv, serviceFacilities.getImgUrl(), bitmap,
				bitmap);
		service_iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideAnimation(pos, serviceFacilities);
			}
		});
	}

	// 隐藏大图动画
	protected void hideAnimation(int pos, ServiceFacilities serviceFacilities) {
		// The strip is shown again before the reverse slides start, so the icons are visible while
		// they move back.
		hd_hsv.setVisibility(View.VISIBLE);
		hd_hsv_ll2.setVisibility(View.GONE);

		for (int j = 0; j < hd_hsv_ll.getChildCount(); j++) {
			View childAt = hd_hsv_ll.getChildAt(j);
			if (j <= pos) {
				if (pos != 0) {
					// Each reverse slide starts at the offset showAnimation ended on and finishes
					// at 0; setFillBefore applies that start offset before the first frame, so the
					// icons move back from where they stopped.
					int loaction = UIUtil.dip2px(60) * pos;
					TranslateAnimation animation = new TranslateAnimation(-loaction, 0,
							0, 0);
					animation.setDuration(500);
					animation.setFillBefore(true);
					childAt.startAnimation(animation);
				}
			} else {
				// The offset is negated here, so -loaction is again the positive rightward
				// distance from showAnimation.
				int loaction = -(SystemUtil.getScreenWidth() - UIUtil.dip2px(28) - UIUtil
						.dip2px(60) * (pos + 1));
				TranslateAnimation animation = new TranslateAnimation(-loaction, 0,
						0, 0);
				animation.setDuration(500);
				animation.setFillBefore(true);
				childAt.startAnimation(animation);
			}
		}
	}

	/**
	 * Serves one ImageView per photo; position % mCount maps the page to its photo, so the list
	 * must not be empty, which bindView ensures before building it.
	 */
	public class BannerAdapter extends PagerAdapter {
		private final List<Photo> mBanner;
		private final int mCount;

		public BannerAdapter(List<Photo> data) {
			mBanner = data;
			mCount = data.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The page object is the ImageView itself, which is why destroyItem removes it
			// directly and isViewFromObject compares by identity.
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			final int pos = position % mCount;
			ImageView imageView = new ImageView(HouseDetailActivity.this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			imageView.setScaleType(ScaleType.CENTER_CROP);
			imageView.setLayoutParams(params);

			bitmapUtils.display(imageView, mBanner.get(pos).getImgUrl(), bitmap,
					bitmap);
			// A tap collects every photo URL in order and opens the photo viewer at the tapped
			// index.
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<String> list = new ArrayList<String>();
					for (Photo photo : mBanner) {
						list.add(photo.getImgUrl());
					}
					Intent intent = new Intent(HouseDetailActivity.this,
							PhotoViewActivity.class);
					intent.putExtra("imgUrlList", list);
					intent.putExtra("selectIndex", pos);
					startActivity(intent);
				}
			});
			container.addView(imageView, params);
			return imageView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return mCount;
		}
	}

	/**
	 * 提交订单
	 */
	public void submitOrder(final String hotelId, String roomType) {
		// Without login the order is not sent and the login screen opens instead. roomNum is sent,
		// the count shown in hd_num, which the num counter keeps in step.
		if (UserHelper.getInstance(HouseDetailActivity.this).isLogin()) {
			// Types other than "1" send the text typed into username_et; type "1", or a missing
			// bean, sends checkInName.
			String orderName = (data != null && !"1".equals(data.getHotelType()))
					? username_et.getText().toString() : checkInName;
			// The two trailing literal arguments are passed unchanged on every order.
			requestNetData(new SubmitOrderNetHelper(NetHeaderHelper.getInstance(), hotelId, roomType, roomNum, checkInDate,
					checkOutDate, orderName, payType, "-1", "0", HouseDetailActivity.this));
		} else {
			Intent intent = new Intent(HouseDetailActivity.this, LoginActivity.class);
			intent.putExtra("FinishTag", true);
			startActivityForResult(intent, 1005);
		}
	}

	/**
	 * 提交订单成功后回跳到预订界面
	 * 
	 * @param data
	 */
	public void submitOrderSuccess(SubOrderBean data) {
		// Opens the pre-order screen with the order id taken from the bean's reservation.
		Intent intent = new Intent(HouseDetailActivity.this, HotelPreOrderActivity.class);
		intent.putExtra("OrderId", data.getReservationUnderway().getOrderId());
		startActivity(intent);
	}
	
	public void bindShare(ShareBean2 model) {
		// Nothing happens when the response or its share info is null.
		if (model != null && model.getShareInfo() != null) {
			new ShareEngine(HouseDetailActivity.this).showShareDialog(shareContent,model.getShareInfo(),mWeiboShareAPI);
		}
	}
	
    /**
     * Creates the Weibo share API and registers the app; when the activity is recreated, the
     * launching intent is also checked so that any result it carries reaches onResponse.
     */
    private void initSinaWeibo(Bundle savedInstanceState) {
        // 创建微博 SDK 接口实例
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "5ac1hh7X4TCvMW9RfzioWuWUa2GBPzCvwGc8a3DPySBxDANZeygq8yHKJtQSvpzsWK9KZDNKrfoWJgN0c0RfO0uEf9T3FLPl5AtxWzwY3mYh3x9bEhEzr7yeRCeQo3ai");
        // 注册第三方应用到微博客户端中
        mWeiboShareAPI.registerApp();
        if (savedInstanceState != null) {
            mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 接收微博客户端返回的分享结果，结果回调到 onResponse
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    
    @Override
	public void onResponse(BaseResponse baseResp) {
		// Shows a toast for success, cancel or failure; any other code is ignored.
		switch (baseResp.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
			Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
			Toast.makeText(this, "分享被取消", Toast.LENGTH_LONG).show();
			break;
		case WBConstants.ErrorCode.ERR_FAIL:
			Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
    }


}
