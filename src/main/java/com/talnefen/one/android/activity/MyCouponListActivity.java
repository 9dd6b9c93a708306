/*
 * Shows the user's coupons in a pull-to-refresh list, fetched from the keys API with the token
 * from getToken(). onCreate builds the title and views. initCanRefreshView puts a header with the
 * coupon count above the adapter through HeaderAndFooterWrapper and starts an automatic refresh,
 * which leads through onRefresh to getData. getData runs the request on an io thread and handles
 * the result on the main thread; the fields isRefreshing, flag and page carry the request state
 * between getData and its callbacks. The processNoResult overloads show a no-result footer
 * whenever the list is empty, and tapping a row opens MyCouponRoomListActivity for that coupon.
 */
package com.talnefen.one.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.responsebean.CouponBean;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCouponListActivity extends BaseRXAndroidActivity implements View.OnClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    /**
     * Page counter: reset to 1 on refresh, incremented on load-more, and decremented again when a
     * load-more fails, so the next attempt asks for the same page.
     */
    private int page;
    /**
     * Guard set in getData before subscribing and cleared in onCompleted or onError; while it is
     * true, further getData calls return at once, so requests never overlap.
     */
    private boolean isRefreshing;
    /**
     * Mode of the latest request: 1 for refresh, 2 for load-more, 0 before any request. The
     * callbacks read it to choose refreshComplete or loadMoreComplete and whether to clear the
     * list.
     */
    private int flag = 0;
    /**
     * Backing list handed to the adapter and changed in place, so the adapter sees new items once
     * the wrapper is notified.
     */
    public ArrayList<CouponBean> couponBeens;
    private CanRefreshLayout can_refresh;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private CouponBeanAdapter mAdapter;
    private RecyclerView can_content_view;
    private TextView tvCouponCount;
    private ScreenInfo screenInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_list_layout);
        initTitle();
        can_refresh = (CanRefreshLayout) findViewById(R.id.can_refresh);
        can_content_view = (RecyclerView) findViewById(R.id.can_content_view);
        initCanRefreshView();
    }

    private void initTitle() {
        setTitleView();
        setTitle("我的优惠券");
        initBack();
    }

    private void initCanRefreshView() {
        can_content_view.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        can_refresh.setOnLoadMoreListener(this);
        can_refresh.setOnRefreshListener(this);
        // Starts the first load; the refresh callback reaches getData(1).
        can_refresh.autoRefresh();
        can_refresh.setStyle(0, 0);
        can_refresh.setRefreshEnabled(true);//是否开启刷新
        can_refresh.setLoadMoreEnabled(false);//是否开启加载
         couponBeens = new ArrayList<>();
        // The adapter gets the same list instance that getData clears and fills.
        mAdapter = new CouponBeanAdapter(this, couponBeens);
        View header = LayoutInflater.from(this).inflate(R.layout.header_my_coupon_list_layout, null);
        tvCouponCount = (TextView) header.findViewById(R.id.tv_coupon_count);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(lp);
        LinearLayout ll_footer = (LinearLayout) header.findViewById(R.id.ll_footer);
        ll_footer.setOnClickListener(this);
        // The RecyclerView receives the wrapper rather than the adapter, so every change
        // notification goes through mHeaderAndFooterWrapper.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        mHeaderAndFooterWrapper.addHeaderView(header);
        screenInfo = new ScreenInfo(this);
        can_content_view.setAdapter(mHeaderAndFooterWrapper);

    }

    /**
     * flag_tag 1 refreshes from page 1; flag_tag 2 advances the page, for example 3 to 4; any
     * other value keeps the previous page and flag.
     */
    private void getData(int flag_tag) {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        if (flag_tag == 1) {
            flag = 1;
            page = 1;
        } else if (flag_tag == 2) {
            page++;
            flag = 2;
        }
        String s_token = getToken();
        HashMap<String, String> map = new HashMap();
        map.put("status", "00");

        String parameter = RequestUtils.processData(map);
        // Drops any earlier subscription before the new one is stored in the inherited
        // subscription field.
        unsubscribe();
        subscription = Network.getKeysApi().findCouponByUserId(s_token, parameter).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<CouponBean>(this) {

                    @Override
                    public void onCompleted() {
                        isRefreshing = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        isRefreshing = false;
                        // Any exception thrown while updating the views here is caught and
                        // ignored.
                        try {
                            if (flag == 1) {
                                can_refresh.refreshComplete();
                                can_refresh.setRefreshEnabled(true);
                                can_refresh.setLoadMoreEnabled(false);
                            } else {
                                can_refresh.loadMoreComplete();
                                can_refresh.setRefreshEnabled(true);
                                can_refresh.setLoadMoreEnabled(false);
                                // Rolls back the increment made in getData, for example 4 back to
                                // 3.
                                if (flag == 2) {
                                    page--;
                                }
                            }
                            // The network-error footer appears only if the list is empty;
                            // otherwise the existing coupons stay shown.
                            processNoResult(R.string.no_data_network_error, true);
                        } catch (Exception e1) {

                        }
                    }

                    @Override
                    public void onNext(BaseListResponse<CouponBean> datas) {
                        super.onNext(datas);
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);

                        // Only errcode "01" merges data into the list; a null response or any
                        // other code goes to the else branch.
                        if (datas != null && "01".equals(datas.getErrcode())) {
                            if (flag == 1) {
                                // A refresh replaces the list, while a load-more appends to it.
                                couponBeens.clear();
                            }
                            if (datas.getData() != null && datas.getData().size() >= 10) {
                                can_refresh.setRefreshEnabled(true);
                                can_refresh.setLoadMoreEnabled(false);
                            } else {
                                can_refresh.setRefreshEnabled(true);
                                can_refresh.setLoadMoreEnabled(false);
                            }
                            if (datas.getData() != null && !datas.getData().isEmpty()) {
                                couponBeens.addAll(datas.getData());
                            }

                            can_refresh.setRefreshEnabled(true);
                            can_refresh.setLoadMoreEnabled(false);
                            // The count covers the whole list after merging, so after a refresh
                            // with 3 coupons it reads 您有3张可用优惠券.
                            tvCouponCount.setText("您有" + couponBeens.size() + "张可用优惠券");
                            processNoResult(R.string.no_data, true);
                            if (flag == 1) {
                                can_refresh.refreshComplete();
                            } else {
                                can_refresh.loadMoreComplete();
                            }
                        } else {
                            // str stays empty unless a refresh returns errcode "05"; in that case
                            // the list is cleared and the server's errmsg becomes the footer text.
                            String str = "";
                            can_refresh.setRefreshEnabled(true);
                            can_refresh.setLoadMoreEnabled(false);
                            if (flag == 1) {
                                can_refresh.refreshComplete();
                                if (datas != null && "05".equals(datas.getErrcode())) {
                                    couponBeens.clear();
                                    str = datas.getErrmsg();
                                }
                            } else {
                                can_refresh.loadMoreComplete();
                                if (flag == 2) {
                                    page--;
                                }
                            }

                            processNoResult(str, true);
                        }
                    }
                });
    }

    /**
     * If the list has items, any footer is removed. Otherwise the footer is replaced by a
     * no-result view showing error, falling back to R.string.no_data when
     * StringUtils.isNull(error) holds, and refreshFlag is applied only in this empty case. The
     * wrapper is notified either way.
     */
    private void processNoResult(String error, boolean refreshFlag) {
        if (couponBeens != null && !couponBeens.isEmpty()) {
            mHeaderAndFooterWrapper.clearFooterView();
        } else {
            if (StringUtils.isNull(error)) {
                error = getResources().getString(R.string.no_data);
            }
            mHeaderAndFooterWrapper.clearFooterView();
            // After clearFooterView, this check keeps a second no-result footer from being added.
            if (mHeaderAndFooterWrapper.getFootersCount() <= 0) {
                View fv1 = LayoutInflater.from(this).inflate(R.layout.layout_no_result, null);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Fixes the no-result view at 400dp, converted to pixels for this screen.
                lp.height = screenInfo.dip2px(400);
                fv1.setLayoutParams(lp);
                TextView tv_no_resul = (TextView) fv1.findViewById(R.id.tv_no_result);
                tv_no_resul.setText(error);
                mHeaderAndFooterWrapper.addFootView(fv1);
            }
            can_refresh.setRefreshEnabled(refreshFlag);
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Same as the String overload, but the text is a string resource; 0 is treated as no resource
     * and replaced by R.string.no_data.
     */
    private void processNoResult(int resId, boolean refreshFlag) {
        if (couponBeens != null && !couponBeens.isEmpty()) {
            mHeaderAndFooterWrapper.clearFooterView();
        } else {
            if (resId == 0) {
                resId = R.string.no_data;
            }
            mHeaderAndFooterWrapper.clearFooterView();
            if (mHeaderAndFooterWrapper.getFootersCount() <= 0) {
                View fv1 = LayoutInflater.from(this).inflate(R.layout.layout_no_result, null);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.height = screenInfo.dip2px(400);
                fv1.setLayoutParams(lp);
                TextView tv_no_resul = (TextView) fv1.findViewById(R.id.tv_no_result);
                tv_no_resul.setText(resId);
                mHeaderAndFooterWrapper.addFootView(fv1);

            }
            can_refresh.setRefreshEnabled(refreshFlag);
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        getData(1);
    }

    @Override
    public void onClick(View v) {
        // Only the view with id back closes the screen; clicks on views with any other id are
        // ignored.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the next page through getData(2); every setLoadMoreEnabled call in this class
        // passes false.
        getData(2);
    }

    /**
     * Binds each CouponBean to one item layout: name, price and end date.
     */
    private class CouponBeanAdapter extends CommonAdapter<CouponBean> {

        public CouponBeanAdapter(Context context, List<CouponBean> datas) {
            super(context, R.layout.adapter_my_coupon_list_item_layout, datas);
        }

        /**
         * Replaces the adapter's list reference, after which it no longer reads couponBeens.
         */
        public void setMDatas(List<CouponBean> list) {
            this.mDatas = list;
        }
        /**
         * Appends to whichever list the adapter currently holds.
         */
        public void addMDatas(List<CouponBean> mDatas) {
            this.mDatas.addAll(mDatas);
        }
        @Override
        protected void convert(ViewHolder holder, final CouponBean vo, int position) {
            holder.setText(R.id.tv_left_1, vo.getName());
            // Appending an empty string turns the price into text for setText.
            holder.setText(R.id.tv_left_2, vo.getPrice() + "");
            holder.setText(R.id.tv_left_3, "有效期:至" + vo.getEnd_date());
            // The listener is set again on every bind, so a recycled row opens the coupon it
            // currently shows.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyCouponListActivity.this, MyCouponRoomListActivity.class);
                    // Passes the tapped coupon's id under the key coupon_id.
                    intent.putExtra("coupon_id", vo.getKeys_app_coupon_id());
                    startActivity(intent);
                }
            });
        }

    }


}
