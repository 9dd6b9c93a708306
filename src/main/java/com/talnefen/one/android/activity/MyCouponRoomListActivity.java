/*
 * Shows the rooms a coupon can be used for as a paged pull-to-refresh list, and lets the user add
 * or remove each room as a favourite. The coupon id comes from the starting intent. onRefresh and
 * onLoadMore both call getData, which requests one page of 10 rows and merges the reply into the
 * shared data list that CouponRoomAdapter displays. isRefreshing, flag and page together track the
 * single page request in flight. cancelPageRequest rolls these back when a favourite request takes
 * over the shared subscription. When a response or error leaves the list empty, one placeholder
 * item is added, and the adapter draws it with the no-result layout.
 */
package com.talnefen.one.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talnefen.http.glide.GlideApp;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.room.bb.RoomInfoActivity;
import com.talnefen.one.android.activity.room.hotel.HotelDetailActivity;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ItemViewDelegate;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.responsebean.HelpForSearchInfoBean;
import com.talnefen.one.android.util.KeysUtil;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.hedgehog.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCouponRoomListActivity extends BaseRXAndroidActivity implements
        View.OnClickListener, CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {

    /**
     * Used only to convert the placeholder row's height from dp to pixels.
     */
    private ScreenInfo screenInfo;
    /**
     * Backing list handed to mAdapter in initCanRefreshView. Every callback changes it in place
     * and then calls notifyDataSetChanged, so the adapter and this field keep pointing at the same
     * list.
     */
    public List<HelpForSearchInfoBean> data;
    private CouponRoomAdapter mAdapter;
    private Intent intent;
    /**
     * Copied into the coupon_id value of every page request. If the intent has no such extra,
     * string concatenation writes the text null into the request JSON.
     */
    private String coupon_id;
    private CanRefreshLayout crl_refresh;
    private RecyclerView can_content_view;
    /**
     * Set while a page request is in flight. getData ignores calls until onCompleted, onError or
     * cancelPageRequest clears it, so a refresh and a load more never run at once.
     */
    private boolean isRefreshing;
    /**
     * One-based number of the last page requested. It is set to 1 on refresh, raised before a load
     * more, and lowered again when that load more fails or is cancelled, so a retry asks for the
     * same page.
     */
    private int page;
    /**
     * Kind of the current page request: 0 before any request, 1 for refresh, 2 for load more.
     * Callbacks read it to choose between refreshComplete and loadMoreComplete, and to decide
     * whether page must be rolled back.
     */
    private int flag = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_room_list_layout);
        screenInfo = new ScreenInfo(this);
        initTitle();
        intent = getIntent();
        // Read once here; every later request reuses this value.
        coupon_id = intent.getStringExtra("coupon_id");

        //=======================可刷新组件
        crl_refresh = (CanRefreshLayout) findViewById(R.id.crl_refresh);
        can_content_view = (RecyclerView) findViewById(R.id.can_content_view);

        initCanRefreshView();
    }

    private void initTitle() {
        setTitle("活动房源");
        initBack();
    }

    /**
     * Lays the list out vertically and registers this activity for both pull gestures. Load more
     * starts disabled and is only enabled after a page returns a full 10 rows. The adapter is
     * built on the same list object the callbacks fill.
     */
    private void initCanRefreshView() {
        can_content_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        crl_refresh.setOnLoadMoreListener(this);
        crl_refresh.setOnRefreshListener(this);
        crl_refresh.autoRefresh();
        crl_refresh.setStyle(0, 0);
        crl_refresh.setRefreshEnabled(true);
        crl_refresh.setLoadMoreEnabled(false);
        data = new ArrayList<>();
        mAdapter = new CouponRoomAdapter(this, data);
        can_content_view.setAdapter(mAdapter);
    }

    /**
     * 分页加载优惠券可用的房源列表
     *
     * @param pager 1 为刷新第一页，2 为加载下一页
     */
    private void getData(int pager) {
        // A call made while a request is pending is dropped rather than queued, so a gesture
        // during a load does nothing until the pending request finishes or is cancelled.
        if (!isRefreshing) {
            isRefreshing = true;
            // Any other pager value leaves page and flag unchanged and re-requests the current
            // page. Example: the first refresh sets page to 1; a load more raises it to 2; if that
            // fails, page returns to 1.
            if (pager == 1) {
                flag = 1;
                this.page = 1;
            } else if (pager == 2) {
                this.page++;
                flag = 2;
            }
            // The pagesize of 10 here must match the size check in onNext that decides whether
            // another page may exist.
            String pa = RequestUtils.processData("{\"page\":\"" +
                    page + "\",\"coupon_id\":\"" + coupon_id + "\",\"pagesize\":\"10\"}");

            // The page request is stored in the same subscription field as the favourite requests,
            // so the previous one is unsubscribed before the field is reassigned.
            unsubscribe();
            subscription = Network.getKeysApi()
                    .findRoomByCoupon(getToken(), pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseListTokenObserver<HelpForSearchInfoBean>(this) {
                        @Override
                        public void onCompleted() {
                            isRefreshing = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Cleared before any widget work, so the user can retry even if the
                            // code below throws into the empty catch.
                            isRefreshing = false;
                            try {
                                // After any failure, refresh stays enabled and load more is
                                // switched off, whichever gesture failed.
                                if (flag == 1) {
                                    crl_refresh.refreshComplete();
                                    crl_refresh.setRefreshEnabled(true);
                                    crl_refresh.setLoadMoreEnabled(false);
                                } else {
                                    crl_refresh.loadMoreComplete();
                                    crl_refresh.setRefreshEnabled(true);
                                    crl_refresh.setLoadMoreEnabled(false);
                                    if (flag == 2)
                                        page--;
                                }
                                // A failed load more keeps the rows already shown. The
                                // network-error placeholder appears only when nothing is on
                                // screen.
                                if (data == null || data.isEmpty()) {
                                    HelpForSearchInfoBean bean = new HelpForSearchInfoBean();
                                    bean.setNoResult(true);
                                    bean.setErrorMsg(getResources().getString(R.string.no_data_network_error));
                                    data.add(bean);
                                }
                                mAdapter.notifyDataSetChanged();
                            } catch (Exception e1) {
                            }
                        }

                        @Override
                        public void onNext(BaseListResponse<HelpForSearchInfoBean> datas) {
                            super.onNext(datas);
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            // Only errcode 01 is treated as success. Any other code, or a null
                            // response, takes the else branch.
                            if (datas != null && "01".equals(datas.getErrcode())) {
                                // A refresh replaces the list, while a load more appends to it.
                                // Clearing here also removes any earlier placeholder.
                                if (flag == 1) {
                                    data.clear();
                                }
                                if (datas.getData() != null) {
                                    data.addAll(datas.getData());
                                }
                                // A full page means more rows may follow. Example: 10 rows enable
                                // load more; 7 rows, or a null list, disable it because that was
                                // the last page.
                                if (datas.getData() != null && datas.getData().size() >= 10) {
                                    crl_refresh.setRefreshEnabled(true);
                                    crl_refresh.setLoadMoreEnabled(true);
                                } else {
                                    crl_refresh.setRefreshEnabled(true);
                                    crl_refresh.setLoadMoreEnabled(false);
                                }
                                // Only an empty first page leaves the list empty here. That page
                                // has fewer than 10 rows, so load more is already off and cannot
                                // append after the placeholder.
                                if (data == null || data.isEmpty()) {
                                    HelpForSearchInfoBean bean = new HelpForSearchInfoBean();
                                    bean.setNoResult(true);
                                    bean.setErrorMsg(getResources().getString(R.string.no_data));
                                    data.add(bean);
                                }
                                mAdapter.notifyDataSetChanged();
                                // The matching completion call is made after the adapter is
                                // notified, so the new rows are in place when the widget finishes
                                // its animation.
                                if (flag == 1) {
                                    crl_refresh.refreshComplete();
                                } else {
                                    crl_refresh.loadMoreComplete();
                                }
                            } else {
                                // Every non-success response turns load more off.
                                crl_refresh.setRefreshEnabled(true);
                                crl_refresh.setLoadMoreEnabled(false);
                                String errorMsg = "";
                                // On a refresh, only errcode 05 clears the list and shows the
                                // server message. Other codes keep the old rows, or show an empty
                                // message if there are none.
                                if (flag == 1) {
                                    if ("05".equals(datas.getErrcode())) {
                                        data.clear();
                                        errorMsg = datas.getErrmsg();
                                    }
                                    crl_refresh.refreshComplete();
                                } else {
                                    crl_refresh.loadMoreComplete();
                                    // The failed page number is rolled back, the same as in
                                    // onError.
                                    if (flag == 2)
                                        page--;
                                }
                                // An empty errorMsg is still stored, and convert in the
                                // placeholder delegate then shows the no_data string instead.
                                if (data == null || data.isEmpty()) {
                                    HelpForSearchInfoBean bean = new HelpForSearchInfoBean();
                                    bean.setNoResult(true);
                                    bean.setErrorMsg(errorMsg);
                                    data.add(bean);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View view) {
        // Only the view with id back is handled; clicks on any other view are ignored.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        getData(2);
    }

    /**
     * Called before a favourite request replaces the shared subscription. If a page request is
     * pending, it clears isRefreshing, ends the matching widget animation and, for a load more,
     * undoes the page increment, so the next gesture starts cleanly. The list and the load-more
     * setting are left as they were.
     */
    private void cancelPageRequest() {
        if (isRefreshing) {
            isRefreshing = false;
            if (flag == 1) {
                crl_refresh.refreshComplete();
            } else {
                crl_refresh.loadMoreComplete();
                if (flag == 2)
                    page--;
            }
        }
        unsubscribe();
    }

    @Override
    public void onRefresh() {
        getData(1);
    }

    /**
     * Uses two delegates with opposite isForViewType tests on isNoResult, so each item matches
     * exactly one layout: the placeholder or the room row.
     */
    private class CouponRoomAdapter extends MultiItemTypeAdapter<HelpForSearchInfoBean> {

        public CouponRoomAdapter(Context context, List<HelpForSearchInfoBean> datas) {
            super(context, datas);

            addItemViewDelegate(new ItemViewDelegate<HelpForSearchInfoBean>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.layout_no_result;
                }

                @Override
                public boolean isForViewType(HelpForSearchInfoBean item, int position) {
                    // Picks the items marked by setNoResult(true), which only the page callbacks
                    // create.
                    return item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, HelpForSearchInfoBean item, int position) {
                    LinearLayout root = (LinearLayout) holder.getView(R.id.ll_no_result);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Gives the placeholder a fixed height of 400dp, converted to pixels, whatever
                    // the size of the screen.
                    params2.height = screenInfo.dip2px(400);
                    root.setLayoutParams(params2);
                    String errorMsg;
                    // Falls back to the no_data string when the stored message is null or empty,
                    // which covers placeholders from non-success responses.
                    if (StringUtils.isNotNull(item.getErrorMsg())) {
                        errorMsg = item.getErrorMsg();
                    } else {
                        errorMsg = getResources().getString(R.string.no_data);
                    }
                    holder.setText(R.id.tv_no_result, errorMsg);
                }
            });

            addItemViewDelegate(new ItemViewDelegate<HelpForSearchInfoBean>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.listview_mycollection;
                }

                @Override
                public boolean isForViewType(HelpForSearchInfoBean item, int position) {
                    // Every item that is not a placeholder is drawn as a room row.
                    return !item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, final HelpForSearchInfoBean item, final int position) {
                    ImageView iv_merchant_pic = (ImageView) holder
                            .getView(R.id.iv_merchant_pic);
                    final ImageButton ib_collect = (ImageButton) holder
                            .getView(R.id.ib_collect);
                    TextView tv_merchant_name = (TextView) holder
                            .getView(R.id.tv_merchant_name);
                    RatingBar rb_grade = (RatingBar) holder
                            .getView(R.id.rb_grade);
                    TextView tv_comment_num = (TextView) holder
                            .getView(R.id.tv_comment_num);
                    TextView tv_location = (TextView) holder
                            .getView(R.id.tv_location);
                    TextView tv_price = (TextView) holder
                            .getView(R.id.tv_price);

                    // An iscount of 1 marks the room as a favourite. This shows the solid heart
                    // and makes a tap remove the favourite.
                    if (item.getIscount() == 1) {
                        ib_collect.setImageResource(R.drawable.ic_love_solid);
                    } else {
                        ib_collect.setImageResource(R.drawable.ic_love_hollow);
                    }
                    ib_collect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checks run in this order: logged in, then the current favourite
                            // state, then a non-empty token. A missing token hides the progress
                            // dialog and opens LoginActivity.
                            if (!KeysUtil.isLogin()) {
                                KeysUtil.gotoLogin(MyCouponRoomListActivity.this);
                            } else if (item.getIscount() == 1) {
                                showProcess("正在操作");
                                String token = getToken();
                                if (StringUtils.isNull(token)) {
                                    dismissProcess();
                                    LoginActivity.start(MyCouponRoomListActivity.this);
                                } else {
                                    // The remove request sends the room id as id, while the add
                                    // request below sends it as object_id. Both also send the item
                                    // type.
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    params.put("id", item.getHotelid());
                                    params.put("type", item.getType());
                                    String pa = RequestUtils.processData(params);
                                    // The favourite request reuses the subscription field, so any
                                    // pending page request is cancelled first through
                                    // cancelPageRequest.
                                    cancelPageRequest();
                                    subscription = Network.getKeysApi()
                                            .deleteFavorite2(token, pa)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new BaseTokenObserver<BaseData>(MyCouponRoomListActivity.this) {
                                                @Override
                                                public void onNext(BaseResp<BaseData> baseResp) {
                                                    super.onNext(baseResp);
                                                    dismissProcess();
                                                    if (baseResp == null || !("01".equals(baseResp.getErrcode()))) {
                                                        showToast(baseResp.getErrmsg());
                                                    } else {
                                                        // The server message is shown whether the call
                                                        // succeeds or fails. Only on success are the icon
                                                        // and the item's iscount changed, so a later rebind
                                                        // of this row shows the new state.
                                                        showToast(baseResp.getErrmsg());
                                                        ib_collect.setImageResource(R.drawable.ic_love_hollow);
                                                        item.setIscount(0);
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    dismissProcess();
                                                    // A transport error leaves the icon and iscount
                                                    // unchanged.
                                                    showToast("取消收藏失败，网络异常");
                                                }
                                            });
                                }
                            } else {
                                showProcess("正在操作");
                                String token = getToken();
                                if (StringUtils.isNull(token)) {
                                    dismissProcess();
                                    LoginActivity.start(MyCouponRoomListActivity.this);
                                } else {
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    params.put("object_id", item.getHotelid());
                                    params.put("type", item.getType());
                                    String pa = RequestUtils.processData(params);

                                    // Same hand-over as for removing a favourite: the page request
                                    // is cancelled before the subscription field is reused.
                                    cancelPageRequest();
                                    subscription = Network.getKeysApi()
                                            .saveFavoriteByString(token, pa)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new BaseTokenObserver<BaseData>(MyCouponRoomListActivity.this) {
                                                @Override
                                                public void onNext(BaseResp<BaseData> baseResp) {
                                                    super.onNext(baseResp);
                                                    dismissProcess();
                                                    if (baseResp == null || !("01".equals(baseResp.getErrcode()))) {
                                                        showToast(baseResp.getErrmsg());
                                                    } else {
                                                        showToast(baseResp.getErrmsg());
                                                        ib_collect.setImageResource(R.drawable.ic_love_solid);
                                                        // Setting iscount to 1 makes the next tap on this
                                                        // row take the remove branch.
                                                        item.setIscount(1);
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    dismissProcess();
                                                    showToast("收藏失败，网络异常");
                                                }
                                            });
                                }
                            }
                        }
                    });

                    // The image path is expanded by NetImgUtil.getFullUrl, and the placeholder
                    // drawable shows until the image has loaded.
                    GlideApp.with(MyCouponRoomListActivity.this)
                            .load(NetImgUtil.getFullUrl(item.getImg_url()))
                            .placeholder(R.drawable.ic_k_one).into(iv_merchant_pic);
                    tv_merchant_name.setText(item.getName());
                    // Every row shows five stars, whatever the item contains.
                    rb_grade.setStar(5);
                    // 评论数
                    // 随便给点
                    int greatNum = Integer.valueOf(item.getHotelid()
                            .substring(item.getHotelid().length() - 2,
                                    item.getHotelid().length() - 1), 16);
                    int goodNum = Integer.valueOf(item.getHotelid()
                            .substring(item.getHotelid().length() - 1,
                                    item.getHotelid().length()), 16);
                    tv_comment_num.setText((greatNum + goodNum) + "条评价");
                    tv_location.setText(item.getAddress());
                    // The price is printed with a currency sign exactly as it is stored on the
                    // item.
                    tv_price.setText("￥" + item.getPrice());

                    // Type 00 opens RoomInfoActivity; any other type, including null, opens
                    // HotelDetailActivity. Both receive the hotelid under their own extra key.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("00".equals(item.getType())) {
                                startActivity(new Intent(MyCouponRoomListActivity.this, RoomInfoActivity.class)
                                        .putExtra("INTENT_BB_ID", item.getHotelid()));
                            } else {
                                startActivity(new Intent(MyCouponRoomListActivity.this, HotelDetailActivity.class)
                                        .putExtra("INTENT_HOTEL_ID", item.getHotelid()));
                            }
                        }
                    });
                }
            });
        }
    }

}
