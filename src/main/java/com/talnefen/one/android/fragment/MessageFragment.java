/*
 * Shows the signed-in user's messages grouped by month in an expandable list, with pull-to-refresh
 * and a no-result footer. Each resume asks the refresh layout to refresh; its onRefresh callback
 * runs reqMessage, which sends the token to findMessage and rebuilds the shared datas list that
 * MessageAdapter reads directly. Tapping a month header toggles it with animation. Tapping a
 * message either fetches its order to pick a detail screen or opens an activity detail. The list
 * request and the order lookup share one subscription field, so starting either one first
 * unsubscribes whatever was still pending.
 */
package com.talnefen.one.android.fragment;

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

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.CommunityActivityDetailActivity;
import com.talnefen.one.android.activity.LoginActivity;
import com.talnefen.one.android.activity.order.bb.BbOrderDetailActivity;
import com.talnefen.one.android.activity.order.hotel.HotelOrderDetailActivity;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.MonthMsgVo;
import com.talnefen.one.android.network.model.SingleMsgVo;
import com.talnefen.one.android.network.responsebean.FindMessageBean;
import com.talnefen.one.android.network.responsebean.GetOrderByIdBean;
import com.talnefen.one.android.util.DateUtils;
import com.talnefen.one.android.util.PreferencesUtils;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.AnimatedExpandableListView;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;
import com.melnenor.fragment.BaseRXAndroidFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as both refresh and load-more listener for crl_total_msg. Load-more is switched off in
 * onCreateView, so only onRefresh does real work.
 */
public class MessageFragment extends BaseRXAndroidFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener{


    // 列表与无数据提示
    private AnimatedExpandableListView can_content_view;
    /**
     * Container of the no-result footer. It is hidden while datas has items and shown with a
     * message when it is empty.
     */
    private LinearLayout llNoResult;
    private TextView tvNoResult;

    /**
     * Pull-to-refresh wrapper around the list. Each request path must call
     * refreshComplete/loadMoreComplete so its header stops spinning.
     */
    private CanRefreshLayout crl_total_msg;
    private ClassicRefreshView can_refresh_header;
    private ClassicRefreshView can_refresh_footer;
    private MessageAdapter messageAdapter;
    /**
     * The same list instance is handed to the adapter in onCreateView. It is cleared and refilled
     * in place, never reassigned, so notifyDataSetChanged is enough to redraw.
     */
    private List<MonthMsgVo> datas;
    private ScreenInfo screenInfo;
    /**
     * Root view cached across onCreateView calls. All the other view fields are assigned only when
     * it is first inflated.
     */
    private View view;
    // 按月份(0-11)对应的标题背景图
    private int[] monthPics = {R.drawable.bg_msg_month_1, R.drawable.bg_msg_month_2,
            R.drawable.bg_msg_month_3, R.drawable.bg_msg_month_4,
            R.drawable.bg_msg_month_5, R.drawable.bg_msg_month_6,
            R.drawable.bg_msg_month_7, R.drawable.bg_msg_month_8,
            R.drawable.bg_msg_month_9, R.drawable.bg_msg_month_10,
            R.drawable.bg_msg_month_11, R.drawable.bg_msg_month_12};


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The base call's return value is ignored. This fragment always returns its own cached or
        // newly inflated view.
        super.onCreateView(inflater, container, savedInstanceState);
        // 已创建过视图则从原父布局中移除后复用
        if (view != null) {
            // A reused view may still be attached to the previous container. Adding it again while
            // it has a parent would throw, so it is detached first.
            ViewGroup vg = (ViewGroup) view.getParent();
            if (vg != null) {
                vg.removeView(view);
            }
        } else {
            // attachToRoot is false because the fragment framework adds the returned view to
            // container itself.
            view = inflater.inflate(R.layout.fragment_message, container, false);
            crl_total_msg = (CanRefreshLayout) view.findViewById(R.id.crl_total_msg);
            can_refresh_header = (ClassicRefreshView) view.findViewById(R.id.can_refresh_header);
            can_refresh_footer = (ClassicRefreshView) view.findViewById(R.id.can_refresh_footer);
            can_content_view = (AnimatedExpandableListView) view.findViewById(R.id.can_content_view);
            crl_total_msg.setOnLoadMoreListener(this);
            crl_total_msg.setOnRefreshListener(this);
            // Load-more stays disabled, so onLoadMore only closes the footer state; the whole
            // message list arrives in one request.
            crl_total_msg.setStyle(0, 0);
            crl_total_msg.setRefreshEnabled(true);
            crl_total_msg.setLoadMoreEnabled(false);
            datas = new ArrayList<>();
            messageAdapter = new MessageAdapter(getActivity());
            messageAdapter.setData(datas);
            can_content_view.setAdapter(messageAdapter);
            // 为listview设置无数据布局
            screenInfo = new ScreenInfo(getActivity());
            View footer = inflater.inflate(R.layout.layout_no_result, container, false);
            ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The footer is given a fixed 300dp height, converted to pixels for the current screen
            // density, instead of filling the parent. The empty message then stays visible below
            // the pull header.
            params1.height = screenInfo.dip2px(300);
            footer.setLayoutParams(params1);
            llNoResult = (LinearLayout) footer.findViewById(R.id.ll_no_result);
            tvNoResult = (TextView) footer.findViewById(R.id.tv_no_result);
            // Starts hidden and stays attached as a footer. processNoResult only toggles its
            // visibility and text, so the list never needs to be rebuilt to show an empty state.
            llNoResult.setVisibility(View.GONE);
            can_content_view.addFooterView(footer);

            can_content_view.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v,
                                            int groupPosition, long id) {
                    // The arrow is looked up in the clicked header view and swapped immediately.
                    // getGroupView sets the same arrow from isGroupExpanded whenever a header is
                    // redrawn or recycled.
                    ImageView iv_pack_up = (ImageView) v.findViewById(R.id.iv_pack_up);
                    if (can_content_view.isGroupExpanded(groupPosition)) { // 关闭
                        can_content_view.collapseGroupWithAnimation(groupPosition);
                        iv_pack_up.setImageResource(R.drawable.ic_msg_arrow);
                    } else {
                        can_content_view.expandGroupWithAnimation(groupPosition);
                        iv_pack_up.setImageResource(R.drawable.ic_msg_arrow_up);
                    }
                    // Returning true consumes the click, so the list's default expand/collapse
                    // does not run on top of the animated one.
                    return true;
                }
            });

            can_content_view.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v,
                                            int groupPosition, int childPosition, long id) {
                    // Indexes datas directly. Child rows exist only for months whose getMonthMsgs
                    // is non-null, because getRealChildrenCount reports 0 otherwise.
                    SingleMsgVo data = datas.get(groupPosition).getMonthMsgs().get(childPosition);
                    if (StringUtils.isNull(data.getContent_type())) {
                        showErrorDialog("数据异常");
                    } else {
                        // Content type "00" resolves the order through gotoOrderDetail. "01" opens
                        // the activity page with the content id as activityId. Any other non-empty
                        // type is ignored, and the click is still consumed.
                        switch (data.getContent_type()) {
                            case "00": // 订单
                                gotoOrderDetail(data.getContent_id());
                                break;
                            case "01": // 活动
                                startActivity(new Intent(getActivity(), CommunityActivityDetailActivity.class).putExtra("activityId", data.getContent_id()));
                                break;
                            default:
                                break;
                        }
                    }
                    return true;
                }
            });
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Triggers a refresh every time the fragment resumes, so returning from a detail screen
        // reloads the messages.
        crl_total_msg.autoRefresh();
    }

    @Override
    public void onLoadMore() {
        // Closes the load-more state at once, because paging is not implemented.
        crl_total_msg.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        reqMessage();
    }

    /**
     * Reads the token. If it is empty, the method clears the list and shows the expired-login text
     * in the footer without any network call. Otherwise it posts user_type "00" to findMessage on
     * the io scheduler and handles the result on the main thread.
     */
    private void reqMessage() {
        String token = getToken();

        if (StringUtils.isNull(token)) {
            crl_total_msg.refreshComplete();
            crl_total_msg.loadMoreComplete();
            crl_total_msg.setRefreshEnabled(true);
            llNoResult.setVisibility(View.VISIBLE);
            tvNoResult.setText("登录已过期，请重新登录");
            datas.clear();
            messageAdapter.notifyDataSetChanged();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_type", "00");
            final String pa = RequestUtils.processData(params);
            // Cancels any pending request held in the shared subscription field (list or order
            // lookup) before it is overwritten. Otherwise a stale response could still update the
            // list or start a screen.
            unsubscribe();
            subscription = Network.getKeysApi()
                    .findMessage(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseListTokenObserver<FindMessageBean>(getActivity()) {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a network failure, the current datas are kept. The error text
                            // appears only if the list was already empty, via the resource-id
                            // overload of processNoResult.
                            crl_total_msg.refreshComplete();
                            crl_total_msg.loadMoreComplete();
                            processNoResult(R.string.no_data_network_error, true);
                        }

                        @Override
                        public void onNext(BaseListResponse<FindMessageBean> findMessageBeanBaseListResponse) {
                            // The refresh indicators are closed before the response is inspected,
                            // so every errcode path stops the spinner.
                            crl_total_msg.refreshComplete();
                            crl_total_msg.loadMoreComplete();
                            super.onNext(findMessageBeanBaseListResponse);
                            // Only errcode "01" rebuilds the list. If the returned list is null or
                            // empty, datas is cleared and the no-result view is shown.
                            if (findMessageBeanBaseListResponse != null && "01".equals(findMessageBeanBaseListResponse.getErrcode())) {
                                List<FindMessageBean> msgList = findMessageBeanBaseListResponse.getData();
                                datas.clear();
                                if (msgList != null && !msgList.isEmpty()) {
                                    // One Calendar is reused for every month bean. setTime
                                    // overwrites it fully on each pass.
                                    Calendar calendar = Calendar.getInstance();
                                    for (FindMessageBean bean : msgList) {
                                        MonthMsgVo vo = new MonthMsgVo();
                                        Date date = DateUtils.getDateFromYYYYMM(bean.getYm());
                                        if (date == null) {
                                            vo.setTitlePic(R.drawable.bg_msg_month_1);
                                        } else {
                                            calendar.setTime(date);
                                            // Calendar.MONTH is zero-based (0 to 11), which
                                            // matches the 12 entries of monthPics. A month index
                                            // of 4, for example, picks bg_msg_month_5. An
                                            // unparsable ym falls back to the same picture as
                                            // index 0.
                                            vo.setTitlePic(monthPics[calendar.get(Calendar.MONTH)]);
                                        }
                                        if (bean.getMonthMessage() == null || bean.getMonthMessage().size() <= 0) {
                                            // Months with no messages never get a child list, so
                                            // getMonthMsgs stays null. getRealChildrenCount then
                                            // reports 0 and getGroupView hides the arrow.
                                            vo.setMonthMsg(bean.getYm() + "月无消息");
                                        } else {
                                            vo.setMonthMsg(bean.getYm() + "月有消息");
                                            List<SingleMsgVo> monthMsgVos = new ArrayList<>();
                                            for (FindMessageBean.MonthMessageBean monthMessageBean : bean.getMonthMessage()) {
                                                monthMsgVos.add(new SingleMsgVo(
                                                        monthMessageBean.getTitle(),
                                                        true,
                                                        monthMessageBean.getCreate_date(),
                                                        monthMessageBean.getContent(),
                                                        monthMessageBean.getContent_id(),
                                                        monthMessageBean.getContent_type())
                                                );
                                            }
                                            vo.setMonthMsgs(monthMsgVos);
                                        }
                                        datas.add(vo);
                                    }
                                }
                                // At this point datas has been rebuilt. The footer is hidden if
                                // any month was added, and shows no_data otherwise.
                                processNoResult(R.string.no_data, true);
                                messageAdapter.notifyDataSetChanged();
                            } else {
                                // For errcode "05", the list is cleared and the server's errmsg is
                                // shown. For any other code, the old datas stay; the empty msg
                                // then makes processNoResult fall back to the no_data string, and
                                // only when the list is already empty.
                                String msg = "";
                                if ("05".equals(findMessageBeanBaseListResponse.getErrcode())) {
                                    datas.clear();
                                    messageAdapter.notifyDataSetChanged();
                                    msg = findMessageBeanBaseListResponse.getErrmsg();
                                }
                                processNoResult(msg, true);
                            }
                        }
                    });
        }
    }

    /**
     * Text variant of the empty-state handler. It does nothing visible beyond hiding the footer
     * when datas has items. A null or empty errorMsg is replaced by the no_data string. canRefresh
     * re-enables or disables pulling only in the empty case.
     */
    private void processNoResult(String errorMsg, boolean canRefresh) {
        if (datas == null || datas.isEmpty()) {
            String msg = "";
            if (StringUtils.isNull(errorMsg)) {
                msg = getResources().getString(R.string.no_data);
            } else {
                msg = errorMsg;
            }
            crl_total_msg.setRefreshEnabled(canRefresh);
            llNoResult.setVisibility(View.VISIBLE);
            tvNoResult.setText(msg);
        } else {
            llNoResult.setVisibility(View.GONE);
        }
    }
    /**
     * Resource-id variant of processNoResult with the same rules. A resId of 0 is treated as "no
     * message given" and replaced by R.string.no_data.
     */
    private void processNoResult(int resId, boolean canRefresh) {
        if (datas == null || datas.isEmpty()) {
            int msgId = resId == 0 ? R.string.no_data : resId;
            crl_total_msg.setRefreshEnabled(canRefresh);
            llNoResult.setVisibility(View.VISIBLE);
            tvNoResult.setText(msgId);
        } else {
            llNoResult.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves an order id to its detail screen. With no token, the user is sent to login. With an
     * empty id, an error dialog is shown. Otherwise a progress dialog runs while getOrderById is
     * called, and the returned order type chooses the activity.
     */
    private void gotoOrderDetail(String orderId) {
        String token = getToken();

        if (StringUtils.isNull(token)) {
            LoginActivity.start(getActivity());
        } else {
            HashMap<String, String> params = new HashMap<>();
            if (StringUtils.isNull(orderId)) {
                showErrorDialog("数据异常");
            } else {
                params.put("order_id", orderId);
                final String pa = RequestUtils.processData(params);
                showProcess("请稍后...");
                // This replaces the shared subscription, so a refresh still in flight is dropped.
                // The list keeps its previous contents.
                unsubscribe();
                subscription = Network.getKeysApi()
                        .getOrderById(token, pa)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseResp<GetOrderByIdBean>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The progress dialog shown before subscribing must be dismissed
                                // on both the error and next paths, or it would stay on screen.
                                dismissProcess();
                                showErrorDialog("网络异常");
                            }

                            @Override
                            public void onNext(BaseResp<GetOrderByIdBean> resp) {
                                dismissProcess();
                                // A non-empty token in the response is stored under "TOKEN" in
                                // preferences before errcode is checked, so it is saved even when
                                // the order itself is rejected.
                                if (resp != null && StringUtils.isNotNull(resp.getToken())) {
                                    PreferencesUtils.putString(getActivity(), "TOKEN", resp.getToken());
                                }
                                if (resp != null && "01".equals(resp.getErrcode())) {
                                    Intent intent = null;
                                    if (resp.getData() != null && !StringUtils.isNull(resp.getData().getType())) {
                                        // Type "00" opens BbOrderDetailActivity, and types "01",
                                        // "02" and "03" all open HotelOrderDetailActivity. Any
                                        // other type leaves intent null and ends in the error
                                        // dialog below.
                                        if ("00".equals(resp.getData().getType())) {
                                            intent = new Intent(getActivity(), BbOrderDetailActivity.class);
                                        } else if ("01".equals(resp.getData().getType())) {
                                            intent = new Intent(getActivity(), HotelOrderDetailActivity.class);
                                        } else if ("02".equals(resp.getData().getType())) {
                                            intent = new Intent(getActivity(), HotelOrderDetailActivity.class);
                                        } else if ("03".equals(resp.getData().getType())) {
                                            intent = new Intent(getActivity(), HotelOrderDetailActivity.class);
                                        }
                                        // The detail screen is started only if both a target class
                                        // and a non-empty order id are present. It receives the id
                                        // from the response as "orderId", not the id that was
                                        // requested.
                                        if (intent != null && !StringUtils.isNull(resp.getData().getId())) {
                                            intent.putExtra("orderId", resp.getData().getId());
                                            startActivity(intent);
                                        } else {
                                            showErrorDialog("数据异常");
                                        }
                                    } else {
                                        showErrorDialog("数据异常");
                                    }
                                } else {
                                    // 异常
                                    showErrorDialog("数据异常");
                                }
                            }
                        });
            }
        }
    }

    /**
     * Adapter over the fragment's datas list. Months are groups and their SingleMsgVo entries are
     * children. Child rows go through getRealChildView/getRealChildrenCount, the hooks
     * AnimatedExpandableListAdapter uses for its expand and collapse animation.
     */
    private class MessageAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
        private List<MonthMsgVo> items;
        private LayoutInflater inflater;

        public MessageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Stores the caller's list reference rather than a copy, so the fragment's in-place edits
         * to datas show up here after notifyDataSetChanged.
         */
        public void setData(List<MonthMsgVo> items) {
            this.items = items;
        }

        @Override
        public SingleMsgVo getChild(int groupPosition, int childPosition) {
            return items.get(groupPosition).getMonthMsgs().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child and group ids are just their positions. They change whenever the list is
            // rebuilt, even though hasStableIds returns true.
            return childPosition;
        }

        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final SingleMsgVo item = getChild(groupPosition, childPosition);
            ChildHolder holder;
            // View-holder pattern: a new row inflates the layout once and caches its subviews in
            // the tag. A recycled row reuses them, and every field is reset below so no stale data
            // shows.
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
            // A null message list counts as 0 children, which covers months built by the "no
            // messages" branch of reqMessage.
            return items.get(groupPosition).getMonthMsgs() == null ? 0 : items.get(groupPosition).getMonthMsgs().size();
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
            final MonthMsgVo item = getGroup(groupPosition);
            final GroupHolder holder;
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

            // Every group gets a picture, because reqMessage sets titlePic on both the parsed and
            // the unparsed date paths.
            holder.iv_month_pic.setImageResource(item.getTitlePic());
            if (StringUtils.isNotNull(item.getMonthMsg())) {
                // The title is split on "-". With at least one dash, the part before it goes to
                // the year line and the second part to the month line. For "a-b-c", the year shows
                // "a", the month shows "b", and "c" is not shown. With no dash, the year line is
                // hidden and the whole title is shown.
                String[] descs = item.getMonthMsg().split("-");
                if (descs.length > 1) {
                    holder.tv_year.setVisibility(View.VISIBLE);
                    holder.tv_year.setText(descs[0]);
                    holder.tv_month.setText(descs[1]);
                } else {
                    holder.tv_year.setVisibility(View.GONE);
                    holder.tv_month.setText(item.getMonthMsg());
                }
            } else {
                holder.tv_year.setVisibility(View.GONE);
                holder.tv_month.setText("");
            }
            // Months without messages have no arrow. For the rest, the arrow is chosen from the
            // list's real expansion state, because a recycled header may have shown another
            // group's arrow.
            if (item.getMonthMsgs() == null || item.getMonthMsgs().size() == 0) {
                holder.iv_pack_up.setVisibility(View.GONE);
            } else {
                if (can_content_view.isGroupExpanded(groupPosition)) {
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
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

        /**
         * Cached subviews of a month header row, stored as the row's tag.
         */
        public class GroupHolder {
            ImageView iv_month_pic;
            TextView tv_year;
            TextView tv_month;
            ImageView iv_pack_up;
        }

        /**
         * Cached subviews of a message row, stored as the row's tag.
         */
        public class ChildHolder {
            TextView tv_msg_result;
            ImageView iv_msg_result;
            TextView tv_msg_time;
            TextView tv_msg_content;
        }
    }

}
