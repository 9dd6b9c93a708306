/*
 * Shows a paged, pull-to-refresh list of rooms for the city id passed in the "INTENT" extra. Each
 * row has a heart button that adds or removes a favourite, and tapping the picture opens a detail
 * screen. onCreate binds the views, then initPullListView builds CollectionAdapter over
 * mCollectionVos, wraps it in HeaderAndFooterWrapper and calls autoRefresh; onRefresh and
 * onLoadMore both go through getData. List loads and favourite requests share the one subscription
 * field, so a favourite click cancels a pending load and finishCancelledListRequest rolls back
 * that load's state. After each response, processNoResult adds or removes an empty-list footer.
 */
package com.talnefen.one.android.activity;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talnefen.http.glide.GlideApp;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.room.bb.RoomInfoActivity;
import com.talnefen.one.android.activity.room.hotel.HotelDetailActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.MyCollectionVo;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;
import com.hedgehog.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 热门房源
 */
public class HotCityListActivity extends BaseRXAndroidActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    /**
     * 标题
     */
    private ImageView back;
    private TextView title;
    /**
     * 刷新布局
     */
    private CanRefreshLayout crl_content;
    private ClassicRefreshView can_refresh_header;
    private ClassicRefreshView can_refresh_footer;
    private RecyclerView can_content_view;
    /**
     * Binds each MyCollectionVo row; it reaches the RecyclerView only through
     * mHeaderAndFooterWrapper.
     */
    private CollectionAdapter mAdapter;
    /**
     * The adapter actually set on the RecyclerView; it carries at most one no-result footer from
     * processNoResult, and refreshes go through its notifyDataSetChanged.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * The list handed to mAdapter by reference; it is cleared and refilled in place so the adapter
     * keeps seeing the same list object.
     */
    private List<MyCollectionVo> mCollectionVos;
    /**
     * 刷新状态
     */
    private int flag;
    /**
     * 1-based page last requested; raised before a load-more and lowered again if that load fails
     * or is cancelled.
     */
    private int page;
    /**
     * True while a list request is outstanding; getData ignores calls made while it is set.
     */
    private boolean isRefreshing;
    private ScreenInfo screenInfo;
    /**
     * Sent as the hotcityid parameter; getStringExtra yields null if the extra is absent.
     */
    private String mCityId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_room_list);

        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        setTitleView();
        title.setText("热门房源");
        initBack();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Read before initPullListView so mCityId is already set when the first list request is
        // built.
        mCityId = getIntent().getStringExtra("INTENT");
        findView();
        initPullListView();
    }

    private void findView() {

        crl_content = (CanRefreshLayout) findViewById(R.id.crl_content);
        can_refresh_header = (ClassicRefreshView) findViewById(R.id.can_refresh_header);
        can_refresh_footer = (ClassicRefreshView) findViewById(R.id.can_refresh_footer);
        can_content_view = (RecyclerView) findViewById(R.id.can_content_view);
    }

    /**
     * 初始化刷新逻辑
     */
    private void initPullListView() {
        crl_content.setOnLoadMoreListener(this);
        crl_content.setOnRefreshListener(this);
        crl_content.setStyle(0, 0);
        mCollectionVos = new ArrayList<>();
        crl_content.setOnRefreshListener(this);
        crl_content.setOnLoadMoreListener(this);
        crl_content.setStyle(0, 0);
        // Load-more starts off and is switched on only after a response brings a full page of 10
        // rows.
        crl_content.setRefreshEnabled(true);
        crl_content.setLoadMoreEnabled(false);

        can_content_view.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mCollectionVos = new ArrayList<>();
        // The adapter gets the application context, while image loading in convert uses the
        // activity itself.
        mAdapter = new CollectionAdapter(getApplicationContext(), mCollectionVos);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        screenInfo = new ScreenInfo(this);
        // The wrapper, not mAdapter, is attached so the empty-state footer can sit below the rows.
        can_content_view.setAdapter(mHeaderAndFooterWrapper);
        crl_content.autoRefresh();
    }


    @Override
    public void onLoadMore() {
        // Code 2 makes getData advance page and append the results.
        getData(2);
    }

    @Override
    public void onRefresh() {
        // Code 1 makes getData reset page to 1 and replace the list with the response.
        getData(1);
    }

    /**
     * 获取热门房源数据
     *
     * @param refreshFlag 刷新标签，1 下拉刷新，2 加载更多
     */
    private void getData(int refreshFlag) {
        // Only one list request runs at a time; onNext, onError, onCompleted and
        // finishCancelledListRequest each clear the flag.
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        //区分刷新方式
        if (refreshFlag == 1) {
            flag = 1;
            page = 1;
        } else if (refreshFlag == 2) {
            // For example, after the first page, page goes from 1 to 2; on failure the error paths
            // set it back to 1, so the same page is asked for on the next load-more.
            page++;
            flag = 2;
        }

        String token = getToken();

        HashMap<String, String> params = new HashMap<>();
        params.put("hotcityid", mCityId );
        params.put("page", "" + page);
        // pagesize is fixed at 10, the same size onNext compares against to decide whether another
        // page may exist.
        params.put("pagesize", "10");

        // RequestUtils.processData turns the map into the single string argument the API call
        // takes.
        String pa = RequestUtils.processData(params);

        // Cancels whatever the shared subscription holds, including a pending favourite request,
        // before it is replaced by this list request.
        unsubscribe();
        subscription = Network.getKeysApi().findHotCityRoomByPage(token, pa)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new BaseListTokenObserver<MyCollectionVo>(getApplicationContext()) {
                  @Override
                  public void onCompleted() {
                      super.onCompleted();
                      // Cleared here too so getData is unlocked once the stream ends normally.
                      isRefreshing = false;
                  }

                  @Override
                  public void onError(Throwable e) {
                      super.onError(e);
                      isRefreshing = false;
                      try {
                          // Stops the spinner that matches how the request started; after any
                          // error, load-more is left disabled and only refresh stays available.
                          if (flag == 1) {
                              crl_content.refreshComplete();
                              crl_content.setRefreshEnabled(true);
                              crl_content.setLoadMoreEnabled(false);
                          } else {
                              crl_content.loadMoreComplete();
                              crl_content.setRefreshEnabled(true);
                              crl_content.setLoadMoreEnabled(false);
                              // Undoes the increment from getData so the failed page is requested
                              // again next time.
                              if (flag == 2) {
                                  page--;
                              }
                          }
                          // With an empty list this shows the network-error footer; rows left from
                          // earlier pages stay visible and any footer is removed.
                          processNoResult(R.string.no_data_network_error, true);
                      } catch (Exception ex) {
                          // Exceptions from these UI calls are logged and go no further.
                          Log.e("", ex.toString());
                      }
                  }

                  @Override
                  public void onNext(BaseListResponse<MyCollectionVo> datas) {
                      super.onNext(datas);
                      isRefreshing = false;
                      // unlockHandler and UNLOCK_CLICK belong to the base activity; the message is
                      // sent for every response, whether it succeeds or fails.
                      unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                      // Only errcode "01" counts as success; a null response or any other code
                      // takes this branch and, apart from the case below, leaves the list as it
                      // was.
                      if (datas == null || !"01".equals(datas.getErrcode())) {
                          crl_content.setRefreshEnabled(true);
                          crl_content.setLoadMoreEnabled(false);
                          String errorMsg = "";
                          if (flag == 1) {
                              crl_content.refreshComplete();
                              // On a refresh, errcode "05" empties the list and uses the server's
                              // errmsg as the footer text; any other code keeps the old rows, and
                              // the empty errorMsg falls back to the no_data string.
                              if (datas != null && "05".equals(datas.getErrcode())) {
                                  mCollectionVos.clear();
                                  errorMsg = datas.getErrmsg();
                              }
                          } else {
                              crl_content.loadMoreComplete();
                              if (flag == 2) {
                                  page--;
                              }
                          }
                          processNoResult(errorMsg, true);
                          return;
                      }

                      // A successful refresh replaces the rows; a load-more appends to them.
                      if (flag == 1) {
                          mCollectionVos.clear();
                      }
                      if (datas.getData() != null && !datas.getData().isEmpty()) {
                          mCollectionVos.addAll(datas.getData());
                      }

                      // A short page ends paging: 7 rows disable load-more, while exactly 10 leave
                      // it on, even if the next page then comes back empty.
                      if (datas.getData() == null || datas.getData().size() < 10) {
                          crl_content.setRefreshEnabled(true);
                          crl_content.setLoadMoreEnabled(false);
                      } else {
                          crl_content.setRefreshEnabled(true);
                          crl_content.setLoadMoreEnabled(true);
                      }
                      // Runs after the list changes so the footer matches the new size: it is
                      // added while the list is empty and removed otherwise.
                      processNoResult(R.string.no_data, true);
                      // 刷新完成
                      if (flag == 1) {
                          crl_content.refreshComplete();
                      } else {
                          crl_content.loadMoreComplete();
                      }
                  }
              });
    }

    /**
     * 没有数据展示
     */
    private void processNoResult(String errorMsg, boolean canRefresh) {
        // Shows the empty-state footer only when there are no rows, with errorMsg as its text, or
        // the no_data string when StringUtils.isNull reports errorMsg as empty; with rows present,
        // any footer is removed.
        if (mCollectionVos == null || mCollectionVos.isEmpty()) {
            if (StringUtils.isNull(errorMsg)) {
                errorMsg = getResources().getString(R.string.no_data);
            }
            // At most one footer is added, so while one exists, a later call keeps its earlier
            // text even if errorMsg differs.
            if (mHeaderAndFooterWrapper.getFootersCount() <= 0) {
                View footer = LayoutInflater.from(this).inflate(R.layout.layout_no_result, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The footer is a fixed 400 dp tall, converted to pixels by ScreenInfo.dip2px.
                params.height = screenInfo.dip2px(400);
                footer.setLayoutParams(params);
                TextView tvNoResult = (TextView) footer.findViewById(R.id.tv_no_result);
                tvNoResult.setText(errorMsg);
                mHeaderAndFooterWrapper.addFootView(footer);
            }
            //设置是否可刷新
            crl_content.setRefreshEnabled(canRefresh);
        } else {
            mHeaderAndFooterWrapper.clearFooterView();
        }
        // Notifying through the wrapper redraws the rows and the footer together.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * 没有数据展示
     */
    private void processNoResult(int resId, boolean canRefresh) {
        // Same as the String overload but takes a string resource id; an id of 0 falls back to
        // R.string.no_data.
        if (mCollectionVos == null || mCollectionVos.isEmpty()) {
            if (resId == 0) {
                resId = R.string.no_data;
            }
            if (mHeaderAndFooterWrapper.getFootersCount() <= 0) {
                View footer = LayoutInflater.from(this).inflate(R.layout.layout_no_result, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = screenInfo.dip2px(400);
                footer.setLayoutParams(params);
                TextView tvNoResult = (TextView) footer.findViewById(R.id.tv_no_result);
                tvNoResult.setText(resId);
                mHeaderAndFooterWrapper.addFootView(footer);
            }
            //设置是否可刷新
            crl_content.setRefreshEnabled(canRefresh);
        } else {
            mHeaderAndFooterWrapper.clearFooterView();
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Used when a favourite request unsubscribes a running list load; the cancelled load gets no
     * callback, so this stops its spinner, rolls back page for a load-more and clears isRefreshing
     * so getData can run again.
     */
    private void finishCancelledListRequest() {
        if (isRefreshing) {
            isRefreshing = false;
            if (flag == 1) {
                crl_content.refreshComplete();
            } else {
                crl_content.loadMoreComplete();
                if (flag == 2) {
                    page--;
                }
            }
        }
    }

    /**
     * Fills each list_city_room row; convert runs for every bound position and sets new listeners,
     * so each closure works on that row's item.
     */
    private class CollectionAdapter extends CommonAdapter<MyCollectionVo> {
        public CollectionAdapter(Context context, List<MyCollectionVo> datas) {
            super(context, R.layout.list_city_room, datas);
        }

        @Override
        protected void convert(ViewHolder helper, final MyCollectionVo item, int position) {
            ViewGroup.LayoutParams layoutParams = helper.getView(R.id.item_layout).getLayoutParams();
            // Row height is the screen width divided by 1.3396226; for example, a screen 1080 px
            // wide gives a row 806 px tall.
            layoutParams.height = (int) (getScreenInfo().getWidth() / 1.3396226f);
            final ImageView iv_merchant_pic = helper.getView(R.id.iv_merchant_pic);
            final ImageButton ib_collect = helper.getView(R.id.ib_collect);
            TextView tv_merchant_name = helper.getView(R.id.tv_merchant_name);
            RatingBar rb_grade = helper.getView(R.id.rb_grade);
            TextView tv_comment_num = helper.getView(R.id.tv_comment_num);
            TextView tv_location = helper.getView(R.id.tv_location);
            TextView tv_price = helper.getView(R.id.tv_price);

            // An iscount of 1 marks a saved favourite; any other value is shown as not saved.
            if (item.getIscount() == 1) {
                ib_collect.setImageResource(R.drawable.ic_love_solid);
            } else {
                ib_collect.setImageResource(R.drawable.ic_love_hollow);
            }

            ib_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // iscount is read at click time, so after a successful toggle the next click
                    // takes the other branch.
                    if (item.getIscount() == 1) {
                        //取消收藏
                        showProcess("正在操作");
                        String token = getToken();
                        // Without a token, the progress dialog is closed and the login screen is
                        // opened instead of sending a request.
                        if (StringUtils.isNull(token)) {
                            dismissProcess();
                            LoginActivity.start(HotCityListActivity.this);
                            return;
                        }
                        HashMap<String, String> param = new HashMap<>();
                        // Deleting passes the hotel id under "id", whereas saving below passes it
                        // under "object_id".
                        param.put("id", item.getHotelid());
                        param.put("type", item.getType());
                        unsubscribe();
                        // The favourite call reuses the shared subscription and so cancels any
                        // running list load; this resets that load's state.
                        finishCancelledListRequest();
                        String data = RequestUtils.processData(param);
                        subscription = Network.getKeysApi().deleteFavorite2(token, data)
                              .subscribeOn(Schedulers.io())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(new BaseTokenObserver<BaseData>(getApplicationContext()) {
                                  @Override
                                  public void onNext(BaseResp<BaseData> baseResp) {
                                      super.onNext(baseResp);
                                      dismissProcess();
                                      // Only errcode "01" is success; otherwise the server errmsg,
                                      // or a fixed text for a null response, is shown and the icon
                                      // stays as it is.
                                      if (baseResp == null || !"01".equals(baseResp.getErrcode())) {
                                          showToast(baseResp == null ? "取消收藏失败" : baseResp.getErrmsg());
                                          return;
                                      }
                                      showToast(baseResp.getErrmsg());
                                      ib_collect.setImageResource(R.drawable.ic_love_hollow);
                                      // Updating the item keeps the new state across rebinds,
                                      // since convert picks the icon from getIscount.
                                      item.setIscount(0);
                                  }

                                  @Override
                                  public void onError(Throwable e) {
                                      super.onError(e);
                                      dismissProcess();
                                      showToast("取消收藏失败，网络异常");
                                  }
                              });
                    } else {
                        //收藏
                        showProcess("正在操作");
                        String token = getToken();
                        if (StringUtils.isNull(token)) {
                            dismissProcess();
                            LoginActivity.start(HotCityListActivity.this);
                            return;
                        }
                        HashMap<String, String> param = new HashMap<>();
                        param.put("object_id", item.getHotelid());
                        param.put("type", item.getType());
                        unsubscribe();
                        finishCancelledListRequest();
                        String data = RequestUtils.processData(param);

                        subscription = Network.getKeysApi().saveFavoriteByString(token, data)
                              .subscribeOn(Schedulers.io())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(new BaseTokenObserver<BaseData>(getApplicationContext()) {
                                  @Override
                                  public void onNext(BaseResp<BaseData> baseResp) {
                                      super.onNext(baseResp);
                                      dismissProcess();
                                      if (baseResp == null || !"01".equals(baseResp.getErrcode())) {
                                          showToast(baseResp == null ? "收藏失败" : baseResp.getErrmsg());
                                          return;
                                      }
                                      showToast(baseResp.getErrmsg());
                                      // On success, the icon switches at once and iscount becomes
                                      // 1, so later rebinds and clicks see the row as saved.
                                      ib_collect.setImageResource(R.drawable.ic_love_solid);
                                      item.setIscount(1);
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
            });


            // The image path is expanded by NetImgUtil.getFullUrl, and the placeholder shows until
            // the image loads.
            GlideApp.with(HotCityListActivity.this)
                  .load(NetImgUtil.getFullUrl(item.getImg_url()))
                  .placeholder(R.drawable.ic_k_one)
                  .into(iv_merchant_pic);
            iv_merchant_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "00" opens RoomInfoActivity with the id as INTENT_BB_ID; any other type
                    // opens HotelDetailActivity with INTENT_HOTEL_ID.
                    if ("00".equals(item.getType())) {
                        startActivity(new Intent(HotCityListActivity.this, RoomInfoActivity.class).putExtra("INTENT_BB_ID", item.getHotelid()));
                    } else {
                        startActivity(new Intent(HotCityListActivity.this, HotelDetailActivity.class).putExtra("INTENT_HOTEL_ID", item.getHotelid()));
                    }
                }
            });
            tv_merchant_name.setText(item.getName());
            // The rating is set to 5 stars for every row, whatever the item holds.
            rb_grade.setStar(5);
            // The review count comes from the last two characters of the hotel id read as hex
            // digits: an id ending in "3a" gives greatNum 3 and goodNum 10, shown as "13条评价". The
            // id needs at least two characters, both hex digits, for these parses to succeed.
            int greatNum = Integer.valueOf(item.getHotelid().substring(item.getHotelid().length() - 2, item.getHotelid().length() - 1), 16);
            int goodNum = Integer.valueOf(item.getHotelid().substring(item.getHotelid().length() - 1, item.getHotelid().length()), 16);

            tv_comment_num.setText((goodNum + greatNum) + "条评价");
            tv_location.setText(item.getAddress());
            tv_price.setText("￥" + item.getPrice());

        }
    }
}
