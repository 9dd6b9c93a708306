/*
 * Shows details for hotels in the list that MainActivity.listDate holds; the gallery, or the left
 * and right arrows that move its selection, choose which hotel refreshHotel writes into the text,
 * star and facility views. The content panel contentRL can be dragged between a top limit 45dp
 * below the screen top and a collapsed position 55dp above the connect-button row; on release it
 * snaps open or shut with a translate animation that also flips the hint arrow. Pay-type and
 * coupon choices are kept in fields, updated from activity results, and shown again in onResume.
 * Clicks open the pay-type, price, key-use and login screens or a dialog for dialling support
 * lines.
 */
package com.melnenor.one.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.adapter.ImageGalleryAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.HotelDetailBean;
import com.melnenor.one.android.bean.SubOrderBean;
import com.melnenor.one.android.common.HintViewShowManager;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.view.MyFlingScrollView;
import com.melnenor.one.android.view.MyGallery;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * 酒店详情Activity
 *
 */
public class HotelDetailActivity extends KeyOneBaseActivity implements OnClickListener{


	private MyFlingScrollView contentScroll;
	private LinearLayout connectBtnLL,guideLL,callLL,useKeyBtn,priceCountBtn,choosePayTypeLL;
	private MyGallery imageGallery;
	
	private TextView hotelNameTxt;
	private TextView createDateTxt;
	private TextView refreshDateTxt;
	private TextView addressTxt;
	private TextView distanceTxt;
	private TextView reasonsTxt;
	private ImageView start1;
	private ImageView start2;
	private ImageView start3;
	private ImageView start4;
	private ImageView start5;
	private LinearLayout equipmentsLL;
	private TextView payTypeTxt;
	private ImageView payTypeImg;
	private TextView couponNameTxt;
	
	private ImageView toLeftGou;
	private ImageView toRightGou;
	
	
	private RelativeLayout contentRL;
	private TextView title;
	
	private ImageView upHintArrow;
	
	/**
	 * The two flags together record which end the panel last settled at: ToTop true means the
	 * panel is collapsed and the arrow is unrotated. moveViewUpY and moveViewDownY each flip them
	 * only when they arrive from the other end, so the arrow turns once per real change.
	 */
	private boolean UpHintArrowToTopTag = true;
	private boolean UpHintArrowToBottomTag = false;
	
	Animation upHintArrow180RotateAnimation;
	Animation upHintArrowRotatefu180Animation;
	Animation upMoveAnimation;
	
	private int hotelShowIndex = 0;//当前展示的酒店
	
	private TextView backBtn;
	private RelativeLayout backRL;
	
	private String hotelType = "";
	
	private String payType = "1";//付款方式 1为支付宝支付 其它为微信支付
	
	private String couponType = "";//优惠券类型
	private String couponName = "" ;//优惠券的名称
	private String couponUseId = "";//优惠券的ID 

	/**
	 * Top of contentRL in pixels as it is dragged, clamped during the drag; refreshHotel compares
	 * it with the collapsed position.
	 */
	int crrentY = 0;
	/**
	 * Finger Y inside contentRL at ACTION_DOWN.
	 */
	int moveY = 0;
	/**
	 * Total vertical drag since ACTION_DOWN; negative means the finger moved up.
	 */
	int moveDisY = 0;
	
	
	@Override
	protected void initPageView() {
		initTitle();
		contentScroll = (MyFlingScrollView)findViewById(R.id.hoteldetail_content_scroll);
		contentRL = (RelativeLayout)findViewById(R.id.hoteldetail_content_rl);
		connectBtnLL = (LinearLayout)findViewById(R.id.hoteldetail_connectBtn_ll);
		guideLL =  (LinearLayout)findViewById(R.id.hoteldetail_guide_ll);
		callLL =  (LinearLayout)findViewById(R.id.hoteldetail_call_ll);
		useKeyBtn = (LinearLayout)findViewById(R.id.hoteldetail_keyUse_ll);
		priceCountBtn = (LinearLayout)findViewById(R.id.hoteldetail_priceCount_ll);
		choosePayTypeLL = (LinearLayout)findViewById(R.id.hoteldetail_payType_ll);
		
		imageGallery = (MyGallery)findViewById(R.id.hoteldetail_gallery);
		hotelNameTxt = (TextView)findViewById(R.id.hoteldetail_name);
		createDateTxt = (TextView)findViewById(R.id.hoteldetail_createDate);
		refreshDateTxt = (TextView)findViewById(R.id.hoteldetail_refreshDate);
		addressTxt = (TextView)findViewById(R.id.hoteldetail_address);
		distanceTxt = (TextView)findViewById(R.id.hoteldetail_distance);
		reasonsTxt = (TextView)findViewById(R.id.hoteldetail_reasons);
		
		start1 = (ImageView)findViewById(R.id.hoteldetail_star1);
		start2 = (ImageView)findViewById(R.id.hoteldetail_star2);
		start3 = (ImageView)findViewById(R.id.hoteldetail_star3);
		start4 = (ImageView)findViewById(R.id.hoteldetail_star4);
		start5 = (ImageView)findViewById(R.id.hoteldetail_star5);
		equipmentsLL = (LinearLayout)findViewById(R.id.hoteldetail_equqments_ll);
		payTypeTxt = (TextView)findViewById(R.id.hoteldetail_payType_txt);
		payTypeImg = (ImageView)findViewById(R.id.hoteldetail_payType_Img);
		
		toLeftGou = (ImageView)findViewById(R.id.hoteldetail_toLeft_arrow);
		toRightGou = (ImageView)findViewById(R.id.hoteldetail_toRight_arrow);
		
		upHintArrow = (ImageView)findViewById(R.id.hoteldetail_upHint_arrow);
		
		couponNameTxt = (TextView)findViewById(R.id.hoteldetail_couponName);
	}
	
	private void initTitle(){
		title = (TextView)findViewById(R.id.title);
		title.setText("酒店详情");
		
		backBtn = (TextView)findViewById(R.id.left_text);
		backBtn.setBackgroundResource(R.drawable.icon_back);
		backRL = (RelativeLayout)findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	
	@Override
	protected void initPageViewListener() {
		guideLL.setOnClickListener(this);
		callLL.setOnClickListener(this);
		useKeyBtn.setOnClickListener(this);
		priceCountBtn.setOnClickListener(this);
		choosePayTypeLL.setOnClickListener(this);
		
		toLeftGou.setOnClickListener(this);
		toRightGou.setOnClickListener(this);
		
		contentScroll.setOnScrollListener(new MyFlingScrollView.OnScrollListener() {
			
			@Override
			public void onScroll(int scrollY) {
			}
		});
		
		contentRL.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:	//触屏按压动作
					// event.getY() is relative to contentRL, which moves with the finger, so
					// getY() minus this starting value is the finger's offset since the last
					// relayout.
					moveY = (int) event.getY();	 
					crrentY = contentRL.getTop();
					moveDisY = 0;
					break;
				case MotionEvent.ACTION_MOVE:	//触屏移动动作	
					// Each move event adds that offset, keeping the panel's top under the finger;
					// moveDisY adds the same offsets to get the whole drag.
					crrentY = crrentY + (int) event.getY() - moveY;
					moveDisY = moveDisY + (int) event.getY() - moveY;
					// Clamps the top between 45dp and 45dp above the connect row; with density 3
					// the lower limit is 135 px.
					if(crrentY <=  45 * mDisplayMetrics.density ){
						crrentY =  (int)(45 * mDisplayMetrics.density) ;
					}
					if(crrentY > connectBtnLL.getTop()  - 45 * mDisplayMetrics.density){
						crrentY = (int)(connectBtnLL.getTop()  - 45 * mDisplayMetrics.density);
					}
					// setLayoutParams keeps the new top through the next layout pass, while
					// layout() moves the view at once for the current frame.
					LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					lp.topMargin = crrentY;
					contentRL.setLayoutParams(lp);
					contentRL.layout(0, crrentY, contentRL.getWidth(), connectBtnLL.getTop());
					break;
				case MotionEvent.ACTION_UP:
					// Snaps open when the panel is in the lower half and was dragged up more than
					// 100dp, or when it is in the upper half and was not dragged down more than
					// 100dp; otherwise snaps shut. Example with height 1920 px and density 3: top
					// 1200 and drag -400 passes the first test (1200 >= 960, -400 < -300) and
					// opens to 135 px.
					if(crrentY >= mDisplayMetrics.heightPixels / 2 
							&& moveDisY < -100 * mDisplayMetrics.density){
						moveViewUpY( contentRL, crrentY, (int)(45 * mDisplayMetrics.density),connectBtnLL.getTop(), 200);
					}else if(crrentY < mDisplayMetrics.heightPixels / 2 
							&&  !(moveDisY > 100 * mDisplayMetrics.density)){
						moveViewUpY(contentRL, crrentY, (int)(45 * mDisplayMetrics.density),connectBtnLL.getTop(), 200);
					}else{
						moveViewDownY( contentRL, crrentY, (int)(connectBtnLL.getTop()  - 55 * mDisplayMetrics.density ),connectBtnLL.getTop(), 200);
					}
					moveDisY = 0;
					break;
				}
				// Returning false does not consume the event, so other handlers may still receive
				// it.
				return false;
			}
		});
	}
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_hoteldetail;
	}
	
	ArrayList<HotelDetailBean> listDate;
	@Override
	protected void process(Bundle savedInstanceState) {
		// The stored defaults both seed the current coupon and serve as fallbacks when a returned
		// result leaves out a coupon field.
		defultCouponId = UserHelper.getInstance(this).getDefaultCouponId();
		defultCouponName = UserHelper.getInstance(this).getDefaultCouponName();
		defultCouponType = UserHelper.getInstance(this).getDefaultCouponType();
		couponName = defultCouponName;
		couponUseId = defultCouponId;
		
		// An empty stored pay type falls back to "1".
		payType = UserHelper.getInstance(this).getUserDefaultPayType().equals("") ? "1" :UserHelper.getInstance(this).getUserDefaultPayType();
		
		// The first-use hint overlay is shown once; the shown state is saved before display, so it
		// will not appear again even if the user never taps it away.
		if(!HintViewShowManager.getInstance(this).getHotelDetailHintState()){
			HintViewShowManager.getInstance(this).setHotelDetailState(true);
			findViewById(R.id.hoteldetail_hint_rl).setVisibility(View.VISIBLE);
			findViewById(R.id.hoteldetail_hint_rl).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					findViewById(R.id.hoteldetail_hint_rl).setVisibility(View.GONE);
				}
			});
		}
		
		upHintArrow180RotateAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_rotate180);
		// setFillAfter keeps the arrow in its rotated pose after the rotation ends, so the next
		// rotation starts from there.
		upHintArrow180RotateAnimation.setFillAfter(true);
		
		upHintArrowRotatefu180Animation = AnimationUtils.loadAnimation(this, R.anim.animation_rotatefu180);
		upHintArrowRotatefu180Animation.setFillAfter(true);
		
		upMoveAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_upanddown);
		upHintArrow.startAnimation(upMoveAnimation);
		
		
		// Passed through unchanged to RoomPriceCountActivity.
		hotelType = getIntent().getStringExtra("HotelType");
		

		 // Sizes are set here because connectBtnLL.getTop() is only known once layout has run.
		 // Because intCount starts at 0, the block runs on the first two pre-draw passes and then
		 // does nothing; the listener stays registered.
		 findViewById(R.id.hoteldetail_main).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if(intCount <= 1){
					// Gives the scroll view the height of the area above the connect row minus
					// 100dp.
					contentScroll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(connectBtnLL.getTop() - 100 * mDisplayMetrics.density)));
					intCount++;
					
					// Places the panel collapsed, 55dp above the connect row, using the same pair
					// of layout() and topMargin calls as the drag.
					crrentY = (int)(connectBtnLL.getTop()  - 55 * mDisplayMetrics.density );
					contentRL.layout(0, crrentY, contentRL.getWidth(), connectBtnLL.getTop());
					LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					lp.topMargin = crrentY;
					contentRL.setLayoutParams(lp);
				
				}
				
				// Returning true lets the frame draw.
				return true;
			}
		});
		
		
		// Uses the same list object as MainActivity; nothing is filled in when it is null or
		// empty.
		listDate = MainActivity.listDate;
		if(listDate != null && listDate.size() > 0){
			hotelShowIndex = 0;
			refreshHotel( hotelShowIndex);
			
			imageGallery.setAdapter(new ImageGalleryAdapter( listDate,this));
			// Each gallery selection, including one made by the arrow buttons, becomes the current
			// index and refreshes the page.
			imageGallery.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int index, long arg3) {
					hotelShowIndex = index;
					refreshHotel( hotelShowIndex);
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
		}


	}
	

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(payType.equals("1")){
			payTypeTxt.setText("支付宝支付");
			payTypeImg.setImageResource(R.drawable.pay_zhifubao);
		}else{
			payTypeTxt.setText("微信支付");
			payTypeImg.setImageResource(R.drawable.pay_weixin);
		}
		couponNameTxt.setText(couponName);
	}
	
	/**
	 * Counts pre-draw passes for the one-time sizing above.
	 */
	int intCount = 0;
	 /**
     * 将view从起始坐标位置带动画移动到结束坐标位置
     * @param view
     * @param startY
     * @param endY
     * @param viewHeight
     * @param Milliseconds 动画播放时间   毫秒（ms）
     */
	private void moveViewUpY( final View view,  int startY, final int endY,final int viewHeight, int Milliseconds) {
		// Moves the view to its final place at once, then animates from the old place. Example:
		// startY 900 and endY 135 give a translation from +765 to 0, so the panel appears to slide
		// up from where it was released. viewHeight is used as the bottom edge.
		view.layout(view.getLeft(), endY,
				view.getLeft() + view.getWidth(), viewHeight);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.topMargin = endY;
		contentRL.setLayoutParams(lp);
		TranslateAnimation mHideAction = new TranslateAnimation(0, 0,
				startY - endY, 0);
		 mHideAction.setFillAfter(true);
	        mHideAction.setDuration(Milliseconds);
	        mHideAction.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation arg0) {
				}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {
				}
				
				@Override
				public void onAnimationEnd(Animation arg0) {
					view.clearAnimation();
					// Only a move from the collapsed state rotates the arrow and hides the hotel
					// arrows.
					if(UpHintArrowToTopTag){
						UpHintArrowToTopTag = false;
						UpHintArrowToBottomTag = true;
						upHintArrow.startAnimation(upHintArrow180RotateAnimation);
						toLeftGou.setVisibility(View.GONE);
						toRightGou.setVisibility(View.GONE);
					}
				}
			});
	        view.startAnimation(mHideAction);
	}
	
	/**
	 * Unlike moveViewUpY, the view keeps its layout while the animation translates it by endY -
	 * startY, and the new top margin is applied only when the animation ends; fill-after holds the
	 * moved look until then.
	 */
	private void moveViewDownY( final View view, int startY, final int endY,final int viewHeight, int Milliseconds) {
		TranslateAnimation mHideAction = new TranslateAnimation(0, 0,
				0,endY -  startY);
		 mHideAction.setFillAfter(true);
	        mHideAction.setDuration(Milliseconds);
	        mHideAction.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation arg0) {
				}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {
				}
				
				@Override
				public void onAnimationEnd(Animation arg0) {
					// The animation is cleared before the new margin is set, so the translation is
					// not added on top of the new position.
					view.clearAnimation();
					LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					lp.topMargin = endY;
					contentRL.setLayoutParams(lp);
					if(UpHintArrowToBottomTag){
						UpHintArrowToTopTag = true;
						UpHintArrowToBottomTag = false;
						upHintArrow.startAnimation(upHintArrowRotatefu180Animation);
						toLeftGou.setVisibility(View.VISIBLE);
						toRightGou.setVisibility(View.VISIBLE);
					}
				}
			});
	        view.startAnimation(mHideAction);
	}
	
	
	/**
	 * Expects index to be valid in listDate.
	 */
	private void refreshHotel(int index){
		// Collapses the panel in 100 ms when it sits above its collapsed position, so each newly
		// selected hotel starts with the panel collapsed.
		if(crrentY < (int)(connectBtnLL.getTop()  - mDisplayMetrics.density * 55 )){
			crrentY = contentRL.getTop();
			moveViewDownY(contentRL, crrentY, (int)(connectBtnLL.getTop()  -  mDisplayMetrics.density * 55),connectBtnLL.getTop(), 100);
		}
		// The hotel's own title is used when Utils.isNull returns true; otherwise the fixed
		// heading is restored.
		if(Utils.isNull(listDate.get(index).getTitle())){
			title.setText(listDate.get(index).getTitle());
		}else{
			title.setText("酒店详情");
		}
		hotelNameTxt.setText(listDate.get(index).getName());
		createDateTxt.setText(listDate.get(index).getCreateTime());
		// A refresh time is shown in parentheses; null or empty gives blank text.
		if(listDate.get(index).getRefreshTime() != null
				&& listDate.get(index).getRefreshTime().length() > 0){
			refreshDateTxt.setText("("+listDate.get(index).getRefreshTime()+")");
		}else{
			refreshDateTxt.setText("");
		}
		addressTxt.setText(listDate.get(index).getAddress());
		reasonsTxt.setText(listDate.get(index).getRecommendReason());
		setDistance(distanceTxt, listDate.get(index).getDistance());
		initStars(listDate.get(index).getStarLevel());
		initEquipmentsImgs(listDate.get(index).getFacilities());
	}
	
	/**
	 * Rebuilds the facility row as 24dp square icons with 15dp right spacing, loading each URL
	 * through bitmapUtils; the array must be non-null, and an empty one leaves the row empty.
	 */
	private void initEquipmentsImgs(String[] urls){
		equipmentsLL.removeAllViews();
		for (int i = 0; i < urls.length; i++) {
			ImageView img = new ImageView(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( (int)(24 * mDisplayMetrics.density),
					(int)(24 * mDisplayMetrics.density));
			lp.setMargins(0, 0, (int)(15 * mDisplayMetrics.density), 0);
			img.setLayoutParams(lp);
			img.setScaleType(ScaleType.FIT_XY);
			bitmapUtils.display(img, urls[i]);
			equipmentsLL.addView(img);
		}
	}
	
	/**
	 * Resets all five stars, then lights the first N for "1" to "5"; any other string lights
	 * three. A null level throws, since switch on a String dereferences it.
	 */
	private void initStars(String level){
		start1.setImageResource(R.drawable.icon_ratingstar_nolmal);
		start2.setImageResource(R.drawable.icon_ratingstar_nolmal);
		start3.setImageResource(R.drawable.icon_ratingstar_nolmal);
		start4.setImageResource(R.drawable.icon_ratingstar_nolmal);
		start5.setImageResource(R.drawable.icon_ratingstar_nolmal);
		switch (level) {
		case "1":
			start1.setImageResource(R.drawable.icon_ratingstar_selected);
			break;
		case "2":
			start1.setImageResource(R.drawable.icon_ratingstar_selected);
			start2.setImageResource(R.drawable.icon_ratingstar_selected);
		break;
		case "3":
			start1.setImageResource(R.drawable.icon_ratingstar_selected);
			start2.setImageResource(R.drawable.icon_ratingstar_selected);
			start3.setImageResource(R.drawable.icon_ratingstar_selected);
		break;
		case "4":
			start1.setImageResource(R.drawable.icon_ratingstar_selected);
			start2.setImageResource(R.drawable.icon_ratingstar_selected);
			start3.setImageResource(R.drawable.icon_ratingstar_selected);
			start4.setImageResource(R.drawable.icon_ratingstar_selected);
		break;
		case "5":
			start1.setImageResource(R.drawable.icon_ratingstar_selected);
			start2.setImageResource(R.drawable.icon_ratingstar_selected);
			start3.setImageResource(R.drawable.icon_ratingstar_selected);
			start4.setImageResource(R.drawable.icon_ratingstar_selected);
			start5.setImageResource(R.drawable.icon_ratingstar_selected);
		break;
		default:
			start1.setImageResource(R.drawable.icon_ratingstar_selected);
			start2.setImageResource(R.drawable.icon_ratingstar_selected);
			start3.setImageResource(R.drawable.icon_ratingstar_selected);
		break;
		}
	}
	
	/**
	 * Treats the value as metres and shows kilometres with at most four decimals, e.g. "1234.5"
	 * becomes 1.2345 and "2500" becomes 2.5. Null, empty or non-numeric input shows the
	 * unavailable message.
	 */
	private void setDistance(TextView txt,String disStr){
		if(disStr != null && disStr.length() > 0 ){
			if(Utils.isNum(disStr)){
				DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
				df.setMaximumFractionDigits(4);
				txt.setText("距离入住地点" + df.format(Double.parseDouble(disStr) / 1000)+"公里");
			}else{
				txt.setText("距离暂时无法获取");
			}
		}else{
			txt.setText("距离暂时无法获取");
		}
	}
	/**
	 * 根据角度 算距离
	 */
	private  final static double EARTH_RADIUS = 6371004.0; 
	/**
	 * Great-circle distance by the spherical law of cosines, with coordinates in degrees. Example:
	 * two points on the equator 1 degree of longitude apart give c = cos(1°), acos(c) ≈ 0.017453
	 * rad, times the radius ≈ 111,195 m.
	 */
	public  double getDistance(double LatA, double LonA, double LatB, double LonB) { 
	    double c = Math.sin(rad(LatA)) * Math.sin(rad(LatB))
	    		+ Math.cos(rad(LatA)) * Math.cos(rad(LatB)) * Math.cos(rad(LonA - LonB)); 
	    return Math.acos(c) * EARTH_RADIUS; 
	}  
	
	/**
	 * Degrees to radians.
	 */
	private  double rad(double d) { 
	    return d * Math.PI / 180.0; 
	}
	
	/**
	 * Returns AllowShakeTag, which starts true.
	 */
	private boolean allowShake(){
		return AllowShakeTag;
	}
	private boolean AllowShakeTag = true;
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Needs login; sends the current pay type and coupon id so the chooser can show them, and
		// its reply arrives as request 1001.
		case R.id.hoteldetail_payType_ll://选择支付方式
			if(UserHelper.getInstance(this).isLogin()){
				Intent intent = new Intent(this, ChoosePayTypeActivity.class);
				intent.putExtra("PayType", payType);
				intent.putExtra("CouponId", couponUseId);
				startActivityForResult(intent, 1001);
			}else{
				Utils.showLoginDialog(this);
			}
			break;
		case R.id.hoteldetail_priceCount_ll:
				Intent intent = new Intent(this, RoomPriceCountActivity.class);
				// Hotel data and type are added only when the index is inside the list; otherwise
				// the price screen opens without them.
				if(listDate != null && hotelShowIndex < listDate.size()){
					intent.putExtra("HotelData", listDate.get(hotelShowIndex));	
					intent.putExtra("HotelType", hotelType);	
				}
				startActivity(intent);
			break;

		case R.id.hoteldetail_keyUse_ll:
			if(UserHelper.getInstance(this).isLogin()){
				Intent intentK = new Intent(this, UseKeyActivity.class);
				// Its reply arrives as request 1002 and updates the coupon fields.
				startActivityForResult(intentK, 1002);
			}else{
				Utils.showLoginDialog(this);
			}

			
			break;
		case R.id.hoteldetail_call_ll:
			if(!UserHelper.getInstance(this).isLogin()){
				
				// Users who are not logged in go to login instead of the dialog.
				Intent intent2 = new Intent(this, LoginActivity.class);
				intent2.putExtra("FinishTag", true);
				startActivityForResult(intent2, 1005);
				
			}else{
				showCallDialog();
			}
			break;
		case R.id.hoteldetail_toLeft_arrow:
			// The bounds keep hotelShowIndex in 0..size-1; setSelection animates the gallery, and
			// its selection listener then refreshes the page.
			if(listDate.size() > 0&& hotelShowIndex > 0){
				hotelShowIndex--;
				imageGallery.setSelection(hotelShowIndex, true);
			}
			break;
		case R.id.hoteldetail_toRight_arrow:
			if(listDate.size() > 0&& hotelShowIndex < listDate.size() - 1){
				hotelShowIndex++;
				imageGallery.setSelection(hotelShowIndex, true);
			}
			break;
		}
	}
	private TextView call1,call2,call3,cancelBtn;
	/**
	 * Builds a fresh bottom dialog each time; each number entry opens the dialler with that number
	 * filled in rather than calling directly, then closes the dialog.
	 */
	public void showCallDialog(){
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_call, null);
		call1 = (TextView)view.findViewById(R.id.dialog_call1);
		call2 = (TextView)view.findViewById(R.id.dialog_call2);
		call3 = (TextView)view.findViewById(R.id.dialog_call3);
		cancelBtn = (TextView)view.findViewById(R.id.dialog_call_cancel);
		final Dialog dialog = new Dialog(this,R.style.customerdialog);
		dialog.setContentView(view);
		
		call1.setText("客服1     "+ "13800000000" + "  ");
		call2.setText("客服2    "+ "86-21-00000001");
		call3.setText("客服3    " + "86-21-00000002");
		
		call1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+"13800000000"));
                startActivity(intent);
                dialog.dismiss();
			}
		});
		call2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+"862100000001"));
                startActivity(intent);
                dialog.dismiss();
			}
		});
		call3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+"862100000002"));
                startActivity(intent);
                dialog.dismiss();
			}
		});
		cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.customerdialog);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// A y offset equal to the display height pushes the dialog toward the bottom edge.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	
	private String defultCouponType = "";
	private String defultCouponName = "";
	private String defultCouponId = "";
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//返回选择支付方式界面的返回值
		if(requestCode == 1001 && resultCode == 1001 && data != null){
			payType = data.getStringExtra("PayType");
			couponType = data.getStringExtra("CouponType") != null ? data.getStringExtra("CouponType") : defultCouponType;
			if("-1".equals(couponType)){
				couponType = "";
				couponUseId = "";
				couponName = "";
			}else{
				couponName = data.getStringExtra("CouponName") != null ? data.getStringExtra("CouponName") : defultCouponName;
				couponUseId = data.getStringExtra("CouponId") != null ? data.getStringExtra("CouponId") : defultCouponId;
			}
			// A missing or empty pay type falls back to "1", the same default process() uses.
			if(payType == null || payType.equals("")){
				payType = "1";
			}
		}
		//返回使用密令己列表返回值
		if(requestCode == 1002 && resultCode == 1001){
			couponType = data.getStringExtra("CouponType") != null ? data.getStringExtra("CouponType") : defultCouponType;
			couponName = data.getStringExtra("CouponName") != null ? data.getStringExtra("CouponName") : defultCouponName;
			couponUseId = data.getStringExtra("CouponId") != null ? data.getStringExtra("CouponId") : defultCouponId;
		}
	}
	
	/**
	 * 提交预定后回调方法
	 * @param data
	 */
	public void submitOrderSuccess(SubOrderBean data){
		// Opens the pre-order screen for the order id held in the reservation part of the
		// response.
		Intent intent = new Intent(this,HotelPreOrderActivity.class);
		intent.putExtra("OrderId", data.getReservationUnderway().getOrderId());
		startActivity(intent);
	}
}
