/*
 * Binds a shared list of manager order beans to rows of an order-handling list owned by
 * HandleOrderActivity, drawing each row's order number, booking time, guest name, price, payment
 * label, status tag and up to three action buttons from the order's status string. Rows are
 * recycled through a ViewHolder kept in the view tag, and each bind resets the shared visibilities
 * before the status switch changes them. Button clicks either send requests through the activity's
 * requestNetData (order handling, cancellation, clearing the call reminder) or start other
 * activities to view or fill in check-in and cost details. Click handlers read the list at click
 * time, so they see any change made to the beans after the row was drawn.
 */
package com.melnenor.one.android.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.logic.CancelOrderNetHelper;
import com.melnenor.one.android.activity.GuestInfoActivity;
import com.melnenor.one.android.activity.HandleOrderActivity;
import com.melnenor.one.android.activity.ManagerSetCostInfoActivity;
import com.melnenor.one.android.activity.ManagerSetRoomInInfoActivity;
import com.melnenor.one.android.activity.ShowBigImageActivity;
import com.melnenor.one.android.bean.ManagerOrderBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.ChangeCallRedPointNetHelper;
import com.melnenor.one.android.nethelper.HandleOrderNetHelper;

import java.util.ArrayList;

public class HandleOrderListAdapter extends BaseAdapter {
	/**
	 * The caller's own list object, stored without copying; rows read from it on every bind and
	 * click, and the right button changes IsRemindTelUser on its beans in place.
	 */
	ArrayList<ManagerOrderBean> listData;
	private LayoutInflater inflater;
	public HandleOrderActivity activity;
	/**
	 * Reassigned on every getView call to the holder of the row being bound; the click listeners
	 * never read it and capture only the row position.
	 */
	private ViewHolder viewHolder;

	/**
	 * The inflater comes from the activity, so rows inflate with the activity's theme and
	 * resources.
	 */
	public HandleOrderListAdapter(ArrayList<ManagerOrderBean> listData,
			HandleOrderActivity activity) {
		this.listData = listData;
		inflater = activity.getLayoutInflater();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int index) {
		return listData.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The row position doubles as the id, so ids are only stable while the list order is
		// unchanged.
		return index;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row is inflated only when the list offers no recycled view; the holder is attached
		// with setTag so a later recycle finds the same views without more findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_handleorderlist, null);
			viewHolder = new ViewHolder();

			viewHolder.handleorder_number = (TextView) convertView
					.findViewById(R.id.handleorder_number);
			viewHolder.dataTimeTxt = (TextView) convertView
					.findViewById(R.id.handleorder_times);

			viewHolder.stateTagArrow = (ImageView) convertView
					.findViewById(R.id.handleorder_stateTag_arrow);
			viewHolder.stateTag = (TextView) convertView
					.findViewById(R.id.handleorder_stateTag);

			viewHolder.title = (TextView) convertView
					.findViewById(R.id.handleorder_title);

			viewHolder.nameTxt = (TextView) convertView
					.findViewById(R.id.handleorder_userName);
			viewHolder.priceTxt = (TextView) convertView
					.findViewById(R.id.handleorder_roomPrice);
			viewHolder.payTypeTxt = (TextView) convertView
					.findViewById(R.id.handleorder_payType);

			viewHolder.leftBtn = (TextView) convertView
					.findViewById(R.id.handleorder_leftBtn);
			viewHolder.leftBtnRL = (RelativeLayout) convertView
					.findViewById(R.id.handleorder_leftBtn_rl);

			viewHolder.centerBtn = (TextView) convertView
					.findViewById(R.id.handleorder_centerBtn);
			viewHolder.centerBtnRL = (RelativeLayout) convertView
					.findViewById(R.id.handleorder_center_rl);
			viewHolder.centerBtnRedPoint = (TextView) convertView
					.findViewById(R.id.handleorder_centerBtn_redPoint);

			viewHolder.rightBtn = (TextView) convertView
					.findViewById(R.id.handleorder_rightBtn);
			viewHolder.rightBtnRedPoint = (TextView) convertView
					.findViewById(R.id.handleorder_rightBtn_redPoint);

			viewHolder.infoImg = (ImageView) convertView
					.findViewById(R.id.handleorder_userInfo);
			viewHolder.IDCardImg = (ImageView) convertView
					.findViewById(R.id.handleorder_userIDCardImg);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The reminder dot shows only when the flag passes Utils.isNum and equals "1"; "0" or
		// non-numeric text hides it. INVISIBLE keeps its space, so the button layout does not
		// shift between rows.
		if (Utils.isNum(listData.get(position).getIsRemindTelUser())
				&& listData.get(position).getIsRemindTelUser().equals("1")) {
			viewHolder.rightBtnRedPoint.setVisibility(View.VISIBLE);
		} else {
			viewHolder.rightBtnRedPoint.setVisibility(View.INVISIBLE);
		}

		viewHolder.handleorder_number.setText("订单号："
				+ listData.get(position).getNumber());
		viewHolder.dataTimeTxt.setText(listData.get(position).getCreateTime()
				+ "  预订");

		// getGuestInfo() is dereferenced without a null check here and in several click handlers,
		// so every bean in the list must carry guest info.
		viewHolder.nameTxt
				.setText(listData.get(position).getGuestInfo().getName());

		viewHolder.title.setText(listData.get(position).getTitle());

		// A price appears only when the money string passes Utils.isNum and parses above zero:
		// "268" shows "¥268", while "0" or non-numeric text shows the to-be-confirmed placeholder
		// instead.
		String money = listData.get(position).getMoney();
		if (Utils.isNum(money)) {
			if (Double.parseDouble(money) > 0) {
				viewHolder.priceTxt.setText("¥" + money);
			} else {
				viewHolder.priceTxt.setText("待确认");
			}
		} else {
			viewHolder.priceTxt.setText("待确认");
		}

		// Only a payment type of exactly "1" gets the first label; any other value, null included,
		// gets the second. Calling equals on the literal avoids a null dereference.
		viewHolder.payTypeTxt.setText("1".equals(listData.get(position)
				.getPaymentType()) ? "支付宝" : "微信支付");

		// The ID-card icon is hidden when the guest has no photo path, so the icon appears only
		// for guests whose photo can be opened.
		if (Utils.isEmpty(listData.get(position).getGuestInfo()
				.getPhotoIdentification())) {// 身份证图片
			viewHolder.IDCardImg.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.IDCardImg.setVisibility(View.VISIBLE);
		}

		// Defaults are reset before the switch because a recycled row may still show the center
		// button or hide the left one from the status it last displayed.
		if (listData.get(position).getStatus() != null) {
			viewHolder.centerBtnRL.setVisibility(View.GONE);// 通用隐藏
			viewHolder.centerBtnRedPoint.setVisibility(View.GONE);// 通用隐藏
			viewHolder.leftBtnRL.setVisibility(View.VISIBLE);// 通用显示
			// Switching on a String compares with equals; the existing comments give the meaning
			// of each code from "0" to "6".
			switch (listData.get(position).getStatus()) {
			// Statuses "0" and "1" share the grey-text right button and yellow tag; they differ
			// only in the left button's label and in the code the left click sends.
			case "0":// 待确认
				viewHolder.rightBtn.setText("今日满房");
				viewHolder.rightBtn.setTextColor(activity.getResources()
						.getColor(R.color.tc4));
				viewHolder.rightBtn
						.setBackgroundResource(R.drawable.shape_handleorder_btn);

				viewHolder.leftBtn.setText("查看空房");
				viewHolder.leftBtn.setTextColor(activity.getResources()
						.getColor(R.color.white));
				viewHolder.leftBtn.setBackgroundResource(R.anim.btn_yellow);

				viewHolder.stateTagArrow
						.setBackgroundResource(R.drawable.order_yellow_tag);
				viewHolder.stateTag
						.setBackgroundResource(R.anim.order_tag_yellow);
				viewHolder.stateTag.setText("等待处理");

				break;
			case "1":// 待确认
				viewHolder.rightBtn.setText("今日满房");
				viewHolder.rightBtn.setTextColor(activity.getResources()
						.getColor(R.color.tc4));
				viewHolder.rightBtn
						.setBackgroundResource(R.drawable.shape_handleorder_btn);

				viewHolder.leftBtn.setText("确认有房");
				viewHolder.leftBtn.setTextColor(activity.getResources()
						.getColor(R.color.white));
				viewHolder.leftBtn.setBackgroundResource(R.anim.btn_yellow);

				viewHolder.stateTagArrow
						.setBackgroundResource(R.drawable.order_yellow_tag);
				viewHolder.stateTag
						.setBackgroundResource(R.anim.order_tag_yellow);
				viewHolder.stateTag.setText("等待确认");

				break;
			case "2":// 待支付
				viewHolder.rightBtn.setText("联系客人");
				viewHolder.rightBtn.setTextColor(activity.getResources()
						.getColor(R.color.white));
				viewHolder.rightBtn
						.setBackgroundResource(R.anim.btn_blue);

				// Status "2" has no left action, matching the empty branch for "2" in the left
				// button's click handler.
				viewHolder.leftBtnRL.setVisibility(View.GONE);

				viewHolder.stateTagArrow
						.setBackgroundResource(R.drawable.order_blue_tag);
				viewHolder.stateTag
						.setBackgroundResource(R.anim.order_tag_blue);
				viewHolder.stateTag.setText("等待用户付款");

				break;
			case "3":// 待入住

				viewHolder.rightBtn.setText("联系客人");
				viewHolder.rightBtn.setTextColor(activity.getResources()
						.getColor(R.color.white));
				viewHolder.rightBtn
						.setBackgroundResource(R.anim.btn_blue);

				viewHolder.leftBtn.setText("设为已入住");
				viewHolder.leftBtn.setTextColor(activity.getResources()
						.getColor(R.color.white));
				viewHolder.leftBtn
						.setBackgroundResource(R.anim.btn_blue);

				viewHolder.stateTagArrow
						.setBackgroundResource(R.drawable.order_blue_tag);
				viewHolder.stateTag
						.setBackgroundResource(R.anim.order_tag_blue);
				viewHolder.stateTag.setText("等待入住");

				viewHolder.centerBtnRL.setVisibility(View.GONE);

				break;
			case "4":// 已入住
				viewHolder.rightBtn.setText("联系客人");
				viewHolder.rightBtn.setTextColor(activity.getResources()
						.getColor(R.color.white));
				viewHolder.rightBtn
						.setBackgroundResource(R.anim.btn_blue);

				// 为1表示已填写入住信息，显示查看，否则显示填写
				if ("1".equals(listData.get(position).getIsEnteringRoom())) {
					viewHolder.leftBtn.setText("查看入住信息");
					viewHolder.leftBtn.setTextColor(activity.getResources()
							.getColor(R.color.white));
					viewHolder.leftBtn
							.setBackgroundResource(R.anim.btn_blue_light);
					// The cost button's area appears only after check-in info has been entered;
					// until then only the fill-in left button is offered.
					viewHolder.centerBtnRL.setVisibility(View.VISIBLE);
				} else {
					viewHolder.leftBtn.setText("填写确认信息");
					viewHolder.leftBtn.setTextColor(activity.getResources()
							.getColor(R.color.white));
					viewHolder.leftBtn
							.setBackgroundResource(R.anim.btn_blue);
					viewHolder.centerBtnRL.setVisibility(View.GONE);
				}

				viewHolder.stateTagArrow
						.setBackgroundResource(R.drawable.order_blue_tag);
				viewHolder.stateTag
						.setBackgroundResource(R.anim.order_tag_blue);
				viewHolder.stateTag.setText("已入住");

				break;
			case "5":// 已离店

				viewHolder.rightBtn.setText("联系客人");
				viewHolder.rightBtn.setTextColor(activity.getResources()
						.getColor(R.color.white));
				viewHolder.rightBtn
						.setBackgroundResource(R.anim.btn_blue);

				// 为1表示已填写入住信息，显示查看，否则显示填写
				if ("1".equals(listData.get(position).getIsEnteringRoom())) {
					viewHolder.leftBtn.setText("查看入住信息");
					viewHolder.leftBtn.setTextColor(activity.getResources()
							.getColor(R.color.white));
					viewHolder.leftBtn
							.setBackgroundResource(R.anim.btn_blue_light);
					// Same rule as status "4": the cost area is shown only once check-in info
					// exists, with a grey tag instead of blue.
					viewHolder.centerBtnRL.setVisibility(View.VISIBLE);
				} else {
					viewHolder.leftBtn.setText("填写确认信息");
					viewHolder.leftBtn.setTextColor(activity.getResources()
							.getColor(R.color.white));
					viewHolder.leftBtn
							.setBackgroundResource(R.anim.btn_blue);
					viewHolder.centerBtnRL.setVisibility(View.GONE);
				}

				viewHolder.stateTagArrow
						.setBackgroundResource(R.drawable.order_gray_tag);
				viewHolder.stateTag
						.setBackgroundResource(R.anim.order_tag_gray);
				viewHolder.stateTag.setText("已离店");

				break;
			case "6":// 已取消
				viewHolder.rightBtn.setText("联系客人");
				viewHolder.rightBtn.setTextColor(activity.getResources()
						.getColor(R.color.white));
				viewHolder.rightBtn
						.setBackgroundResource(R.anim.btn_blue);

				viewHolder.leftBtnRL.setVisibility(View.GONE);

				viewHolder.stateTagArrow
						.setBackgroundResource(R.drawable.order_gray_tag);
				viewHolder.stateTag
						.setBackgroundResource(R.anim.order_tag_gray);
				viewHolder.stateTag.setText("已取消");

				break;

			// Any unlisted status string is drawn like a departed order, with only the contact
			// button visible.
			default:

				viewHolder.rightBtn.setText("联系客人");
				viewHolder.rightBtn.setTextColor(activity.getResources()
						.getColor(R.color.white));
				viewHolder.rightBtn
						.setBackgroundResource(R.anim.btn_blue);

				viewHolder.leftBtnRL.setVisibility(View.GONE);

				viewHolder.stateTagArrow
						.setBackgroundResource(R.drawable.order_gray_tag);
				viewHolder.stateTag
						.setBackgroundResource(R.anim.order_tag_gray);
				viewHolder.stateTag.setText("已离店");
				break;
			}
		} else {
			// A null status gets the same look as the default case, with the left and center areas
			// hidden.
			viewHolder.centerBtnRL.setVisibility(View.GONE);
			viewHolder.centerBtnRedPoint.setVisibility(View.GONE);
			viewHolder.leftBtnRL.setVisibility(View.GONE);

			viewHolder.rightBtn.setText("联系客人");
			viewHolder.rightBtn.setTextColor(activity.getResources()
					.getColor(R.color.white));
			viewHolder.rightBtn.setBackgroundResource(R.anim.btn_blue);

			viewHolder.stateTagArrow
					.setBackgroundResource(R.drawable.order_gray_tag);
			viewHolder.stateTag.setBackgroundResource(R.anim.order_tag_gray);
			viewHolder.stateTag.setText("已离店");
		}

		// 为1表示已填写费用信息，显示查看，否则显示填写
		if ("1".equals(listData.get(position).getIsEnteringExpense())) {
			// The cost button's text is set on every bind even when its area is hidden, so it is
			// already correct whenever statuses "4" or "5" reveal it.
			viewHolder.centerBtn.setText("查看费用信息");
			viewHolder.centerBtn.setBackgroundResource(R.anim.btn_blue_light);
		} else {
			viewHolder.centerBtn.setText("填写费用信息");
			viewHolder.centerBtn.setBackgroundResource(R.anim.btn_blue);
		}

		// Listeners are replaced on every bind; each captures the final position, so a recycled
		// row's buttons act on its new order and never on the one it showed before.
		viewHolder.IDCardImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (Utils.isEmpty(listData.get(position).getGuestInfo()
						.getPhotoIdentification())) {
					activity.showToast("抱歉，该用户暂未上传身份证照片！");
				} else {
					// The photo path travels under the "imgUrl" key to the full-size image screen.
					Intent intent = new Intent();
					intent.setClass(activity, ShowBigImageActivity.class);
					intent.putExtra("imgUrl", listData.get(position)
							.getGuestInfo().getPhotoIdentification());
					activity.startActivity(intent);
				}

			}
		});

		viewHolder.infoImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The guest detail screen receives only the order id under "OrderId".
				Intent intent = new Intent(activity, GuestInfoActivity.class);
				intent.putExtra("OrderId", listData.get(position).getOrderId());
				activity.startActivity(intent);

			}
		});

		viewHolder.leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The left button sends a handling request for statuses "0", "1" and "3", with the
				// codes "1", "2" and "4" in turn, passing the row position as a string with the
				// order id and activity.
				if (listData.get(position).getStatus() != null
						&& listData.get(position).getStatus().equals("0")) {// 待确认
					activity.requestNetData(new HandleOrderNetHelper(
							NetHeaderHelper.getInstance(), listData
									.get(position).getOrderId(), "1", position
									+ "", activity));
				} else if (listData.get(position).getStatus() != null
						&& listData.get(position).getStatus().equals("1")) {// 待确认

					activity.requestNetData(new HandleOrderNetHelper(
							NetHeaderHelper.getInstance(), listData
									.get(position).getOrderId(), "2", position
									+ "", activity));

				} else if (listData.get(position).getStatus() != null
						&& listData.get(position).getStatus().equals("2")) {// 待支付，不处理

				} else if (listData.get(position).getStatus() != null
						&& listData.get(position).getStatus().equals("3")) {// 待入住

					activity.requestNetData(new HandleOrderNetHelper(
							NetHeaderHelper.getInstance(), listData
									.get(position).getOrderId(), "4", position
									+ "", activity));

				} else if (listData.get(position).getStatus() != null
						&& listData.get(position).getStatus().equals("4")) {// 已入住

					// View mode ("2") starts a plain activity, while fill mode ("1") starts it for
					// a result with request code 1001, so only the fill path reports back to the
					// activity's onActivityResult.
					if ("1".equals(listData.get(position).getIsEnteringRoom())) {
						// 去查看
						Intent intent = new Intent();
						intent.setClass(activity,
								ManagerSetRoomInInfoActivity.class);
						// Position goes as a string under "Index", together with ShowType and
						// OrderId, which the check-in screen receives in both modes.
						intent.putExtra("Index", position + "");
						intent.putExtra("ShowType", "2");// 表示查看
						intent.putExtra("OrderId", listData.get(position)
								.getOrderId());
						activity.startActivity(intent);
					} else {
						// 去填写
						Intent intent = new Intent();
						intent.setClass(activity,
								ManagerSetRoomInInfoActivity.class);
						intent.putExtra("Index", position + "");
						intent.putExtra("ShowType", "1");// 表示填写
						intent.putExtra("OrderId", listData.get(position)
								.getOrderId());
						activity.startActivityForResult(intent, 1001);
					}
				} else if (listData.get(position).getStatus() != null
						&& listData.get(position).getStatus().equals("5")) {// 已离店
					// 为1表示已填写入住信息，去查看，否则去填写
					if ("1".equals(listData.get(position).getIsEnteringRoom())) {
						// 去查看
						Intent intent = new Intent();
						intent.setClass(activity,
								ManagerSetRoomInInfoActivity.class);
						intent.putExtra("Index", position + "");
						intent.putExtra("ShowType", "2");// 表示查看
						intent.putExtra("OrderId", listData.get(position)
								.getOrderId());
						activity.startActivity(intent);
					} else {
						// 去填写
						Intent intent = new Intent();
						intent.setClass(activity,
								ManagerSetRoomInInfoActivity.class);
						intent.putExtra("Index", position + "");
						intent.putExtra("ShowType", "1");// 表示填写
						intent.putExtra("OrderId", listData.get(position)
								.getOrderId());
						activity.startActivityForResult(intent, 1001);
					}

				}
			}
		});

		// The cost button uses the same view or fill split as the check-in button, keyed on
		// IsEnteringExpense instead of IsEnteringRoom.
		viewHolder.centerBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 为1表示已填写费用信息，去查看，否则去填写
				if ("1".equals(listData.get(position).getIsEnteringExpense())) {
					// 去查看
					Intent intent = new Intent();
					intent.setClass(activity, ManagerSetCostInfoActivity.class);
					// As with check-in, only the fill path below is started for result 1001; the
					// view path starts a plain activity.
					intent.putExtra("Index", position + "");
					intent.putExtra("ShowType", "2");// 表示查看
					intent.putExtra("OrderId", listData.get(position)
							.getOrderId());
					activity.startActivity(intent);
				} else {
					// 去填写
					Intent intent = new Intent();
					intent.setClass(activity, ManagerSetCostInfoActivity.class);
					intent.putExtra("Index", position + "");
					intent.putExtra("ShowType", "1");// 表示填写
					intent.putExtra("OrderId", listData.get(position)
							.getOrderId());
					activity.startActivityForResult(intent, 1001);
				}

			}
		});

		// For statuses "0" and "1" the right button cancels the order; for every other status,
		// null included, it clears any call reminder and opens the dialer.
		viewHolder.rightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (listData.get(position).getStatus() != null) {
					if (listData.get(position).getStatus().equals("0")
							|| listData.get(position).getStatus().equals("1")) {
						refuseOrder(listData.get(position));

					} else {

						// 接口发送
						if ("1".equals(listData.get(position)
								.getIsRemindTelUser())) {
							// The reminder flag is set to "0" locally and the list redrawn right
							// after the request is handed to the activity, so the red dot
							// disappears without waiting for any response.
							activity.requestNetData(new ChangeCallRedPointNetHelper(
									NetHeaderHelper.getInstance(), listData
											.get(position).getOrderId(), activity));

							listData.get(position).setIsRemindTelUser("0");
							notifyDataSetChanged();
						}

						Intent intent = new Intent();
						// ACTION_DIAL only opens the dialer with the number filled in; the user
						// still has to place the call.
						intent.setAction(Intent.ACTION_DIAL);
						intent.setData(Uri.parse("tel:"
								+ listData.get(position).getGuestInfo()
										.getMobile()));
						activity.startActivity(intent);
					}
				} else {
					// 接口发送
					if ("1".equals(listData.get(position)
							.getIsRemindTelUser())) {
						// Same reminder-clearing path as above, for orders with no status string.
						activity.requestNetData(new ChangeCallRedPointNetHelper(
								NetHeaderHelper.getInstance(), listData.get(
										position).getOrderId(), activity));

						listData.get(position).setIsRemindTelUser("0");
						notifyDataSetChanged();
					}

					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:"
							+ listData.get(position).getGuestInfo()
									.getMobile()));
					activity.startActivity(intent);
				}
			}
		});

		return convertView;
	}

	/**
	 * Sends a cancellation request for the order's id through the activity; it is reached only
	 * from the right button for statuses "0" and "1".
	 */
	protected void refuseOrder(ManagerOrderBean managerOrderBean) {
		activity.requestNetData(new CancelOrderNetHelper(NetHeaderHelper
				.getInstance(), activity, managerOrderBean.getOrderId()));
	}

	/**
	 * Caches the row's child views once per inflated row, so a rebind only sets text, backgrounds,
	 * visibility and listeners.
	 */
	private class ViewHolder {
		public TextView handleorder_number;
		// 1：头部部分内容
		private TextView dataTimeTxt;// 预定日期

		// 2：顶部状态
		private ImageView stateTagArrow;// 剪头
		private TextView stateTag;// 订单状态

		// 中间部分内容
		private TextView title;

		private TextView nameTxt;// 姓名
		private TextView priceTxt;// 价钱
		private TextView payTypeTxt;// 支付类型

		// 底部按钮
		private TextView leftBtn;// 查看空房，确认有房，设为已入住，入住信息
		private RelativeLayout leftBtnRL;
		private TextView centerBtn;// 填费用的时候显示
		private RelativeLayout centerBtnRL;
		/**
		 * getView only ever sets this dot to GONE, in both the status and null-status paths.
		 */
		private TextView centerBtnRedPoint;

		private TextView rightBtn;// 今日满房 联系客人
		/**
		 * Shown or hidden from the IsRemindTelUser flag on every bind, and hidden after the right
		 * button clears that flag.
		 */
		private TextView rightBtnRedPoint;
		private ImageView infoImg;// 客人信息图片
		private ImageView IDCardImg;
	}

}
