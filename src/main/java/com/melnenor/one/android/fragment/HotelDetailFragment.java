/*
 * Shows one hotel's details as three pages stacked in a custom scroll view: a summary page about
 * one screen high, a detail page with address, distance, rating and facility icons, and a photo
 * list. The touch listener measures the net drag of each gesture, and onScrollChanged watches the
 * position. Between them they snap the view back to 0 or on to the detail page whenever it is left
 * between the two pages. For this they share scrollViewTopY, scrollViewMoveSpace, moveTouchUpTag
 * and moveToTopBtnTag. Button clicks are passed to the host, which must be a
 * HotelDetailSingleActivity or a HotelDetailNewActivity as well as a KeyOneBaseActivity.
 */
package com.melnenor.one.android.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.HotelDetailNewActivity;
import com.melnenor.one.android.activity.HotelDetailSingleActivity;
import com.melnenor.one.android.activity.HotelPreOrderActivity;
import com.melnenor.one.android.activity.JudgeHotelActivity;
import com.melnenor.one.android.adapter.HotelDetailImgListAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.HotelDetailBean;
import com.melnenor.one.android.bean.HotelDetailPhotoBean;
import com.melnenor.one.android.bean.ServiceFacilitiesItemBean;
import com.melnenor.one.android.bean.SubOrderBean;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.view.MyListView;
import com.melnenor.one.android.view.MyScrollView;
import com.hbec.common.bitmap.Arrays;
import com.hbec.common.bitmap.YKuBitmapUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * 这是酒店详情页的上下滚动页
 *
 */
@SuppressLint("ValidFragment")
public class HotelDetailFragment extends Fragment implements View.OnClickListener,
		MyScrollView.ScrollViewListener {

	/**
	 * Set only in onAttach; sizes, snap thresholds and image loading all read its mDisplayMetrics,
	 * so a host that is not a KeyOneBaseActivity leaves this null.
	 */
	private KeyOneBaseActivity activity;
	
	private ImageView topBGImg;
	private MyScrollView scrollView;
	private LinearLayout contentLL;				//scrollView的容器,为其添加childView
	private LinearLayout detailPageViewContentLL;				//酒店详情页的容器，为其添加childView
	private int scrollViewMoveSpace = 0;		//滚动距离
	private int scrollTouchY = 0;				//触摸位置
	private boolean moveTouchUpTag = true;		//触碰状态标记
	/**
	 * Volatile because the background thread started in scrollToTop reads toTopScrollCount and
	 * clears moveToTopBtnTag.
	 */
	private volatile boolean moveToTopBtnTag = false;	//点击置顶按钮标记
	private volatile int toTopScrollCount = 0;	//置顶滚动次数
	private ImageView toTopArrowImg;			//置顶图标
	
	private View topPageView;

	private LinearLayout checkMapBtnLL;
	private LinearLayout judgeHotelBtnLL;
	private View detailPageView;
	private LinearLayout equipmentsLL;
	
	private HotelDetailBean hotelData;

	public HotelDetailFragment() {
	}

	/**
	 * 获取一个新的Fragment实例
	 * @param hotelData  	此页面的数据
	 * @param pageIndex		此页面顺序
	 */
	public HotelDetailFragment(HotelDetailBean hotelData, int pageIndex){
		// Kept both in the field and in the arguments Bundle; the Bundle copy is what onCreate
		// reads back after the system recreates the fragment.
		this.hotelData = hotelData;
		Bundle args = new Bundle();
		args.putSerializable("hotelData", hotelData);
		setArguments(args);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(activity instanceof KeyOneBaseActivity){
			this.activity = (KeyOneBaseActivity) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment the system recreates comes back through the no-arg constructor.
		hotelData = (HotelDetailBean) getArguments().getSerializable("hotelData");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// attachToRoot is false, so the inflated view is returned and the fragment manager adds it
		// to the container itself.
		return inflater.inflate(R.layout.fragment_hoteldetail, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters: initPageView finds scrollView, contentLL, topBGImg and the arrow, which
		// initPageViewListener and initData then use.
		initPageView(view);
		initPageViewListener();
		initData();							//初始化所有的控件及其数值
	}

	/**
	 * 设置标题栏
	 * @param view
     */
	private void initTitle(View view){
		backBtn = (TextView) view.findViewById(R.id.left_text);
		backBtn.setBackgroundResource(R.drawable.icon_back_white);
		backRL = (RelativeLayout) view.findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The back button closes the whole host activity, not just this fragment.
				getActivity().finish();
			}
		});
	}

	protected void initPageView(View view){
		initTitle(view);
		contentLL = (LinearLayout) view.findViewById(R.id.hoteldetail_content_layout);
		scrollView = (MyScrollView) view.findViewById(R.id.hoteldetail_content_scrollView);
		toTopArrowImg = (ImageView) view.findViewById(R.id.hoteldetail_toTopArrow);
		// The bottom bar is routed to onClick, which starts an order through the host.
		view.findViewById(R.id.hotelquicklydetail_page_bottom_ll).setOnClickListener(this);
		topBGImg = (ImageView) view.findViewById(R.id.hoteldetail_bg_img);
	}

	/**
	 * 添加触碰,触摸监听
	 *
	 * 松手时如果滚动位置处于首页和下一页之间:
	 * 如果滚动距离大于0,则停靠在下一页
	 * 如果滚动距离小于负60dp,则滚动到初始页,
	 * 其他情况,停靠在下一页
	 *
	 * scrollViewMoveSpace: 上滑为正,下滑为负 -> scrollViewMoveSpace = scrollViewMoveSpace + lastTouchY - currentTouchY
	 *
	 * 滚动触摸监听 ->手指触摸相应监听,记录位置和状态值
	 */
	@SuppressLint("ClickableViewAccessibility")
	protected void initPageViewListener() {
		scrollView.setScrollViewListener(this);
		toTopArrowImg.setOnClickListener(this);
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						moveTouchUpTag = false;
						scrollViewMoveSpace = 0;
						scrollTouchY = (int) event.getY();
						break;
					case MotionEvent.ACTION_MOVE:
						// Accumulates the drag as content movement, positive for a finger moving
						// up. For example, a previous y of 500 and a new y of 440 add 60 to the
						// total.
						scrollViewMoveSpace = scrollViewMoveSpace - ((int) event.getY() - scrollTouchY);
						scrollTouchY = (int) event.getY();
						break;
					case MotionEvent.ACTION_UP:
						moveTouchUpTag = true;
						// Snapping applies only when the view is strictly between the top page (0)
						// and one screen height, that is, resting between the two pages.
						if (scrollViewTopY < activity.mDisplayMetrics.heightPixels && scrollViewTopY > 0) {
							if (scrollViewMoveSpace > 0) {
								scrollToNextPage();
							} else if (scrollViewMoveSpace < -60 * activity.mDisplayMetrics.density) {
								scrollToTop();
								// Clearing the flag stops onScrollChanged, which requires it to be
								// true, from snapping again while this smooth scroll is running.
								moveTouchUpTag = false;
							} else {
								moveTouchUpTag = false;
								scrollToNextPage();
							}
						}
						break;
					default:
						break;
				}

				// Returning false lets the ScrollView handle the event too, so normal scrolling
				// continues alongside this tracking.
				return false;
			}
		});
	}

	/**
	 * 初始化控件信息
	 *
	 * 为scrollView添加三个布局,1.起始页布局,2.详情页布局.3.图片列表
     */
	private void initData(){
		// The summary page fills the custom view's fields and is sized to the screen, so the
		// second page starts one screen height minus 20dp down.
		topPageView = getActivity().getLayoutInflater().inflate(R.layout.view_hotelquicklydetail_page, null);
		checkInfoTxt = (TextView) topPageView.findViewById(R.id.hoteldetailnew_checkInfo);
		roomTypeTxt = (TextView) topPageView.findViewById(R.id.hoteldetailnew_roomType);
		hotelNameTxt = (TextView) topPageView.findViewById(R.id.hoteldetailnew_hotelName);
		priceHintTxt = (TextView) topPageView.findViewById(R.id.hoteldetailnew_price);
		couponHintTxt = (TextView) topPageView.findViewById(R.id.hoteldetailnew_coupon_hint);
		changeDayAndTypeImg = (ImageView) topPageView.findViewById(R.id.hoteldetailnew_roomType_img);
		priceHintImg = (ImageView) topPageView.findViewById(R.id.hoteldetailnew_price_img);
		useKeycodeImage = (ImageView) topPageView.findViewById(R.id.hoteldetailnew_coupon_hint_img);
		changeDayAndTypeImg.setOnClickListener(this);
		priceHintImg.setOnClickListener(this);
		useKeycodeImage.setOnClickListener(this);
		
		hotelNameTxt.setText(hotelData.getName());
		checkInfoTxt.setText(hotelData.getTitle());
		roomTypeTxt.setText(hotelData.getRoomTypeName());
		// The price is shown as the raw estimate string after a currency sign, with no formatting.
		priceHintTxt.setText("¥ " + hotelData.getPriceEstimate());
		
		//根据屏幕实际高度调整首页大小
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(activity.mDisplayMetrics.widthPixels,
				(int) (activity.mDisplayMetrics.heightPixels - 20 * activity.mDisplayMetrics.density));
		topPageView.setLayoutParams(lp);

		KeyOneBaseActivity.bitmapUtils.display(topBGImg, hotelData.getImgUrl());
		contentLL.addView(topPageView);
			
		detailPageView = getActivity().getLayoutInflater().inflate(R.layout.view_hoteldetail_detail, null);
		detailPageViewContentLL = (LinearLayout) detailPageView.findViewById(R.id.hoteldetail_content_ll);
		addressTxt = (TextView) detailPageView.findViewById(R.id.hoteldetailnew_address);
		distanceTxt = (TextView) detailPageView.findViewById(R.id.hoteldetailnew_distance);
		reasonsTxt = (TextView) detailPageView.findViewById(R.id.hoteldetailnew_details);
		judgePointTxt = (TextView) detailPageView.findViewById(R.id.hoteldetailnew_jurgments_point);
		judgementRatingBar = (RatingBar) detailPageView.findViewById(R.id.hoteldetailnew_jurgments_level);
		reasonsTxt.setText(hotelData.getRecommendReason());
		addressTxt.setText(hotelData.getAddress());
		setDistance(distanceTxt, hotelData.getDistance());
		initJudgementPoint(hotelData.getScore());
		// The label shows the score string as received, while initJudgementPoint turns it into
		// stars.
		judgePointTxt.setText(hotelData.getScore());
		
		checkMapBtnLL = (LinearLayout) detailPageView.findViewById(R.id.hoteldetailnew_checkMap_ll);
		judgeHotelBtnLL = (LinearLayout) detailPageView.findViewById(R.id.hoteldetailnew_jurgments_ll);
		checkMapBtnLL.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Stops the parent from taking over the touch stream, so a press on this button is
				// not treated as a scroll. Returning false lets the click still reach onClick.
				view.getParent().requestDisallowInterceptTouchEvent(true);  
				return false;
			}});
		checkMapBtnLL.setOnClickListener(this);
		judgeHotelBtnLL.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				view.getParent().requestDisallowInterceptTouchEvent(true);  
				return false;
			}});
		judgeHotelBtnLL.setOnClickListener(this);
		
		equipmentsLL = (LinearLayout) detailPageView.findViewById(R.id.hoteldetail_equqments_ll);
		// The facility icons are built before the layout pass below measures the detail content.
		initEquipmentsImgs(hotelData.getServiceFacilities());
			
		//根据实际高度调整详情页面高度
		final ViewTreeObserver vto = detailPageViewContentLL.getViewTreeObserver();    
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {    
	         @SuppressWarnings("deprecation") 
	        @Override    
	         public void onGlobalLayout() {
	        	int heigh = detailPageViewContentLL.getHeight();
	        	// Runs once after the first layout. If the detail content is shorter than the
	        	// summary page's height, it is stretched to that height, so the snap offset still
	        	// lands on a full page. The cast requires its layout parent to be a
	        	// RelativeLayout.
	        	if(heigh < activity.mDisplayMetrics.heightPixels - 20 * activity.mDisplayMetrics.density){	
            	RelativeLayout.LayoutParams lpdetailPage = (RelativeLayout.LayoutParams) detailPageViewContentLL.getLayoutParams();
            	lpdetailPage.height = (int) (activity.mDisplayMetrics.heightPixels - 20 * activity.mDisplayMetrics.density);
            	detailPageViewContentLL.setLayoutParams(lpdetailPage);
	        	}
	             // Removes itself so later layouts don't resize the content again.
	             detailPageViewContentLL.getViewTreeObserver().removeGlobalOnLayoutListener(this);    
	         }    
	     });    
		contentLL.addView(detailPageView);
			
		//图片列表页面
		View imgListView = getActivity().getLayoutInflater().inflate(R.layout.view_hoteldetail_imglist, null);
		MyListView imgList = (MyListView) imgListView.findViewById(R.id.hoteldetail_view_imglist);
		// Cleared first so that recreating the view does not add the photos a second time.
		imgListData.clear();
		imgListData.addAll(Arrays.asList(hotelData.getPhoto()));
		imgList.setAdapter(new HotelDetailImgListAdapter(imgListData, activity));
			
		contentLL.addView(imgListView);
	}
	
	/**
	 * 设置距离信息
	 * @param txt
	 * @param disStr
     */
	private void setDistance(TextView txt, String disStr){
		// Null, empty and non-numeric values all fall back to the same "unavailable" text.
		if(disStr == null || disStr.length() <= 0){
			txt.setText("距离暂时无法获取");
		} else if (Utils.isNum(disStr)) {
			DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
			df.setMaximumFractionDigits(4);
			// The raw value is in metres and is shown in kilometres with up to four decimals. For
			// example, "2500" shows as 2.5, and "1234567" shows as 1234.567 with the default
			// locale's grouping.
			txt.setText("距离入住地点" + df.format(Double.parseDouble(disStr) / 1000) + "公里");
		} else {
			txt.setText("距离暂时无法获取");
		}
	}

	/**
	 * 初始化评价星级
	 * @param level
     */
	private void initJudgementPoint(String level){
		judgementRatingBar.setClickable(false);
		judgementRatingBar.setFocusable(false);
		// Non-numeric scores show a full five stars; the bar is made non-clickable and
		// non-focusable above, so it is display only.
		if(Utils.isNum(level)){
			float rating = Float.parseFloat(level);
			judgementRatingBar.setRating(rating);
		} else {
			judgementRatingBar.setRating(5f);
		}
	}
	
	
	/**
	 * 设置关联设施项目
	 * @param items 关联设施项目
     */
	private void initEquipmentsImgs(ServiceFacilitiesItemBean[] items){
		// Creates the shared image loader, with a disk cache under external storage, if none
		// exists yet; every activity reads it through the static field.
		if(KeyOneBaseActivity.bitmapUtils == null){
            KeyOneBaseActivity.bitmapUtils = YKuBitmapUtils.create(activity);
            KeyOneBaseActivity.bitmapUtils.configDiskCachePath(Environment.getExternalStorageDirectory() + "/MelneNor/");
        }
		// Cleared before refilling, so an empty array leaves no icons.
		equipmentsLL.removeAllViews();
		for(int i = 0; i < items.length; i++){
			ImageView img = new ImageView(activity);
			// Each icon is 24dp square with 5dp side margins; at density 2 that is 48 px with 10
			// px margins.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (24 * activity.mDisplayMetrics.density), (int) (24 * activity.mDisplayMetrics.density));
			lp.setMargins((int) (5 * activity.mDisplayMetrics.density), 0, (int) (5 * activity.mDisplayMetrics.density), 0);
			img.setLayoutParams(lp);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			KeyOneBaseActivity.bitmapUtils.display(img, items[i].getImgUrl());
			equipmentsLL.addView(img);
		}
	}
	
	private TextView backBtn;
	private TextView checkInfoTxt;
	private TextView roomTypeTxt;
	private TextView hotelNameTxt;
	private TextView priceHintTxt;
	private TextView couponHintTxt;
	
	private ImageView changeDayAndTypeImg;
	private ImageView priceHintImg;
	private ImageView useKeycodeImage;
	
	private RelativeLayout backRL; 
	
	private TextView addressTxt;
	private TextView distanceTxt;
	private TextView reasonsTxt;
	private TextView judgePointTxt;
	private RatingBar judgementRatingBar;
	
	private int scrollViewTopY = 0;
	
	/**
	 * Backs the photo list adapter; initData refills it in place.
	 */
	ArrayList<HotelDetailPhotoBean> imgListData = new ArrayList<HotelDetailPhotoBean>();

	/**
	 * 滚动监听
	 *
	 * 松手后向下滚动时,如果滚动位置小于3分之2屏幕高度,则自动弹回第一页,其他自动滚动下一页
	 * 滚动位置为0时,解除置顶按钮标记.
     */
	@Override
	public void onScrollChanged(MyScrollView scrollView, int x, int y,
			int oldx, int oldy) {

		scrollViewTopY = y;
		
		// Handles fling motion after release: only when the arrow did not start the scroll, the
		// finger is up, the view is between pages and the last drag was downward.
		if(!moveToTopBtnTag && moveTouchUpTag &&scrollViewTopY < activity.mDisplayMetrics.heightPixels && scrollViewTopY > 0 && scrollViewMoveSpace < 0){
			// Integer division comes first; with heightPixels 1920 the cut-off is 640*2 = 1280, so
			// a position below it returns to the top and any other position goes to the next page.
			if(scrollViewTopY < activity.mDisplayMetrics.heightPixels / 3 * 2){
				scrollToTop();
			} else {
				scrollToNextPage();
			}
		}
		// Reaching the top ends arrow mode early; the delayed thread in scrollToTop clears it
		// otherwise.
		if(scrollViewTopY == 0){
			moveToTopBtnTag = false;
		}
	}
	
	private Drawable blurBitmap = null;
	private Drawable topPageBitmap = null;		//起始页背景
	
	private Handler UIHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each drawable is applied once and then released; message 1001 targets the top
			// background, and 1002 targets the detail page.
			if(msg.what == 1001 && topPageBitmap != null){
				topBGImg.setBackground(topPageBitmap);
				if(topPageBitmap != null){
					topPageBitmap = null;
				}
			}
			if(msg.what == 1002 && blurBitmap != null){
				detailPageView.setBackground(blurBitmap);
				if(blurBitmap != null){
					blurBitmap = null;
				}
			}
		}
	};
	/**
	 * 点击事件
	 *
	 * 此点击事件组成: 1.整个底部布局 2.置顶图标 3.评价 4.切换入住信息 5.价格详情 6.是否有码可用
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		//底部平台可点击区域
		case R.id.hotelquicklydetail_page_bottom_ll:
			// Any host that is not a HotelDetailSingleActivity is cast to HotelDetailNewActivity,
			// so the host must be one of the two; the other cases below follow the same rule.
			if (activity instanceof HotelDetailSingleActivity) {
				((HotelDetailSingleActivity) activity).submitOrder(hotelData.getHotelId(), hotelData.getRoomType());
			} else {
				((HotelDetailNewActivity) activity).submitOrder(hotelData.getHotelId(), hotelData.getRoomType());
			}
			break;
		case R.id.hoteldetail_toTopArrow:
			// Set before scrolling so that onScrollChanged does not redirect the scroll to the
			// next page on the way up.
			moveToTopBtnTag = true;
			scrollToTop();
			break;
		case R.id.hoteldetailnew_jurgments_ll:
			Intent intent = new Intent(activity, JudgeHotelActivity.class);
			intent.putExtra("HotelData", hotelData);
			startActivity(intent);
			break;
		case R.id.hoteldetailnew_roomType_img:
			if (activity instanceof HotelDetailSingleActivity) {
				((HotelDetailSingleActivity) activity).changeCheckInfo(hotelData.getHotelId(), hotelData.getRoomType());
			} else {
				((HotelDetailNewActivity) activity).changeCheckInfo(hotelData.getHotelId(), hotelData.getRoomType());
			}
			break;
		case R.id.hoteldetailnew_price_img:
			if (activity instanceof HotelDetailSingleActivity) {
				((HotelDetailSingleActivity) activity).showRoomPriceDetail(hotelData);
			} else {
				((HotelDetailNewActivity) activity).showRoomPriceDetail(hotelData);
			}
			break;
		case R.id.hoteldetailnew_coupon_hint_img:
			if (activity instanceof HotelDetailSingleActivity) {
				((HotelDetailSingleActivity) activity).useKeyCode();
			} else {
				((HotelDetailNewActivity) activity).useKeyCode();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 返回到顶部
	 */
	private void scrollToTop(){
		// Set at once rather than waiting for scroll callbacks, so the between-pages checks fail
		// until the scroll reports new positions.
		scrollViewTopY = 0;
		scrollView.post(new Runnable() {
            @Override
            public void run() {
            	// Posted so the scroll runs on the view's thread after any pending layout.
            	scrollView.smoothScrollTo(0, 0);
            	final int scrollCount = ++toTopScrollCount;
            	
            	// Clears the button flag after about one second, whether or not the smooth scroll
            	// has reached 0, unless a newer to-top scroll has started since.
            	new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(1000);
							if (scrollCount == toTopScrollCount) {
								moveToTopBtnTag = false;
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
            }
        });
		// The arrow is animated only when visible; scrollToNextPage makes the matching call with
		// true when it is GONE.
		if(toTopArrowImg.getVisibility() == View.VISIBLE){
        	Utils.startViewAnimation(toTopArrowImg, false, 500, activity);
        }
	}

	@Override
	public void onResume() {
		super.onResume();
		if(getActivity() instanceof HotelDetailSingleActivity){
			HotelDetailSingleActivity act = (HotelDetailSingleActivity) getActivity();
			// couponHintTxt exists once onViewCreated has run, which comes before onResume; the
			// label is reread from the host on every resume.
			couponHintTxt.setText(act.getCouponName());
		} else {
			HotelDetailNewActivity act = (HotelDetailNewActivity) getActivity();
			couponHintTxt.setText(act.getCouponName());
		}
	}
	
	/**
	 * 停靠到下一个页面
	 */
	private void scrollToNextPage(){
		// Uses the full screen height, so the between-pages checks, which need a value below
		// heightPixels, fail until onScrollChanged reports a real position.
		scrollViewTopY = activity.mDisplayMetrics.heightPixels;
		scrollView.post(new Runnable() {
            @Override
            public void run() {
            	// The target equals the summary page's height, for example 1920 - 60 = 1860 at
            	// density 3, so the detail page lands at the top of the screen.
            	scrollView.smoothScrollTo(0, activity.mDisplayMetrics.heightPixels - (int) (20 * activity.mDisplayMetrics.density));
            	
            }
        });
		if(toTopArrowImg.getVisibility() == View.GONE){
	        Utils.startViewAnimation(toTopArrowImg, true, 500, activity);
		}
	}
	

	/**
	 * Opens the pre-order screen with the order id taken from the reservation in the result.
	 */
	public void submitOrderSuccess(SubOrderBean data) {
		Intent intent = new Intent(activity, HotelPreOrderActivity.class);
		intent.putExtra("OrderId", data.getReservationUnderway().getOrderId());
		startActivity(intent);
	}
}
