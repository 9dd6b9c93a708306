/*
 * Shows a searchable, pull-to-refresh, paged list of hotels fetched from the keys API. From it the
 * user opens AddHotelActivity, either for an existing hotel or to add a new one of the roomType
 * passed in the intent. onCreate binds the views, and initHotelList then wires the refresh layout,
 * adapter and header wrapper and starts the first refresh. onRefresh and onLoadMore both call
 * getData, which posts the search text and page number and fills hotelVos on the main thread;
 * page, flag and isRefreshing are shared between getData and its observer callbacks. An empty
 * result is shown as one placeholder item flagged noResult, and touches outside a focused EditText
 * hide the soft keyboard.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ItemViewDelegate;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.HotelVo;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotelListActivity extends BaseRXAndroidActivity implements
        CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener,
        View.OnClickListener {

    /**
     * Records which kind of request is in flight, 1 for refresh and 2 for load more. The callbacks
     * use it to pick refreshComplete or loadMoreComplete and to decide whether to roll page back.
     */
    private int flag = 0;
    /**
     * Makes getData drop a call while a request is pending; onNext, onError and onCompleted each
     * reset it.
     */
    private boolean isRefreshing = false;

    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.can_refresh_header)
    ClassicRefreshView canRefreshHeader;
    @BindView(R.id.can_refresh_footer)
    ClassicRefreshView canRefreshFooter;
    @BindView(R.id.can_content_view)
    RecyclerView canContentView;
    @BindView(R.id.crl_main)
    CanRefreshLayout crlMain;
    @BindView(R.id.tv_add_new_hotel)
    TextView tvAddNewHotel;
    private ScreenInfo screenInfo;
    /**
     * 1-based page number sent to the server; a refresh resets it to 1 and each load more advances
     * it by one.
     */
    private int page;

    /**
     * Backing list shared by the adapter, which is given this same instance, and the observer,
     * which changes it in place before notifying the wrapper.
     */
    private ArrayList<HotelVo> hotelVos;
    private HotelListAdapter hotelListAdapter;

    private HeaderAndFooterWrapper hotelListWrapper;

    /**
     * Code from the launching intent; it selects the add-new prompt text and is passed on as
     * "type" to AddHotelActivity.
     */
    private String roomType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_list);
        screenInfo = new ScreenInfo(HotelListActivity.this);

        setTitleView();
        setTitle("发布房源");
        initBack();
        // Binding must follow setContentView and come before every use of the annotated fields
        // below; until it runs, tvAddNewHotel and etSearchContent are null.
        ButterKnife.bind(this);

        roomType=getIntent().getStringExtra("roomType");
        // Any other roomType value, including null, leaves the prompt text as the layout defines
        // it.
        if ("01".equals(roomType)) {
            tvAddNewHotel.setText("没有我要的酒店，发布新酒店");
        } else if ("02".equals(roomType)) {
            tvAddNewHotel.setText("没有我要的客栈，发布新客栈");
        } else if ("03".equals(roomType)) {
            tvAddNewHotel.setText("没有我要的公寓，发布新公寓");
        }

        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                //搜索功能在这里实现
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == 0 && event != null)) {
                    // Reached for the search action, or for action id 0 with a non-null key event;
                    // other editor actions fall through to the default handling.
                    String im = etSearchContent.getText().toString();
                    // Goes through the refresh layout rather than calling getData directly. The
                    // layout's refresh listener is this activity's onRefresh, which runs
                    // getData(1) and sends the current search text as name.
                    crlMain.autoRefresh();
                    //隐藏软键盘
                    View v11 = getCurrentFocus();
                    hideSoftInput(v11.getWindowToken());
                    return true;
                }
                return false;
            }
        });
        // initTitle runs after the setTitle call above, so the title left on screen is the one it
        // sets.
        initTitle();
        initHotelList();
        initClick();
    }

    private void initTitle() {
        setTitle("酒店列表");
        initBack();
    }

    private void initHotelList() {

        hotelVos = new ArrayList<HotelVo>();
        hotelListAdapter = new HotelListAdapter(this, hotelVos);
        // Although named footView, this view is added as the wrapper's header, which is why item
        // click positions are shifted by one.
        View footView = View.inflate(this, R.layout.view_search_reminder, null);
        TextView tvReminder = (TextView)footView.findViewById(R.id.tv_reminder);
        hotelListWrapper = new HeaderAndFooterWrapper(hotelListAdapter);
        hotelListWrapper.addHeaderView(footView);
        hotelListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position - 1 skips the header view
                HotelVo hotelVo = hotelVos.get(position - 1);

                // The noResult placeholder row is not a real hotel and opens nothing.
                if (hotelVo!= null&&!hotelVo.isNoResult()) {

                    Intent intent = new Intent(HotelListActivity.this, AddHotelActivity.class);

                    intent.putExtra("hotelId",hotelVo.getId());
                    String type1 =hotelVo.getType();
                    // When the hotel has no type of its own, the list's roomType is sent instead,
                    // so AddHotelActivity still receives a type.
                    if(StringUtils.isNull(hotelVo.getType())){
                        type1 =roomType;
                    }
                    intent.putExtra("type",type1);
                    startActivity(intent);
                }
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder,int position) {
                return false;
            }

        });
        crlMain.setOnRefreshListener(this);
        crlMain.setOnLoadMoreListener(this);
        // Refresh and load more both start enabled; after each response the load-more flag is
        // recomputed from the size of the page returned.
        crlMain.setStyle(0, 0);
        crlMain.setRefreshEnabled(true);
        crlMain.setLoadMoreEnabled(true);
        // The RecyclerView gets the wrapper, not the inner adapter, so the header is included; the
        // notifications in getData therefore go to the wrapper.
        canContentView.setAdapter(hotelListWrapper);
        canContentView.setLayoutManager(new LinearLayoutManager(HotelListActivity.this, LinearLayoutManager.VERTICAL, false));
        canContentView.addItemDecoration(new DividerItemDecoration(HotelListActivity.this, 1));
        crlMain.autoRefresh();
    }

    private void initClick() {
        tvAddNewHotel.setOnClickListener(this);
    }

    // type 1: pull-down refresh, type 2: load more
    private void getData(int type) {
        // Only one request runs at a time: a second refresh or load more while one is pending
        // returns without touching page or flag.
        if (isRefreshing) {
            return;
        } else {
            isRefreshing = true;
        }
        if (type == 1) {
            flag = 1;
            page = 1;
        } else if (type == 2) {
            // Example: after a refresh page is 1, so the first load more sends 2. If that request
            // fails, page-- brings it back to 1, so the next attempt asks for 2 again.
            page++;
            flag = 2;
        }

        String token = getToken();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", etSearchContent.getText().toString());
        params.put("page", page + "");
        // This page size of 10 matches the threshold in onNext that decides whether more pages may
        // exist.
        params.put("pagesize", "10");
        String body = RequestUtils.processData(params);

        // Invoked before the inherited subscription field is overwritten by the new request.
        unsubscribe();
        subscription = Network.getKeysApi().findHotel(token, body)
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread())//指定线程回调
                .subscribe(new BaseListTokenObserver<HotelVo>(HotelListActivity.this) {

                    @Override
                    public void onCompleted() {

                        isRefreshing = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        isRefreshing = false;
                        try {

                            // After a failure, load more stays off until a successful full page
                            // turns it back on; refresh stays available for a retry.
                            crlMain.setRefreshEnabled(true);
                            crlMain.setLoadMoreEnabled(false);
                            if (flag == 1) {
                                crlMain.refreshComplete();
                            } else {
                                crlMain.loadMoreComplete();
                            }
                            if (flag == 2) {
                                page--;
                            }
                            // Rows already shown are kept on failure; only an empty list gets a
                            // placeholder carrying the network error text.
                            if (hotelVos == null || hotelVos.isEmpty()) {
                                HotelVo tempData = new HotelVo();
                                tempData.setNoResult(true);
                                tempData.setErrorMsg(getResources().getString(R.string.no_data_network_error));
                                hotelVos.add(tempData);
                            }
                            hotelListWrapper.notifyDataSetChanged();


                        } catch (Exception ex) {
                            Log.e("", ex.toString());
                        }

                    }

                    @Override
                    public void onNext(BaseListResponse<HotelVo> mPredicts) {
                        isRefreshing = false;
                        super.onNext(mPredicts);
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        if (mPredicts != null && "01".equals(mPredicts.getErrcode())) {
                            if (flag == 1) {
                                // Only a refresh replaces the list; a load more appends to what is
                                // already shown.
                                hotelVos.clear();
                            }
                            if (mPredicts.getData() != null)
                                hotelVos.addAll(mPredicts.getData());
                            // A full page means more data may follow. Example: 10 items returned
                            // keeps load more on, while 7 items switch it off because the last
                            // page has been reached.
                            if (mPredicts.getData() != null && mPredicts.getData().size() >= 10) {
                                crlMain.setRefreshEnabled(true);
                                crlMain.setLoadMoreEnabled(true);
                            } else {
                                crlMain.setRefreshEnabled(true);
                                crlMain.setLoadMoreEnabled(false);
                            }

                            // Reached when a refresh returned nothing; the list gets one
                            // placeholder row, which the no-result delegate draws.
                            if (hotelVos == null || hotelVos.isEmpty()) {
                                HotelVo tempData = new HotelVo();
                                tempData.setNoResult(true);
                                tempData.setErrorMsg(getResources().getString(R.string.no_data));

                                hotelVos.add(tempData);
                            }
                            hotelListWrapper.notifyDataSetChanged();


                            if (flag == 1) {
                                crlMain.refreshComplete();
                            } else {
                                crlMain.loadMoreComplete();
                            }


                        } else {
                            // Reached for a null response or any errcode other than "01"; the
                            // indicator is completed and load more is disabled.
                            crlMain.refreshComplete();
                            crlMain.setRefreshEnabled(true);
                            crlMain.setLoadMoreEnabled(false);
                            String errorMessage = "";
                            if (flag == 1) {
                                // On a refresh with errcode "05", the old rows are dropped and the
                                // server's errmsg becomes the placeholder text; other codes keep
                                // the current rows.
                                if ("05".equals(mPredicts.getErrcode())) {
                                    hotelVos.clear();
                                    errorMessage = mPredicts.getErrmsg();
                                }

                                crlMain.refreshComplete();
                            } else {
                                crlMain.loadMoreComplete();
                                if (flag == 2) {
                                    page--;
                                }
                            }
                            // If errorMessage is left empty, the no-result delegate falls back to
                            // the generic no_data string.
                            if (hotelVos == null || hotelVos.isEmpty()) {
                                HotelVo tempData = new HotelVo();
                                tempData.setNoResult(true);
                                tempData.setErrorMsg(errorMessage);
                                hotelVos.add(tempData);
                            }

                            hotelListWrapper.notifyDataSetChanged();


                        }

                    }

                });
    }

    /**
     * Both listener callbacks go through getData, which tells them apart only by the type
     * argument.
     */
    @Override
    public void onLoadMore() {
        getData(2);
    }

    @Override
    public void onRefresh() {
        getData(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_new_hotel:
                //发布新房源
                Intent intent = new Intent(HotelListActivity.this, AddHotelActivity.class);
                // Unlike an item click, no hotelId is sent, so AddHotelActivity receives only the
                // type.
                intent.putExtra("type", roomType);
                startActivity(intent);
                break;
        }
    }

    /**
     * Renders each HotelVo with one of two delegates chosen by isNoResult. Real hotels use the
     * name-and-address layout and placeholders use the no-result layout; every item matches
     * exactly one of them.
     */
    private class HotelListAdapter extends MultiItemTypeAdapter<HotelVo> {

        public HotelListAdapter(Context context, List<HotelVo> datas) {
            super(context, datas);

            addItemViewDelegate(new ItemViewDelegate<HotelVo>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.list_landlord_hotal;
                }

                @Override
                public boolean isForViewType(HotelVo item, int position) {
                    return !item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, final HotelVo hotelVo, int position) {

                    holder.setText(R.id.tv_hotel_name, hotelVo.getName());//酒店名称
                    holder.setText(R.id.tv_hotel_address,hotelVo.getAddress());
                }
            });

            addItemViewDelegate(new ItemViewDelegate<HotelVo>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.layout_no_result;
                }

                @Override
                public boolean isForViewType(HotelVo item, int position) {
                    return item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, HotelVo item, int position) {
                    LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_no_result);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    // The placeholder row gets a fixed height of 400 dip, converted to pixels by
                    // screenInfo, instead of wrapping its content.
                    layoutParams.height = screenInfo.dip2px(400.0F);
                    linearLayout.setLayoutParams(layoutParams);
                    String errorMsg = "";
                    if (StringUtils.isNotNull(item.getErrorMsg())) {
                        errorMsg = item.getErrorMsg();
                    } else {
                        errorMsg = getResources().getString(R.string.no_data);
                    }
                    holder.setText(R.id.tv_no_result, errorMsg);
                }
            });

        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only the start of a gesture is checked, and the event is always passed on, so the
        // touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in the window; with no focus, or focus on any other view, the keyboard is left alone.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            // Example: for an EditText at (0,100) sized 300x50, a touch at (150,120) keeps the
            // keyboard and one at (150,200) hides it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    private void hideSoftInput(IBinder token) {
        // A null token skips the hide request.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) HotelListActivity.this.getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
