/*
 * Lists profit detail records one page at a time, in one of two modes. Month mode uses the
 * "INTENT_TIME" month and calls getMyprofitDetail; search mode uses the SearchMyprofitBaen from
 * "INTENT_SEARCH_MODEL" and calls searchMyprofit. The pull-down and load-more callbacks both go
 * into getData with flag 1 or 2. The shared fields page, flag and isRefreshing record which
 * request is in flight, and the single shared subscriber uses them to decide whether to replace or
 * append rows, which spinner to stop and whether to roll page back. In month mode, tapping the
 * title or arrow opens MyProfitTimeListActivity, and a month picked there replaces month and
 * reloads. When there are no rows, the list holds one noResult placeholder item, which the adapter
 * draws with a separate layout.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ItemViewDelegate;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.model.landlord.ProfitDetailModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.responsebean.SearchMyprofitBaen;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 月度收益列表
 */
public class MyProfitOfMonthListActivity extends BaseRXAndroidActivity implements View.OnClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    private OrderInfoAdapter mAdapter;
    private Handler mHandler;
    private LinearLayoutManager mLayoutManager;
    private CanRefreshLayout refresh;
    private RecyclerView recyclerView;
    private ScreenInfo screenInfo;
    private boolean isRefreshing;
    /**
     * Set by getData to 1 for a refresh or 2 for load more, and read by the subscriber once the
     * response arrives.
     */
    private int flag;
    /**
     * The page most recently requested. It is rolled back when a load-more request fails.
     */
    private int page;
    private String month;
    /**
     * The shared backing list of the adapter. It is always changed in place, never reassigned, so
     * notifyDataSetChanged sees the updates.
     */
    private List<ProfitDetailModel> list;
    private SearchMyprofitBaen myprofitBaen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landlord_progit_ofmonth_list_layout);
        setTitleView();
        initBack();
        month = getIntent().getStringExtra("INTENT_TIME");
        myprofitBaen = getIntent().getParcelableExtra("INTENT_SEARCH_MODEL");
        setTtit();
        screenInfo = new ScreenInfo(this);
        mHandler = new MainTabHandler(this);
        refresh = (CanRefreshLayout) findViewById(R.id.refresh);
        recyclerView = (RecyclerView) findViewById(R.id.can_content_view);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setStyle(0, 0);
        list = new ArrayList<>();
        mAdapter = new OrderInfoAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        // Starts the first load of the page. autoRefresh is called again after a new month is
        // picked.
        refresh.autoRefresh();
    }

    /**
     * In search mode only a fixed title is shown. In month mode month must be non-null and contain
     * "-", because the text after the first "-" becomes the title: a value shaped year-05 gives
     * "05月收益明细". Only month mode makes the title and arrow clickable.
     */
    public void setTtit(){
        if (myprofitBaen != null){
            setTitle("收益明细");
        }else {
            String[] strs = month.split("-");
            setTitle(strs[1] + "月收益明细").setOnClickListener(this);
            findViewById(R.id.tv_arrow).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_arrow).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (!isClick) {
            isClick = true;
            switch (view.getId()) {
                // Both the title and the arrow open the month picker with request code 2011, which
                // onActivityResult matches.
                case R.id.title:
                    Intent intent = new Intent(this, MyProfitTimeListActivity.class);
                    startActivityForResult(intent, 2011);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.btn_back:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    finish();
                    break;
                case R.id.tv_arrow:
                    Intent intent1 = new Intent(this, MyProfitTimeListActivity.class);
                    startActivityForResult(intent1, 2011);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                // This branch sets isClick but sends no UNLOCK_CLICK.
                default:
                    break;
            }
        }
    }

    @Override
    public void onLoadMore() {
        getData(2);
    }

    @Override
    public void onRefresh() {
        getData(1);
    }

    // refreshFlag: 1 = pull-down refresh, 2 = load more
    private void getData(int refreshFlag) {
        // A trigger that arrives while a request is in flight is dropped before page is touched,
        // so a double pull can't skip a page. The subscriber clears isRefreshing in onCompleted or
        // onError.
        if (!isRefreshing) {
            isRefreshing = true;
            if (refreshFlag == 1) {
                flag = 1;
                page = 1;
            } else if (refreshFlag == 2) {
                page += 1;
                flag = 2;
            }
            if (myprofitBaen == null) {
                Map<String, String> map = new HashMap<>();
                map.put("month", month);
                map.put("page", page + "");
                // The page size of 10 matches the ">= 10" test in onNext, which decides whether
                // another page may exist.
                map.put("pagesize", "10");
                String pa = RequestUtils.processData(map);
                // Cancels the previous subscription before the shared subscriber is attached to a
                // new request.
                unsubscribe();
                subscription = Network.getKeysApi().getMyprofitDetail(getToken(), pa)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            } else {
                // The search model is changed in place, so the same criteria are sent again with
                // each new page number.
                myprofitBaen.setPage(page + "");
                myprofitBaen.setPagesize("10");
                String pa = RequestUtils.processData(myprofitBaen);
                unsubscribe();
                subscription = Network.getKeysApi().searchMyprofit(getToken(), pa)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2011:
                    // The month picker returns its month under "INTENT_TIME111". setTtit then
                    // renames the title and autoRefresh reloads from page 1.
                    month = data.getStringExtra("INTENT_TIME111");
                    setTtit();
                    refresh.autoRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A single observer serves both endpoints and every page. It gets no request data, so it
     * relies on flag and page as getData left them.
     */
    BaseListTokenObserver<ProfitDetailModel> subscriber = new BaseListTokenObserver<ProfitDetailModel>(this) {
        @Override
        public void onCompleted() {
            isRefreshing = false;
        }

        @Override
        public void onError(Throwable e) {
            isRefreshing = false;
            try {
                // A failed refresh disables load more. A failed load more keeps it enabled and
                // restores page so the same page can be retried.
                if (flag == 1) {
                    refresh.refreshComplete();
                    refresh.setRefreshEnabled(true);
                    refresh.setLoadMoreEnabled(false);
                } else {
                    refresh.loadMoreComplete();
                    refresh.setRefreshEnabled(true);
                    refresh.setLoadMoreEnabled(true);
                    if (flag == 2) {
                        page--;
                    }
                }
                // The network-error placeholder is added only when no rows are shown, so a failed
                // load more keeps the rows already loaded.
                if (list == null ||
                        list.isEmpty()) {
                    ProfitDetailModel bean = new ProfitDetailModel();
                    bean.setNoResult(true);
                    bean.setErrorMsg(getResources().getString(R.string.no_data_network_error));
                    list.add(bean);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e1) {
                // Any exception during this error handling is logged and swallowed, so it doesn't
                // reach the observer chain.
                Log.e("xyzxyz", e1.toString());
            }
        }

        @Override
        public void onNext(BaseListResponse<ProfitDetailModel> datas) {
            super.onNext(datas);
            // Sends UNLOCK_CLICK on each response, whether or not it succeeds.
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            if (datas != null && "01".equals(datas.getErrcode())) {
                // A refresh replaces the rows, which also removes any earlier placeholder. Load
                // more appends to them.
                if (flag == 1)
                    list.clear();

                if (datas.getData() != null)
                    list.addAll(datas.getData());
                // A full page of 10 or more rows means more may follow. For example, 7 rows on
                // page 2 turns load more off.
                if (datas.getData() != null && datas.getData().size()>=10) {
                    refresh.setRefreshEnabled(true);
                    refresh.setLoadMoreEnabled(true);
                } else {
                    refresh.setRefreshEnabled(true);
                    refresh.setLoadMoreEnabled(false);
                }
                // A successful but empty result shows the no_data placeholder.
                if (list == null ||
                        list.isEmpty()) {
                    ProfitDetailModel bean = new ProfitDetailModel();
                    bean.setNoResult(true);
                    bean.setErrorMsg(getResources().getString(R.string.no_data));
                    list.add(bean);
                }
                mAdapter.notifyDataSetChanged();
                if (flag == 1) {
                    refresh.refreshComplete();
                } else {
                    refresh.loadMoreComplete();
                }
            } else {
                // On any non-"01" code, load more is turned off. Only a refresh answered with "05"
                // clears the rows and shows the server's errmsg. Other codes keep the current
                // rows.
                refresh.setRefreshEnabled(true);
                refresh.setLoadMoreEnabled(false);
                String errorMsg = "";
                if (flag == 1) {
                    if (datas != null && "05".equals(datas.getErrcode())) {
                        list.clear();
                        errorMsg = datas.getErrmsg();
                    }
                    refresh.refreshComplete();
                } else {
                    refresh.loadMoreComplete();
                    // A rejected load more restores page so a later load-more request asks for the
                    // same page again.
                    if (flag == 2) {
                        page--;
                    }
                }
                if (list == null ||
                        list.isEmpty()) {
                    ProfitDetailModel bean = new ProfitDetailModel();
                    bean.setNoResult(true);
                    // An empty errorMsg here is replaced by the no_data text when the placeholder
                    // is bound.
                    bean.setErrorMsg(errorMsg);
                    list.add(bean);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * Chooses between two row layouts using each item's isNoResult flag, so ordinary records and
     * the placeholder can share one list.
     */
    private class OrderInfoAdapter extends MultiItemTypeAdapter<ProfitDetailModel> {

        public OrderInfoAdapter(Context context, List<ProfitDetailModel> datas) {
            super(context, datas);
            addItemViewDelegate(new ItemViewDelegate<ProfitDetailModel>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.adapter_landlord_profit_ofmonth_list_item;
                }

                @Override
                public boolean isForViewType(ProfitDetailModel item, int position) {
                    // Ordinary detail rows show the order number, the name, the check-in and
                    // check-out range joined by "至", and the price.
                    return !item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, ProfitDetailModel s, int position) {
                    holder.setText(R.id.tv_receipt_jine, s.getOrderno());
                    holder.setText(R.id.tv_hotel_name, s.getName());
                    holder.setText(R.id.tv_check_time, s.getCheckin_time() + "至" + s.getCheckout_time());
                    holder.setText(R.id.tv_price, "￥" + MathUtils.scale2Long2Double(s.getPrice(), 1));
                }
            });
            addItemViewDelegate(new ItemViewDelegate<ProfitDetailModel>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.layout_no_result;
                }

                @Override
                public boolean isForViewType(ProfitDetailModel item, int position) {
                    return item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, ProfitDetailModel item, int position) {
                    LinearLayout root = (LinearLayout) holder.getView(R.id.ll_no_result);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The placeholder is made 400dp tall, converted to pixels by screenInfo, so
                    // the message fills the space where rows would be.
                    params2.height = screenInfo.dip2px(400.0F);
                    root.setLayoutParams(params2);
                    String errorMsg;
                    // If StringUtils.isNotNull rejects the item's message, the generic no_data
                    // text is used instead.
                    if (!StringUtils.isNotNull(item.getErrorMsg())) {
                        errorMsg = getResources().getString(R.string.no_data);
                    } else {
                        errorMsg = item.getErrorMsg();
                    }
                    holder.setText(R.id.tv_no_result, errorMsg);
                }
            });
        }
    }

    /**
     * Holds the activity only weakly, so pending messages don't keep a finished activity in
     * memory.
     */
    private static class MainTabHandler extends Handler {
        private WeakReference<MyProfitOfMonthListActivity> activityWeakReference;

        public MainTabHandler(MyProfitOfMonthListActivity activity) {
            if (activityWeakReference == null) {
                activityWeakReference = new WeakReference<MyProfitOfMonthListActivity>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity is gone are ignored. Otherwise each one only
            // sends UNLOCK_CLICK.
            MyProfitOfMonthListActivity at = activityWeakReference.get();
            if (at != null) {
                super.handleMessage(msg);
                switch (msg.what) {
                    default:
                        break;
                }
                at.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            }
        }
    }
}
