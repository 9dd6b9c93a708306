/*
 * Shows messages grouped by month in an expandable list with pull-to-refresh: each group is a
 * month and its children are that month's messages. onCreate binds the views and calls
 * initRefreshListView, which wires up the list and footer and then issues the first reqMessage;
 * each pull-down reissues it. reqMessage rebuilds, in place, the datas list that the adapter reads
 * directly, and then notifies the adapter. Tapping a message either fetches an order detail and
 * opens the order screen, or opens a community activity screen. The list request and the order
 * lookup share the one subscription field, so starting either one cancels whichever is pending.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.activity.CommunityActivityDetailActivity;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.network.model.MonthMsgVo;
import com.talnefen.one.android.network.model.SingleMsgVo;
import com.talnefen.one.android.network.responsebean.FindMessageBean;
import com.talnefen.one.android.util.DateUtils;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.AnimatedExpandableListView;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is its own refresh and load-more listener; both are registered in
 * initRefreshListView.
 */
public class MessageActivity extends BaseRXAndroidActivity implements
        CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    /**
     * These four fields are filled by the binder during ButterKnife.bind in onCreate, so they are
     * null before that call and after unbinding.
     */
    @BindView(R.id.can_refresh_header)
    ClassicRefreshView canRefreshHeader;
    @BindView(R.id.can_refresh_footer)
    ClassicRefreshView canRefreshFooter;
    @BindView(R.id.can_content_view)
    AnimatedExpandableListView canContentView;
    @BindView(R.id.crl_total_msg)
    CanRefreshLayout crlTotalMsg;
    private MessageAdapter messageAdapter;
    /**
     * Shared with the adapter by reference; it is cleared and refilled in place, never reassigned,
     * so the adapter always sees the current contents.
     */
    private List<MonthMsgVo> datas;
    /**
     * Views inside the no-result footer, shown only while datas is empty.
     */
    private LinearLayout llNoResult;
    private TextView tvNoResult;
    private ScreenInfo screenInfo;
    /**
     * Twelve month backgrounds indexed by Calendar.MONTH, which counts from zero.
     */
    private int[] monthPics = {
            R.drawable.bg_msg_month_1,
            R.drawable.bg_msg_month_2,
            R.drawable.bg_msg_month_3,
            R.drawable.bg_msg_month_4,
            R.drawable.bg_msg_month_5,
            R.drawable.bg_msg_month_6,
            R.drawable.bg_msg_month_7,
            R.drawable.bg_msg_month_8,
            R.drawable.bg_msg_month_9,
            R.drawable.bg_msg_month_10,
            R.drawable.bg_msg_month_11,
            R.drawable.bg_msg_month_12};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Must run before initRefreshListView, which dereferences the bound views.
        ButterKnife.bind(this);
        initTitle();
        initRefreshListView();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        initBack();
        setTitle("我的消息");
    }

    /**
     * 初始化刷新ListView
     */
    private void initRefreshListView() {
        crlTotalMsg.setOnLoadMoreListener(this);
        crlTotalMsg.setOnRefreshListener(this);
        crlTotalMsg.setStyle(0, 0);
        crlTotalMsg.setRefreshEnabled(true);
        // Only pull-down refresh is used; onLoadMore just closes the footer.
        crlTotalMsg.setLoadMoreEnabled(false);

        // Created before the adapter so that setData receives this same list instance.
        datas = new ArrayList<>();

        messageAdapter = new MessageAdapter(this);
        messageAdapter.setData(datas);
        canContentView.setAdapter(messageAdapter);

        screenInfo = new ScreenInfo(this);
        // The footer is inflated without a parent, so its size comes from the explicit params
        // below: full width and 300 dp converted to pixels.
        View footer = LayoutInflater.from(MessageActivity.this).inflate(R.layout.layout_no_result, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.height = screenInfo.dip2px(300);
        footer.setLayoutParams(layoutParams);
        llNoResult = (LinearLayout) footer.findViewById(R.id.ll_no_result);
        tvNoResult = (TextView) footer.findViewById(R.id.tv_no_result);
        // Stays hidden until a load finishes with an empty list.
        llNoResult.setVisibility(View.GONE);
        canContentView.addFooterView(footer);
        // Returns true to consume the click, so the list's default expand or collapse does not run
        // and only the animated version does.
        canContentView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                if (canContentView.isGroupExpanded(groupPosition)) {
                    canContentView.collapseGroupWithAnimation(groupPosition);
                } else {
                    canContentView.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });
        canContentView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPos, int childPos, long id) {
                // The clicked positions index straight into datas, the same list the adapter
                // renders.
                SingleMsgVo singleMsgVo = datas.get(groupPos).getMonthMsgs().get(childPos);

                if(StringUtils.isNull(singleMsgVo.getContent_type())){
                    showErrorDialog("数据异常");
                }else{
                    // Content type "00" looks up an order detail and "01" opens a community
                    // activity with the content id; any other type does nothing.
                    switch (singleMsgVo.getContent_type()){
                        case "00":
                            gotoOrderDetail(singleMsgVo.getContent_id());
                            break;
                        case "01":
                            startActivity(new Intent(MessageActivity.this,CommunityActivityDetailActivity.class)
                                    .putExtra("activityId",singleMsgVo.getContent_id()));
                            break;
                    }
                }
                return true;
            }
        });
        // The first load starts only after the adapter, footer and listeners are ready to receive
        // results.
        reqMessage();
    }

    /**
     * 请求数据
     */
    private void reqMessage() {
        String auth = getToken();
        // Without a token no request is sent, and an error dialog is shown instead.
        if (StringUtils.isNull(auth)) {
            showErrorDialog("身份证书丢失");
            return;
        }
        // RequestUtils.processData packs the parameter map into the single string the API takes.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_type", "01");
        String pa = RequestUtils.processData(params);
        // Drops any pending request on the shared subscription, so an earlier load or order lookup
        // cannot deliver into this screen afterwards.
        unsubscribe();
        // The network call runs on the io scheduler and the callbacks run on the main thread, so
        // they may touch views directly.
        subscription = Network.getKeysApi().findMessage(auth, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<FindMessageBean>(this) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both indicators are closed on failure as well; the network-error text
                        // appears only if no earlier data is still shown.
                        crlTotalMsg.refreshComplete();
                        crlTotalMsg.loadMoreComplete();
                        processNoResult(R.string.no_data_network_error,true);
                    }

                    @Override
                    public void onNext(BaseListResponse<FindMessageBean> findMessageBeanBaseListResponse) {
                        // The base observer handles the response first, before the list is
                        // touched.
                        super.onNext(findMessageBeanBaseListResponse);
                        crlTotalMsg.refreshComplete();
                        crlTotalMsg.loadMoreComplete();
                        // Errcode "01" marks success. The list is rebuilt only when at least one
                        // month is returned, so a successful empty reply keeps the months already
                        // shown.
                        if (findMessageBeanBaseListResponse != null && "01".equals(findMessageBeanBaseListResponse.getErrcode())) {
                            List<FindMessageBean> msgList = findMessageBeanBaseListResponse.getData();
                            if (msgList!=null && !msgList.isEmpty()) {
                                datas.clear();
                                // One Calendar serves every month; setTime resets it on each pass.
                                Calendar calendar = Calendar.getInstance();
                                for (FindMessageBean bean : msgList) {
                                    MonthMsgVo vo = new MonthMsgVo();
                                    Date date = DateUtils.getDateFromYYYYMMDD(bean.getYm());
                                    // A month whose text gives no date falls back to the first
                                    // month picture.
                                    if(date==null){
                                        vo.setTitlePic(R.drawable.bg_msg_month_1);
                                    }else{
                                        calendar.setTime(date);
                                        // For example, a December date gives MONTH 11, which
                                        // selects bg_msg_month_12.
                                        vo.setTitlePic(monthPics[calendar.get(Calendar.MONTH)]);
                                    }
                                    // A month with messages gets a "has messages" title and its
                                    // child list. A month without any gets a "no messages" title,
                                    // and setMonthMsgs is not called for it.
                                    if (bean.getMonthMessage() != null && bean.getMonthMessage().size() > 0) {
                                        vo.setMonthMsg(bean.getYm() + "月有消息");
                                        List<SingleMsgVo> monthMsgVos = new ArrayList<>();
                                        for (FindMessageBean.MonthMessageBean monthMessageBean : bean.getMonthMessage()) {
                                            monthMsgVos.add(new SingleMsgVo(monthMessageBean.getTitle(), true, monthMessageBean.getCreate_date(),
                                                    monthMessageBean.getContent(),monthMessageBean.getContent_id(),monthMessageBean.getContent_type()));
                                        }
                                        vo.setMonthMsgs(monthMsgVos);
                                    } else {
                                        vo.setMonthMsg(bean.getYm() + "月无消息");
                                    }
                                    datas.add(vo);
                                }

                            }
                            // Runs after the rebuild: it hides the footer when months exist and
                            // otherwise shows the no-data text.
                            processNoResult(R.string.no_data, true);
                            messageAdapter.notifyDataSetChanged();
                        } else {
                            // Errcode "05" clears the list and shows the server's message. Any
                            // other code leaves the list as it is and passes an empty message,
                            // leaving the fallback text to processNoResult.
                            String msg = "";
                            if (findMessageBeanBaseListResponse != null
                                    && "05".equals(findMessageBeanBaseListResponse.getErrcode())) {
                                datas.clear();
                                messageAdapter.notifyDataSetChanged();
                                msg = findMessageBeanBaseListResponse.getErrmsg();
                            }
                            processNoResult(msg, true);
                        }
                    }
                });
    }

    /**
     * 处理加载没有结果
     *
     * @param errorMsg
     */
    private void processNoResult(String errorMsg, boolean canRefresh) {
        // Acts only when the list is empty: with data present the footer is hidden and the message
        // is ignored. A message rejected by StringUtils.isNull falls back to R.string.no_data.
        if (datas != null && !datas.isEmpty()) {
            llNoResult.setVisibility(View.GONE);
        } else {
            String message = StringUtils.isNull(errorMsg) ? getResources().getString(R.string.no_data) : errorMsg;
            // Every current caller passes true, so refresh always stays enabled.
            crlTotalMsg.setRefreshEnabled(canRefresh);
            llNoResult.setVisibility(View.VISIBLE);
            tvNoResult.setText(message);
        }
    }

    /**
     * 处理加载没有结果
     *
     * @param resId
     */
    private void processNoResult(int resId, boolean canRefresh) {
        // Mirrors the String overload, taking a resource id instead of text.
        if (datas != null && !datas.isEmpty()) {
            llNoResult.setVisibility(View.GONE);
        } else {
            // An id of 0 falls back to R.string.no_data.
            int textRes = resId == 0 ? R.string.no_data : resId;
            crlTotalMsg.setRefreshEnabled(canRefresh);
            llNoResult.setVisibility(View.VISIBLE);
            tvNoResult.setText(textRes);
        }
    }

    /**
     * Reads groups and children straight from the list passed to setData. It keeps no copy of its
     * own, so notifyDataSetChanged must follow any change to datas.
     */
    private class MessageAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
        private List<MonthMsgVo> items;
        private LayoutInflater inflater;

        public MessageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setData(List<MonthMsgVo> items) {
            this.items = items;
        }

        @Override
        public SingleMsgVo getChild(int groupPosition, int childPosition) {
            return items.get(groupPosition).getMonthMsgs().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child and group ids are plain positions.
            return childPosition;
        }

        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            // Holder reuse: a row is inflated, and its views cached in the tag, only when no
            // recycled view is given. Every call then rebinds all four fields, so no text from a
            // recycled row remains.
            SingleMsgVo item = getChild(groupPosition, childPosition);
            ChildHolder holder;
            if (convertView == null) {
                holder = new ChildHolder();
                convertView = inflater.inflate(R.layout.view_message_group_item, parent, false);
                holder.tv_msg_result = (TextView) convertView.findViewById(R.id.tv_msg_result);
                holder.iv_msg_result = (ImageView) convertView.findViewById(R.id.iv_msg_result);
                holder.tv_msg_time = (TextView) convertView.findViewById(R.id.tv_msg_time);
                holder.tv_msg_content = (TextView) convertView.findViewById(R.id.tv_msg_content);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }
            holder.tv_msg_result.setText(item.getState());
            if (item.isSuccess()) {
                holder.iv_msg_result.setImageResource(R.drawable.ic_message_rihgt);
            } else {
                holder.iv_msg_result.setImageResource(R.drawable.ic_message_wrong);
            }
            holder.tv_msg_time.setText(item.getTime());
            holder.tv_msg_content.setText(item.getContent());
            return convertView;
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            // The child count is read from the group's message list on each call.
            return items.get(groupPosition).getMonthMsgs().size();
        }

        @Override
        public MonthMsgVo getGroup(int groupPosition) {
            return items.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return items.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            // Uses the same holder reuse as the child rows, with the cached views stored in the
            // header's tag.
            MonthMsgVo item = getGroup(groupPosition);
            GroupHolder holder;
            if (convertView == null) {
                holder = new GroupHolder();
                convertView = inflater.inflate(R.layout.view_message_group_head, parent, false);
                holder.iv_month_pic = (ImageView) convertView.findViewById(R.id.iv_month_pic);
                holder.tv_year = (TextView) convertView.findViewById(R.id.tv_year_desc);
                holder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
                holder.iv_pack_up = (ImageView) convertView.findViewById(R.id.iv_pack_up);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            holder.iv_month_pic.setImageResource(item.getTitlePic());
            if (StringUtils.isNotNull(item.getMonthMsg())) {
                // The title is split on hyphens: the first piece goes to the year view and the
                // second to the month view, and any later pieces are dropped. Without a hyphen,
                // the whole title goes to the month view and the year view is hidden.
                String[] descs = item.getMonthMsg().split("-");
                if(descs.length > 1){
                    holder.tv_year.setVisibility(View.VISIBLE);
                    holder.tv_year.setText(descs[0]);
                    holder.tv_month.setText(descs[1]);
                }else{
                    holder.tv_year.setVisibility(View.GONE);
                    holder.tv_month.setText(item.getMonthMsg());
                }

            }else{
                holder.tv_year.setVisibility(View.GONE);
                holder.tv_month.setText("");
            }
            // The arrow shows only for months that have messages. It uses ic_msg_arrow_up while
            // the group is expanded and ic_msg_arrow otherwise, and it is redrawn whenever the
            // header view is rebuilt.
            if (item.getMonthMsgs().size()==0){
                holder.iv_pack_up.setVisibility(View.GONE);
            }else{
                if (canContentView.isGroupExpanded(groupPosition)) {
                    holder.iv_pack_up.setImageResource(R.drawable.ic_msg_arrow_up);
                } else {
                    holder.iv_pack_up.setImageResource(R.drawable.ic_msg_arrow);
                }
                holder.iv_pack_up.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Child row views cached in the row's tag.
         */
        public class ChildHolder {
            TextView tv_msg_result;
            ImageView iv_msg_result;
            TextView tv_msg_time;
            TextView tv_msg_content;
        }

        /**
         * Group header views cached in the header's tag.
         */
        public class GroupHolder {
            ImageView iv_month_pic;
            TextView tv_year;
            TextView tv_month;
            ImageView iv_pack_up;
        }
    }

    /**
     * Looks up one order by id. On errcode "01" with data, it opens OrderInformationActivity with
     * the detail in the "init_data" extra; every other outcome shows an error dialog.
     */
    private void gotoOrderDetail(String orderID) {
        // Cancels any pending list request, because both share the subscription field, and ends
        // its refresh indicator since its callbacks will no longer run.
        unsubscribe();
        crlTotalMsg.refreshComplete();
        // The progress dialog is dismissed in both onError and onNext.
        showProcess("请稍后...");
        // escape backslashes and quotes so the id cannot break out of the JSON string
        String safeOrderId = orderID == null ? null : orderID.replace("\\", "\\\\").replace("\"", "\\\"");
        String pa = RequestUtils.processData("{\"order_id\":\"" + safeOrderId + "\"}");
        // Overwrites the shared subscription, so a refresh started afterwards cancels this lookup.
        subscription = Network.getKeysApi().getHotelGuestOrderDetail(getToken(), pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<HotelGuestOrderDetailVO>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                        showErrorDialog("网络错误");
                    }

                    @Override
                    public void onNext(BaseResp<HotelGuestOrderDetailVO> orderDetailHotelGuestVO){
                        super.onNext(orderDetailHotelGuestVO);
                        dismissProcess();
                        if (orderDetailHotelGuestVO != null && "01".equals(orderDetailHotelGuestVO.getErrcode())){
                            if(orderDetailHotelGuestVO.getData()!=null){
                                Intent orderIntent = new Intent(MessageActivity.this, OrderInformationActivity.class);
                                orderIntent.putExtra("init_data", orderDetailHotelGuestVO.getData());
                                startActivity(orderIntent);
                            }else{
                                showErrorDialog("数据异常");
                            }
                        }else{
                            showErrorDialog("数据异常");
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Load more is disabled in initRefreshListView, so this only closes the footer if it is
        // ever triggered.
        crlTotalMsg.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        // Pull-down reloads the whole list; reqMessage closes the header in both its success and
        // error callbacks.
        reqMessage();
    }
}
