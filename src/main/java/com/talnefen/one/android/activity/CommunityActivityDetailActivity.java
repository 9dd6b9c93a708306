/*
 * Shows one community activity, loaded by the id passed in the launching intent, as a list of
 * hotel and B&B entries under a header with two images and a coupon-code box. onCreate builds the
 * header and list, then getData fetches the detail and fills detailBean and the list. The share
 * button, the detail image and the coupon button all read detailBean and do nothing useful until
 * that first load succeeds. The detail load, the coupon claim and the per-item favorite toggle all
 * store their request in the one shared subscription field, and each calls unsubscribe() before
 * storing its own.
 */
package com.talnefen.one.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.talnefen.http.glide.GlideApp;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.room.bb.RoomInfoActivity;
import com.talnefen.one.android.activity.room.hotel.HotelDetailActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.responsebean.CommunityActivityDetailBean;
import com.talnefen.one.android.util.FileHelper;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.hedgehog.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommunityActivityDetailActivity extends BaseRXAndroidActivity implements View.OnClickListener {

	public RecyclerView mRecyclerView;
	private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
	public CommunityAdapter mAdapter;
	/**
	 * Guards getData so only one detail load runs at a time; it is cleared by the response, the
	 * error or the completion callback.
	 */
	private boolean isRefreshing = false;
	/**
	 * Required intent extra "activityId"; onCreate finishes at once when it is null or empty.
	 */
	private String activityId;
	/**
	 * Stays null until a load answers with errcode "01" and non-null data, so every reader checks
	 * it for null first.
	 */
	private CommunityActivityDetailBean detailBean;
	private EditText etCouponCode;
	private Button btnSubmit;
	/**
	 * Local path of the logo copied out of assets in onCreate, used as the share image when the
	 * activity has no img_url1.
	 */
	private String shareImgPath;
	// 头部
	private ImageView ivActivityUrl;
	private ImageView ivActivityDetail;// 主活动图片
	/**
	 * The same list object is handed to the adapter and later refilled in place, so clearing and
	 * refilling it changes the rows the adapter shows.
	 */
	private List<CommunityActivityDetailBean.HotelBbDetailsBean> hotelBbDetails;
	/**
	 * Header image height is screen width divided by this value, so 1.0 gives a square image: a
	 * 1080-pixel-wide screen gives 1080.
	 */
	private float scaleRatio1 = 1.0f;
	/**
	 * The detail image gets width / 1.5 as its height, e.g. 1080 / 1.5 = 720 pixels.
	 */
	private float scaleRatio2 = 1.5f;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_activity_detail_layout);
		activityId = getIntent().getStringExtra("activityId");
		if (StringUtils.isNull(activityId)) {
			finish();
			return;
		}
		// ShareSDK is set up here and again in showShare before each share sheet opens.
		ShareSDK.initSDK(this);
		shareImgPath = FileHelper.saveShareLogoFromAssets(getApplicationContext(), "logo.png", "logo.png");
		setTitleView();
		initBack();
		ImageView ivRight = (ImageView) findViewById(R.id.iv_right);
		ivRight.setImageResource(R.drawable.ic_share_white);
		ivRight.setOnClickListener(this);
		mRecyclerView = (RecyclerView) findViewById(R.id.can_content_view);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		hotelBbDetails = new ArrayList<>();
		//加头部
		View header = LayoutInflater.from(this).inflate(R.layout.header_community_activity_detail_layout, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		header.setLayoutParams(params);
		ScreenInfo screenInfo = new ScreenInfo(this);
		ivActivityUrl = (ImageView) header.findViewById(R.id.iv_activity_url);
		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivActivityUrl.getLayoutParams();
		// Only the height is changed; the params object belongs to the view, so no setLayoutParams
		// call is needed before first layout.
		params1.height = (int) (screenInfo.getWidth() / scaleRatio1);
		etCouponCode = (EditText) header.findViewById(R.id.et_coupon_code);
		btnSubmit = (Button) header.findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(this);
		ivActivityDetail = (ImageView) header.findViewById(R.id.iv_activity_detail);
		ivActivityDetail.setOnClickListener(this);
		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivActivityDetail.getLayoutParams();
		params2.height = (int) (screenInfo.getWidth() / scaleRatio2);
		mAdapter = new CommunityAdapter(this, hotelBbDetails);
		// The wrapper puts the header ahead of the adapter's rows, so the whole page, header
		// included, scrolls as one list.
		mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
		mHeaderAndFooterWrapper.addHeaderView(header);
		mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
		// First and only call site of getData in this class; the page starts loading as soon as
		// the views exist.
		getData();
	}
	@Override public void onResume() {
		super.onResume();
	}
	@Override public void onPause() {
		super.onPause();
	}

	/**
	 * Loads the activity detail once. Errcode "01" with non-null data sets detailBean, loads both
	 * header images and replaces the list. Any other errcode, or a network error, shows a toast
	 * and closes the screen.
	 */
	private void getData() {
		if (!isRefreshing) {
			isRefreshing = true;
			showProcess("加载中");
			String token = getToken();
			HashMap<String, String> params = new HashMap<>();
			params.put("id", activityId);
			String pa = RequestUtils.processData(params);
			// Releases any earlier request before the shared subscription field is overwritten.
			unsubscribe();
			subscription = Network
					.getKeysApi()
					.findActivityDetail(token, pa)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
							new BaseTokenObserver<CommunityActivityDetailBean>(this) {
								@Override
								public void onCompleted() {
									isRefreshing = false;
								}
								@Override public void onError(Throwable e) {
									dismissProcess();
									isRefreshing = false;
									showToast("该活动不可查看");
									finish();
								}
								@Override
								public void onNext(
										BaseResp<CommunityActivityDetailBean> resp) {
									dismissProcess();
									isRefreshing = false;
									// The base observer's onNext runs after the progress dialog
									// closes and the flag clears, and before the errcode check.
									super.onNext(resp);
									if ("01".equals(resp.getErrcode())
											&& resp.getData() != null) {
										detailBean = resp.getData();
										// 设置头
										GlideApp.with(
												CommunityActivityDetailActivity.this)
												.load(NetImgUtil
														.getFullUrl(detailBean
																.getImg_url2()))
												.placeholder(
														R.drawable.ic_k_three)
												.into(ivActivityUrl);
										GlideApp.with(
												CommunityActivityDetailActivity.this)
												.load(NetImgUtil
														.getFullUrl(detailBean
																.getImg_url3()))
												.placeholder(
														R.drawable.ic_k_two)
												.into(ivActivityDetail);
			
										// Clear then addAll keeps the same list object the adapter
										// holds. getHotelBbDetails must not be null here, or
										// addAll throws.
										hotelBbDetails.clear();
										hotelBbDetails.addAll(resp.getData()
												.getHotelBbDetails());
										mAdapter.setMDatas(hotelBbDetails);
										// Notifying the wrapper redraws the header and the rows;
										// the adapter is notified too.
										mHeaderAndFooterWrapper
												.notifyDataSetChanged();
										mAdapter.notifyDataSetChanged();
									} else {
										showToast("该活动不可查看");
										finish();
									}
								}
							});
		}
	}
	//APP分享
	private void showShare() {
		// Before the first successful load there is nothing to share, so the button does nothing.
		if (detailBean == null) {
			return;
		}
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		// The shared link carries the activity id and the current token as query parameters, and
		// the same link is used for the title, body and site targets below.
		final String url = "http://app.share-host.example/keys_bs/share/activity?activityId=" + detailBean.getId() + "&token=" + getToken();
		// 标题
		oks.setTitle(detailBean.getTitle());
		// 标题跳转链接
		oks.setTitleUrl(url);
		// 分享文本
		oks.setText(detailBean.getMessage());
		// 优先使用活动图片，否则使用本地logo
		if (StringUtils.isNotNull(detailBean.getImg_url1())) {
			// Remote activity image wins. The saved local logo is used only when img_url1 is empty
			// and the copy from assets gave a path, otherwise no image is set.
			oks.setImageUrl(NetImgUtil.getFullUrl(detailBean.getImg_url1()));
		} else if (StringUtils.isNotNull(shareImgPath)) {
			oks.setImagePath(shareImgPath);
		}
		oks.setUrl(url);
		oks.setComment(detailBean.getMessage());
		oks.setSite("Keys潮宿");
		oks.setSiteUrl(url);
		// 启动分享GUI
		oks.show(this);
	}

	@Override public void onClick(View v) {
		// isClick blocks further taps until UNLOCK_CLICK is posted. Each branch posts it; the
		// coupon branch posts it only after a failed check, an error or a response.
		if (!isClick) {
			isClick = true;
			switch (v.getId()) {
			case R.id.iv_right://分享
				unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
				showShare();
				break;
			case R.id.iv_activity_detail:
				unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
				// The web page opens only when the detail has a URL. An empty title falls back to
				// "活动说明".
				if (detailBean != null && !StringUtils.isNull(detailBean.getUrl())) {
					Intent intentW = new Intent(this, WebviewActivity.class);
					if (StringUtils.isNull(detailBean.getTitle())) {
						intentW.putExtra("title", "活动说明");
					} else {
						intentW.putExtra("title", detailBean.getTitle());
					}
					intentW.putExtra("requestMethod", "get");
					intentW.putExtra("url", detailBean.getUrl());
					startActivity(intentW);
				}
				break;
			case R.id.btn_submit:
				// The checks run in this order: data loaded, user logged in, non-empty trimmed
				// code. The first one that fails stops the claim.
				if (detailBean == null) {
					unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
					return;
				}
				String token = getToken();
				if (StringUtils.isNull(token)) {
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
					unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
					return;
				}
				if (StringUtils.isNull(etCouponCode.getText().toString().trim())) {
					showMsgDialog("请输入口令");
					unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
					return;
				}
				showProcess("领取中");
				HashMap<String, String> params = new HashMap<>();
				params.put("id", detailBean.getId());
				// The code is trimmed again here, so the value sent matches the one that passed
				// the empty check above.
				params.put("command_text", etCouponCode.getText().toString().trim());
				String pa = RequestUtils.processData(params);
				unsubscribe();
				subscription = Network
						.getKeysApi()
						.getCouponByCommand(token, pa)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new BaseTokenObserver<BaseData>(this) {
							@Override public void onCompleted() {
								super.onCompleted();
							}
							@Override public void onError(Throwable e) {
								super.onError(e);
								showErrorDialog("领取失败");
								unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
							}
							@Override
							public void onNext(BaseResp<BaseData> baseResp) {
								super.onNext(baseResp);
								unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
								// On "01" the server message is shown and the screen closes. Any
								// other code shows the message as an error and the screen stays
								// open so the code can be retried.
								if ("01".equals(baseResp.getErrcode())) {
									showMsgDialog(baseResp.getErrmsg());
									finish();
								} else {
									showErrorDialog(baseResp.getErrmsg());
								}
							}
						});
				break;
			default:
				unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
				break;
			}
		}
	}

	/**
	 * Binds each hotel or B&B entry of the loaded activity to a list row and handles its open and
	 * favorite taps.
	 */
	private class CommunityAdapter extends
			CommonAdapter<CommunityActivityDetailBean.HotelBbDetailsBean> {
	
		public CommunityAdapter(Context context,
				List<CommunityActivityDetailBean.HotelBbDetailsBean> datas) {
			super(context, R.layout.adapter_community_activity_detail_list_item_layout, datas);
		}
	
		public void setMDatas(
				List<CommunityActivityDetailBean.HotelBbDetailsBean> mDatas) {
			// Replaces the list reference itself rather than copying it. In this class it is
			// always passed the list it already holds.
			this.mDatas = mDatas;
		}
	
		public void addMDatas(
				List<CommunityActivityDetailBean.HotelBbDetailsBean> mDatas) {
			// Appends to whatever list the adapter currently holds; with the shared list this also
			// grows hotelBbDetails.
			this.mDatas.addAll(mDatas);
		}
	
		@Override
		protected void convert(ViewHolder holder,
				final CommunityActivityDetailBean.HotelBbDetailsBean vo,
				int position) {
			ImageView iv_hotel_bb = holder.getView(R.id.iv_hotel_bb);
			GlideApp.with(CommunityActivityDetailActivity.this)
					.load(NetImgUtil.getFullUrl(vo.getImg_url()))
					.placeholder(R.drawable.ic_k_one)
					.into(iv_hotel_bb);
			ViewGroup.LayoutParams layoutParams = holder.getView(R.id.item_layout)
					.getLayoutParams();
			// Row height comes from screen width, e.g. 1080 / 1.3396226 ≈ 806.2, truncated to 806
			// pixels.
			layoutParams.height = (int) (getScreenInfo().getWidth() / 1.3396226f);
			holder.setText(R.id.tv_hotel_bb_name, vo.getName());
			RatingBar rb_all = (RatingBar) holder.getView(R.id.rb_all);
			// Every row shows five stars whatever the entry's data.
			rb_all.setStar(5.0f);
			// The comment count is built from the last two characters of the hotel id, each read
			// as one hex digit and added. For an id ending in "3a", 3 + 10 = 13 gives "13条评价". The
			// id needs at least two characters and both must be hex digits, or substring or
			// valueOf throws.
			int greatNum = Integer.valueOf(vo.getHotelid().substring(
					vo.getHotelid().length() - 2,
					vo.getHotelid().length() - 1), 16);
			int goodNum = Integer.valueOf(vo.getHotelid().substring(
					vo.getHotelid().length() - 1, vo.getHotelid().length()), 16);
			holder.setText(R.id.tv_comment_count, (greatNum + goodNum) + "条评价");
			holder.setText(R.id.tv_price, "￥" + vo.getPrice());
			holder.setText(R.id.tv_hotel_bb_address, vo.getAddress());
			holder.getConvertView().setOnClickListener(
					new View.OnClickListener() {
						@Override public void onClick(View view) {
							// Type "00" opens the B&B room screen. Any other type, null included,
							// opens the hotel screen, and both get the same hotel id under
							// different extra keys.
							if ("00".equals(vo.getType())) {
								startActivity(new Intent(CommunityActivityDetailActivity.this,
										RoomInfoActivity.class).putExtra("INTENT_BB_ID",
										vo.getHotelid()));
							} else {
								startActivity(new Intent(CommunityActivityDetailActivity.this,
										HotelDetailActivity.class).putExtra("INTENT_HOTEL_ID",
										vo.getHotelid()));
							}
						}
					});
			final ImageButton ib_collected = (ImageButton) holder
					.getView(R.id.ib_collected);
			// Iscount 1 shows the filled heart; any other value shows the hollow one.
			if (vo.getIscount() == 1) {
				ib_collected.setImageResource(R.drawable.ic_love_solid);
			} else {
				ib_collected.setImageResource(R.drawable.ic_love_hollow);
			}
			ib_collected.setOnClickListener(
					new View.OnClickListener() {
						@Override public void onClick(View view) {
							showProcess("正在操作");
							String token = getToken();
							// Without a token the progress dialog is closed and the login screen
							// opens; no request is made.
							if (StringUtils.isNull(token)) {
								dismissProcess();
								Intent intent = new Intent(
										CommunityActivityDetailActivity.this,
										LoginActivity.class);
								startActivity(intent);
							} else {
								HashMap<String, String> params = new HashMap<>();
								params.put("object_id", vo.getHotelid());
								// The entry's own type goes with the id, so the server can tell
								// B&B from hotel favorites.
								params.put("type", vo.getType());
								String pa = RequestUtils.processData(params);
								unsubscribe();
								subscription = Network
										.getKeysApi()
										.saveFavoriteByString(token, pa)
										.subscribeOn(Schedulers.io())
										.observeOn(AndroidSchedulers.mainThread())
										.subscribe(
												new BaseTokenObserver<BaseData>(
														getApplicationContext()) {
													@Override
													public void onError(Throwable e) {
														super.onError(e);
														dismissProcess();
														showToast("操作失败，网络异常");
													}
													@Override
													public void onNext(
															BaseResp<BaseData> baseResp) {
														super.onNext(baseResp);
														dismissProcess();
														if ("01".equals(baseResp.getErrcode())) {
															showToast(baseResp.getErrmsg());
															// On success the bean and the icon are flipped
															// locally with no reload; since vo itself is
															// changed, a rebound row keeps the new state.
															if (vo.getIscount() == 1) {
																vo.setIscount(0); //取消收藏
																ib_collected
																		.setImageResource(R.drawable.ic_love_hollow);
															} else {
																vo.setIscount(1); //收藏成功
																ib_collected
																		.setImageResource(R.drawable.ic_love_solid);
															}
														} else {
															showToast(baseResp.getErrmsg());
														}
													}
												});
							}
						}
					});
		}
	}
}
