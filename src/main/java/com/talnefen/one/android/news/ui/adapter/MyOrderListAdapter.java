/*
 * Lists the user's orders one per row and wires each row's actions to the owning MyOrderActivity.
 * getView reuses or builds a row holder, stores it in the shared viewHolder field, fills the
 * texts, and then calls handlerOrderStatus. That method reads the same field to set the status
 * label, the card link and the two buttons for the order's status code. The action handlers open
 * another screen, ask for confirmation, or hand a network helper to activity.requestNetData, so
 * the activity handles the results.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.ui.BrushCardActivity;
import com.talnefen.one.android.news.ui.MyOrderActivity;
import com.melnenor.one.android.activity.HotelPreOrderActivity;
import com.melnenor.one.android.bean.MyOrderItemBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetManagerInfoNetHelper;
import com.melnenor.one.android.nethelper.GetOrderStatusInfoNetHelper;
import com.melnenor.one.android.nethelper.GetPayInfoEmailNetHelper;
import com.melnenor.one.android.nethelper.OrderCancelNetHelper;
import com.hbec.android.tools.DialogUtils;

import java.util.List;

public class MyOrderListAdapter extends BaseAdapter {
    private List<MyOrderItemBean> listData;
    /**
     * Screen hosting the list. It supplies the inflater, starts other screens, shows dialogs and
     * runs every network request.
     */
    private MyOrderActivity activity;

    private LayoutInflater inflater;
    /**
     * Holder of the row being built right now. getView must set it before calling
     * handlerOrderStatus, because that method writes through this field instead of taking the
     * holder as an argument.
     */
    private ViewHolder viewHolder;

    public MyOrderListAdapter(List<MyOrderItemBean> listData,
                              MyOrderActivity activity) {
        this.listData = listData;
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // listData is read directly, so it must be non-null.
        return listData.size();
    }

    @Override
    public Object getItem(int arg0) {
        return listData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row id is just the position.
        return arg0;
    }

    @Override
    public View getView(final int postion, View view, ViewGroup arg2) {
        // A fresh row stores its holder as the view tag, so a recycled row can get the holder back
        // without looking up its views again.
        if (view == null) {
            view = inflater.inflate(R.layout.item_myorderlist, null);
            viewHolder = new ViewHolder();
            viewHolder.myorder_type = (ImageView) view.findViewById(R.id.myorder_type);
            viewHolder.myorder_times = (TextView) view.findViewById(R.id.myorder_times);
            viewHolder.myorder_stateTag = (TextView) view.findViewById(R.id.myorder_stateTag);
            viewHolder.nameTxt = (TextView) view.findViewById(R.id.myorder_hotelName);
            viewHolder.myorder_date = (TextView) view.findViewById(R.id.myorder_date);
            viewHolder.myorder_desc = (TextView) view.findViewById(R.id.myorder_desc);
            viewHolder.priceTxt = (TextView) view.findViewById(R.id.myorder_roomPrice);
            viewHolder.payTypeTxt = (TextView) view.findViewById(R.id.myorder_payType);
            viewHolder.order_ll = (LinearLayout) view.findViewById(R.id.order_ll);

            viewHolder.btn_left = (Button) view.findViewById(R.id.btn_left);
            viewHolder.btn_right = (Button) view.findViewById(R.id.btn_right);

            viewHolder.myorder_sjrzr = (TextView) view.findViewById(R.id.myorder_sjrzr);
            viewHolder.myorder_id = (TextView) view.findViewById(R.id.myorder_id);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // A null entry skips all binding, so the recycled row keeps the previous order's texts and
        // buttons.
        final MyOrderItemBean myOrderItem = listData.get(postion);
        if (myOrderItem != null) {
            //点击进入下单页
            viewHolder.order_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String orderId = myOrderItem.getOrderId();
                    Intent intent = new Intent(activity, HotelPreOrderActivity.class);
                    intent.putExtra("OrderId", orderId);
                    activity.startActivity(intent);
                }
            });

            handlerOrderStatus(myOrderItem, postion);
            // The rank "民宿" gets the house icon. Any other rank, null included, gets the hotel
            // icon.
            if ("民宿".equals(myOrderItem.getHotelRank())) {
                viewHolder.myorder_type.setImageResource(R.drawable.ic_order_house);
            } else {
                viewHolder.myorder_type.setImageResource(R.drawable.ic_order_hotel);
            }
            viewHolder.myorder_id.setText("订单号：" + myOrderItem.getNumber());
            viewHolder.myorder_times.setText(myOrderItem.getCreateTime() + "  预订");
            viewHolder.nameTxt.setText(myOrderItem.getHotelName());

            //房型信息
            if (!TextUtils.isEmpty(myOrderItem.getTitle())) {
                try {
                    // The room text is whatever sits between the first "入住" and any second one. If
                    // the marker is missing, or the title ends with it, split[1] throws and the
                    // description is blanked. An empty title also blanks the description.
                    String[] split = myOrderItem.getTitle().split("入住");
                    viewHolder.myorder_desc.setText(split[1]);
                } catch (Exception e) {
                    viewHolder.myorder_desc.setText("");
                }
            } else {
                viewHolder.myorder_desc.setText("");
            }
            //入住日期
            if (!TextUtils.isEmpty(myOrderItem.getInTime()) && !TextUtils.isEmpty(myOrderItem.getOutTime())) {
                // Turns a date written with the 年, 月 and 日 markers into dash form, so "Y年M月D日"
                // becomes "Y-M-D", then joins check-in and check-out with " 至 ". Both dates must
                // be non-empty, or the date text is blanked.
                viewHolder.myorder_date.setText(myOrderItem.getInTime().replace("年", "-").replace("月", "-").replace("日", "") + " 至 " + myOrderItem.getOutTime().replace("年", "-").replace("月", "-").replace("日", ""));
            } else {
                viewHolder.myorder_date.setText("");
            }

            String money = myOrderItem.getMoney();
            // A price shows only when Utils.isNum accepts the value and it is above zero. Zero,
            // negative or non-numeric money shows "待确认" instead.
            if (Utils.isNum(money)) {
                if (Double.parseDouble(money) > 0) {
                    viewHolder.priceTxt.setText("¥" + money);
                    if (!TextUtils.isEmpty(money)) {
                        // Replaces the text just set with a spaced form that drops every ".00".
                        // "128.00" shows as "¥ 128", while "128.50" stays "¥ 128.50".
                        viewHolder.priceTxt.setText("¥ " + money.replaceAll("\\.00", ""));
                    }
                } else {
                    viewHolder.priceTxt.setText("待确认");
                }
            } else {
                viewHolder.priceTxt.setText("待确认");
            }
            // Payment type "1" shows the first label. Any other value, null included, shows the
            // second.
            viewHolder.payTypeTxt.setText("1".equals(myOrderItem.getPaymentType()) ? "支付宝" : "微信支付");
        }
        return view;
    }

    /**
     * Must run after getView has set viewHolder for this row. Each status from "0" to "6" picks a
     * label and decides which of the card link, left button and right button appear. postion is
     * used only to open the review dialog.
     */
    private void handlerOrderStatus(final MyOrderItemBean myOrderItem, final int postion) {
        // The label, card link and buttons are cleared first, so a null, empty or unknown status
        // shows a row with no label and no buttons.
        viewHolder.myorder_stateTag.setText("");
        viewHolder.myorder_sjrzr.setVisibility(View.GONE);
        viewHolder.btn_left.setVisibility(View.GONE);
        viewHolder.btn_right.setVisibility(View.GONE);
        if (myOrderItem.getStatus() == null || "".equals(myOrderItem.getStatus()))
            return;
        // Statuses "0" and "1" differ only in their label, and both offer cancellation alone. A
        // status outside "0" to "6" keeps the cleared row.
        if ("0".equals(myOrderItem.getStatus())) {// 操作中--取消订单
            viewHolder.myorder_stateTag.setText("操作中");
            viewHolder.myorder_sjrzr.setVisibility(View.GONE);
            viewHolder.btn_left.setVisibility(View.VISIBLE);
            viewHolder.btn_left.setText("取消订单");
            viewHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrder(myOrderItem);
                }
            });
            viewHolder.btn_right.setVisibility(View.GONE);
        } else if ("1".equals(myOrderItem.getStatus())) {// 已查看--取消订单
            viewHolder.myorder_stateTag.setText("已查看");
            viewHolder.myorder_sjrzr.setVisibility(View.GONE);
            viewHolder.btn_left.setVisibility(View.VISIBLE);
            viewHolder.btn_left.setText("取消订单");
            viewHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrder(myOrderItem);
                }
            });
            viewHolder.btn_right.setVisibility(View.GONE);
        } else if ("2".equals(myOrderItem.getStatus())) {// 已确认待付款--取消订单、立即支付
            viewHolder.myorder_stateTag.setText("已确认待付款");
            viewHolder.myorder_sjrzr.setVisibility(View.GONE);
            viewHolder.btn_left.setVisibility(View.VISIBLE);
            viewHolder.btn_left.setText("取消订单");
            viewHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrder(myOrderItem);
                }
            });
            viewHolder.btn_right.setVisibility(View.VISIBLE);
            viewHolder.btn_right.setText("立即支付");
            viewHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payOrder(myOrderItem);
                }
            });
        } else if ("3".equals(myOrderItem.getStatus())) {// 待入住--去刷卡，联系管家
            viewHolder.myorder_stateTag.setText("待入住");
            viewHolder.myorder_sjrzr.setVisibility(View.VISIBLE);
            viewHolder.myorder_sjrzr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, BrushCardActivity.class);
                    intent.putExtra("order_id", myOrderItem.getOrderId());
                    activity.startActivity(intent);
                }
            });
            viewHolder.btn_left.setVisibility(View.GONE);
            viewHolder.btn_right.setVisibility(View.VISIBLE);
            viewHolder.btn_right.setText("联系管家");
            viewHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contactManage(myOrderItem);
                }
            });
        } else if ("4".equals(myOrderItem.getStatus())) {// 已入住--去刷卡，联系管家
            viewHolder.myorder_stateTag.setText("已入住");
            viewHolder.myorder_sjrzr.setVisibility(View.VISIBLE);
            viewHolder.myorder_sjrzr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, BrushCardActivity.class);
                    intent.putExtra("order_id", myOrderItem.getOrderId());
                    activity.startActivity(intent);
                }
            });
            // Removes the listener getView set on the row, so tapping an order that is already
            // checked in does nothing.
            viewHolder.order_ll.setOnClickListener(null);
            viewHolder.btn_left.setVisibility(View.GONE);
            viewHolder.btn_right.setVisibility(View.VISIBLE);
            viewHolder.btn_right.setText("联系管家");
            viewHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contactManage(myOrderItem);
                }
            });
        } else if ("5".equals(myOrderItem.getStatus())) {// 已离店--去评价、发账单
            viewHolder.myorder_stateTag.setText("已离店");
            viewHolder.myorder_sjrzr.setVisibility(View.VISIBLE);
            viewHolder.myorder_sjrzr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, BrushCardActivity.class);
                    intent.putExtra("order_id", myOrderItem.getOrderId());
                    activity.startActivity(intent);
                }
            });
            viewHolder.order_ll.setOnClickListener(null);
            viewHolder.btn_left.setVisibility(View.VISIBLE);
            viewHolder.btn_left.setText("评价");
            viewHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showJudgementDialog(postion);
                }
            });
            viewHolder.btn_right.setVisibility(View.VISIBLE);
            viewHolder.btn_right.setText("发账单");
            viewHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.requestNetData(new GetPayInfoEmailNetHelper(
                            NetHeaderHelper.getInstance(), myOrderItem.getOrderId(), activity));
                }
            });
        } else if ("6".equals(myOrderItem.getStatus())) {// 已取消--不显示按钮
            viewHolder.myorder_stateTag.setText("已取消");
            viewHolder.myorder_sjrzr.setVisibility(View.GONE);
            viewHolder.order_ll.setOnClickListener(null);
            viewHolder.btn_left.setVisibility(View.GONE);
            viewHolder.btn_right.setVisibility(View.GONE);
        }
    }

    /**
     * 去支付
     *
     * @param myOrderItem
     */
    private void payOrder(MyOrderItemBean myOrderItem) {
        // Asks the activity to run a GetOrderStatusInfoNetHelper for this order. The response is
        // handled in the activity, not here.
        activity.requestNetData(new GetOrderStatusInfoNetHelper(
                NetHeaderHelper.getInstance(), myOrderItem.getOrderId(), activity, true));
    }

    /**
     * 取消订单
     *
     * @param myOrderItem
     */
    private void cancelOrder(final MyOrderItemBean myOrderItem) {
        // Nothing is sent until the positive button is pressed, and only then does an
        // OrderCancelNetHelper go through the activity. The negative button's listener does
        // nothing.
        DialogUtils.getAlertDialog(activity)
                .setTitle("温馨提示：").setMessage("确认取消该订单？")
                .setPositiveButton("取消订单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.requestNetData(new OrderCancelNetHelper(
                                NetHeaderHelper.getInstance(), myOrderItem.getOrderId(), activity));
                    }
                }).setNegativeButton("暂不取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    /**
     * 联系管家
     *
     * @param myOrderItem
     */
    private void contactManage(final MyOrderItemBean myOrderItem) {
        // Numeric statuses of "3" and up, except "6", request the steward's details using the
        // steward id and order id. "6" shows a cancelled notice, and lower or non-numeric statuses
        // show a pay-first notice. The two buttons that call this method only appear for status
        // "3" or "4".
        String status = myOrderItem.getStatus();
        if (Utils.isNum(status)) {
            // For example, "4" parses to 4, which is at least 3 and not 6, so the steward request
            // is sent.
            if (Integer.parseInt(status) >= 3 && Integer.parseInt(status) != 6) {
                activity.requestNetData(new GetManagerInfoNetHelper(
                        NetHeaderHelper.getInstance(), myOrderItem.getStewardId(), myOrderItem.getOrderId(), activity));
            } else if (Integer.parseInt(status) == 6) {
                activity.showSimpleAlertDialog("订单已取消，无法查看管家信息");
            } else {
                activity.showSimpleAlertDialog("请完成支付后再查看管家信息哦~");
            }
        } else {
            activity.showSimpleAlertDialog("请完成支付后再查看管家信息哦~");
        }
    }

    /**
     * ListView模板
     */
    private class ViewHolder {
        /**
         * These fields are filled once per inflated row in getView and then travel with the row
         * through the view tag.
         */
        private TextView myorder_times;
        private TextView myorder_stateTag;
        private TextView nameTxt;
        private TextView myorder_date;
        public TextView myorder_desc;
        private TextView priceTxt;
        private TextView payTypeTxt;
        private LinearLayout order_ll;

        public Button btn_left;
        public Button btn_right;
        public ImageView myorder_type;
        public TextView myorder_sjrzr;
        public TextView myorder_id;
    }

}
