/*
 * Shows the landlord's total profit and order count in a header and a list of monthly totals below
 * it. The activity starts from a ProfitModel passed in the launching intent. Pull-to-refresh calls
 * getMyprofit again and replaces the header texts and month rows in place. Tapping a month row
 * opens MyProfitOfMonthListActivity with that month, and the title-bar right text opens
 * MyProfitSearchMoreActivity. Click handling uses the inherited isClick flag, and each branch of
 * onClick sends UNLOCK_CLICK to unlockHandler after it acts.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.model.landlord.ProfitModel;
import com.talnefen.one.android.model.landlord.ProfitMonthModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的收益
 */
public class MyProfitActivity extends BaseRXAndroidActivity implements View.OnClickListener, CanRefreshLayout.OnRefreshListener {
    private OrderInfoAdapter mAdapter;
    private Handler mHandler;
    private LinearLayoutManager mLayoutManager;
    private CanRefreshLayout refresh;
    private RecyclerView recyclerView;
    private ScreenInfo screenInfo;
    private boolean isRefreshing;
    private int flag;
    private int page;
    /**
     * Wraps mAdapter so that headerView sits at adapter position 0 above the month rows. Data
     * changes are announced on this wrapper rather than on mAdapter.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private ProfitModel profitModel;
    private TextView tvTotalProfit, tvTotalCount;
    private View headerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landlord_profit_layout);
        ButterKnife.bind(this);
        // initView reads this model with no null check, so the launching intent must carry a
        // ProfitModel under "INTENT_Profit".
        profitModel = getIntent().getParcelableExtra("INTENT_Profit");
        initTitle();
        screenInfo = new ScreenInfo(this);
        mHandler = new MainTabHandler(this);
        refresh = (CanRefreshLayout) findViewById(R.id.refresh);
        recyclerView = (RecyclerView) findViewById(R.id.can_content_view);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        refresh.setOnRefreshListener(this);
        // All months arrive in one getMyprofit response, so only pull-down refresh is offered and
        // there is no paging.
        refresh.setLoadMoreEnabled(false);
        refresh.setStyle(0, 0);
        headerView = LayoutInflater.from(this).inflate(R.layout.header_getprofit_oflandlord_layout, null);
        // The header height of 500 is a raw pixel value, because LayoutParams sizes are in pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
        headerView.setLayoutParams(params);
        // This view is the header's ll_profit_header. Its id has no case in
        // onClick, so a tap only goes through the default branch.
        LinearLayout llProfitHeader = (LinearLayout) headerView.findViewById(R.id.ll_profit_header);
        llProfitHeader.setOnClickListener(this);
        tvTotalProfit = (TextView) headerView.findViewById(R.id.tv_total_profit);
        tvTotalCount = (TextView) headerView.findViewById(R.id.tv_total_count);
        // Must run after tvTotalProfit, tvTotalCount and headerView are set, since initView fills
        // and attaches them.
        initView();
    }

    private void initView() {
        tvTotalProfit.setText("￥" + MathUtils.scale2Long2Double(profitModel.getTotalprofit(), 1));
        tvTotalCount.setText(profitModel.getTotalcount());
        // The month list from the intent model becomes the adapter's backing list, which onRefresh
        // later refills in place.
        mAdapter = new OrderInfoAdapter(this,profitModel.getMonthFrofit());
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(mAdapter);
        mHeaderAndFooterWrapper.addHeaderView(headerView);
        recyclerView.setAdapter(mHeaderAndFooterWrapper);
    }

    private void initTitle() {
        setTitleView();
        setTitle("我的收益");
        // setRightText returns the right-hand view, and its click reaches the R.id.tv_right case
        // in onClick.
        setRightText("更多查询").setOnClickListener(this);
        initBack();
    }

    @Override
    public void onClick(View view) {
        // While isClick is set, further taps are ignored until UNLOCK_CLICK is sent to
        // unlockHandler.
        if (!isClick) {
            isClick = true;
            switch (view.getId()) {
                case R.id.btn_back:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    finish();
                    break;
                case R.id.tv_title:
                    startActivity(new Intent(MyProfitActivity.this,MyProfitOfMonthListActivity.class));
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.tv_right:
                    startActivity(new Intent(MyProfitActivity.this,MyProfitSearchMoreActivity.class));
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Drops any earlier getMyprofit subscription so that two responses can't overwrite the
        // header in turn.
        unsubscribe();
        subscription = Network.getKeysApi().getMyprofit(
                getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<ProfitModel>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the refresh spinner on failure as well, otherwise it would keep
                        // spinning.
                        refresh.refreshComplete();
                        super.onError(e);
                    }


                    @Override
                    public void onNext(BaseResp<ProfitModel> baseResp) {
                        super.onNext(baseResp);
                        // Only errcode "01" counts as success. Any other code leaves the old
                        // header and rows untouched but still ends the refresh below.
                        if ("01".equals(baseResp.getErrcode())) {
                            profitModel = baseResp.getData();
                            tvTotalProfit.setText("￥" + MathUtils.scale2Long2Double(profitModel.getTotalprofit(), 1));
                            tvTotalCount.setText(profitModel.getTotalcount());
                            // Refills the list the adapter already holds instead of creating a new
                            // adapter. The wrapper is then notified so the header offset is kept.
                            mAdapter.replaceMDatas(profitModel.getMonthFrofit());
                            mHeaderAndFooterWrapper.notifyDataSetChanged();
                        }
                        refresh.refreshComplete();
                    }
                });
    }

    private class OrderInfoAdapter extends CommonAdapter<ProfitMonthModel> {

        public OrderInfoAdapter(Context context,ArrayList<ProfitMonthModel> datas) {
            super(context, R.layout.adapter_profit_of_month_list_item, datas);
        }

        public void addMDatas(ArrayList<ProfitMonthModel> mDatas) {
            this.mDatas.addAll(mDatas);
        }

        /**
         * Clears before adding, so a response that repeats months doesn't duplicate rows. The list
         * object is kept because CommonAdapter reads this.mDatas.
         */
        private void replaceMDatas(ArrayList<ProfitMonthModel> mDatas) {
            this.mDatas.clear();
            this.mDatas.addAll(mDatas);
        }

        @Override
        protected void convert(ViewHolder holder,final ProfitMonthModel s, int position) {
            holder.setText(R.id.tv_month,(s.getMonth())+"账单收益");
            holder.setText(R.id.tv_count,"共完成订单"+s.getCount()+"笔");
            holder.setText(R.id.tv_total_profit,"￥"+ MathUtils.scale2Long2Double(s.getTotalprofit(),1));
            // The listener is set again on every bind because row views are recycled. It captures
            // this row's model s, so the month put in "INTENT_TIME" always matches the row shown.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyProfitActivity.this,MyProfitOfMonthListActivity.class);
                    intent.putExtra("INTENT_TIME",s.getMonth());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Holds the activity only weakly, so a queued message doesn't keep a finished activity in
     * memory.
     */
    private static class MainTabHandler extends Handler {
        private WeakReference<MyProfitActivity> activityWeakReference;

        public MainTabHandler(MyProfitActivity activity) {
            if (activityWeakReference == null) {
                activityWeakReference = new WeakReference<MyProfitActivity>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected the message is dropped. Otherwise every
            // message, whatever its what, just sends UNLOCK_CLICK.
            MyProfitActivity at = activityWeakReference.get();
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
