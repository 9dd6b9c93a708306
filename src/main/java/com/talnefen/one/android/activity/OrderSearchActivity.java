/*
 * Runs an order search screen. It opens on the search history from DBDao. A nonempty query, typed
 * and submitted or picked from the history, hides the history and starts a pull-to-refresh cycle,
 * and getData sends the query to searchOrderByExist and fills vos. OrderInfoAdapter binds each
 * GuestOrderVO to a row whose label and two buttons depend on status, type and cancel/edit flag.
 * Some row buttons call updateOrder or updateOrderAfterPay, which fetch the order detail and open
 * an edit screen chosen by order type. All network calls share the inherited subscription field,
 * so starting any request unsubscribes the previous one.
 */
package com.talnefen.one.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.order.AddOrderCommentActivity;
import com.talnefen.one.android.activity.order.OrderCancelResultActivity;
import com.talnefen.one.android.activity.order.bb.BbOrderDetailActivity;
import com.talnefen.one.android.activity.order.bb.UpdateBbOrderActivity;
import com.talnefen.one.android.activity.order.hotel.AlterOrderSelectRoomActivity;
import com.talnefen.one.android.activity.order.hotel.HotelOrderDetailActivity;
import com.talnefen.one.android.activity.order.hotel.UpdateHotelOrderActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.GuestOrderVO;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.util.DBDao;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.dialog.ActionSheetDialog;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers itself as both refresh and load-more listener on mRefresh, so pull gestures reach
 * getData(1) for a refresh or getData(2) for a next page.
 */
public class OrderSearchActivity extends BaseRXAndroidActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    public CanRefreshLayout mRefresh;
    public RecyclerView mRecyclerView;
    public OrderInfoAdapter mAdapter;
    public SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Backing list for mAdapter, cleared and appended in place by getData so the adapter sees
     * changes after notifyDataSetChanged; click handlers index into it by adapter position, so it
     * must match what the adapter shows.
     */
    private ArrayList<GuestOrderVO> vos;
    private RecyclerView rvOrderSearchHistory;
    private EditText editText;
    private TextView tvSearchBack;
    private Button btnClearHistory;
    private LinearLayout llSearchHistory;
    /**
     * Same list instance handed to SearchHistoryAdapter, so clearing it here empties the displayed
     * rows once the adapter is notified.
     */
    private List<String> historys;
    /**
     * True until the first search is submitted; while true, onResume does not re-run the search.
     */
    private boolean isFirstIn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Sizes the title bar: its height comes from KeysApplication.actionBarHeight, and when
        // hiddenSatusTitle() is true a top margin equal to the status bar height pushes it below
        // the status bar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        editText = (EditText) findViewById(R.id.tit_search);
        RelativeLayout parentLayout = (RelativeLayout) findViewById(R.id.title_view);
        // The cast requires the parent of title_view to be a LinearLayout; any other parent type
        // throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parentLayout.getLayoutParams();
        layoutParams.height = KeysApplication.actionBarHeight;
        if (hiddenSatusTitle()) {
            layoutParams.topMargin = getStatusBarHeight(this);
        }
        parentLayout.setLayoutParams(layoutParams);
        // Both back controls, ic_back and search_back, just finish the activity.
        findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderSearchActivity.this.finish();
            }
        });
        tvSearchBack= (TextView) findViewById(R.id.search_back);
        tvSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        // The header and footer labels set below are the pull, in-progress, release and complete
        // texts for refreshing and for loading more.
        mRefresh = (CanRefreshLayout) findViewById(R.id.can_refresh);
        ClassicRefreshView header = (ClassicRefreshView) findViewById(R.id.can_refresh_header);
        ClassicRefreshView footer = (ClassicRefreshView) findViewById(R.id.can_refresh_footer);
        header.setPullStr("拉我刷新哦");
        header.setRefreshingStr("刷新中");
        header.setReleaseStr("松开就刷新了");
        header.setCompleteStr("完成");
        footer.setPullStr("拉我加载哦");
        footer.setRefreshingStr("加载中");
        footer.setReleaseStr("松开就加载了");
        footer.setCompleteStr("完成");
        mRecyclerView = (RecyclerView) findViewById(R.id.can_content_view);
        // Results list is a vertical, non-reversed linear list backed by vos through mAdapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRefresh.setOnLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setStyle(0, 0);
        mRefresh.setRefreshEnabled(true);
        // Load-more starts disabled, and every branch of getData's observer sets it disabled
        // again, so only pull-down refresh is active on this screen as shown.
        mRefresh.setLoadMoreEnabled(false);
        // History panel and results panel swap visibility: the history shows at start, and the
        // results list shows once a search is submitted.
        llSearchHistory= (LinearLayout) findViewById(R.id.ll_search_history);
        rvOrderSearchHistory = (RecyclerView) findViewById(R.id.rv_order_search_history);
        rvOrderSearchHistory.setLayoutManager(new LinearLayoutManager(this));
        btnClearHistory= (Button) findViewById(R.id.btn_clear_history);
        // vos is created before the adapter so both share one list for the life of the activity.
        vos = new ArrayList<>();
        mAdapter = new OrderInfoAdapter(this, vos);
        mRecyclerView.setAdapter(mAdapter);
        //点击条目跳转到订单详情页
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position is the adapter position and is valid only while vos holds exactly the
                // rows on screen.
                GuestOrderVO vo = vos.get(position);
                Intent intent = null ;
                if ("00".equals(vo.getType())){
                     intent = new Intent(OrderSearchActivity.this, BbOrderDetailActivity.class);
                } else if ("01".equals(vo.getType())) {
                     intent = new Intent(OrderSearchActivity.this, HotelOrderDetailActivity.class);

                }else if ("02".equals(vo.getType())) {
                    intent = new Intent(OrderSearchActivity.this, HotelOrderDetailActivity.class);

                }else if ("03".equals(vo.getType())) {
                    intent = new Intent(OrderSearchActivity.this, HotelOrderDetailActivity.class);

                }
                if (intent == null) {
                    return;
                }
                //传递当前订单id给详情
                intent.putExtra("orderId", vos.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only action ids 0 (EditorInfo.IME_ACTION_UNSPECIFIED) and 3
                // (EditorInfo.IME_ACTION_SEARCH) are handled; id 0 only when a KeyEvent accompanies
                // it. Any other call returns false and leaves the default handling in place.
                if (actionId == 3 || (actionId == 0 && event != null)) {
                    // Trimming makes an all-whitespace query count as empty. It then shows a toast
                    // and returns false instead of searching.
                    String search = editText.getText().toString().trim();
                    if (StringUtils.isNotNull(search)) {
                        // Hides history and shows the results list before the refresh starts, so
                        // the spinner appears in the visible panel.
                        llSearchHistory.setVisibility(View.GONE);
                        mRefresh.setVisibility(View.VISIBLE);
                        // From now on, onResume repeats the search whenever the activity comes
                        // back to the front.
                        isFirstIn = false;
                        // The query itself is read from editText inside getData(1), which this
                        // class reaches only through the onRefresh callback registered on
                        // mRefresh.
                        mRefresh.autoRefresh();
                        return true;
                    } else {
                        showToast("搜索内容不能为空");
                        return false;
                    }
                }
                return false;
            }
        });

        // Initial state: history visible, results hidden, and no automatic refresh on the first
        // onResume.
        isFirstIn = true;
        llSearchHistory.setVisibility(View.VISIBLE);
        mRefresh.setVisibility(View.GONE);
        // History is loaded once here; words that getData saves later go only to the database and
        // appear in this list the next time onCreate runs.
        historys = DBDao.findOrderSearchHistory(this);

        // The adapter receives the same list reference as historys, so later clear() calls on
        // historys change what it shows.
        searchHistoryAdapter = new SearchHistoryAdapter(this,historys);
        rvOrderSearchHistory.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores positions at or beyond the end of the history list. This can happen
                // after the list is cleared but before the view finishes updating.
                if (position < historys.size()){

                    // Copies the chosen history word into editText, because getData always reads
                    // the query from the text field, not from the history list.
                    editText.setText(historys.get(position));
                    llSearchHistory.setVisibility(View.GONE);
                    mRefresh.setVisibility(View.VISIBLE);
                    isFirstIn = false;
                    mRefresh.autoRefresh();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The clear button appears only when at least one saved word was loaded; a null list is
        // treated the same as an empty one.
        if (historys == null || historys.isEmpty()){
            btnClearHistory.setVisibility(View.GONE);
        }else {
            btnClearHistory.setVisibility(View.VISIBLE);
        }
        btnClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the stored history first, then empties the shared in-memory list and
                // notifies the adapter so the rows disappear at once.
                DBDao.deleteOrderSearchHistory(OrderSearchActivity.this);
                btnClearHistory.setVisibility(View.GONE);
                historys.clear();
                searchHistoryAdapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the first search, each return to this screen repeats the query so the rows show
        // current statuses after the detail, cancel or edit screens this activity opens.
        if (!isFirstIn){
            mRefresh.autoRefresh();
        }

    }

    /**
     * Binds each history string to tv_history; concatenating with "" turns a null entry into the
     * text "null" instead of throwing.
     */
    private class SearchHistoryAdapter extends CommonAdapter<String> {

        public SearchHistoryAdapter(Context context, List<String> datas) {
            super(context, R.layout.adapter_order_search_history_list_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String s, int position) {
            holder.setText(R.id.tv_history, s+"");
        }
    }
    /**
     * Set while a list request is in flight, so overlapping refresh calls are dropped. onNext and
     * onError clear it, as does cancelListRefresh when an order change cancels the request.
     */
    private boolean isRefreshing;
    private int page;
    /**
     * Set per request and read in the observer to decide whether to replace or append rows and
     * which spinner to stop.
     */
    private int flag ;//刷新标准，1：刷新    2：加载更多
    /**
     * Starts a search request unless one is already in flight. refreshFlag 1 resets page to 1 and
     * marks a refresh; 2 advances page and marks a load-more; any other value leaves page and flag
     * as they were. Example: after a refresh page is 1, and a load-more makes it 2; if that
     * load-more fails, onError sets it back to 1.
     */
    private void getData(int refreshFlag) {
        // A call made while isRefreshing is true is dropped entirely, with no request and no
        // spinner completion.
        if (!isRefreshing) {
             isRefreshing = true;
            if (refreshFlag == 1) {
                flag=1;
                page = 1;
            } else if (refreshFlag == 2) {
                page++;
                flag=2;
            }

            final String token = getToken();

            HashMap<String, String> has = new HashMap<>();
            // The only request field is the trimmed text under key "exist".
            // RequestUtils.processData turns the map into the string the API takes, and the token
            // from getToken goes alongside.
            has.put("exist", editText.getText().toString().trim());
            String pa = RequestUtils.processData(has);
            // Unsubscribing first means only one request owns the shared subscription field; a
            // pending order-detail request started by a row button is dropped too.
            unsubscribe();
            // The request runs on the io scheduler and its callbacks run on the Android main
            // thread, so the observer may touch views and vos directly.
            subscription = Network.getKeysApi()
                    .searchOrderByExist(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new BaseListTokenObserver<GuestOrderVO>(this) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // isRefreshing is cleared before any UI work, so a later refresh can
                            // start even if the code below throws.
                            super.onError(e);
                            isRefreshing = false;
                            try {
                                Toast.makeText(OrderSearchActivity.this, "获取数据失败", Toast.LENGTH_LONG).show();
                                // Stops the spinner that matches this request: the header for a
                                // refresh, the footer for a load-more. Either way refresh stays
                                // enabled and load-more disabled.
                                if (flag == 1) {
                                    mRefresh.refreshComplete();
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(false);
                                } else {
                                    mRefresh.loadMoreComplete();

                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(false);
                                    // Undoes the page++ from getData so a retried load-more asks
                                    // for the same page again.
                                    if (flag ==2){
                                        page--;
                                    }
                                }
                            } catch (Exception e1) {
                                // Failures while showing the toast or resetting the layout are
                                // only logged, so onError never throws back into the Rx chain.
                                Log.e("", e1.toString());
                            }
                        }

                        @Override
                        public void onNext(BaseListResponse<GuestOrderVO> resp) {
                            // Clearing the flag first lets a new search start however the rest of
                            // this callback turns out.
                            isRefreshing = false;
                            super.onNext(resp);
                            // Sends UNLOCK_CLICK to the inherited unlockHandler on every response,
                            // whether it succeeds or not.
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            // Only a non-null response with errcode "01" counts as success. A
                            // refresh replaces vos and a load-more appends to it. Example: a
                            // refresh returning 3 orders leaves vos with 3 rows, and a following
                            // load-more returning 10 makes it 13.
                            if (resp != null && "01".equals(resp.getErrcode())) {
                                if (flag == 1) {
                                    vos.clear();
                                }
                                vos.addAll(resp.getData());
                                // The query is saved to history only when the search found at
                                // least one order and the text field still holds a nonempty query.
                                if (!resp.getData().isEmpty()
                                        && StringUtils.isNotNull(editText.getText().toString().trim())){
                                    DBDao.insertOrderSearchWord(OrderSearchActivity.this,editText.getText().toString().trim());
                                }
                                // Both branches leave refresh enabled and load-more disabled, so
                                // the page size of 10 does not change the layout state.
                                if (resp.getData().size() < 10) {
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(false);
                                } else {
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(false);
                                }
                                // Notifies after vos has been changed and before the spinner
                                // stops, so the finished list is shown when the header or footer
                                // retracts.
                                mAdapter.notifyDataSetChanged();
                                if (flag == 1) {
                                    mRefresh.refreshComplete();
                                } else {
                                    mRefresh.loadMoreComplete();
                                }
                            } else {
                                // On a non-success response the rows are left as they were, and
                                // the header spinner is stopped whatever flag was.
                                Toast.makeText(OrderSearchActivity.this, "网络异常，请重刷", Toast.LENGTH_SHORT).show();
                                mRefresh.refreshComplete();

                                mRefresh.setRefreshEnabled(true);
                                mRefresh.setLoadMoreEnabled(false);
                            }

                        }
                    });

        }
    }

    /**
     * Called before an order-detail request replaces the subscription. That unsubscribe drops the
     * list observer whose onNext or onError would clear isRefreshing. Without this reset the flag
     * would stay true and every later getData call would be skipped; the header spinner is also
     * stopped here because no callback will stop it.
     */
    private void cancelListRefresh() {
        if (isRefreshing) {
            isRefreshing = false;
            mRefresh.refreshComplete();
        }
    }

    /**
     * Pull-up gesture: asks getData for the next page.
     */
    @Override
    public void onLoadMore() {
        getData(2);
    }

    /**
     * Pull-down gesture, also fired by autoRefresh: runs the search from page 1.
     */
    @Override
    public void onRefresh() {
        getData(1);
    }

    /**
     * Row binder for search results. convert fills every text field and chooses both buttons'
     * labels, visibility and click actions from the order's status, cancel/edit flag, change
     * status and type.
     */
    private class OrderInfoAdapter extends CommonAdapter<GuestOrderVO> {

        public OrderInfoAdapter(Context context, List<GuestOrderVO> datas) {
            super(context, R.layout.adapter_order_info, datas);
        }

        /**
         * Appends to the list inherited from CommonAdapter without notifying; callers must call
         * notifyDataSetChanged themselves.
         */
        public void setMDatas(List<GuestOrderVO> mDatas) {
            this.mDatas.addAll(mDatas);
        }

        @Override
        protected void convert(ViewHolder holder, GuestOrderVO vo, int position) {
            // Type label and contact-button text: "01", "02" and "03" set a type label and the
            // customer-service contact text. "00" sets its own label and keeps the landlord
            // contact text. Unknown or empty types leave type empty, which hides tv_type below.
            String type = "";
            String contact_who = "联系房东";
            if (StringUtils.isNotNull(vo.getType())) {
                if ("01".equals(vo.getType())) {
                    type = "酒店";
                    contact_who = "联系客服";
                } else if ("00".equals(vo.getType())) {
                    type = "民宿";
                    contact_who = "联系房东";
                } else if ("02".equals(vo.getType())) {
                    type = "客栈";
                    contact_who = "联系客服";
                } else if ("03".equals(vo.getType())) {
                    type = "公寓";
                    contact_who = "联系客服";
                }
            }
            TextView typeTv = (TextView) holder.getView(R.id.tv_type);
            if (StringUtils.isNotNull(type)) {
                typeTv.setVisibility(View.VISIBLE);
                typeTv.setText(type);
            } else {
                typeTv.setText("");
                typeTv.setVisibility(View.GONE);
            }
            // Status "00" shows the pending text in place of a price; any other status shows "￥"
            // plus the price, so a null price reads "￥null".
            if ("00".equals(vo.getStatus())) {
                holder.setText(R.id.tv_total_room_price, "待确认");

            } else {
                holder.setText(R.id.tv_total_room_price, "￥" + vo.getTotal_room_price());
            }
            // The date prefix is always shown, followed by nothing when the order date is null or
            // empty.
            if (StringUtils.isNotNull(vo.getOrder_date())) {
                holder.setText(R.id.tv_order_date, "预订时间：" + vo.getOrder_date());
            } else {
                holder.setText(R.id.tv_order_date, "预订时间：");
            }

            // Rows are recycled, so each status branch below sets the visibility of both buttons
            // and the cancel/edit text itself. A reused row therefore never keeps another order's
            // buttons, though a hidden button may keep an old click listener.
            String statusStr = "";
            Button btn_one = (Button) holder.getView(R.id.btn_first);
            Button btn_two = (Button) holder.getView(R.id.btn_second);
            if (StringUtils.isNotNull(vo.getStatus())) {
                // Status "00": any nonempty cancel/edit flag hides both buttons, and flag "01"
                // adds a processing label. With no flag, btn_one calls the fixed service number
                // and btn_two opens a sheet offering change (updateOrder) or cancel.
                if ("00".equals(vo.getStatus())) {
                    statusStr = "待确认";
                    holder.setText(R.id.tv_status, statusStr);
                    if (StringUtils.isNotNull(vo.getCancel_edit_flag())) {
                        if ("01".equals(vo.getCancel_edit_flag())) {
                            holder.setText(R.id.tv_cancel_edit_action, "取消处理中");
                            btn_one.setVisibility(View.GONE);
                            btn_two.setVisibility(View.GONE);
                        } else if ("10".equals(vo.getCancel_edit_flag())) {
                            holder.setText(R.id.tv_cancel_edit_action, "");
                            btn_one.setVisibility(View.GONE);
                            btn_two.setVisibility(View.GONE);
                        } else {
                            holder.setText(R.id.tv_cancel_edit_action, "");
                            btn_one.setVisibility(View.GONE);
                            btn_two.setVisibility(View.GONE);
                        }
                    } else {
                        holder.setText(R.id.tv_cancel_edit_action, "");
                        btn_one.setVisibility(View.VISIBLE);
                        btn_two.setVisibility(View.VISIBLE);
                        btn_one.setText("联系客服");
                        btn_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This branch dials the fixed number given here, not the order's
                                // own telephone that later branches use.
                                contact(OrderSearchActivity.this, "4000000000");
                            }
                        });
                        btn_two.setText("取消/更改订单");
                        btn_two.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The sheet's change item goes through updateOrder, the path used
                                // for orders in statuses "00" and "01".
                                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(OrderSearchActivity.this)
                                        .builder();
                                actionSheetDialog.addSheetItem("更改订单", ActionSheetDialog.SheetItemColor.Blue,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                updateOrder(vo.getId());
                                            }
                                        }).addSheetItem("取消订单", ActionSheetDialog.SheetItemColor.Blue,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                // The cancel screen gets the order id, its current
                                                // status and its phone number under "orderId",
                                                // "orderStatus" and "customerPhone".
                                                Intent intent = new Intent(OrderSearchActivity.this, OrderCancelResultActivity.class);
                                                intent.putExtra("orderId", vo.getId());
                                                intent.putExtra("orderStatus", vo.getStatus());
                                                intent.putExtra("customerPhone", vo.getHtelephone());

                                                startActivity(intent);
                                            }
                                        });
                                actionSheetDialog.show();
                            }
                        });
                    }

                } else if ("01".equals(vo.getStatus())) {
                    // Status "01" has the same flag handling as "00", but with no flag the buttons
                    // swap roles: btn_two becomes the pay action and btn_one the change/cancel
                    // sheet.
                    statusStr = "待支付";
                    holder.setText(R.id.tv_status, statusStr);
                    if (StringUtils.isNotNull(vo.getCancel_edit_flag())) {
                        if ("01".equals(vo.getCancel_edit_flag())) {
                            holder.setText(R.id.tv_cancel_edit_action, "取消处理中");
                            btn_one.setVisibility(View.GONE);
                            btn_two.setVisibility(View.GONE);
                        } else if ("10".equals(vo.getCancel_edit_flag())) {
                            holder.setText(R.id.tv_cancel_edit_action, "");
                            btn_one.setVisibility(View.GONE);
                            btn_two.setVisibility(View.GONE);
                        } else {
                            holder.setText(R.id.tv_cancel_edit_action, "");
                            btn_one.setVisibility(View.GONE);
                            btn_two.setVisibility(View.GONE);
                        }
                    } else {
                        holder.setText(R.id.tv_cancel_edit_action, "");
                        btn_one.setVisibility(View.VISIBLE);
                        btn_two.setVisibility(View.VISIBLE);
                        btn_two.setText("立即支付");

                        // The pay button opens the detail screen picked by type, the same mapping
                        // as a row tap; an unknown type does nothing.
                        btn_two.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = null;
                                if ("00".equals(vo.getType())) {
                                    intent = new Intent(OrderSearchActivity.this, BbOrderDetailActivity.class);

                                } else if ("01".equals(vo.getType())) {
                                    intent = new Intent(OrderSearchActivity.this, HotelOrderDetailActivity.class);

                                }else if ("02".equals(vo.getType())) {
                                    intent = new Intent(OrderSearchActivity.this, HotelOrderDetailActivity.class);

                                }else if ("03".equals(vo.getType())) {
                                    intent = new Intent(OrderSearchActivity.this, HotelOrderDetailActivity.class);

                                }
                                if (intent == null) {
                                    return;
                                }
                                intent.putExtra("orderId", vo.getId());
                                startActivity(intent);
                            }
                        });
                        btn_one.setText("取消/更改订单");
                        btn_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(OrderSearchActivity.this)
                                        .builder();
                                actionSheetDialog.addSheetItem("更改订单", ActionSheetDialog.SheetItemColor.Blue,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                updateOrder(vo.getId());
                                            }
                                        }).addSheetItem("取消订单", ActionSheetDialog.SheetItemColor.Blue,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                Intent intent = new Intent(OrderSearchActivity.this, OrderCancelResultActivity.class);
                                                intent.putExtra("orderId", vo.getId());
                                                intent.putExtra("orderStatus", vo.getStatus());
                                                intent.putExtra("customerPhone", vo.getHtelephone());

                                                startActivity(intent);
                                            }
                                        });
                                actionSheetDialog.show();
                            }
                        });
                    }
                } else if ("02".equals(vo.getStatus())) {
                    // Status "02": flags "01", "10" and "11" hide both buttons and show only a
                    // label. "02" and "22" show just the contact button, and "22" shows a refusal
                    // label when change_status is "91". "20" adds a cancel or change button that
                    // is hidden when change_status is "91". Any other nonempty flag hides both
                    // buttons.
                    statusStr = "待入住";
                    holder.setText(R.id.tv_status, statusStr);
                    if (StringUtils.isNotNull(vo.getCancel_edit_flag())) {
                        if ("01".equals(vo.getCancel_edit_flag())) {
                            holder.setText(R.id.tv_cancel_edit_action, "等待房东处理");
                            btn_one.setVisibility(View.GONE);
                            btn_two.setVisibility(View.GONE);
                        } else if ("10".equals(vo.getCancel_edit_flag())) {
                            holder.setText(R.id.tv_cancel_edit_action, "房东已同意您的取消申请");
                            btn_one.setVisibility(View.GONE);
                            btn_two.setVisibility(View.GONE);
                        } else if ("11".equals(vo.getCancel_edit_flag())) {
                            holder.setText(R.id.tv_cancel_edit_action, "请确认退订费用");
                            btn_one.setVisibility(View.GONE);
                            btn_two.setVisibility(View.GONE);
                        }else if ("02".equals(vo.getCancel_edit_flag())) {
                            holder.setText(R.id.tv_cancel_edit_action, "等待房东处理");
                            btn_one.setVisibility(View.VISIBLE);
                            btn_two.setVisibility(View.GONE);
                            btn_one.setText(contact_who);
                            btn_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    contact(OrderSearchActivity.this, vo.getHtelephone());
                                }
                            });


                        } else if ("22".equals(vo.getCancel_edit_flag())) {
                            holder.setText(R.id.tv_cancel_edit_action, "确认更改费用");
                            // The refusal text replaces the label set just above, so the order of
                            // these two setText calls decides what shows.
                            if ("91".equals(vo.getChange_status())) {
                                holder.setText(R.id.tv_cancel_edit_action, "房东已拒绝");
                            }
                            btn_one.setVisibility(View.VISIBLE);
                            btn_two.setVisibility(View.GONE);
                            btn_one.setText(contact_who);
                            btn_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    contact(OrderSearchActivity.this, vo.getHtelephone());
                                }
                            });
                        } else if ("20".equals(vo.getCancel_edit_flag())) {
                            // btn_two is shown first and then hidden only when change_status is
                            // "91", which also swaps in the refusal label.
                            btn_two.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_cancel_edit_action, "");
                            if ("91".equals(vo.getChange_status())) {
                                holder.setText(R.id.tv_cancel_edit_action, "房东已拒绝");
                                btn_two.setVisibility(View.GONE);
                            }
                            btn_one.setVisibility(View.VISIBLE);
                            btn_one.setText(contact_who);
                            btn_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    contact(OrderSearchActivity.this, vo.getHtelephone());
                                }
                            });

                            // Type "00" gets a cancel-only sheet, and other types get change plus
                            // cancel. Here change goes through updateOrderAfterPay, which opens
                            // the room-selection edit screen instead of the pre-payment edit
                            // screens.
                            if ("00".equals(vo.getType())) {
                                btn_two.setText("取消订单");
                                btn_two.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(OrderSearchActivity.this)
                                                .builder();
                                        actionSheetDialog.addSheetItem("取消订单", ActionSheetDialog.SheetItemColor.Blue,
                                                new ActionSheetDialog.OnSheetItemClickListener() {
                                                    @Override
                                                    public void onClick(int which) {
                                                        Intent intent = new Intent(OrderSearchActivity.this, OrderCancelResultActivity.class);
                                                        intent.putExtra("orderId", vo.getId());
                                                        intent.putExtra("orderStatus", vo.getStatus());
                                                        intent.putExtra("customerPhone", vo.getHtelephone());

                                                        startActivity(intent);
                                                    }
                                                });
                                        actionSheetDialog.show();
                                    }
                                });
                            } else {
                                btn_two.setText("取消/更改订单");
                                btn_two.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(OrderSearchActivity.this)
                                                .builder();
                                        actionSheetDialog.addSheetItem("更改订单", ActionSheetDialog.SheetItemColor.Blue,
                                                new ActionSheetDialog.OnSheetItemClickListener() {
                                                    @Override
                                                    public void onClick(int which) {
                                                        updateOrderAfterPay(vo.getId());
                                                    }
                                                }).addSheetItem("取消订单", ActionSheetDialog.SheetItemColor.Blue,
                                                new ActionSheetDialog.OnSheetItemClickListener() {
                                                    @Override
                                                    public void onClick(int which) {
                                                        Intent intent = new Intent(OrderSearchActivity.this, OrderCancelResultActivity.class);
                                                        intent.putExtra("orderId", vo.getId());
                                                        intent.putExtra("orderStatus", vo.getStatus());
                                                        intent.putExtra("customerPhone", vo.getHtelephone());

                                                        startActivity(intent);
                                                    }
                                                });
                                        actionSheetDialog.show();
                                    }
                                });
                            }
                        } else {
                            holder.setText(R.id.tv_cancel_edit_action, "");
                            btn_one.setVisibility(View.GONE);
                            btn_two.setVisibility(View.GONE);
                        }
                    } else {
                        // Status "02" with no flag: contact on btn_one and, split by type as
                        // above, a cancel-only or change-plus-cancel sheet on btn_two.
                        holder.setText(R.id.tv_cancel_edit_action, "");
                        btn_one.setVisibility(View.VISIBLE);
                        btn_two.setVisibility(View.VISIBLE);
                        btn_one.setText(contact_who);
                        btn_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                contact(OrderSearchActivity.this, vo.getHtelephone());
                            }
                        });
                        if ("00".equals(vo.getType())) {
                            btn_two.setText("取消订单");

                            btn_two.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(OrderSearchActivity.this)
                                            .builder();
                                    actionSheetDialog.addSheetItem("取消订单", ActionSheetDialog.SheetItemColor.Blue,
                                            new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    Intent intent = new Intent(OrderSearchActivity.this, OrderCancelResultActivity.class);
                                                    intent.putExtra("orderId", vo.getId());
                                                    intent.putExtra("orderStatus", vo.getStatus());
                                                    intent.putExtra("customerPhone", vo.getHtelephone());

                                                    startActivity(intent);
                                                }
                                            });
                                    actionSheetDialog.show();
                                }
                            });
                        } else {
                            btn_two.setText("取消/更改订单");

                            btn_two.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(OrderSearchActivity.this)
                                            .builder();
                                    actionSheetDialog.addSheetItem("更改订单", ActionSheetDialog.SheetItemColor.Blue,
                                            new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    updateOrderAfterPay(vo.getId());

                                                }
                                            }).addSheetItem("取消订单", ActionSheetDialog.SheetItemColor.Blue,
                                            new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    Intent intent = new Intent(OrderSearchActivity.this, OrderCancelResultActivity.class);
                                                    intent.putExtra("orderId", vo.getId());
                                                    intent.putExtra("orderStatus", vo.getStatus());
                                                    intent.putExtra("customerPhone", vo.getHtelephone());

                                                    startActivity(intent);
                                                }
                                            });
                                    actionSheetDialog.show();
                                }
                            });
                        }
                    }
                } else if ("03".equals(vo.getStatus())) {
                    // Status "03" offers no cancel action, only change through
                    // updateOrderAfterPay. Flags "02" and "22" show contact only, "20" shows
                    // contact plus change, and other nonempty flags hide both.
                    statusStr = "入住中";
                    holder.setText(R.id.tv_status, statusStr);
                    if (StringUtils.isNotNull(vo.getCancel_edit_flag())) {
                        if ("02".equals(vo.getCancel_edit_flag())) {
                            holder.setText(R.id.tv_cancel_edit_action, "等待房东处理");
                            btn_one.setVisibility(View.VISIBLE);
                            btn_two.setVisibility(View.GONE);
                            btn_one.setText(contact_who);
                            btn_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    contact(OrderSearchActivity.this, vo.getHtelephone());
                                }
                            });


                        } else if ("22".equals(vo.getCancel_edit_flag())) {
                            holder.setText(R.id.tv_cancel_edit_action, "确认更改费用");
                            btn_one.setVisibility(View.VISIBLE);
                            btn_two.setVisibility(View.GONE);
                            btn_one.setText(contact_who);
                            btn_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    contact(OrderSearchActivity.this, vo.getHtelephone());
                                }
                            });
                        } else if ("20".equals(vo.getCancel_edit_flag())) {
                            holder.setText(R.id.tv_cancel_edit_action, "");
                            btn_two.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_cancel_edit_action, "");
                            if ("91".equals(vo.getChange_status())) {
                                holder.setText(R.id.tv_cancel_edit_action, "房东已拒绝");
                                btn_two.setVisibility(View.GONE);
                            }
                            btn_one.setVisibility(View.VISIBLE);
                            btn_one.setText(contact_who);
                            btn_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    contact(OrderSearchActivity.this, vo.getHtelephone());

                                }
                            });
                            //民宿订单不显示更改订单按钮
                            if ("00".equals(vo.getType())) {
                                btn_two.setVisibility(View.GONE);
                            } else {
                                btn_two.setVisibility(View.VISIBLE);
                            }
                            btn_two.setText("更改订单");
                            btn_two.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(OrderSearchActivity.this)
                                            .builder();
                                    actionSheetDialog.addSheetItem("更改订单", ActionSheetDialog.SheetItemColor.Blue,
                                            new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    updateOrderAfterPay(vo.getId());

                                                }
                                            });
                                    actionSheetDialog.show();
                                }
                            });
                        } else {
                            holder.setText(R.id.tv_cancel_edit_action, "");
                            btn_one.setVisibility(View.GONE);
                            btn_two.setVisibility(View.GONE);
                        }
                    } else {
                        holder.setText(R.id.tv_cancel_edit_action, "");
                        btn_one.setVisibility(View.VISIBLE);
                        btn_two.setVisibility(View.VISIBLE);
                        // With no flag, type "00" orders get only the contact button; other types
                        // also get the change button.
                        if ("00".equals(vo.getType())) {
                            btn_two.setVisibility(View.GONE);
                        } else {
                            btn_two.setVisibility(View.VISIBLE);
                        }
                        btn_one.setText(contact_who);
                        btn_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                contact(OrderSearchActivity.this, vo.getHtelephone());

                            }
                        });
                        btn_two.setText("更改订单");

                        btn_two.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(OrderSearchActivity.this)
                                        .builder();
                                actionSheetDialog.addSheetItem("更改订单", ActionSheetDialog.SheetItemColor.Blue,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                updateOrderAfterPay(vo.getId());

                                            }
                                        });
                                actionSheetDialog.show();
                            }
                        });
                    }
                } else if ("20".equals(vo.getStatus())) {
                    // Status "20" shows a single comment button that opens AddOrderCommentActivity
                    // with the hotel id and order id under the keys it reads.
                    statusStr = "待评价";
                    holder.setText(R.id.tv_status, statusStr);
                    holder.setText(R.id.tv_cancel_edit_action, "");
                    btn_one.setVisibility(View.VISIBLE);
                    btn_two.setVisibility(View.GONE);
                    btn_one.setText("评价");
                    btn_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(OrderSearchActivity.this, AddOrderCommentActivity.class);
                            intent.putExtra("keys_app_hotel_id", vo.getKeys_app_hotel_id());
                            intent.putExtra("keys_app_order_id", vo.getId());

                            startActivity(intent);
                        }
                    });
                } else if ("21".equals(vo.getStatus())) {
                    statusStr = "已完成";
                    holder.setText(R.id.tv_status, statusStr);
                    holder.setText(R.id.tv_cancel_edit_action, "");
                    btn_one.setVisibility(View.GONE);
                    btn_two.setVisibility(View.GONE);
                } else if ("90".equals(vo.getStatus())) {
                    statusStr = "已取消";
                    holder.setText(R.id.tv_status, statusStr);
                    holder.setText(R.id.tv_cancel_edit_action, "");
                    btn_one.setVisibility(View.GONE);
                    btn_two.setVisibility(View.GONE);
                } else if ("91".equals(vo.getStatus())) {
                    // Status "91" shows one button that opens the detail screen picked by type,
                    // using the same mapping as a row tap.
                    statusStr = "已拒绝";
                    holder.setText(R.id.tv_status, statusStr);
                    holder.setText(R.id.tv_cancel_edit_action, "");
                    btn_one.setVisibility(View.VISIBLE);
                    btn_one.setText("查看拒绝原因");
                    btn_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = null;
                            if ("00".equals(vo.getType())) {
                                intent = new Intent(OrderSearchActivity.this, BbOrderDetailActivity.class);

                            } else if ("01".equals(vo.getType())) {
                                intent = new Intent(OrderSearchActivity.this, HotelOrderDetailActivity.class);

                            }else if ("02".equals(vo.getType())) {
                                intent = new Intent(OrderSearchActivity.this, HotelOrderDetailActivity.class);

                            }else if ("03".equals(vo.getType())) {
                                intent = new Intent(OrderSearchActivity.this, HotelOrderDetailActivity.class);

                            }
                            if (intent == null) {
                                return;
                            }
                            intent.putExtra("orderId", vo.getId());
                            startActivity(intent);
                        }
                    });
                    btn_two.setVisibility(View.GONE);
                } else {
                    // Unknown status codes, like a null or empty status below, clear both labels
                    // and hide both buttons.
                    holder.setText(R.id.tv_status, "");
                    holder.setText(R.id.tv_cancel_edit_action, "");
                    btn_one.setVisibility(View.GONE);
                    btn_two.setVisibility(View.GONE);
                }
            } else {
                holder.setText(R.id.tv_status, "");
                holder.setText(R.id.tv_cancel_edit_action, "");
                btn_one.setVisibility(View.GONE);
                btn_two.setVisibility(View.GONE);
            }
            // Null or empty names fall back to "" so a recycled row never shows another order's
            // text.
            if (StringUtils.isNotNull(vo.getHotelname())) {
                holder.setText(R.id.tv_room_name, vo.getHotelname());
            } else {
                holder.setText(R.id.tv_room_name, "");
            }
            if (StringUtils.isNotNull(vo.getRoom_type())) {
                holder.setText(R.id.tv_room_type, vo.getRoom_type());
            } else {
                holder.setText(R.id.tv_room_type, "");
            }
            String checkin_date = "";
            if (StringUtils.isNotNull(vo.getCheckin_time())) {
                checkin_date = vo.getCheckin_time();
            }
            String checkout_date = "";
            if (StringUtils.isNotNull(vo.getCheckout_time())) {
                checkout_date = vo.getCheckout_time();
            }
            // Missing dates become empty strings around the separator. Example: a check-in of A
            // with no check-out shows "A至".
            holder.setText(R.id.tv_check_inout_date, checkin_date + "至" + checkout_date);
            // Concatenates room and night counts directly. Example: 2 rooms and 3 nights show
            // "2间3晚", and a null count shows as "null".
            holder.setText(R.id.tv_roomnum_daynum, vo.getTotal_room_num() + "间" + vo.getDaynum() + "晚");
            holder.setText(R.id.tv_order_number, "订单号：" + vo.getOrderno());
        }
    }

    /**
     * Loads the full order detail for the change path used on unpaid orders. It shows a progress
     * dialog, sends the order id, and on success opens an edit screen chosen by the order's type;
     * every failure path hides the dialog and shows the "cannot change" toast.
     */
    private void updateOrder(String orderId) {
        showProcess("加载中");

        String token = getToken();

        // The JSON body is built by string concatenation. Example: orderId A1 gives
        // {"order_id":"A1"}, which processData then encodes.
        String pa = RequestUtils.processData("{\"order_id\":\"" + orderId + "\"}");
        // Resets the list flag before unsubscribing, since the dropped list observer will never
        // clear it; otherwise later searches would be skipped.
        cancelListRefresh();
        unsubscribe();
        subscription = Network.getKeysApi()
                .getHotelGuestOrderDetail(token, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new BaseTokenObserver<HotelGuestOrderDetailVO>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress dialog is dismissed before the base handler runs, so it
                        // closes even if super.onError shows its own UI.
                        dismissProcess();
                        super.onError(e);
                        Toast.makeText(OrderSearchActivity.this, "该订单不可更改", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResp<HotelGuestOrderDetailVO> resp) {
                        dismissProcess();

                        super.onNext(resp);
                        // Success needs both isResult() and errcode "01", plus non-null data and a
                        // non-null order inside it; each failed check shows the same toast and
                        // opens nothing.
                        if (resp.isResult() && "01".equals(resp.getErrcode())) {
                            if (resp.getData() != null) {


                                HotelGuestOrderDetailVO detailVO = resp.getData();
                                if (detailVO.getOrder() == null) {
                                    Toast.makeText(OrderSearchActivity.this, "该订单不可更改", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Types "01", "02" and "03" open UpdateHotelOrderActivity with the
                                // detail under "orderDetail". Type "00" opens
                                // UpdateBbOrderActivity with it under "INTENT_ORDER_DETAIL"
                                // instead. Passing detailVO as an extra requires it to be
                                // Serializable or Parcelable.
                                if ("01".equals(detailVO.getOrder().getType())) {
                                    Intent intent = new Intent(OrderSearchActivity.this, UpdateHotelOrderActivity.class);
                                    intent.putExtra("orderDetail", detailVO);

                                    intent.putExtra("orderDetail", detailVO);

                                    startActivity(intent);
                                } else {
                                    if ("00".equals(detailVO.getOrder().getType())) {
                                        Intent intent = new Intent(OrderSearchActivity.this, UpdateBbOrderActivity.class);

                                        intent.putExtra("INTENT_ORDER_DETAIL", detailVO);

                                        startActivity(intent);
                                    } else if ("02".equals(detailVO.getOrder().getType())) {
                                        Intent intent = new Intent(OrderSearchActivity.this, UpdateHotelOrderActivity.class);
                                        intent.putExtra("orderDetail", detailVO);

                                        intent.putExtra("orderDetail", detailVO);

                                        startActivity(intent);
                                    } else if ("03".equals(detailVO.getOrder().getType())) {
                                        Intent intent = new Intent(OrderSearchActivity.this, UpdateHotelOrderActivity.class);
                                        intent.putExtra("orderDetail", detailVO);

                                        intent.putExtra("orderDetail", detailVO);

                                        startActivity(intent);
                                    }else {
                                        Toast.makeText(OrderSearchActivity.this, "该订单不可更改", Toast.LENGTH_SHORT).show();

                                    }
                                }

                            } else {
                                Toast.makeText(OrderSearchActivity.this, "该订单不可更改", Toast.LENGTH_SHORT).show();

                            }

                        } else {
                            Toast.makeText(OrderSearchActivity.this, "该订单不可更改", Toast.LENGTH_SHORT).show();

                        }

                    }
                });


    }

    /**
     * Same detail request as updateOrder, used by the change items on statuses "02" and "03".
     * Types "01", "02" and "03" all open AlterOrderSelectRoomActivity with the detail under
     * "orderDetail". For type "00" neither a screen nor a toast appears, and other types get the
     * toast.
     */
    private void updateOrderAfterPay(String orderId) {
        showProcess("加载中");
        String token = getToken();

        String pa = RequestUtils.processData("{\"order_id\":\"" + orderId + "\"}");
        // As in updateOrder, the list flag is reset and the old subscription dropped before this
        // request takes over the shared field.
        cancelListRefresh();
        unsubscribe();
        subscription = Network.getKeysApi()
                .getHotelGuestOrderDetail(token, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<HotelGuestOrderDetailVO>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProcess();
                        super.onError(e);
                        Toast.makeText(OrderSearchActivity.this, "该订单不可更改", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResp<HotelGuestOrderDetailVO> resp) {
                        dismissProcess();
                        super.onNext(resp);
                        // Success needs isResult() and errcode "01", then non-null data and a
                        // non-null order; anything else only dismisses the dialog and shows the
                        // toast.
                        if (resp.isResult() && "01".equals(resp.getErrcode())) {
                            if (resp.getData() != null) {


                                HotelGuestOrderDetailVO detailVO = resp.getData();
                                if (detailVO.getOrder() == null) {
                                    Toast.makeText(OrderSearchActivity.this, "该订单不可更改", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if ("01".equals(detailVO.getOrder().getType())) {
                                    Intent intent = new Intent(OrderSearchActivity.this, AlterOrderSelectRoomActivity.class);
                                    intent.putExtra("orderDetail", detailVO);

                                    startActivity(intent);
                                } else {
                                    // Only non-"00" types get past this check, so a type "00"
                                    // detail response ends here without any visible result.
                                    if (!"00".equals(detailVO.getOrder().getType())) {

                                        if ("02".equals(detailVO.getOrder().getType())) {
                                            Intent intent = new Intent(OrderSearchActivity.this, AlterOrderSelectRoomActivity.class);
                                            intent.putExtra("orderDetail", detailVO);

                                            startActivity(intent);
                                        } else if ("03".equals(detailVO.getOrder().getType())) {
                                            Intent intent = new Intent(OrderSearchActivity.this, AlterOrderSelectRoomActivity.class);
                                            intent.putExtra("orderDetail", detailVO);

                                            startActivity(intent);
                                        }else {
                                            // Any type other than "00" through "03" counts as
                                            // unchangeable.
                                            Toast.makeText(OrderSearchActivity.this, "该订单不可更改", Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                }

                            } else {
                                Toast.makeText(OrderSearchActivity.this, "该订单不可更改", Toast.LENGTH_SHORT).show();

                            }

                        } else {
                            Toast.makeText(OrderSearchActivity.this, "该订单不可更改", Toast.LENGTH_SHORT).show();

                        }

                    }
                });


    }
    
}
