/*
 * Shows the signed-in user's orders as a paged list with pull-to-refresh and load-more, and lets
 * the user rate an order, view and dial its steward, and pay by WeChat or Alipay. process,
 * onRefresh and onLoadMore each start a GetMyOrderNetHelper through requestNetData, and initData
 * merges each returned page into listData. The fields page, totalCount and OnHeadRefreshTAG decide
 * whether a result replaces the list or is appended to it. payOrder records the order in
 * mCurrentOrderItem, and onResume later uses it when the static WeiXinPaySuccess flag is set. A
 * push message with a matching key also triggers a full refresh.
 */
package com.talnefen.one.android.news.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.jpush.JPushOrder;
import com.talnefen.one.android.news.ui.adapter.MyOrderListAdapter;
import com.talnefen.one.android.news.util.AlipayPayUtil;
import com.talnefen.one.android.news.util.WXPayUtil;
import com.melnenor.one.android.activity.HotelPreOrderActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.bean.ManagerInfoBean;
import com.melnenor.one.android.bean.MyOrderBean;
import com.melnenor.one.android.bean.MyOrderItemBean;
import com.melnenor.one.android.bean.OrderStatusInfoBean;
import com.melnenor.one.android.bean.SubOrderBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetMyOrderNetHelper;
import com.melnenor.one.android.nethelper.PaySuccessNetHelper;
import com.melnenor.one.android.nethelper.SubOrderJudgementNetHelper;
import com.melnenor.one.android.view.CustomListView;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Passes itself as the callback target to every network helper it creates, and listens to the list
 * for refresh and load-more gestures.
 */
public class MyOrderActivity extends KeyOneBaseActivity implements
		CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener {
	/**
	 * Root layout inflated in initPageView; initTitle looks up its views here, so it must run
	 * after the inflation.
	 */
	View view;
	private CustomListView orderList;
	private LinearLayout noDataHintLL;
	private MyOrderListAdapter adapter;
	/**
	 * The adapter is built on this same list object, so clearing or adding items and then calling
	 * notifyDataSetChanged is how the screen is updated.
	 */
	private List<MyOrderItemBean> listData = new ArrayList<MyOrderItemBean>() {
	};
	/**
	 * Paging is 1-based: page * pageSize counts the rows requested so far. With totalCount 45,
	 * pages 1 and 2 cover 20 and 40 rows, and page 3 reaches 60 >= 45, which ends load-more.
	 */
	public int pageSize = 20;
	public int page = 1;
	private int totalCount = 0;
	/**
	 * When true, the next initData result replaces the list instead of extending it; it starts
	 * true so the first load begins from an empty list.
	 */
	private boolean OnHeadRefreshTAG = true;
	// 对话框
	private ImageView dialogClose, dialogManagerImg, hotelStar1, hotelStar2,
			hotelStar3, hotelStar4, hotelStar5, managerStar1, managerStar2,
			managerStar3, managerStar4, managerStar5;
	private TextView dialogManagerName, dialogManagerNikeName,
			dialogManagerPoint;
	private LinearLayout dialogManagerCallLL;
	private TextView dialogCancelBtn, dialogSubmitBtn;
	private EditText dialogContent;
	/**
	 * Ratings start at 5 and change only through the star listeners; the submit button sends
	 * whatever values are current.
	 */
	private int hotelStarlevel = 5, managerStarlevel = 5;
	private IWXAPI api;

	/**
	 * Static, so it is shared by every instance; onResume reads and clears it, and payOrder clears
	 * it before a WeChat payment starts.
	 */
	public static boolean WeiXinPaySuccess = false;
	/**
	 * Order most recently passed to payOrder; onResume reports its id and amount after a WeChat
	 * payment.
	 */
	private OrderStatusInfoBean mCurrentOrderItem;
	private TextView backBtn, title;

	private void initTitle() {
		backBtn = (TextView) view.findViewById(R.id.ic_left);
		title = (TextView) view.findViewById(R.id.ic_middle);
		title.setText("我的订单");
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyOrderActivity.this.finish();
			}
		});
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		// Inflated without a parent and handed to initparentView before any view lookup below.
		view = LayoutInflater.from(this).inflate(R.layout.activity_myorder,
				null);
		initparentView(view);
		initTitle();
		orderList = (CustomListView) view.findViewById(R.id.myorder_orderList);
		noDataHintLL = (LinearLayout) view.findViewById(R.id.nodatahintll);
		orderList.setOnRefreshListener(this);
		orderList.setOnLoadListener(this);
		// Load-more is enabled here; initData turns it off once every row has been fetched, and
		// onRefresh turns it back on.
		orderList.setCanLoadMore(true);
		orderList.setAutoLoadMore(true);
	}

	@Override
	protected void initPageViewListener() {

	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// First load: page is 1 and OnHeadRefreshTAG is true from the field initializers, so the
		// result fills an empty list.
		requestNetData(new GetMyOrderNetHelper(NetHeaderHelper.getInstance(),
				MyOrderActivity.this));
	}

	public void initData(MyOrderBean data) {
		// Both spinners are stopped first, whichever gesture started the request.
		orderList.onRefreshComplete();
		orderList.onLoadMoreComplete();
		// A non-numeric total sets totalCount to 0 and leaves the load-more flag unchanged, but
		// onLoadMore will then report no data without making a request.
		if (Utils.isNum(data.getTotalCount())) {
			totalCount = Integer.parseInt(data.getTotalCount());
			if (page * pageSize >= totalCount) {
				orderList.setCanLoadMore(false);
			}
		} else {
			totalCount = 0;
		}
		// Clears the old rows before the new page is added; notifying at once keeps stale rows off
		// screen even when the new page is empty.
		if (OnHeadRefreshTAG) {
			OnHeadRefreshTAG = false;
			listData.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		// A null or empty page adds nothing; the adapter is created the first time a page has
		// rows.
		if (data.getOrderList() != null && data.getOrderList().length > 0) {
			listData.addAll(Arrays.asList(data.getOrderList()));
			if (adapter == null) {
				adapter = new MyOrderListAdapter(listData, this);
				orderList.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
		// The empty hint depends on the whole accumulated list, not just this page.
		if (listData.size() > 0) {
			noDataHintLL.setVisibility(View.GONE);
		} else {
			noDataHintLL.setVisibility(View.VISIBLE);
		}
	}

	public void getManagerInfoSuccess(final ManagerInfoBean managerInfo) {
		showManagerInfoDialog(managerInfo);
	}

	/**
	 * Builds a bottom dialog from managerInfo.getStewardInfo(); the dialog view fields are
	 * overwritten each time it opens.
	 */
	public void showManagerInfoDialog(final ManagerInfoBean managerInfo) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_managerinfo, null);
		dialogClose = (ImageView) view.findViewById(R.id.dialogmanager_close);
		dialogManagerImg = (ImageView) view
				.findViewById(R.id.dialogmanager_userImg);
		dialogManagerName = (TextView) view
				.findViewById(R.id.dialogmanager_userName);
		dialogManagerNikeName = (TextView) view
				.findViewById(R.id.dialogmanager_userEnglishName);
		dialogManagerPoint = (TextView) view
				.findViewById(R.id.dialogmanager_userPoint);
		dialogManagerCallLL = (LinearLayout) view
				.findViewById(R.id.orderconfirm_managerPhone_ll);
		bitmapUtils.display(dialogManagerImg, managerInfo.getStewardInfo()
				.getPhoto());
		dialogManagerName.setText(managerInfo.getStewardInfo().getName());
		dialogManagerNikeName.setText(managerInfo.getStewardInfo()
				.getEnglishName());
		dialogManagerPoint.setText(managerInfo.getStewardInfo().getScore());

		final Dialog dialog = new Dialog(this, R.style.AppTheme);
		dialog.setContentView(view);

		dialogClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialogManagerCallLL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call itself.
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:"
						+ managerInfo.getStewardInfo().getMobile()));
				startActivity(intent);
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.TranslateAnimationDialog); // 添加动画
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Offsets the window vertically by the display height; onWindowAttributesChanged then
		// applies the changed parameters.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Opens the pre-order screen for the order id in the reservation returned by the submit
	 * request.
	 */
	public void submitOrderSuccess(SubOrderBean data) {
		Intent intent = new Intent(this, HotelPreOrderActivity.class);
		intent.putExtra("OrderId", data.getReservationUnderway().getOrderId());
		startActivity(intent);
	}

	@Override
	public void onLoadMore() {
		OnHeadRefreshTAG = false;
		if (page * pageSize < totalCount) {
			page++;
			requestNetData(new GetMyOrderNetHelper(NetHeaderHelper
					.getInstance(), MyOrderActivity.this));
		} else {
			orderList.onLoadMoreCompleteNoData();
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		OnHeadRefreshTAG = true;
		orderList.setCanLoadMore(true);
		requestNetData(new GetMyOrderNetHelper(NetHeaderHelper.getInstance(),
				MyOrderActivity.this));
	}

	/**
	 * index is a position in listData; the order id at that position is read when submit is
	 * tapped, not when the dialog opens.
	 */
	public void showJudgementDialog(final int index) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_judgement,
				null);
		final Dialog dialog = new Dialog(this, R.style.TranslateAnimationDialog);
		dialog.setContentView(view);
		dialogCancelBtn = (TextView) view
				.findViewById(R.id.judgement_cancel_btn);
		dialogSubmitBtn = (TextView) view
				.findViewById(R.id.judgement_submit_btn);
		dialogContent = (EditText) view.findViewById(R.id.judgement_content);
		dialogCancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialogSubmitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Star levels are sent as decimal strings; the comment text is sent as typed, even
				// if it is empty.
				requestNetData(new SubOrderJudgementNetHelper(NetHeaderHelper
						.getInstance(), listData.get(index).getOrderId(),
						hotelStarlevel + "", managerStarlevel + "",
						dialogContent.getText().toString(),
						MyOrderActivity.this));
			}
		});
		hotelStar1 = (ImageView) view.findViewById(R.id.judgement_hotel_star1);
		hotelStar2 = (ImageView) view.findViewById(R.id.judgement_hotel_star2);
		hotelStar3 = (ImageView) view.findViewById(R.id.judgement_hotel_star3);
		hotelStar4 = (ImageView) view.findViewById(R.id.judgement_hotel_star4);
		hotelStar5 = (ImageView) view.findViewById(R.id.judgement_hotel_star5);
		managerStar1 = (ImageView) view
				.findViewById(R.id.judgement_manager_star1);
		managerStar2 = (ImageView) view
				.findViewById(R.id.judgement_manager_star2);
		managerStar3 = (ImageView) view
				.findViewById(R.id.judgement_manager_star3);
		managerStar4 = (ImageView) view
				.findViewById(R.id.judgement_manager_star4);
		managerStar5 = (ImageView) view
				.findViewById(R.id.judgement_manager_star5);
		// Each tag holds its star's number, which the shared listeners parse back into a level.
		hotelStar1.setTag("1");
		hotelStar2.setTag("2");
		hotelStar3.setTag("3");
		hotelStar4.setTag("4");
		hotelStar5.setTag("5");
		managerStar1.setTag("1");
		managerStar2.setTag("2");
		managerStar3.setTag("3");
		managerStar4.setTag("4");
		managerStar5.setTag("5");
		hotelStar1.setOnClickListener(hotelStarListener);
		hotelStar2.setOnClickListener(hotelStarListener);
		hotelStar3.setOnClickListener(hotelStarListener);
		hotelStar4.setOnClickListener(hotelStarListener);
		hotelStar5.setOnClickListener(hotelStarListener);
		managerStar1.setOnClickListener(managerStarListener);
		managerStar2.setOnClickListener(managerStarListener);
		managerStar3.setOnClickListener(managerStarListener);
		managerStar4.setOnClickListener(managerStarListener);
		managerStar5.setOnClickListener(managerStarListener);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		window.setWindowAnimations(R.style.TranslateAnimationDialog); // 添加动画
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		// The keyboard stays hidden when the dialog opens, and the window resizes when the
		// keyboard appears.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.show();
	}

	/**
	 * Any hotel star sets the level to its tag value and redraws the row of stars.
	 */
	private View.OnClickListener hotelStarListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String tag = v.getTag().toString().trim();
			hotelStarlevel = Integer.parseInt(tag);
			initHotelStars(hotelStarlevel);
		}
	};
	private View.OnClickListener managerStarListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String tag = v.getTag().toString().trim();
			managerStarlevel = Integer.parseInt(tag);
			initManagerStars(managerStarlevel);
		}
	};

	/**
	 * Resets all five stars, then fills the first level of them. For example, level 3 fills stars
	 * 1 to 3 and leaves 4 and 5 plain. Any value outside 1 to 5 fills all five stars.
	 */
	private void initHotelStars(int level) {
		hotelStar1.setImageResource(R.drawable.icon_ratingstar_nolmal);
		hotelStar2.setImageResource(R.drawable.icon_ratingstar_nolmal);
		hotelStar3.setImageResource(R.drawable.icon_ratingstar_nolmal);
		hotelStar4.setImageResource(R.drawable.icon_ratingstar_nolmal);
		hotelStar5.setImageResource(R.drawable.icon_ratingstar_nolmal);
		switch (level) {
		case 1:
			hotelStar1.setImageResource(R.drawable.icon_ratingstar_selected);
			break;
		case 2:
			hotelStar1.setImageResource(R.drawable.icon_ratingstar_selected);
			hotelStar2.setImageResource(R.drawable.icon_ratingstar_selected);
			break;
		case 3:
			hotelStar1.setImageResource(R.drawable.icon_ratingstar_selected);
			hotelStar2.setImageResource(R.drawable.icon_ratingstar_selected);
			hotelStar3.setImageResource(R.drawable.icon_ratingstar_selected);
			break;
		case 4:
			hotelStar1.setImageResource(R.drawable.icon_ratingstar_selected);
			hotelStar2.setImageResource(R.drawable.icon_ratingstar_selected);
			hotelStar3.setImageResource(R.drawable.icon_ratingstar_selected);
			hotelStar4.setImageResource(R.drawable.icon_ratingstar_selected);
			break;
		case 5:
			hotelStar1.setImageResource(R.drawable.icon_ratingstar_selected);
			hotelStar2.setImageResource(R.drawable.icon_ratingstar_selected);
			hotelStar3.setImageResource(R.drawable.icon_ratingstar_selected);
			hotelStar4.setImageResource(R.drawable.icon_ratingstar_selected);
			hotelStar5.setImageResource(R.drawable.icon_ratingstar_selected);
			break;
		default:
			hotelStar1.setImageResource(R.drawable.icon_ratingstar_selected);
			hotelStar2.setImageResource(R.drawable.icon_ratingstar_selected);
			hotelStar3.setImageResource(R.drawable.icon_ratingstar_selected);
			hotelStar4.setImageResource(R.drawable.icon_ratingstar_selected);
			hotelStar5.setImageResource(R.drawable.icon_ratingstar_selected);
			break;
		}
	}

	/**
	 * Works the same way as initHotelStars, for the steward row.
	 */
	private void initManagerStars(int level) {
		managerStar1.setImageResource(R.drawable.icon_ratingstar_nolmal);
		managerStar2.setImageResource(R.drawable.icon_ratingstar_nolmal);
		managerStar3.setImageResource(R.drawable.icon_ratingstar_nolmal);
		managerStar4.setImageResource(R.drawable.icon_ratingstar_nolmal);
		managerStar5.setImageResource(R.drawable.icon_ratingstar_nolmal);
		switch (level) {
		case 1:
			managerStar1.setImageResource(R.drawable.icon_ratingstar_selected);
			break;
		case 2:
			managerStar1.setImageResource(R.drawable.icon_ratingstar_selected);
			managerStar2.setImageResource(R.drawable.icon_ratingstar_selected);
			break;
		case 3:
			managerStar1.setImageResource(R.drawable.icon_ratingstar_selected);
			managerStar2.setImageResource(R.drawable.icon_ratingstar_selected);
			managerStar3.setImageResource(R.drawable.icon_ratingstar_selected);
			break;
		case 4:
			managerStar1.setImageResource(R.drawable.icon_ratingstar_selected);
			managerStar2.setImageResource(R.drawable.icon_ratingstar_selected);
			managerStar3.setImageResource(R.drawable.icon_ratingstar_selected);
			managerStar4.setImageResource(R.drawable.icon_ratingstar_selected);
			break;
		case 5:
			managerStar1.setImageResource(R.drawable.icon_ratingstar_selected);
			managerStar2.setImageResource(R.drawable.icon_ratingstar_selected);
			managerStar3.setImageResource(R.drawable.icon_ratingstar_selected);
			managerStar4.setImageResource(R.drawable.icon_ratingstar_selected);
			managerStar5.setImageResource(R.drawable.icon_ratingstar_selected);
			break;
		default:
			managerStar1.setImageResource(R.drawable.icon_ratingstar_selected);
			managerStar2.setImageResource(R.drawable.icon_ratingstar_selected);
			managerStar3.setImageResource(R.drawable.icon_ratingstar_selected);
			managerStar4.setImageResource(R.drawable.icon_ratingstar_selected);
			managerStar5.setImageResource(R.drawable.icon_ratingstar_selected);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 微信支付成功后
		if (WeiXinPaySuccess) {
			// The flag is cleared before anything else, so a later resume does not refresh or
			// report the payment again.
			WeiXinPaySuccess = false;
			onRefresh();

			// Reloads the list and then reports the payment for the order saved by payOrder; if no
			// order was saved, only the refresh happens.
			if (mCurrentOrderItem != null)
				requestNetData(new PaySuccessNetHelper(NetHeaderHelper
						.getInstance(), mCurrentOrderItem.getOrderInfo()
						.getOrderId(), mCurrentOrderItem.getOrderInfo()
						.getMoney(), MyOrderActivity.this));
		}
	}

	public void payOrder(OrderStatusInfoBean model) {
		// A null model is ignored. paymentType "2" selects WeChat, and any other value, including
		// null, goes to Alipay.
		if (model != null) {
			mCurrentOrderItem = model;
			if ("2".equals(model.getOrderInfo().getPaymentType())) {
				// Clears any earlier success so that only a result from this payment triggers the
				// work in onResume.
				WeiXinPaySuccess = false;

				new WXPayUtil(this, model).startPay();
			} else {
				new AlipayPayUtil(this, mCurrentOrderItem).startPay();
			}
		}
	}

	public void subJudgementSuccess(CommonBean data) {
		showToast(data.getMessage());
	}

	/**
	 * Reloads from page 1 so the cancelled order's new state is shown.
	 */
	public void orderCancelSuccess(CommonBean data) {
		showToast("取消成功");
		onRefresh();
	}

	@Override
	public void onJPushMessageReceived(String message, String extras) {
		if (extras != null) {
			JPushOrder jPushOrder = JSON.parseObject(extras, JPushOrder.class);
			if (jPushOrder != null) {
				if ("10001".equals(jPushOrder.key)) {
					onRefresh();
				}
			}

		}

	}

}
