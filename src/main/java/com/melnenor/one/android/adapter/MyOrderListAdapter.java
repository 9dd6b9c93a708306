/*
 * Binds a list of order beans to the rows of the order list screen, turning each order's status
 * code into a coloured status tag, four action buttons that are enabled or greyed out, and click
 * handlers. getView inflates the row layout once, caches its child views in a ViewHolder kept as
 * the row's tag, and on every later bind rewrites texts, images and listeners for the order at
 * that position. The click handlers hand work back to the owning MyOrderActivity: they start
 * activities, show its dialogs, or pass a network helper to its requestNetData. The adapter holds
 * the caller's list by reference and reads it both at bind time and again when a click fires.
 */
package com.melnenor.one.android.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.ui.HouseDetailActivity;
import com.melnenor.one.android.activity.HotelPreOrderActivity;
import com.melnenor.one.android.activity.MyOrderActivity;
import com.melnenor.one.android.bean.MyOrderItemBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetManagerInfoNetHelper;
import com.melnenor.one.android.nethelper.GetPayInfoEmailNetHelper;
import com.hbec.android.tools.DialogUtils;

import java.util.List;

/**
 * 我的订单 列表适配器
 *
 */
public class MyOrderListAdapter extends BaseAdapter {
    /**
     * Stored by reference, not copied, so every count, lookup and click handler sees whatever the
     * list holds at that moment; a click reads the element at its captured position when it fires,
     * not when the row was bound.
     */
    List<MyOrderItemBean> listData;
    /**
     * Taken from the activity once so every row is inflated with the activity's themed inflater.
     */
    private LayoutInflater inflater;
    /**
     * Used as the Context for intents, resources and dialogs, and as the target of the
     * screen-level callbacks showJudgementDialog, showSimpleAlertDialog and requestNetData.
     */
    private MyOrderActivity activity;

    /**
     * The list must not be null, since getCount calls size on it directly.
     */
    public MyOrderListAdapter(List<MyOrderItemBean> list, MyOrderActivity activity) {
        this.listData = list;
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items are inserted or removed ahead
        // of a row.
        return position;
    }

    /**
     * Shared by all getView calls and reassigned on each one; the click listeners never read it,
     * since they capture position and activity, so later binds do not change what an earlier row's
     * listeners act on.
     */
    private ViewHolder viewHolder;

    /**
     * Each call rebinds every text, image and listener on the row, because a recycled convertView
     * still carries the previous order's state.
     */
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        // A null convertView means the list has no row to recycle, so the layout is inflated and
        // each child looked up once; the holder is then stored as the row's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_myorderlist, null);
            viewHolder = new ViewHolder();
            viewHolder.timeTxt = (TextView) convertView.findViewById(R.id.myorder_times);
            viewHolder.stateTagArrow = (ImageView) convertView
                    .findViewById(R.id.myorder_stateTag_arrow);
            viewHolder.stateTxt = (TextView) convertView.findViewById(R.id.myorder_stateTag);
            viewHolder.nameTxt = (TextView) convertView.findViewById(R.id.myorder_hotelName);
            viewHolder.title = (TextView) convertView.findViewById(R.id.myorder_title);
            viewHolder.priceTxt = (TextView) convertView.findViewById(R.id.myorder_roomPrice);
            viewHolder.payTypeTxt = (TextView) convertView.findViewById(R.id.myorder_payType);
            viewHolder.order_ll = (LinearLayout) convertView.findViewById(R.id.order_ll);
            viewHolder.opinionLL = (LinearLayout) convertView.findViewById(R.id.myorder_opinion);
            viewHolder.managerInfoLL = (LinearLayout) convertView
                    .findViewById(R.id.myorder_managerInfo);
            viewHolder.sendEmailLL = (LinearLayout) convertView
                    .findViewById(R.id.myorder_sendPayEmail);
            viewHolder.oneMoreNightLL = (LinearLayout) convertView
                    .findViewById(R.id.myorder_oneMoreNight);
            viewHolder.stateTagArrow = (ImageView) convertView
                    .findViewById(R.id.myorder_stateTag_arrow);
            viewHolder.myorder_opinion_iv = (ImageView) convertView
                    .findViewById(R.id.myorder_opinion_iv);
            viewHolder.myorder_sendPayEmail_iv = (ImageView) convertView
                    .findViewById(R.id.myorder_sendPayEmail_iv);
            viewHolder.myorder_managerInfo_iv = (ImageView) convertView
                    .findViewById(R.id.myorder_managerInfo_iv);
            viewHolder.myorder_oneMoreNight_iv = (ImageView) convertView
                    .findViewById(R.id.myorder_oneMoreNight_iv);
            viewHolder.myorder_opinion_tv = (TextView) convertView
                    .findViewById(R.id.myorder_opinion_tv);
            viewHolder.myorder_sendPayEmail_tv = (TextView) convertView
                    .findViewById(R.id.myorder_sendPayEmail_tv);
            viewHolder.myorder_managerInfo_tv = (TextView) convertView
                    .findViewById(R.id.myorder_managerInfo_tv);
            viewHolder.myorder_oneMoreNight_tv = (TextView) convertView
                    .findViewById(R.id.myorder_oneMoreNight_tv);
            viewHolder.myorder_id = (TextView) convertView.findViewById(R.id.myorder_id);
            // Storing the holder on the row lets the else branch below reuse the cached child
            // views instead of calling findViewById again.
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder, put there by setTag when it was first
            // inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

            // The whole status block runs only for a non-null, non-empty status; otherwise the
            // tag, button states and row click are left as the layout or an earlier bind set them,
            // while the texts below are still rewritten.
            if(listData.get(position).getStatus()!=null && !"".equals(listData.get(position).getStatus())){
                // Every non-empty status first gets a row click that opens HotelPreOrderActivity
                // with the order's OrderId; statuses 4, 5 and 6 then remove it again, so only 0 to
                // 3 keep it, and any other non-empty code keeps it as well.
                viewHolder.order_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent myOrderIntent=new Intent(activity,HotelPreOrderActivity.class);
                        myOrderIntent.putExtra("OrderId",listData.get(position).getOrderId());
                        activity.startActivity(myOrderIntent);
                    }
                });

                // The seven branches compare the status as a string, so a code such as " 3" or
                // "03" matches none of them and leaves the row's tag and buttons as they were.
                if("0".equals(listData.get(position).getStatus())){//订单状态  :0待管家处理
                    viewHolder.stateTagArrow.setBackgroundResource(R.drawable.order_yellow_tag);
                    viewHolder.stateTxt.setBackgroundResource(R.anim.order_tag_yellow);
                    viewHolder.stateTxt.setTextColor(activity.getResources().getColor(R.color.black));
                    viewHolder.stateTxt.setText("等待管家处理");
                    viewHolder.opinionLL.setEnabled(false);
                    viewHolder.managerInfoLL.setEnabled(false);
                    viewHolder.sendEmailLL.setEnabled(false);
                    viewHolder.oneMoreNightLL.setEnabled(false);

                    viewHolder.myorder_opinion_iv.setImageResource(R.drawable.myorder_opinion_unclick);
                    viewHolder.myorder_sendPayEmail_iv.setImageResource(R.drawable.myorder_email_unclick);
                    viewHolder.myorder_managerInfo_iv.setImageResource(R.drawable.personcenter_iwant_unclick);
                    viewHolder.myorder_oneMoreNight_iv.setImageResource(R.drawable.myorder_onemorenight_unclick);
                    viewHolder.myorder_opinion_tv.setTextColor(activity.getResources().getColor(R.color.tc3));
                    viewHolder.myorder_sendPayEmail_tv.setTextColor(activity.getResources().getColor(R.color.tc3));
                    viewHolder.myorder_managerInfo_tv.setTextColor(activity.getResources().getColor(R.color.tc3));
                    viewHolder.myorder_oneMoreNight_tv.setTextColor(activity.getResources().getColor(R.color.tc3));
                }else if("1".equals(listData.get(position).getStatus())){//订单状态  :1管家处理中
                    viewHolder.stateTagArrow.setBackgroundResource(R.drawable.order_yellow_tag);
                    viewHolder.stateTxt.setBackgroundResource(R.anim.order_tag_yellow);
                    viewHolder.stateTxt.setTextColor(activity.getResources().getColor(R.color.black));
                    viewHolder.stateTxt.setText("管家处理中");
                    viewHolder.opinionLL.setEnabled(false);
                    viewHolder.managerInfoLL.setEnabled(false);
                    viewHolder.sendEmailLL.setEnabled(false);
                    viewHolder.oneMoreNightLL.setEnabled(false);

                    viewHolder.myorder_opinion_iv.setImageResource(R.drawable.myorder_opinion_unclick);
                    viewHolder.myorder_sendPayEmail_iv.setImageResource(R.drawable.myorder_email_unclick);
                    viewHolder.myorder_managerInfo_iv.setImageResource(R.drawable.personcenter_iwant_unclick);
                    viewHolder.myorder_oneMoreNight_iv.setImageResource(R.drawable.myorder_onemorenight_unclick);
                    viewHolder.myorder_opinion_tv.setTextColor(activity.getResources().getColor(R.color.tc3));
                    viewHolder.myorder_sendPayEmail_tv.setTextColor(activity.getResources().getColor(R.color.tc3));
                    viewHolder.myorder_managerInfo_tv.setTextColor(activity.getResources().getColor(R.color.tc3));
                    viewHolder.myorder_oneMoreNight_tv.setTextColor(activity.getResources().getColor(R.color.tc3));
                }else if("2".equals(listData.get(position).getStatus())){//订单状态  :2等待支付
                    viewHolder.stateTagArrow.setBackgroundResource(R.drawable.order_yellow_tag);
                    viewHolder.stateTxt.setBackgroundResource(R.anim.order_tag_yellow);
                    viewHolder.stateTxt.setTextColor(activity.getResources().getColor(R.color.black));
                    viewHolder.stateTxt.setText("等待支付");
                    viewHolder.opinionLL.setEnabled(false);
                    viewHolder.managerInfoLL.setEnabled(false);
                    viewHolder.sendEmailLL.setEnabled(false);
                    viewHolder.oneMoreNightLL.setEnabled(false);

                    viewHolder.myorder_opinion_iv.setImageResource(R.drawable.myorder_opinion_unclick);
                    viewHolder.myorder_sendPayEmail_iv.setImageResource(R.drawable.myorder_email_unclick);
                    viewHolder.myorder_managerInfo_iv.setImageResource(R.drawable.personcenter_iwant_unclick);
                    viewHolder.myorder_oneMoreNight_iv.setImageResource(R.drawable.myorder_onemorenight_unclick);
                    viewHolder.myorder_opinion_tv.setTextColor(activity.getResources().getColor(R.color.tc3));
                    viewHolder.myorder_sendPayEmail_tv.setTextColor(activity.getResources().getColor(R.color.tc3));
                    viewHolder.myorder_managerInfo_tv.setTextColor(activity.getResources().getColor(R.color.tc3));
                    viewHolder.myorder_oneMoreNight_tv.setTextColor(activity.getResources().getColor(R.color.tc3));
                }else if("3".equals(listData.get(position).getStatus())){//订单状态  :3等待入住
                    viewHolder.stateTagArrow.setBackgroundResource(R.drawable.order_blue_tag);
                    viewHolder.stateTxt.setBackgroundResource(R.anim.order_tag_blue);
                    viewHolder.stateTxt.setTextColor(activity.getResources().getColor(R.color.black));
                    viewHolder.stateTxt.setText("等待入住");
                    viewHolder.opinionLL.setEnabled(false);
                    viewHolder.managerInfoLL.setEnabled(true);
                    viewHolder.sendEmailLL.setEnabled(true);
                    viewHolder.oneMoreNightLL.setEnabled(false);

                    viewHolder.myorder_opinion_iv.setImageResource(R.drawable.myorder_opinion_unclick);
                    viewHolder.myorder_sendPayEmail_iv.setImageResource(R.drawable.myorder_email);
                    viewHolder.myorder_managerInfo_iv.setImageResource(R.drawable.personcenter_iwant);
                    viewHolder.myorder_oneMoreNight_iv.setImageResource(R.drawable.myorder_onemorenight_unclick);
                    viewHolder.myorder_opinion_tv.setTextColor(activity.getResources().getColor(R.color.tc3));
                    viewHolder.myorder_sendPayEmail_tv.setTextColor(activity.getResources().getColor(R.color.tc2));
                    viewHolder.myorder_managerInfo_tv.setTextColor(activity.getResources().getColor(R.color.tc2));
                    viewHolder.myorder_oneMoreNight_tv.setTextColor(activity.getResources().getColor(R.color.tc3));
                }else if("4".equals(listData.get(position).getStatus())){//订单状态  :4已入住
                    viewHolder.stateTagArrow.setBackgroundResource(R.drawable.order_blue_tag);
                    viewHolder.stateTxt.setBackgroundResource(R.anim.order_tag_blue);
                    viewHolder.stateTxt.setTextColor(activity.getResources().getColor(R.color.black));
                    viewHolder.stateTxt.setText("已入住");
                    // Replaces the listener attached just above, because a recycled row may carry
                    // it and it was set unconditionally for every non-empty status.
                    viewHolder.order_ll.setOnClickListener(null);//此时不可点击查看详情
                    viewHolder.opinionLL.setEnabled(true);
                    viewHolder.managerInfoLL.setEnabled(true);
                    viewHolder.sendEmailLL.setEnabled(true);
                    viewHolder.oneMoreNightLL.setEnabled(true);

                    viewHolder.myorder_opinion_iv.setImageResource(R.drawable.myorder_opinion);
                    viewHolder.myorder_sendPayEmail_iv.setImageResource(R.drawable.myorder_email);
                    viewHolder.myorder_managerInfo_iv.setImageResource(R.drawable.personcenter_iwant);
                    viewHolder.myorder_oneMoreNight_iv.setImageResource(R.drawable.myorder_onemorenight);
                    viewHolder.myorder_opinion_tv.setTextColor(activity.getResources().getColor(R.color.tc2));
                    viewHolder.myorder_sendPayEmail_tv.setTextColor(activity.getResources().getColor(R.color.tc2));
                    viewHolder.myorder_managerInfo_tv.setTextColor(activity.getResources().getColor(R.color.tc2));
                    viewHolder.myorder_oneMoreNight_tv.setTextColor(activity.getResources().getColor(R.color.tc2));
                }else if("5".equals(listData.get(position).getStatus())){//订单状态  :5已离店
                    viewHolder.stateTagArrow.setBackgroundResource(R.drawable.order_gray_tag);
                    viewHolder.stateTxt.setBackgroundResource(R.anim.order_tag_gray);
                    viewHolder.stateTxt.setTextColor(activity.getResources().getColor(R.color.txtGray));
                    viewHolder.stateTxt.setText("已离店");
                    viewHolder.order_ll.setOnClickListener(null);//此时不可点击查看详情
                    viewHolder.opinionLL.setEnabled(true);
                    viewHolder.managerInfoLL.setEnabled(true);
                    viewHolder.sendEmailLL.setEnabled(true);
                    viewHolder.oneMoreNightLL.setEnabled(true);

                    viewHolder.myorder_opinion_iv.setImageResource(R.drawable.myorder_opinion);
                    viewHolder.myorder_sendPayEmail_iv.setImageResource(R.drawable.myorder_email);
                    viewHolder.myorder_managerInfo_iv.setImageResource(R.drawable.personcenter_iwant);
                    viewHolder.myorder_oneMoreNight_iv.setImageResource(R.drawable.myorder_onemorenight);
                    viewHolder.myorder_opinion_tv.setTextColor(activity.getResources().getColor(R.color.tc2));
                    viewHolder.myorder_sendPayEmail_tv.setTextColor(activity.getResources().getColor(R.color.tc2));
                    viewHolder.myorder_managerInfo_tv.setTextColor(activity.getResources().getColor(R.color.tc2));
                    viewHolder.myorder_oneMoreNight_tv.setTextColor(activity.getResources().getColor(R.color.tc2));
                }else if("6".equals(listData.get(position).getStatus())){//订单状态  :6已取消
                    viewHolder.stateTagArrow.setBackgroundResource(R.drawable.order_gray_tag);
                    viewHolder.stateTxt.setBackgroundResource(R.anim.order_tag_gray);
                    viewHolder.stateTxt.setTextColor(activity.getResources().getColor(R.color.txtGray));
                    viewHolder.stateTxt.setText("已取消");
                    viewHolder.order_ll.setOnClickListener(null);//此时不可点击查看详情

                    // The enable calls here run in a different order from the other branches; each
                    // is an independent setEnabled call, so the order has no effect.
                    viewHolder.opinionLL.setEnabled(false);
                    viewHolder.sendEmailLL.setEnabled(true);
                    viewHolder.managerInfoLL.setEnabled(false);
                    viewHolder.oneMoreNightLL.setEnabled(false);

                    viewHolder.myorder_opinion_iv.setImageResource(R.drawable.myorder_opinion_unclick);
                    viewHolder.myorder_sendPayEmail_iv.setImageResource(R.drawable.myorder_email);
                    viewHolder.myorder_managerInfo_iv.setImageResource(R.drawable.personcenter_iwant_unclick);
                    viewHolder.myorder_oneMoreNight_iv.setImageResource(R.drawable.myorder_onemorenight_unclick);
                    viewHolder.myorder_opinion_tv.setTextColor(activity.getResources().getColor(R.color.tc3));
                    viewHolder.myorder_sendPayEmail_tv.setTextColor(activity.getResources().getColor(R.color.tc2));
                    viewHolder.myorder_managerInfo_tv.setTextColor(activity.getResources().getColor(R.color.tc3));
                    viewHolder.myorder_oneMoreNight_tv.setTextColor(activity.getResources().getColor(R.color.tc3));
                }
            }

            // Texts are set for every row whatever its status, so recycled rows never show the
            // previous order's number, time, hotel or title.
            viewHolder.myorder_id.setText("订单号："+listData.get(position).getNumber());//订单编号
            viewHolder.timeTxt.setText(listData.get(position).getCreateTime() + "  预订");
            viewHolder.nameTxt.setText(listData.get(position).getHotelName());
            viewHolder.title.setText(listData.get(position).getTitle());

            // The money string is shown as received rather than reformatted, so "12.50" appears as
            // ¥12.50.
            String overagePayVal=listData.get(position).getMoney();
            // The numeric check guards parseDouble against a non-numeric string such as "abc",
            // which falls through to the pending-confirmation text.
            if(Utils.isNum(overagePayVal)) {
                // Only a strictly positive amount is shown as a price: "88" gives ¥88, while "0"
                // or "-5" shows the pending-confirmation text.
                if(Double.parseDouble(overagePayVal)>0) {
                    viewHolder.priceTxt.setText("¥"+overagePayVal);
                }else{//不大于0时显示待确认
                    viewHolder.priceTxt.setText("待确认");
                }
            }else{
                viewHolder.priceTxt.setText("待确认");
            }
        // Only a paymentType of exactly "1" shows Alipay; any other value, including null or
        // empty, shows WeChat Pay.
        viewHolder.payTypeTxt.setText("1".equals(listData.get(position).getPaymentType())?"支付宝":"微信支付");

        // The position is kept as a string tag on the opinion button; it is rewritten on every
        // bind, so a recycled row reports the order it currently shows.
        viewHolder.opinionLL.setTag(position+"");
        viewHolder.opinionLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is parsed back from the tag rather than captured, for example tag
                // "4" gives currPosition 4, which is passed to the activity's judgement dialog.
                String positionStr=v.getTag().toString().trim();
                int currPosition=Integer.parseInt(positionStr);
                activity.showJudgementDialog(currPosition);
            }
        });

            // Fires only when the button is enabled, which happens for statuses 3, 4, 5 and 6; it
            // asks the activity to run a payment email request for this order's id.
            viewHolder.sendEmailLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.requestNetData(new GetPayInfoEmailNetHelper(NetHeaderHelper.getInstance(),listData.get(position).getOrderId(), activity));
                }
            });

        // The status is read when the click happens, not when the row was bound, and is checked
        // numerically here rather than as a string.
        viewHolder.managerInfoLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderStatus=listData.get(position).getStatus();
                if(Utils.isNum(orderStatus)) {
                    // Any numeric status of 3 or more other than 6 requests the manager info, so
                    // "3", "4" and "5" do, and so would "7"; for example "2" fails the first test
                    // and is not 6, so it falls to the pay-first alert.
                    if(Integer.parseInt(orderStatus) >= 3&&Integer.parseInt(orderStatus) != 6) {//当订单为入住、已入住和已离店都可以查看管家信息
                        activity.requestNetData(new GetManagerInfoNetHelper(NetHeaderHelper.getInstance(), listData.get(position).getStewardId(), listData.get(position).getOrderId(), activity));
                    } else {
                        // A status of exactly 6 gets the cancelled-order message; any other
                        // numeric value below 3, such as 0, 1 or 2, gets the pay-first message.
                        if(Integer.parseInt(orderStatus) == 6) {//订单取消了不能查看。
                            activity.showSimpleAlertDialog("订单已取消，无法查看管家信息");
                        } else {//其他的都不能查看
                            activity.showSimpleAlertDialog("请完成支付后再查看管家信息哦~");
                        }
                    }
                } else {//否者请完成支付再查看
                    activity.showSimpleAlertDialog("请完成支付后再查看管家信息哦~");
                }
            }
        });

        // Enabled only for statuses 4 and 5, so the status 3 branch below is reached only when the
        // button was enabled by some other means.
        viewHolder.oneMoreNightLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "3" shows a one-button notice that the hotel is already booked and not
                // yet checked in; the button's handler is empty, so the dialog just closes.
                if("3".equals(listData.get(position).getStatus())){
                    DialogUtils.getAlertDialog(activity)
                            .setTitle("温馨提示：")
                            .setMessage("该酒店您今日已预订，还未入住，无需再预订了")
                            .setPositiveButton("我知道了", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create().show();
                }else{
                // Any other status asks for confirmation first; only the positive button opens the
                // hotel's detail page, and the negative button's empty handler just closes the
                // dialog.
                DialogUtils.getAlertDialog(activity)
                        .setTitle("温馨提示：")
                        .setMessage("此操作需要酒店管家再次确认，您确定再住一晚吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The hotel id is read from the list when the user confirms, so it
                                // uses whatever order is at this position at that moment.
                                Intent intent = new Intent(activity, HouseDetailActivity.class);
                                intent.putExtra("hotelId", listData.get(position).getHotelId());
                                activity.startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
               }
            }
            });

        // The same row instance may come back later as convertView, carrying this holder and these
        // listeners until the next bind replaces them.
        return convertView;
    }

    /**
     * Caches the row's child views so a recycled row can be rebound without searching its view
     * tree again; one instance belongs to each inflated row through its tag.
     */
    private class ViewHolder {
        private TextView stateTxt, nameTxt, title, priceTxt, payTypeTxt, timeTxt;
        private LinearLayout order_ll;
        private LinearLayout opinionLL, managerInfoLL, sendEmailLL, oneMoreNightLL;
        private ImageView stateTagArrow;
        public ImageView myorder_opinion_iv;
        public ImageView myorder_sendPayEmail_iv;
        public ImageView myorder_managerInfo_iv;
        public ImageView myorder_oneMoreNight_iv;
        public TextView myorder_opinion_tv;
        public TextView myorder_sendPayEmail_tv;
        public TextView myorder_managerInfo_tv;
        public TextView myorder_oneMoreNight_tv;
        public TextView myorder_id;
    }
}
