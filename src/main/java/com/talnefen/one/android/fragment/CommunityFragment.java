/*
 * Shows a pull-to-refresh list of community activities under a header banner of hot activities,
 * both loaded per city through RxJava calls. onCreateView builds the view tree once and reuses it
 * when the fragment's view is recreated. The refresh and load-more callbacks call getData, which
 * also reloads the banner. getData pages through the list ten items at a time, and an empty-state
 * footer is added when nothing can be shown. Tapping a banner page or a row opens a native detail
 * screen when the item has no URL, otherwise a web view.
 */
package com.talnefen.one.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.CommunityActivityDetailActivity;
import com.talnefen.one.android.activity.WebviewActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.responsebean.CommunityActivityBean;
import com.talnefen.one.android.util.CityPreferenceUtil;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.convenientbanner.ConvenientBanner;
import com.talnefen.one.android.view.convenientbanner.holder.CBViewHolderCreator;
import com.talnefen.one.android.view.convenientbanner.holder.SecNetworkImageHolderView;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.melnenor.fragment.BaseRXAndroidFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 社区Fragment
 */
public class CommunityFragment extends BaseRXAndroidFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, View.OnClickListener {

    /**
     * Kept across onCreateView calls so the same tree is returned each time instead of being
     * inflated again.
     */
    private View contentView;
    /**
     * 0 before any list request, 1 for a refresh, 2 for a load-more; the observers read it to
     * choose which completion to signal and whether to undo the page step.
     */
    private int flag = 0;
    /**
     * The same instance is handed to CommunityAdapter, so clearing or appending here and then
     * notifying the wrapper changes the rows shown.
     */
    public List<CommunityActivityBean> list;
    /**
     * 滚动到第N页，从1开始
     */
    private int page;
    /**
     * Supplies the screen width for the header and row heights and the dip-to-pixel conversion of
     * the empty-state footer.
     */
    private ScreenInfo screenInfo;
    /**
     * 是否正在刷新
     */
    private boolean isRefreshing = false;
    /**
     * Width-to-height ratio for the header and each row: on a 1080 px wide screen, 1080 /
     * 1.9736842 ≈ 547.2, so the height is cast to 547 px.
     */
    private float scaleRatio1 = 1.9736842F;
    public CommunityAdapter mAdapter;
    /**
     * Backs the banner pages; banner clicks index into it, so it must stay in step with the pages
     * passed to cbBanner.
     */
    public List<CommunityActivityBean> banners;
    /**
     * Wraps mAdapter so the banner header sits in row 0 and the optional no-result footer comes
     * after the activity rows.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    public CanRefreshLayout mRefresh;
    public RecyclerView mRecyclerView;
    private ConvenientBanner cbBanner;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so a cached tree is detached from its old container
        // before being returned again.
        if (contentView != null) {
            ViewGroup vg = (ViewGroup) contentView.getParent();
            if (vg != null) {
                vg.removeView(contentView);
            }
        } else {
            contentView = inflater.inflate(R.layout.fragment_community, container, false);
            banners = new ArrayList<>();
            CommunityActivityBean bb = new CommunityActivityBean();
            mRefresh = (CanRefreshLayout) contentView.findViewById(R.id.can_refresh);
            mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mRefresh.setOnLoadMoreListener(this);
            mRefresh.setOnRefreshListener(this);
            mRefresh.autoRefresh();
            mRefresh.setStyle(0, 0);
            mRefresh.setRefreshEnabled(true);
            // Load-more stays off until a response brings a full page of ten items.
            mRefresh.setLoadMoreEnabled(false);
            list = new ArrayList<>();
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_fragment_community_layout, null);
            screenInfo = new ScreenInfo(getActivity());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The header is inflated with no parent, so its size is set explicitly from the screen
            // width.
            params.height = (int) (screenInfo.getWidth() / scaleRatio1);
            header.setLayoutParams(params);

            //获取控件
            cbBanner = (ConvenientBanner) header.findViewById(R.id.cb_banner);
            cbBanner.setOnItemClickListener(new com.talnefen.one.android.view.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Position is checked against banners because the banner may report a page
                    // index that the list does not hold.
                    if (position < banners.size()) {
                        CommunityActivityBean bean = banners.get(position);
                        if (bean != null) {
                            // An item with no URL opens the native detail screen by id; one with a
                            // URL opens the web view with a GET request, falling back to "活动说明"
                            // when the title is empty.
                            if (StringUtils.isNull(bean.getUrl())) {
                                Intent intent = new Intent(getActivity(), CommunityActivityDetailActivity.class);
                                intent.putExtra("activityId", bean.getId());
                                startActivity(intent);
                            } else {
                                Intent intentW = new Intent(getActivity(), WebviewActivity.class);
                                if (StringUtils.isNull(bean.getTitle())) {
                                    intentW.putExtra("title", "活动说明");
                                } else {
                                    intentW.putExtra("title", bean.getTitle());
                                }
                                intentW.putExtra("requestMethod", "get");
                                intentW.putExtra("url", bean.getUrl());
                                intentW.putExtra("type", "community");
                                intentW.putExtra("imageUrl", NetImgUtil.getFullUrl(bean.getImage()));
                                startActivity(intentW);
                            }
                        }
                    }
                }
            });
            mAdapter = new CommunityAdapter(getActivity(), list);

            // Rows added to the wrapper through addHeaderView come before the adapter's own rows.
            mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
            mHeaderAndFooterWrapper.addHeaderView(header);

            screenInfo = new ScreenInfo(getActivity());
            mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The code treats position as counting the header row, so position 1 maps to
                    // list index 0.
                    CommunityActivityBean bean = list.get(position - 1);
                    if (bean != null) {
                        if (StringUtils.isNull(bean.getUrl())) {
                            Intent intent = new Intent(getActivity(), CommunityActivityDetailActivity.class);
                            intent.putExtra("activityId", bean.getId());
                            startActivity(intent);
                        } else {
                            Intent intentW = new Intent(getActivity(), WebviewActivity.class);
                            if (StringUtils.isNull(bean.getTitle())) {
                                intentW.putExtra("title", "活动说明");
                            } else {
                                intentW.putExtra("title", bean.getTitle());
                            }
                            intentW.putExtra("requestMethod", "get");
                            intentW.putExtra("url", bean.getUrl());
                            intentW.putExtra("type", "community");
                            intentW.putExtra("imageUrl", NetImgUtil.getFullUrl(bean.getImage()));
                            startActivity(intentW);
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long clicks unconsumed.
                    return false;
                }
            });
        }
        return contentView;
    }

    @Override
    public void onResume() {
        // Auto-turning runs every 5000 ms only while the fragment is resumed and is stopped again
        // in onPause.
        super.onResume();
        //开始自动翻页
        cbBanner.startTurning(5000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止翻页
        cbBanner.stopTurning();
    }

    /**
     * 获取社区活动列表
     *
     * @param refresh 刷新的类型 1、刷新 2、加载更多
     */
    private void getData(int refresh) {
        // The banner is reloaded on every refresh and load-more, even when the isRefreshing guard
        // below skips the list request.
        getBanner();
        //避免重复刷新
        if (!isRefreshing) {
            isRefreshing = true;
            // Type 1 restarts at page 1; type 2 advances the page before the request; any other
            // value leaves page and flag unchanged.
            if (refresh == 1) {
                flag = 1;
                page = 1;
            } else if (refresh == 2) {
                page++;
                flag = 2;
            }
            String token = getToken();
            String city_id = CityPreferenceUtil.getCityCode(getActivity());
            // The request carries the city code, the page number and a fixed page size of 10,
            // encoded into one string by RequestUtils.processData and sent with the token.
            HashMap<String, String> params = new HashMap<>();
            params.put("city_id", city_id);
            params.put("page", page + "");
            params.put("pagesize", "10");
            String pa = RequestUtils.processData(params);
            // Work runs on the io scheduler, and the results arrive on the main thread so the
            // observers can touch the views.
            Network.getKeysApi()
                    .findActivityList(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseListTokenObserver<CommunityActivityBean>(getActivity()) {
                        @Override
                        public void onCompleted() {
                            // Clears the guard so the next refresh or load-more can send a
                            // request.
                            isRefreshing = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The guard is cleared first so a failed call does not block later
                            // requests.
                            isRefreshing = false;
                            try {
                                // A failed refresh ends the refresh and keeps load-more off. A
                                // failed load-more ends the load-more, re-enables it and steps
                                // page back. For example, a failure on page 3 resets page to 2, so
                                // the next load-more asks for page 3 again. Exceptions from these
                                // view calls are logged rather than thrown.
                                if (flag == 1) {
                                    mRefresh.refreshComplete();
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(false);
                                } else {
                                    mRefresh.loadMoreComplete();
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(true);
                                    if (flag == 2) {
                                        page--;
                                    }
                                    // Passing false disables pull-to-refresh when the list is
                                    // empty after a network error, overriding the
                                    // setRefreshEnabled(true) just above.
                                    processNoResult(R.string.no_data_network_error, false);
                                }
                            } catch (Exception e1) {
                                Log.e("wjzwjz", e1.toString());
                            }
                        }

                        @Override
                        public void onNext(BaseListResponse<CommunityActivityBean> datas) {
                            super.onNext(datas);
                            // Posts UNLOCK_CLICK to unlockHandler after each response.
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            // "01" marks success: a refresh replaces the list, while a load-more
                            // appends to it.
                            if (datas != null && "01".equals(datas.getErrcode())) {
                                if (flag == 1) {
                                    list.clear();
                                }
                                if (datas.getData() != null) {
                                    list.addAll(datas.getData());
                                }
                                //当返回数据不足10个 取消加载更多
                                if (datas.getData() == null || datas.getData().size() < 10) {
                                    // With a page size of 10, seven items turn load-more off, and
                                    // exactly ten turn it on, even if the next page then comes
                                    // back empty.
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(false);
                                } else {
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(true);
                                }
                                if (flag == 1) {
                                    mRefresh.refreshComplete();
                                } else {
                                    mRefresh.loadMoreComplete();
                                }
                                // Shows the no-data footer only if the list is still empty;
                                // otherwise any footer is removed.
                                processNoResult(R.string.no_data, true);
                            } else {
                                // Any other code, or a null response, turns load-more off. On a
                                // refresh, "05" clears the list and shows the server's message.
                                // Other codes keep the old list with an empty message, which
                                // processNoResult replaces with the no_data text. A failed
                                // load-more steps page back.
                                mRefresh.setRefreshEnabled(true);
                                mRefresh.setLoadMoreEnabled(false);
                                String errorMsg = "";
                                if (flag == 1) {
                                    mRefresh.refreshComplete();
                                    if (datas != null && "05".equals(datas.getErrcode())) {
                                        list.clear();
                                        errorMsg = datas.getErrmsg();
                                    }
                                } else {
                                    mRefresh.loadMoreComplete();
                                    if (flag == 2) {
                                        page--;
                                    }
                                }
                                processNoResult(errorMsg, true);
                            }
                        }
                    });
        }
    }

    /**
     * Fetches the hot activities for the current city; unlike getData it has no guard, so
     * overlapping calls are not prevented.
     */
    private void getBanner() {
        String token = getToken();
        String city_id = CityPreferenceUtil.getCityCode(getActivity());
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", city_id);
        String pa = RequestUtils.processData(params);
        // Completion and errors are ignored, so a failed call leaves the banner as it was.
        Network.getKeysApi()
                .findHotActivity(token, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<CommunityActivityBean>(getActivity()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseListResponse<CommunityActivityBean> resp) {
                        super.onNext(resp);
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        if ("01".equals(resp.getErrcode())) {
                            // The banner is only replaced on a non-empty success; an empty result
                            // keeps the previous pages.
                            if (resp.getData() != null && !resp.getData().isEmpty()) {
                                banners.clear();
                                banners.addAll(resp.getData());
                                // Each page is built by a new SecNetworkImageHolderView from the
                                // banners list, with two indicator drawables for the normal and
                                // focused states, centered horizontally.
                                cbBanner.setPages(
                                        new CBViewHolderCreator<SecNetworkImageHolderView>() {
                                            @Override
                                            public SecNetworkImageHolderView createHolder() {
                                                return new SecNetworkImageHolderView();
                                            }
                                        }, banners)
                                        .setPointViewVisible(true)
                                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                                cbBanner.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }


    @Override
    public void onLoadMore() {
        // Load-more is type 2 for getData.
        getData(2);
    }

    @Override
    public void onRefresh() {
        // Refresh is type 1, which resets paging to page 1.
        getData(1);
    }

    /**
     * 处理无数据
     */
    private void processNoResult(String errorMsg, boolean isRefresh) {
        // An empty or null list gets a footer carrying the message; a non-empty list has its
        // footer removed.
        if (list == null || list.isEmpty()) {
            //添加无刷新页面
            if (StringUtils.isNull(errorMsg)) {
                // An empty message falls back to the no_data string.
                errorMsg = getResources().getString(R.string.no_data);
            }
            // Any footer left from an earlier call is replaced, so the text is this call's.
            mHeaderAndFooterWrapper.clearFooterView();
            if (mHeaderAndFooterWrapper.getFootersCount() <= 0) {
                View footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_result, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The footer is 400 dp tall, converted to pixels for this screen.
                params.height = screenInfo.dip2px(400.0F);
                footer.setLayoutParams(params);
                TextView tvNoResult = (TextView) footer.findViewById(R.id.tv_no_result);
                tvNoResult.setText(errorMsg);
                mHeaderAndFooterWrapper.addFootView(footer);
            }
            // Callers pass true except the load-more network-error path, which disables
            // pull-to-refresh while the list is empty.
            mRefresh.setRefreshEnabled(isRefresh);
        } else {
            //去除无刷新页面
            mHeaderAndFooterWrapper.clearFooterView();
        }
        // The wrapper is notified rather than mAdapter so the header and footer rows are laid out
        // again as well.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * 处理无数据
     */
    private void processNoResult(int errorMsg, boolean isRefresh) {
        // Same as the String version, but takes a string resource id, where 0 counts as no message
        // and becomes R.string.no_data.
        if (list == null || list.isEmpty()) {
            //添加无刷新页面
            if (errorMsg == 0) {
                errorMsg = R.string.no_data;
            }
            mHeaderAndFooterWrapper.clearFooterView();
            if (mHeaderAndFooterWrapper.getFootersCount() <= 0) {
                View footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_result, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = screenInfo.dip2px(400.0F);
                footer.setLayoutParams(params);
                TextView tvNoResult = (TextView) footer.findViewById(R.id.tv_no_result);
                tvNoResult.setText(errorMsg);
                mHeaderAndFooterWrapper.addFootView(footer);
            }
            mRefresh.setRefreshEnabled(isRefresh);
        } else {
            //去除无刷新页面
            mHeaderAndFooterWrapper.clearFooterView();
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // isClick blocks repeated taps until UNLOCK_CLICK is handled; the footer id and every
        // other id post that same message.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.ll_footer:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    /**
     * Binds each activity to the row layout; the data list it is given is the fragment's list.
     */
    private class CommunityAdapter extends CommonAdapter<CommunityActivityBean> {

        public CommunityAdapter(Context context, List<CommunityActivityBean> datas) {
            super(context, R.layout.adapter_community_list_item_layout, datas);
        }

        public void setMDatas(List<CommunityActivityBean> list) {
            // Replaces the list reference the adapter binds from, rather than copying into it.
            this.mDatas = list;
        }

        public void addMDatas(List<CommunityActivityBean> mDatas) {
            // Appends into whatever list the adapter currently holds, which is the fragment's list
            // unless setMDatas replaced it.
            this.mDatas.addAll(mDatas);
        }

        @Override
        protected void convert(ViewHolder holder, CommunityActivityBean vo, int position) {
            RelativeLayout itemLayout = holder.getView(R.id.item_layout);
            ImageView ivCommunity = holder.getView(R.id.iv_commnnity);

            ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
            layoutParams.height = (int) (screenInfo.getWidth() / scaleRatio1);

            NetImgUtil.displayImgByUrl(CommunityFragment.this, ivCommunity, vo.getImg_url1(), R.drawable.ic_k_two);
        }
    }
}
