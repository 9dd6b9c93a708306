/*
 * Shows the user's collection entries as a paged, pull-to-refresh list filtered by one of four
 * category codes, "00" to "03", which are chosen with four tab rows. A tab tap stores the code in
 * type, posts MSG_CHANGE_TYPE so MainTabHandler recolours the tabs, and reloads. Pulling or
 * loading more calls getData, which sends type, page and a page size of 10 on the io scheduler and
 * handles the reply on the main thread. Replies fill the shared list that CollectionAdapter
 * renders through HeaderAndFooterWrapper, and processNoResult shows an empty-state footer when
 * that list has no rows. Each row can also toggle its own collect state with a separate request.
 */
package com.talnefen.one.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.hedgehog.ratingbar.RatingBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCollectionActivity extends BaseRXAndroidActivity implements View.OnClickListener,CanRefreshLayout.OnRefreshListener,CanRefreshLayout.OnLoadMoreListener {
    /**
     * The what value of the tab-recolour message; MainTabHandler is the only handler that reads
     * it.
     */
    private static final int MSG_CHANGE_TYPE = 1001;


    @BindView(R.id.ll_minsu)
    LinearLayout llMinsu;
    @BindView(R.id.tv_minsu)
    TextView tvMinsu;
    @BindView(R.id.iv_minsu)
    ImageView ivMinsu;
    @BindView(R.id.ll_jiudian)
    LinearLayout llJiudian;
    @BindView(R.id.tv_jiudian)
    TextView tvJiudian;
    @BindView(R.id.iv_jiudian)
    ImageView ivJiudian;
    @BindView(R.id.ll_kezhan)
    LinearLayout llKezhan;
    @BindView(R.id.tv_kezhan)
    TextView tvKezhan;
    @BindView(R.id.iv_kezhan)
    ImageView ivKezhan;
    @BindView(R.id.ll_gongyu)
    LinearLayout llGongyu;
    @BindView(R.id.tv_gongyu)
    TextView tvGongyu;
    @BindView(R.id.iv_gongyu)
    ImageView ivGongyu;

    @BindView(R.id.can_content_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    CanRefreshLayout refresh;

    /**
     * Used only to turn the empty-state footer's 400 dip height into pixels.
     */
    private ScreenInfo screenInfo;//屏幕参数

    /**
     * Built in onCreate on the main thread, so its messages run there after the current callback
     * returns.
     */
    private Handler handler;
    /**
     * Set to 1 when a refresh request starts and to 2 when a load more starts. The reply callbacks
     * read it to choose refreshComplete or loadMoreComplete, and to decide whether to undo page.
     */
    private int flag;//刷新或加载更多
    /**
     * Reset to 1 on refresh and raised by one per load more. A failed load more lowers it again:
     * if a load more asking for page 2 fails, page returns to 1, and the next load more asks for 2
     * again.
     */
    private int page;//页码
    /**
     * Set while a list request is in flight. A second load more meanwhile is ignored, so page
     * is not bumped twice for one load. A refresh meanwhile replaces the running request.
     */
    private boolean isRefreshing;//列表的刷新状态
    /**
     * The running list request. getData unsubscribes it before starting another, so only the
     * newest list request stays subscribed.
     */
    private Subscription listSubscription;
    private CollectionAdapter mAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * One instance, shared with the adapter. getData's callbacks clear it and append to it in
     * place, then the wrapper is notified.
     */
    private ArrayList<MyCollectionVo> list;
    /**
     * The category code sent as the "type" parameter, one of "00" to "03". It is not the same as
     * getData's int parameter of the same name.
     */
    private String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        // Must follow setContentView, because the binder looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        initTitle();
        screenInfo = new ScreenInfo(this);
        handler = new MainTabHandler(this);
        llMinsu.setOnClickListener(this);
        llJiudian.setOnClickListener(this);
        llKezhan.setOnClickListener(this);
        llGongyu.setOnClickListener(this);
        // Reassigns two fields that the bind call above already filled, using the same ids.
        refresh = (CanRefreshLayout) findViewById(R.id.refresh);
        recyclerView = (RecyclerView) findViewById(R.id.can_content_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setStyle(0, 0);
        // Pulling and loading more stay off until a result arrives. Every path in getData and
        // processNoResult turns refresh back on; load more is turned on only after a full page.
        refresh.setRefreshEnabled(false);
        refresh.setLoadMoreEnabled(false);
        list = new ArrayList<>();
        mAdapter = new CollectionAdapter(this, list);
        // The adapter is wrapped so that an empty-state footer can sit under the rows. Change
        // notifications go to the wrapper, not to the adapter.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        recyclerView.setAdapter(mHeaderAndFooterWrapper);
        // Starts on tab "00". The message recolours the tabs, and the first load goes through
        // refresh.autoRefresh rather than a direct getData call.
        type = "00";
        handler.sendEmptyMessage(MSG_CHANGE_TYPE);
        refresh.autoRefresh();
    }

    private void initTitle(){
        setTitleView();
        setTitle("我的收藏");
        initBack();
    }

    /**
     * 处理缺省页面的
     * @param errorMsg 暂无数据的提示
     * @param canRefresh 能否刷新
     */
    private void processNoResult(String errorMsg, boolean canRefresh){
        // Runs after every list reply. With rows present, it removes any footer. With none, it
        // adds a single 400 dip footer showing errorMsg, or R.string.no_data when
        // StringUtils.isNull rejects it, and sets whether pulling may refresh. A footer that is
        // already present keeps its earlier text.
        if(list != null && !list.isEmpty()){//有数据
            mHeaderAndFooterWrapper.clearFooterView();//清空尾部
        } else {//无数据
            if(StringUtils.isNull(errorMsg)){//如果msg为空
                errorMsg = getResources().getString(R.string.no_data);//设置为默认提示
            }
            // The count check keeps repeated empty replies from stacking footers.
            if (mHeaderAndFooterWrapper.getFootersCount() <= 0) {//尾部为0时,添加尾部
                // Inflated with a null parent, so its layout params are set by hand below.
                View footer = LayoutInflater.from(this).inflate(R.layout.layout_no_result, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A fixed 400 dip height, converted by screenInfo.dip2px, replaces the
                // WRAP_CONTENT height given just above.
                params.height = screenInfo.dip2px(400);
                footer.setLayoutParams(params);
                TextView tvNoResult = (TextView) footer.findViewById(R.id.tv_no_result);
                tvNoResult.setText(errorMsg);
                mHeaderAndFooterWrapper.addFootView(footer);
            }
            // Only the empty branch changes refresh enablement; when rows are present, the
            // caller's own setting stands.
            refresh.setRefreshEnabled(canRefresh);
        }
        // Notifies the wrapper so that both the row changes and the footer change are redrawn.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * 处理缺省页面的
     * @param resId 暂无数据的提示
     * @param canRefresh 能否刷新
     */
    private void processNoResult(int resId, boolean canRefresh){
        // Same steps as the String overload, but the message is a string resource id, and 0 counts
        // as none, falling back to R.string.no_data.
        if(list != null && !list.isEmpty()){//有数据
            mHeaderAndFooterWrapper.clearFooterView();//清空尾部
        } else {//无数据
            if(resId == 0){//如果msg为空
                resId = R.string.no_data;//设置为默认提示
            }
            if (mHeaderAndFooterWrapper.getFootersCount() <= 0) {//尾部为0时,添加尾部
                View footer = LayoutInflater.from(this).inflate(R.layout.layout_no_result, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = screenInfo.dip2px(400);
                footer.setLayoutParams(params);
                TextView tvNoResult = (TextView) footer.findViewById(R.id.tv_no_result);
                tvNoResult.setText(resId);
                mHeaderAndFooterWrapper.addFootView(footer);
            }
            refresh.setRefreshEnabled(canRefresh);
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // isClick blocks further taps until UNLOCK_CLICK is sent. The tab branches leave that
        // message to getData's busy path or its reply callbacks, while an unknown id sends it at
        // once.
        if(!isClick){
            isClick = true;
            switch (v.getId()){
                case R.id.ll_minsu:
                    // The code is set first because both the recolour message and the request read
                    // this.type.
                    type = "00";
                    handler.sendEmptyMessage(MSG_CHANGE_TYPE);
                    reloadType();
                    break;
                case R.id.ll_jiudian:
                    type = "01";
                    handler.sendEmptyMessage(MSG_CHANGE_TYPE);
                    reloadType();
                    break;
                // The codes follow the category, not the tab order: ll_gongyu maps to "03" and
                // ll_kezhan to "02".
                case R.id.ll_gongyu:
                    type = "03";
                    handler.sendEmptyMessage(MSG_CHANGE_TYPE);
                    reloadType();
                    break;
                case R.id.ll_kezhan:
                    type = "02";
                    handler.sendEmptyMessage(MSG_CHANGE_TYPE);
                    reloadType();
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    /**
     * The layout ignores autoRefresh while it is refreshing or loading more, so a tab tapped while a
     * list request runs reloads directly; getData(1) then replaces the running request.
     */
    private void reloadType(){
        if(isRefreshing){
            getData(1);
        } else {
            refresh.autoRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page; getData turns this away while a list request is running.
        getData(2);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and replaces any list request that is still running.
        getData(1);
    }

    /**
     * 收藏的数据
     * @param type 1.刷新  2.加载更多
     */
    private void getData(int type){
        // While a request is already running, a load more only sends the 1000 message and leaves
        // page and flag as they were. A refresh cancels the running request and starts anew.
        if(isRefreshing && type != 1){
            // No request is made on this path; only the unlock message goes out.
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
        } else {
            // Detaches the older request before the new one starts, so its callbacks no longer
            // reach the shared list or page.
            if(listSubscription != null){
                listSubscription.unsubscribe();
                // Reached only when a refresh replaces a running load more. The cancelled request
                // will never call loadMoreComplete, so the layout's load-more state is closed
                // here. Its page++ is dropped because the refresh resets page to 1.
                if(isRefreshing && flag == 2){
                    refresh.loadMoreComplete();
                }
            }
            // Set before subscribing, so a load more that arrives meanwhile takes the busy path
            // above.
            isRefreshing = true;
            //1.设置参数
            if(type == 1){
                flag = 1;
                page = 1;
            } else if(type == 2){
                // Raised before the request is sent. onError and the failing branch of onNext
                // lower it again.
                page ++;
                flag = 2;
            }
            String token = getToken();
            HashMap<String, String> params = new HashMap<>();
            // this.type is the category field; the local int type only chose between refresh and
            // load more.
            params.put("type", this.type);//收藏的类型(00-民宿 01-酒店 02-客栈 03-公寓)
            params.put("page", page+"");//页码
            // Must match the 10 in onNext's size check, because a page shorter than this turns
            // load more off.
            params.put("pagesize", "10");//数据条数

            String pa = RequestUtils.processData(params);

            //2.发起请求
            listSubscription = Network.getKeysApi().findCollectListByType(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseListTokenObserver<MyCollectionVo>(this) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            // The flag was already cleared in onNext when a reply arrived; this
                            // also covers a stream that completes without one.
                            isRefreshing = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the rows are kept as they were, and only the paging state
                            // is undone.
                            super.onError(e);
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            isRefreshing = false;
                            try{
                                refresh.setRefreshEnabled(true);
                                refresh.setLoadMoreEnabled(false);
                                // flag still holds this request's mode, because any newer getData
                                // call would have unsubscribed this observer before changing it.
                                if (MyCollectionActivity.this.flag == 1) {
                                    refresh.refreshComplete();
                                } else {
                                    refresh.loadMoreComplete();
                                    if(MyCollectionActivity.this.flag == 2){
                                        page--;
                                    }
                                }
                                // The network-error text appears only if the list is empty; when
                                // rows remain, the footer is just cleared.
                                processNoResult(R.string.no_data_network_error, true);
                            } catch (Exception ex){
                                // Any exception from the layout or footer work is logged with an
                                // empty tag and not rethrown.
                                Log.e("", ex.toString());
                            }
                        }

                        @Override
                        public void onNext(BaseListResponse<MyCollectionVo> datas) {
                            super.onNext(datas);
                            // The in-flight flag drops as soon as a reply arrives, before
                            // onCompleted runs.
                            isRefreshing = false;
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);

                            //3.处理网络返回的数据
                            if(datas!= null && "01".equals(datas.getErrcode())){
                                // A refresh replaces the rows, and a load more appends to them.
                                if(flag == 1){//下拉刷新需清空
                                    list.clear();
                                }
                                if(datas.getData() != null){
                                    list.addAll(datas.getData());
                                }
                                //加载更多样式情况
                                if(datas.getData() == null || datas.getData().size() < 10){
                                    refresh.setRefreshEnabled(true);
                                    refresh.setLoadMoreEnabled(false);
                                } else {
                                    refresh.setRefreshEnabled(true);
                                    refresh.setLoadMoreEnabled(true);
                                }

                                //刷新或更多的数据源提示
                                processNoResult(R.string.no_data, true);

                                if(flag == 1){
                                    refresh.refreshComplete();
                                } else {
                                    refresh.loadMoreComplete();
                                }
                            } else {
                                refresh.setRefreshEnabled(true);
                                refresh.setLoadMoreEnabled(false);

                                //返回结果错误的情况
                                String errorMsg = "";
                                // On a failed refresh, only errcode "05" clears the rows and shows
                                // the server's errmsg; other codes keep the rows.
                                if(flag == 1){
                                    if(datas != null && "05".equals(datas.getErrcode())){
                                        list.clear();
                                        errorMsg = datas.getErrmsg();
                                    }
                                    refresh.refreshComplete();
                                } else {
                                    refresh.loadMoreComplete();
                                    if(flag == 2){
                                        // A failed load more gives its page back, as onError does.
                                        page--;
                                    }
                                }
                                // errorMsg stays "" unless errcode "05" filled it.
                                // processNoResult's isNull check decides whether its default text
                                // replaces it.
                                processNoResult(errorMsg, true);
                            }
                        }
                    });
        }

    }

    /**
     * Binds each MyCollectionVo to a listview_mycollection row. The list it gets is the activity's
     * shared list, so edits there show once the wrapper is notified.
     */
    private class CollectionAdapter extends CommonAdapter<MyCollectionVo> {

        public CollectionAdapter(Context context, List<MyCollectionVo> datas) {
            super(context, R.layout.listview_mycollection, datas);
        }

        @Override
        protected void convert(ViewHolder helper, final MyCollectionVo item, int position) {
            ImageView iv_merchant_pic = helper.getView(R.id.iv_merchant_pic);
            final ImageButton ib_collect =  helper.getView(R.id.ib_collect);
            TextView tv_merchant_name =  helper.getView(R.id.tv_merchant_name);
            RatingBar rb_grade =  helper.getView(R.id.rb_grade);
            TextView tv_comment_num =  helper.getView(R.id.tv_comment_num);
            TextView tv_location =  helper.getView(R.id.tv_location);
            TextView tv_price =  helper.getView(R.id.tv_price);

            // iscount 1 marks the entry as collected and picks the solid icon; any other value
            // shows the hollow one.
            if(item.getIscount() == 1){//已收藏
                ib_collect.setImageResource(R.drawable.ic_love_solid);
            } else {
                ib_collect.setImageResource(R.drawable.ic_love_hollow);
            }

            ib_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The state is read at tap time, so after a successful toggle the next tap
                    // goes the other way.
                    if(item.getIscount() == 1){//取消收藏
                        showProcess("正在操作");
                        //1.设置参数
                        String token = getToken();
                        // Without a token no request is sent; the progress dialog closes and login
                        // opens instead.
                        if(StringUtils.isNull(token)){
                            dismissProcess();
                            LoginActivity.start(MyCollectionActivity.this);
                            return;
                        }
                        HashMap<String, String> params = new HashMap<>();
                        // Removal sends the item's hotelid under "id", while adding sends it under
                        // "object_id"; both also send the item's type code.
                        params.put("id", item.getHotelid());
                        params.put("type", item.getType());
                        String pa = RequestUtils.processData(params);
                        //2.发起请求
                        unsubscribe();
                        subscription = Network.getKeysApi().deleteFavorite2(token, pa)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseTokenObserver<BaseData>(MyCollectionActivity.this) {
                                    @Override
                                    public void onNext(BaseResp<BaseData> baseResp) {
                                        super.onNext(baseResp);
                                        dismissProcess();

                                        //3.处理网络返回的数据
                                        if(baseResp != null && "01".equals(baseResp.getErrcode())){
                                            // On "01", the icon and iscount change right away,
                                            // then autoRefresh reloads the list. Any other
                                            // non-null reply only shows its errmsg.
                                            showToast(baseResp.getErrmsg());
                                            ib_collect.setImageResource(R.drawable.ic_love_hollow);
                                            item.setIscount(0);
                                            //取消收藏成功之后必须刷新一下
                                            refresh.autoRefresh();
                                        } else if(baseResp != null) {
                                            showToast(baseResp.getErrmsg());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        // A failed call leaves both the icon and iscount unchanged
                                        // and only reports the error.
                                        dismissProcess();
                                        showToast("取消收藏失败，网络异常");
                                    }
                                });
                    } else {//收藏
                        showProcess("正在操作");
                        //1.设置参数
                        String token = getToken();
                        if(StringUtils.isNull(token)){
                            dismissProcess();
                            LoginActivity.start(MyCollectionActivity.this);
                            return;
                        }
                        HashMap<String, String> params = new HashMap<>();
                        params.put("object_id", item.getHotelid());
                        params.put("type", item.getType());
                        String pa = RequestUtils.processData(params);
                        //2.发起请求
                        unsubscribe();
                        subscription = Network.getKeysApi().saveFavoriteByString(token, pa)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseTokenObserver<BaseData>(MyCollectionActivity.this) {
                                    @Override
                                    public void onNext(BaseResp<BaseData> baseResp) {
                                        super.onNext(baseResp);
                                        dismissProcess();

                                        //3.处理网络返回的数据
                                        if(baseResp != null && "01".equals(baseResp.getErrcode())){
                                            showToast(baseResp.getErrmsg());
                                            ib_collect.setImageResource(R.drawable.ic_love_solid);
                                            // Mirrors removal: iscount becomes 1, so the next tap
                                            // on this row removes the entry.
                                            item.setIscount(1);
                                            //收藏成功之后必须刷新一下
                                            refresh.autoRefresh();
                                        } else if(baseResp != null) {
                                            showToast(baseResp.getErrmsg());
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
            });

            // Loads the image from the full URL built by NetImgUtil, showing ic_k_one until it
            // arrives.
            GlideApp.with(MyCollectionActivity.this).load(NetImgUtil.getFullUrl(item.getImg_url())).placeholder(R.drawable.ic_k_one).into(iv_merchant_pic);
            tv_merchant_name.setText(item.getName());
            // Every row shows 5.0 stars, whatever the entry.
            rb_grade.setStar(5.0f);//TODO 5颗星
            // 评价数由商户id末两位十六进制数字求和得出
            int greatNum = Integer.valueOf(item.getHotelid().substring(item.getHotelid().length()-2, item.getHotelid().length()-1), 16);
            int goodNum = Integer.valueOf(item.getHotelid().substring(item.getHotelid().length()-1, item.getHotelid().length()), 16);
            tv_comment_num.setText((goodNum + greatNum) + "条评价");
            tv_location.setText(item.getAddress());
            tv_price.setText("￥"+item.getPrice());

            //TODO itemclick待确认
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到对应的商户详情
                    if("00".equals(item.getType())){
                        // Type "00" opens RoomInfoActivity with the id as INTENT_BB_ID; every
                        // other code opens HotelDetailActivity with INTENT_HOTEL_ID.
                        startActivity(new Intent(MyCollectionActivity.this, RoomInfoActivity.class).putExtra("INTENT_BB_ID", item.getHotelid()));
                    } else {
                        startActivity(new Intent(MyCollectionActivity.this, HotelDetailActivity.class).putExtra("INTENT_HOTEL_ID", item.getHotelid()));
                    }
                }
            });
        }
    }

    /**
     * 刷新操作的Handler
     */
    private static class MainTabHandler extends Handler{
        /**
         * Held weakly so a pending message does not keep a finished activity reachable.
         */
        private WeakReference<MyCollectionActivity> activityWeakReference;

        public MainTabHandler(MyCollectionActivity activity){
            if(activityWeakReference == null){
                activityWeakReference = new WeakReference<>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the activity has been collected, and the message is then ignored.
            MyCollectionActivity at = activityWeakReference.get();
            if(at!= null){
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_CHANGE_TYPE:
                        // The selected tab text takes R.color.white and the others take
                        // R.color.gray.
                        ColorStateList csLWhite = at.getResources().getColorStateList(R.color.white);
                        ColorStateList csLGray = at.getResources().getColorStateList(R.color.gray);
                        // Each branch sets all four tabs, so the previous selection is reset. A
                        // code other than "00" to "03" leaves the tabs as they were.
                        if ("00".equalsIgnoreCase(at.type)) {//民宿
                            at.tvMinsu.setTextColor(csLWhite);
                            at.ivMinsu.setImageResource(R.drawable.arrowchoose);
                            at.tvJiudian.setTextColor(csLGray);
                            at.ivJiudian.setImageResource(R.drawable.arrownormal);
                            at.tvGongyu.setTextColor(csLGray);
                            at.ivGongyu.setImageResource(R.drawable.arrownormal);
                            at.tvKezhan.setTextColor(csLGray);
                            at.ivKezhan.setImageResource(R.drawable.arrownormal);
                        } else if ("01".equalsIgnoreCase(at.type)) {//酒店
                            at.tvMinsu.setTextColor(csLGray);
                            at.ivMinsu.setImageResource(R.drawable.arrownormal);
                            at.tvJiudian.setTextColor(csLWhite);
                            at.ivJiudian.setImageResource(R.drawable.arrowchoose);
                            at.tvGongyu.setTextColor(csLGray);
                            at.ivGongyu.setImageResource(R.drawable.arrownormal);
                            at.tvKezhan.setTextColor(csLGray);
                            at.ivKezhan.setImageResource(R.drawable.arrownormal);
                        } else if ("02".equalsIgnoreCase(at.type)) {//客栈
                            at.tvMinsu.setTextColor(csLGray);
                            at.ivMinsu.setImageResource(R.drawable.arrownormal);
                            at.tvJiudian.setTextColor(csLGray);
                            at.ivJiudian.setImageResource(R.drawable.arrownormal);
                            at.tvGongyu.setTextColor(csLGray);
                            at.ivGongyu.setImageResource(R.drawable.arrownormal);
                            at.tvKezhan.setTextColor(csLWhite);
                            at.ivKezhan.setImageResource(R.drawable.arrowchoose);
                        } else if ("03".equalsIgnoreCase(at.type)) {//公寓
                            at.tvMinsu.setTextColor(csLGray);
                            at.ivMinsu.setImageResource(R.drawable.arrownormal);
                            at.tvJiudian.setTextColor(csLGray);
                            at.ivJiudian.setImageResource(R.drawable.arrownormal);
                            at.tvGongyu.setTextColor(csLWhite);
                            at.ivGongyu.setImageResource(R.drawable.arrowchoose);
                            at.tvKezhan.setTextColor(csLGray);
                            at.ivKezhan.setImageResource(R.drawable.arrownormal);
                        }
                        break;
                }
            }
        }
    }
}
