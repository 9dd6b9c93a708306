/*
 * Shows a paged list of AlwaysPersonVO entries loaded through findAlwaysPerson, where
 * pull-to-refresh and load-more both go through getData. getData sets page and flag so the shared
 * callbacks know whether to replace or append to list. The same list backs OrderInfoAdapter, which
 * is wrapped by HeaderAndFooterWrapper to add a clickable footer. Every change is announced on the
 * wrapper, and an empty result inserts a noResult placeholder so the second delegate can show a
 * message. Tapping the footer or a row opens NewCheckInfoActivity for a result, and tapping a
 * row's label calls updateAlwaysDefault; both paths end in autoRefresh.
 */
package com.talnefen.one.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.NewCheckInfoActivity;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ItemViewDelegate;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.AlwaysPersonVO;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.melnenor.fragment.BaseRXAndroidFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The fragment is its own refresh, load-more and click listener, so those callbacks all share the
 * fields below.
 */
public class MyCheckInPersonInfoFragment extends BaseRXAndroidFragment implements
        CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener,View.OnClickListener {


    /**
     * Written only inside getData and read by every response callback. A call to getData with any
     * other value leaves the previous mode in place.
     */
    private int flag = 0;// 1刷新数据 2加载更多 0初始化

    /**
     * One-based page sent with each request. Refresh resets it to 1, load more increments it, and
     * a failed load more decrements it so the same page is asked for again next time.
     */
    private int page;

    /**
     * Blocks overlapping list requests: getData does nothing while this is true. onCompleted or
     * onError clears it.
     */
    private boolean isRefreshing = false;

    /**
     * Kept apart from subscription so a pending set-default call is not cancelled by getData's
     * unsubscribe(); onDestroy cancels it.
     */
    private Subscription defaultSubscription;

    /**
     * This wrapper, not mAdapter, is attached to the RecyclerView, so data changes are notified on
     * it to keep positions consistent with the footer.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    //适配器
    public OrderInfoAdapter mAdapter;

    // 内容显示view
    public RecyclerView mRecyclerView;
    //刷新控件
    public CanRefreshLayout mRefresh;
    //数据源
    public List<AlwaysPersonVO> list;
    /**
     * Converts the placeholder row's fixed 400dp height into pixels.
     */
    private ScreenInfo screenInfo;

    /**
     * No arguments are put in a Bundle, so the fragment needs no state from its caller.
     */
    public static MyCheckInPersonInfoFragment newInstance(){
        MyCheckInPersonInfoFragment fragment = new MyCheckInPersonInfoFragment();
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_checkin_person_info_layout,container,false);

        screenInfo = new ScreenInfo(getActivity());

        mRefresh = (CanRefreshLayout) view.findViewById(R.id.crl_checkin_person);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.can_content_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        // Draws a divider between rows of the vertical list.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        //设置上拉刷新
        mRefresh.setOnLoadMoreListener(this);
        //设置下拉刷新
        mRefresh.setOnRefreshListener(this);
        //设置自动刷新
        mRefresh.autoRefresh();
        // Both listeners are registered before autoRefresh so the first refresh has handlers in
        // place.
        mRefresh.setStyle(0, 0);
        //可以下拉刷新
        mRefresh.setRefreshEnabled(true);

        // Load more stays off until a response returns a full page of 10 items.
        mRefresh.setLoadMoreEnabled(false);


        // Passed by reference to the adapter, so every callback mutates this same instance;
        // reassigning it would detach it from what the adapter shows.
        list = new ArrayList<AlwaysPersonVO>();

        // Inflated with a null parent, so the layout params must be set by hand for the footer to
        // span the width.
        View footer= LayoutInflater.from(getActivity()).inflate(R.layout.footer_checkin_personinfo_layout,null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footer.setLayoutParams(params);
        LinearLayout llFooter = (LinearLayout) footer.findViewById(R.id.ll_footer);
        // The footer row is the entry point for adding a new person through onClick.
        llFooter.setOnClickListener(this);

        mAdapter = new OrderInfoAdapter(getActivity(), list);

        // The footer is added on the wrapper, so it sits after the data items and never enters
        // list.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        mHeaderAndFooterWrapper.addFootView(footer);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);

        return view;
    }

    /**
     * f is 1 for refresh and 2 for load more. Example: with page at 3, getData(2) sends page 4; if
     * that call fails, page drops back to 3.
     */
    private void getData(int f) {
        if (!isRefreshing) {
            isRefreshing = true;
            if (f == 1) {
                flag = 1;
                page = 1;
            } else if (f == 2) {
                page++;
                flag = 2;
            }
            // The page size of 10 here is the same threshold used below to decide whether more
            // pages may exist.
            String pa = RequestUtils.processData("{\"page\":\"" + page
                    + "\",\"pagesize\":\"10\"}");
            // Drops any earlier list subscription before the new one is stored in subscription.
            unsubscribe();
            subscription = Network.getKeysApi().findAlwaysPerson(getToken(),pa).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseListTokenObserver<AlwaysPersonVO>(getActivity()) {

                        @Override
                        public void onCompleted() {
                            isRefreshing = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            isRefreshing = false;
                            try{
                                if (flag == 1) {
                                    mRefresh.refreshComplete();
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(false);
                                } else {
                                    mRefresh.loadMoreComplete();
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(false);
                                    if (flag == 2) {
                                        page--;
                                    }
                                }

                                // An empty list gets a single noResult item that carries the
                                // network error text for the placeholder delegate.
                                if (list == null || list.isEmpty()) {
                                    AlwaysPersonVO bean = new AlwaysPersonVO();
                                    bean.setNoResult(true);
                                    bean.setErrorMsg(getResources().getString(R.string.no_data_network_error));
                                    list.add(bean);
                                }

                                mHeaderAndFooterWrapper.notifyDataSetChanged();

                            }catch (Exception x){
                                Log.e("wjzwjz",x.toString());
                            }

                        }

                        @Override
                        public void onNext(BaseListResponse<AlwaysPersonVO> datas) {
                            super.onNext(datas);
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            if (datas == null
                                    || !"01".equals(datas.getErrcode())) {
                                mRefresh.setRefreshEnabled(true);
                                mRefresh.setLoadMoreEnabled(false);
                                String errorMsg = "";
                                if (flag == 1) {
                                    // Only on a refresh with errcode "05" is the list cleared and
                                    // the server's errmsg shown. Other codes keep the current rows
                                    // and leave errorMsg empty, which makes the placeholder fall
                                    // back to the no_data string.
                                    if (datas != null && "05".equals(datas.getErrcode())) {
                                        list.clear();
                                        errorMsg = datas.getErrmsg();
                                    }
                                    mRefresh.refreshComplete();
                                } else {
                                    mRefresh.loadMoreComplete();
                                    if (flag == 2) {
                                        page--;
                                    }
                                }
                                if (list == null || list.isEmpty()) {
                                    AlwaysPersonVO bean = new AlwaysPersonVO();
                                    bean.setNoResult(true);
                                    bean.setErrorMsg(errorMsg);
                                    list.add(bean);
                                }
                                mHeaderAndFooterWrapper.notifyDataSetChanged();
                                return;
                            }
                            // A refresh replaces the list, while a load more appends to it.
                            if (flag == 1) {
                                list.clear();
                            }
                            if (datas.getData() != null) {
                                list.addAll(datas.getData());
                            }


                            // A full page suggests more data, so load more is enabled. Example: 10
                            // items enables it, while 7 items or a null data list disables it.
                            if (null != datas.getData() && datas.getData().size() >= 10) {
                                mRefresh.setRefreshEnabled(true);
                                mRefresh.setLoadMoreEnabled(true);
                            } else {

                                mRefresh.setRefreshEnabled(true);
                                mRefresh.setLoadMoreEnabled(false);

                            }

                            // A successful but empty refresh still shows the placeholder, with the
                            // no_data message.
                            if (list == null || list.isEmpty()) {
                                AlwaysPersonVO bean = new AlwaysPersonVO();
                                bean.setNoResult(true);
                                bean.setErrorMsg(getResources().getString(R.string.no_data));
                                list.add(bean);
                            }

                            mHeaderAndFooterWrapper.notifyDataSetChanged();
                            // The refresh or load indicator is closed only after the list has been
                            // updated, matching the request mode in flag.
                            if (flag == 1) {
                                mRefresh.refreshComplete();
                            } else {
                                mRefresh.loadMoreComplete();
                            }
                        }
                    });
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

    /**
     * While isClick is true, further taps are ignored. UNLOCK_CLICK is sent to unlockHandler right
     * after the activity is started.
     */
    @Override
    public void onClick(View v) {
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.ll_footer:
                    Intent intent = new Intent(getActivity(), NewCheckInfoActivity.class);
                    // init_type "01" opens the editor without init_data, unlike a row tap, which
                    // sends "02" with the selected item.
                    intent.putExtra("init_type","01");
                    // Request code 256 is the one onActivityResult checks before reloading.
                    startActivityForResult(intent,256);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    /**
     * Picks between two delegates by item.isNoResult(), so each item matches exactly one layout: a
     * person row or the message placeholder.
     */
    private class OrderInfoAdapter extends MultiItemTypeAdapter<AlwaysPersonVO> {
        public OrderInfoAdapter(Context context, List<AlwaysPersonVO> datas) {
            super(context, datas);
            addItemViewDelegate(new ItemViewDelegate<AlwaysPersonVO>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.adapter_checkin_perosn_info_list_item;
                }

                @Override
                public boolean isForViewType(AlwaysPersonVO item, int position) {
                    return !item.isNoResult();
                }

                @Override
                public void convert(final ViewHolder holder, final AlwaysPersonVO vo, int position) {
                    holder.setText(R.id.tv_person_name,vo.getName());
                    // Shows the card name and card id joined by a full-width colon.
                    holder.setText(R.id.tv_shenfenzheng,vo.getCard_name() + "：" + vo.getCard_id());

                    // Only default_item == 1 counts as the default; any other value shows the
                    // clickable "设为默认" label in white.
                    if (vo.getDefault_item() == 1) {
                        holder.setText(R.id.tv_ruzhu_type,"默认");
                        holder.setTextColor(R.id.tv_ruzhu_type,getActivity().getResources().getColor(R.color.login_30bbf9));
                    } else {
                        holder.setText(R.id.tv_ruzhu_type,"设为默认");
                        holder.setTextColor(R.id.tv_ruzhu_type,getActivity().getResources().getColor(R.color.white));
                    }

                    // Tapping the row opens the editor with this item so it can be edited; a
                    // RESULT_OK return reloads the list.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), NewCheckInfoActivity.class);
                            intent.putExtra("init_type","02");
                            intent.putExtra("init_data",vo);
                            startActivityForResult(intent,256);
                        }
                    });

                    holder.setOnClickListener(R.id.tv_ruzhu_type, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the label of the item that is already default sends no
                            // request.
                            if (vo.getDefault_item() != 1) {
                                Map<String, String> map = new HashMap<>();
                                map.put("id", vo.getId());

                                String pa = RequestUtils.processData(map);

                                // The result is stored in defaultSubscription so onDestroy can
                                // cancel it.
                                defaultSubscription = Network.getKeysApi().updateAlwaysDefault(getToken(), pa).subscribeOn(Schedulers.io()).
                                        observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
                                            @Override
                                            public void onCompleted() {
                                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                Log.e("error", String.valueOf(e.getMessage()));
                                                dismissProcess();
                                                showToast("设置失败！");
                                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                            }

                                            @Override
                                            public void onNext(BaseResp<BaseData> model) {
                                                super.onNext(model);
                                                dismissProcess();
                                                // On success, every visible row is first reset by
                                                // cleanDefaultType, then this row is relabelled and
                                                // vo is updated so a rebind keeps "默认". The
                                                // autoRefresh then reloads the list so the other
                                                // items' default_item values match the server.
                                                if ("01".equals(model.getErrcode())) {
                                                    cleanDefaultType();
                                                    holder.setText(R.id.tv_ruzhu_type,"默认");
                                                    holder.setTextColor(R.id.tv_ruzhu_type,getActivity().getResources().getColor(R.color.login_30bbf9));
                                                    vo.setDefault_item(1);
                                                    mRefresh.autoRefresh();
                                                } else {
                                                    showToast(model.getErrmsg());
                                                }

                                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                            }
                                        });
                            }
                        }
                    });

                }
            });
            // Placeholder delegate for the single noResult item that the response callbacks insert
            // into an empty list.
            addItemViewDelegate(new ItemViewDelegate<AlwaysPersonVO>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.layout_no_result;
                }

                @Override
                public boolean isForViewType(AlwaysPersonVO item, int position) {
                    return item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, AlwaysPersonVO item, int position) {
                    LinearLayout root = (LinearLayout) holder.getView(R.id.ll_no_result);
                    LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A fixed 400dp height overrides the layout's own size so the message fills
                    // the visible area.
                    rootParams.height = screenInfo.dip2px(400.0F);
                    root.setLayoutParams(rootParams);


                    String errorMsg;
                    // An item with a null or empty errorMsg falls back to the no_data string.
                    if(StringUtils.isNotNull(item.getErrorMsg())){
                        errorMsg = item.getErrorMsg();
                    }else{
                        errorMsg = getResources().getString(R.string.no_data);
                    }
                    holder.setText(R.id.tv_no_result,errorMsg);

                }
            });

        }

    }

    /**
     * Works only on children currently attached to the RecyclerView; rows bound later take their
     * label from their own default_item in convert. The null check skips children without a
     * tv_ruzhu_type view.
     */
    public void cleanDefaultType() {
        View childView;
        TextView tvRuZhuType;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            childView = mRecyclerView.getChildAt(i);
            tvRuZhuType = (TextView) childView.findViewById(R.id.tv_ruzhu_type);
            if (tvRuZhuType != null) {
                tvRuZhuType.setTextColor(Color.WHITE);
                tvRuZhuType.setText("设为默认");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels only the set-default request.
        if (defaultSubscription != null) {
            defaultSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with request code 256, as sent by both editor launches, triggers
        // a reload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 256:
                    mRefresh.autoRefresh();
                    break;
            }
        }
    }
}
