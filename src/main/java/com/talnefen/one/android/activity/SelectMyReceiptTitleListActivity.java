/*
 * Shows the user's saved invoice titles in a paged pull-to-refresh list, lets the user tick one,
 * and returns the ticked title to the caller. onCreate builds the list and its footer, and the
 * refresh and load-more callbacks both go through getData. getData requests one page in the
 * background and, on the main thread, edits the shared list that OrderInfoAdapter draws. When no
 * rows remain, it puts in a single placeholder row. selectVO is shared by row drawing, row taps
 * and the confirm button. The footer opens NewInvoiceHeaderActivity, and an OK result from it
 * reloads the list.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnefen.one.android.R;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ItemViewDelegate;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.AlwaysInvoiceVO;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is its own refresh, load-more and click listener, so its callbacks decide whether
 * getData runs and what a click does.
 */
public class SelectMyReceiptTitleListActivity extends BaseRXAndroidActivity
        implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener,View.OnClickListener{

    public CanRefreshLayout mRefresh;
    public RecyclerView mRecyclerView;
    public OrderInfoAdapter mAdapter;
    /**
     * Backing list shared with mAdapter and edited in place by the response callbacks. It holds
     * either real titles or a single placeholder whose isNoResult is true.
     */
    public List<AlwaysInvoiceVO> list;
    /**
     * One-based index of the page last requested. A failed load-more steps it back, so the next
     * load-more asks for the same page again.
     */
    private int page;
    private ScreenInfo screenInfo;

    private Intent intent;
    /**
     * Wraps mAdapter to add the footer row after the items. Data changes are announced on this
     * wrapper so that footer positions stay correct.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    //1 = refresh, 2 = load more
    private int flag = 0;
    /**
     * Set when a request starts and cleared in onCompleted or onError. While it is set, further
     * getData calls are ignored instead of overlapping.
     */
    private boolean isRefreshing = false;
    /**
     * The ticked title. It starts from the caller's "selectTitleVO" extra, which may be absent,
     * changes on each row tap and is sent back on confirm.
     */
    private AlwaysInvoiceVO selectVO;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_my_receipt_title_list_layout);
        screenInfo = new ScreenInfo(this);
        setTitleView();
        initBack();
        setTitle("选择常用发票抬头");
        // Clicks on the returned view go to onClick, where the confirm case returns selectVO.
        setRightText("确定").setOnClickListener(this);
        intent=getIntent();
        selectVO=intent.getParcelableExtra("selectTitleVO");
        mRefresh = (CanRefreshLayout) findViewById(R.id.crl_receipt);
        mRecyclerView = (RecyclerView) findViewById(R.id.can_content_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mRefresh.setOnLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        // onActivityResult also calls this to reload; the refresh and load-more listeners are set
        // just above.
        mRefresh.autoRefresh();
        mRefresh.setStyle(0, 0);
        mRefresh.setRefreshEnabled(true);
        mRefresh.setLoadMoreEnabled(true);
        list = new ArrayList<>();
        // The footer is inflated without a parent, so it gets explicit params to fill the list's
        // width.
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_select_my_receipt_title_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        footer.setLayoutParams(params);
        LinearLayout llFooter= (LinearLayout) footer.findViewById(R.id.ll_footer);
        llFooter.setOnClickListener(this);
        mAdapter = new OrderInfoAdapter(this, list);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        mHeaderAndFooterWrapper.addFootView(footer);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);

    }
    /**
     * Type 1 reloads from page 1, and type 2 asks for the next page. flag keeps the type so the
     * callbacks know which indicator to close and whether to roll back page.
     */
    private void getData(int type) {
        if (!isRefreshing) {
            isRefreshing = true;
            if (type == 1) {
                flag = 1;
                page = 1;
            } else if (type == 2) {
                // A placeholder row means nothing real is shown, so load-more starts again at page
                // 1. Otherwise, with page 3 loaded, it requests page 4.
                page = (!list.isEmpty() && list.get(0).isNoResult()) ? 1 : page + 1;
                flag = 2;
            }
            String token = getToken();
            // The body asks for 10 rows per page, and onNext compares against that same 10 to
            // decide whether load-more stays enabled.
            String pa = RequestUtils.processData("{\"page\":\"" + page + "\",\"pagesize\":\"10\"}");

            // Any earlier request is dropped before subscription is replaced, so a stale response
            // can't edit the list.
            unsubscribe();
            subscription = Network.getKeysApi().findAlwaysInvoice(token, pa)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new BaseListTokenObserver<AlwaysInvoiceVO>(this) {
                        @Override
                        public void onCompleted() {
                            isRefreshing = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            isRefreshing = false;
                            try {
                                // After a failed refresh, load-more is turned off. A failed
                                // load-more keeps it on and undoes the page increment.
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
                                }
                                // A placeholder with the network-error text appears only when
                                // nothing is left to show. Rows already loaded stay in place.
                                if (list == null || list.isEmpty()) {
                                    AlwaysInvoiceVO bean=new AlwaysInvoiceVO();
                                    bean.setNoResult(true);
                                    bean.setErrorMsg(getResources().getString(R.string.no_data_network_error));
                                    list.add(bean);
                                }
                                mHeaderAndFooterWrapper.notifyDataSetChanged();
                            }catch (Exception e1){
                                Log.e("",e1.toString());
                            }
                        }
                        @Override
                        public void onNext(BaseListResponse<AlwaysInvoiceVO> datas) {
                            super.onNext(datas);
                            // Posts the same unlock message that each onClick branch posts.
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            // "01" is the only code treated as success here.
                            if (datas != null && "01".equals(datas.getErrcode())) {
                                // A refresh, or a load-more under a placeholder row, replaces the
                                // rows; otherwise a load-more appends to what is already shown.
                                if (flag == 1 || (!list.isEmpty() && list.get(0).isNoResult())) {
                                    list.clear();
                                }

                                if (datas.getData() != null) {
                                    list.addAll(datas.getData());
                                }
                                // A full page suggests more may follow. For example, 10 rows keep
                                // load-more on, while 7 rows or no data turn it off.
                                if (datas.getData() != null && datas.getData().size() >= 10 ) {
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(true);
                                } else {
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(false);
                                }
                                // A successful but empty result shows the no-data placeholder.
                                if (list == null || list.isEmpty()) {
                                    AlwaysInvoiceVO bean=new AlwaysInvoiceVO();
                                    bean.setNoResult(true);
                                    bean.setErrorMsg(getResources().getString(R.string.no_data));
                                    list.add(bean);
                                }
                                mHeaderAndFooterWrapper.notifyDataSetChanged();
                                mAdapter.notifyDataSetChanged();
                                // Closes whichever indicator flag says was started.
                                if (flag == 1) {
                                    mRefresh.refreshComplete();
                                } else {
                                    mRefresh.loadMoreComplete();
                                }

                            } else {
                                // For any other code, load-more is turned off. On refresh, code
                                // "05" clears the rows and shows the server's errmsg, and other
                                // codes keep the current rows. An empty errorMsg makes the
                                // placeholder fall back to the no-data text.
                                mRefresh.setRefreshEnabled(true);
                                mRefresh.setLoadMoreEnabled(false);
                                String errorMsg = "";
                                if (flag == 1) {
                                    if ("05".equals(datas.getErrcode())) {
                                        list.clear();
                                        errorMsg = datas.getErrmsg();
                                    }
                                    mRefresh.refreshComplete();
                                } else {
                                    mRefresh.loadMoreComplete();
                                    // Undoes the page increment so a later load-more retries the
                                    // same page.
                                    if (flag == 2) {
                                        page--;
                                    }
                                }

                                if (list == null || list.isEmpty()) {
                                    AlwaysInvoiceVO bean=new AlwaysInvoiceVO();
                                    bean.setNoResult(true);
                                    bean.setErrorMsg(errorMsg);
                                    list.add(bean);
                                }
                                mHeaderAndFooterWrapper.notifyDataSetChanged();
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
     * Has two delegates, picked by isNoResult, so every item matches exactly one of them: a title
     * row or the placeholder.
     */
    private class OrderInfoAdapter extends MultiItemTypeAdapter<AlwaysInvoiceVO> {

        public OrderInfoAdapter(Context context, List<AlwaysInvoiceVO> datas) {
            super(context, datas);
            addItemViewDelegate(new ItemViewDelegate<AlwaysInvoiceVO>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.adapter_select_my_receipt_title_list_item;
                }

                @Override
                public boolean isForViewType(AlwaysInvoiceVO item, int position) {
                    return !item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, final AlwaysInvoiceVO vo, int position) {
                    holder.setText(R.id.tv_receipt_title,vo.getTitle());
                    ImageView ivSelect= (ImageView) holder.getView(R.id.iv_select);
                    // The tick is matched by getId rather than by object, so a title passed in by
                    // the caller still shows as ticked among freshly loaded copies.
                    if(selectVO!=null&&selectVO.getId().equals(vo.getId())){
                        ivSelect.setImageResource(R.drawable.ic_yes_blue);
                    }else{
                        ivSelect.setImageResource(R.drawable.ic_no_blue);
                    }
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Makes this row the selection and redraws every row, which moves the
                            // tick off the row that had it before.
                            selectVO=vo;
                            mHeaderAndFooterWrapper.notifyDataSetChanged();
                        }
                    });
                }
            });
            addItemViewDelegate(new ItemViewDelegate<AlwaysInvoiceVO>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.layout_no_result;
                }

                @Override
                public boolean isForViewType(AlwaysInvoiceVO item, int position) {
                    return item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, final AlwaysInvoiceVO item, int position) {
                    LinearLayout root = (LinearLayout) holder.getView(R.id.ll_no_result);
                    LinearLayout.LayoutParams noResultParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Makes the placeholder 400dp tall, converted to pixels for this screen.
                    noResultParams.height = screenInfo.dip2px(400.0F);
                    root.setLayoutParams(noResultParams);
                    String errorMsg;
                    // A placeholder with an empty message, such as one from a non-"05" error,
                    // shows the no-data text.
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
    public void onClick(View view) {
        // isClick blocks repeated clicks. Every case, including default, posts UNLOCK_CLICK so the
        // guard is released.
        if(!isClick){
            isClick=true;
            switch (view.getId()){

                case R.id.tv_right:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    if(selectVO!=null){
                        // The choice goes back in the intent that started this activity, under the
                        // same key it was read from.
                        intent.putExtra("selectTitleVO", selectVO);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else{
                        showMsgDialog("请选择发票抬头");
                    }
                    break;
                case R.id.ll_footer:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    Intent intentNew = new Intent(this, NewInvoiceHeaderActivity.class);
                    // Request code 233 is matched in onActivityResult.
                    startActivityForResult(intentNew, 233);
                    break;

                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once a new title has been saved, the list reloads from page 1 so the new title appears.
        if (resultCode == RESULT_OK && requestCode == 233) {
            mRefresh.autoRefresh();
        }
    }
}
