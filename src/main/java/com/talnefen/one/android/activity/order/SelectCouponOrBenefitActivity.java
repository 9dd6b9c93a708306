/*
 * Lists the coupons and benefit policies that apply to one order, lets the user tick one, and
 * hands it back to the screen that started this one. The order's room, ids and dates come from the
 * launching intent and are sent to the server. The reply is flattened into one list, benefits
 * first and coupons after, which a nested adapter shows. The selected item lives in a field that
 * item clicks set, the adapter reads to draw the tick, and the confirm button returns through
 * setResult. A guard flag lets only one request run at a time; the async callbacks read the flag
 * and page fields to know what kind of load they are finishing.
 */
package com.talnefen.one.android.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.activity.NewCheckInfoActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.CouponOrBenefitVO;
import com.talnefen.one.android.network.responsebean.BenefitPolicyBean;
import com.talnefen.one.android.network.responsebean.CouponBean;
import com.talnefen.one.android.network.responsebean.FindCouponAndBenefitBean;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectCouponOrBenefitActivity extends BaseRXAndroidActivity implements View.OnClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    private CanRefreshLayout can_refresh;
    private RecyclerView can_content_view;
    /**
     * One list instance is shared with the adapter: a refresh clears it and refills it, and a
     * load-more appends to it.
     */
    public ArrayList<CouponOrBenefitVO> couponOrBenefitVOs;
    private CouponOrBenefitVOAdapter mAdapter;
    /**
     * Set to 1 on refresh, raised by one on load-more, and lowered again if that load-more fails.
     */
    private int page;
    /**
     * Remembers the last load kind (1 refresh, 2 load-more) so the async callbacks can end the
     * matching pull-to-refresh animation.
     */
    private int flag = 0;
    /**
     * True while a request is in flight; getData ignores calls until onCompleted or onError clears
     * it.
     */
    private boolean isRefreshing;
    /**
     * The launching intent is kept so the result reuses it, carrying the original extras plus the
     * chosen item.
     */
    private Intent intent;

    private String roomId, orderId, checkinTime, checkoutTime, orderDate;
    /**
     * Current choice: starts as the item passed in (may be null), is replaced on item click, and
     * is compared against every row in the adapter's convert.
     */
    private CouponOrBenefitVO selectCouponOrBenefitVO;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon_or_benefit_layout);
        setTitleView();
        initTitle();
        intent = getIntent();
        // Read before the list is built so the first bind can already tick the item chosen
        // earlier.
        selectCouponOrBenefitVO = intent.getParcelableExtra("selectCouponOrBenefit");

        roomId = intent.getStringExtra("roomId");
        orderId = intent.getStringExtra("orderId");
        checkinTime = intent.getStringExtra("checkinTime");
        checkoutTime = intent.getStringExtra("checkoutTime");
        orderDate = intent.getStringExtra("orderDate");

        can_refresh = (CanRefreshLayout) findViewById(R.id.can_refresh);
        can_content_view = (RecyclerView) findViewById(R.id.can_content_view);

        initCanRefreshView();

    }

    private void initTitle() {
        setTitle("优惠券");
        initBack();
        // Clicks on this button go to onClick, whose tv_right case returns the selection.
        setRightText("确定").setOnClickListener(this);
    }

    private void initCanRefreshView() {
        can_content_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        can_refresh.setOnLoadMoreListener(this); // 设置上下拉监听
        can_refresh.setOnRefreshListener(this);
        // The automatic refresh reaches onRefresh and so starts the first fetch.
        can_refresh.autoRefresh();// 自动刷新
        can_refresh.setStyle(0, 0);// 设置上下拉样式，第一个参数为下拉样式，第二个参数为上拉样式
        can_refresh.setRefreshEnabled(true); // 刷新可用
        // Load-more stays off here, and every callback path turns it off again, so only pull-down
        // refresh normally triggers fetches.
        can_refresh.setLoadMoreEnabled(false); // 加载更多不可用
        couponOrBenefitVOs = new ArrayList<CouponOrBenefitVO>();
        mAdapter = new CouponOrBenefitVOAdapter(this, couponOrBenefitVOs);
        can_content_view.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clicking a row only moves the choice; clicking the chosen row again keeps it
                // chosen. The full rebind redraws every tick against the new choice.
                selectCouponOrBenefitVO = couponOrBenefitVOs.get(position);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Loads the list with flag 1 for a refresh or 2 for a load-more. Example: after a refresh the
     * page is 1, a load-more makes it 2, and a failed load-more brings it back to 1.
     */
    private void getData(int flag) {
            if (!isRefreshing) {
                isRefreshing = true;
                if (flag == 1) {
                    this.flag = 1;
                    page = 1;
                } else if (flag == 2) {
                    page++;
                    this.flag = 2;
                }
                String token = getToken();
                HashMap<String, String> params = new HashMap<>();
                params.put("room_id", roomId);
                params.put("order_id", orderId);
                params.put("checkin_time", checkinTime);
                params.put("checkout_time", checkoutTime);
                params.put("order_date", orderDate);
                String pa = RequestUtils.processData(params);
                // Drops any earlier subscription before saving the new one in the shared field.
                unsubscribe();
                subscription = Network.getKeysApi().findCouponAndBenefit(token, pa)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseTokenObserver<FindCouponAndBenefitBean>(this) {
                            @Override
                            public void onCompleted() {
                                isRefreshing = false;
                            }

                            @Override
                            public void onError(Throwable e) {
                                isRefreshing = false;
                                // Any exception while showing the toast or resetting the layout is
                                // swallowed, so onError itself never throws.
                                try {
                                    showToast("获取数据失败");
                                    if (SelectCouponOrBenefitActivity.this.flag == 1) {
                                        can_refresh.refreshComplete();
                                        can_refresh.setRefreshEnabled(true);
                                        can_refresh.setLoadMoreEnabled(false);
                                    } else {
                                        can_refresh.loadMoreComplete();
                                        can_refresh.setRefreshEnabled(true);
                                        can_refresh.setLoadMoreEnabled(false);
                                        // The else branch also runs when the flag is still 0, so
                                        // the page is only lowered for a real load-more.
                                        if (SelectCouponOrBenefitActivity.this.flag == 2)
                                            page--;
                                    }
                                } catch (Exception e1) {
                                }
                            }

                            @Override
                            public void onNext(BaseResp<FindCouponAndBenefitBean> datas) {
                                super.onNext(datas);
                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                // Only errcode "01" changes the list. Any other reply, or a null
                                // one, shows a toast and ends the refresh animation, and the
                                // current rows stay as they are.
                                if (datas != null && "01".equals(datas.getErrcode())) {
                                    if (SelectCouponOrBenefitActivity.this.flag == 1) {
                                        // On a refresh the old rows are cleared first, so the new
                                        // ones replace them rather than add to them.
                                        couponOrBenefitVOs.clear();
                                    }
                                    ArrayList<CouponOrBenefitVO> vos = convertToCouponOrBenefitVO(datas.getData());
                                    couponOrBenefitVOs.addAll(vos);
                                    can_refresh.setRefreshEnabled(true);
                                    can_refresh.setLoadMoreEnabled(false);
                                    // Points the adapter at the same shared list, so the rows it
                                    // draws are the ones just added.
                                    mAdapter.setMDatas(couponOrBenefitVOs);
                                    mAdapter.notifyDataSetChanged();
                                    if (SelectCouponOrBenefitActivity.this.flag == 1) {
                                        can_refresh.refreshComplete();
                                    } else {
                                        can_refresh.loadMoreComplete();
                                    }

                                } else {
                                    showToast("网络异常，请重刷");
                                    can_refresh.refreshComplete();
                                    can_refresh.setRefreshEnabled(true);
                                    can_refresh.setLoadMoreEnabled(false);
                                }

                            }
                        });
        }

    }

    /**
     * Builds display items from the reply, benefits first and coupons after; data itself must not
     * be null. Example: a benefit of type "01" with day_num 3, rate_flag "01" and rate 8 gives
     * "连续入住3天享受8折优惠", and a gift adds ",赠送" and the gift name. A benefit whose type is neither
     * "01" nor "02" gets no type and no day clause.
     */
    private ArrayList<CouponOrBenefitVO> convertToCouponOrBenefitVO(FindCouponAndBenefitBean data){
        ArrayList<CouponOrBenefitVO> vos = new ArrayList<CouponOrBenefitVO>();
        if (data.getBenefit()!=null && !data.getBenefit().isEmpty()) {
            for (int i = 0; i < data.getBenefit().size(); i++) {
                CouponOrBenefitVO vo = new CouponOrBenefitVO();
                BenefitPolicyBean bean = data.getBenefit().get(i);
                vo.setId(bean.getId());
                String str = "";
                if ("01".equals(bean.getType())) {
                    str += "连续入住" + bean.getDay_num() + "天";
                    vo.setType("01");
                } else if ("02".equals(bean.getType())) {
                    str += "提前" + bean.getDay_num() + "天预订";
                    vo.setType("02");
                }
                if ("01".equals(bean.getRate_flag())) {
                    str += "享受" + bean.getRate() + "折优惠";
                }
                if ("01".equals(bean.getBenefit_flag()) && StringUtils.isNotNull(bean.getGift())) {
                    str += ",赠送" + bean.getGift();
                }
                vo.setDesc(str);
                vos.add(vo);
            }
        }
        if (data.getCoupon()!=null && !data.getCoupon().isEmpty()) {
            for (int i = 0; i < data.getCoupon().size(); i++) {
                CouponOrBenefitVO vo = new CouponOrBenefitVO();
                CouponBean bean = data.getCoupon().get(i);
                // Coupons are keyed by realy_id and marked "03". Ids from benefits and coupons may
                // overlap, so selection matching also compares the type.
                vo.setId(bean.getRealy_id());
                vo.setDesc(bean.getName());
                vo.setType("03");
                vos.add(vo);
            }
        }
       return vos;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Finishing without setResult gives the caller RESULT_CANCELED and no selection.
                finish();
                break;
            case R.id.tv_right:
                // The choice may be null if nothing was passed in and no row was clicked.
                intent.putExtra("selectCouponOrBenefit",selectCouponOrBenefitVO);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
            case R.id.ll_footer:
                // Starts the other screen without finishing this one.
                startActivity(new Intent(this, NewCheckInfoActivity.class));
                break;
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

    private class CouponOrBenefitVOAdapter extends CommonAdapter<CouponOrBenefitVO> {

        public CouponOrBenefitVOAdapter(Context context, List<CouponOrBenefitVO> datas) {
            super(context, R.layout.adapter_select_coupon_or_benefit_list_item, datas);
        }

        /**
         * Appends into the adapter's list. While that list is the shared one, couponOrBenefitVOs
         * grows with it.
         */
        public void addMDatas(List<CouponOrBenefitVO> mDatas) {
            this.mDatas.addAll(mDatas);
        }

        @Override
        protected void convert(ViewHolder holder, CouponOrBenefitVO vo, int position) {
            // Both benefit types get the same label, and coupons get their own. The label view is
            // hidden on the next line either way.
            if ("01".equals(vo.getType())) {
                holder.setText(R.id.tv_desc_type, "优惠政策");
            } else if ("02".equals(vo.getType())) {
                holder.setText(R.id.tv_desc_type, "优惠政策");
            } else if ("03".equals(vo.getType())) {
                holder.setText(R.id.tv_desc_type, "优惠券");
            }
            holder.getView(R.id.tv_desc_type).setVisibility(View.GONE);
            holder.setText(R.id.tv_desc, vo.getDesc());
            ImageView ivChoose = (ImageView) holder.getView(R.id.iv_select);
            // A row shows the chosen icon only when both its id and its type match the current
            // choice.
            if(selectCouponOrBenefitVO!=null && vo.getId().equals(selectCouponOrBenefitVO.getId()) && TextUtils.equals(vo.getType(), selectCouponOrBenefitVO.getType()))
                ivChoose.setImageResource(R.drawable.ic_checkin_choose);
            else
                ivChoose.setImageResource(R.drawable.ic_checkin_nochoose);
        }

        /**
         * Swaps the adapter's list reference; callers must still call notifyDataSetChanged
         * themselves.
         */
        public void setMDatas(List<CouponOrBenefitVO> datas) {
            this.mDatas = datas;
        }
    }
}
