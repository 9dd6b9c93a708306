/*
 * Lists one kind of guest order in a pull-to-refresh RecyclerView. onCreateView reads flag and
 * selectType from the arguments, sets up OrderAdapter over the shared vos list and starts the
 * first load. onRefresh sends the flag's status and the house type to findGuestOrderList; on the
 * main thread the reply replaces the contents of vos, and the adapter is notified. Tapping a row
 * opens the detail screen chosen by the order's type.
 */
package com.talnefen.one.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnenor.fragment.BaseRXAndroidFragment;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.order.bb.BbOrderDetailActivity;
import com.talnefen.one.android.activity.order.hotel.HotelOrderDetailActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.GuestOrderVO;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The guest's orders of one kind, as OrderInfoActivity's "flag" names it: 0 to pay, 1 to check in, 2 to
 * comment, 3 all (of the house type selectType, "" or null for every type). A tap opens the order's detail.
 */
public class OrderInfoFragment extends BaseRXAndroidFragment implements CanRefreshLayout.OnRefreshListener {

    /** The order status that each flag lists; flag 3 lists every status. */
    private static final String[] FLAG_STATUS = {"01", "02", "20", ""};

    /**
     * Indexes FLAG_STATUS from 0 to 3; onRefresh reads any value outside that range as 3.
     */
    private int flag;
    private String selectType;
    private CanRefreshLayout mRefresh;
    /**
     * vos is the adapter's data list and is also read by the click handler. It is only cleared and
     * refilled in place, never reassigned, so both keep seeing the same rows.
     */
    private final List<GuestOrderVO> vos = new ArrayList<>();
    private OrderAdapter mAdapter;

    /**
     * The values travel in the arguments Bundle, which the platform keeps when it recreates the
     * fragment.
     */
    public static OrderInfoFragment newInstance(int flag, String selectType) {
        OrderInfoFragment fragment = new OrderInfoFragment();
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        args.putString("selectType", selectType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, the fragment lists orders of every status (flag 3) and every type
        // (null selectType).
        flag = getArguments() == null ? 3 : getArguments().getInt("flag", 3);
        selectType = getArguments() == null ? null : getArguments().getString("selectType");
        View view = inflater.inflate(R.layout.fragment_guest_order_info_layout, container, false);
        mRefresh = (CanRefreshLayout) view.findViewById(R.id.can_refresh);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.can_content_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OrderAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions match vos one to one because this adapter has no header rows.
                GuestOrderVO vo = vos.get(position);
                // An order of type "00" opens BbOrderDetailActivity; every other type opens
                // HotelOrderDetailActivity.
                Intent intent = new Intent(getActivity(), "00".equals(vo.getType()) ? BbOrderDetailActivity.class
                        : HotelOrderDetailActivity.class);
                intent.putExtra("orderId", vo.getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
        mRefresh.setOnRefreshListener(this);
        mRefresh.setLoadMoreEnabled(false);
        // The first load starts as the view is built; later loads come from pull-to-refresh, and
        // load-more is turned off.
        onRefresh();
        return view;
    }

    @Override
    public void onRefresh() {
        HashMap<String, String> params = new HashMap<>();
        // For example, flag 1 sends status "02", while flag 7 or -1 falls back to index 3, the
        // empty status.
        params.put("status", FLAG_STATUS[flag < 0 || flag > 3 ? 3 : flag]);
        // A null type is sent as an empty string, the same as asking for every type.
        params.put("type", selectType == null ? "" : selectType);
        unsubscribe();
        // The request runs on the io scheduler, and results are delivered on the main thread,
        // where the views and vos are touched.
        subscription = Network.getKeysApi().findGuestOrderList(getToken(), RequestUtils.processData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<GuestOrderVO>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        // On failure, the refresh indicator is stopped, a toast is shown and the
                        // old rows stay in the list.
                        mRefresh.refreshComplete();
                        showToast("获取数据失败");
                    }

                    @Override
                    public void onNext(BaseListResponse<GuestOrderVO> datas) {
                        super.onNext(datas);
                        mRefresh.refreshComplete();
                        // vos is cleared before the result is checked, so any reply other than
                        // errcode "01" leaves the list empty. A non-empty errmsg is shown as a
                        // toast.
                        vos.clear();
                        if (datas != null && "01".equals(datas.getErrcode())) {
                            if (datas.getData() != null) {
                                vos.addAll(datas.getData());
                            }
                        } else if (datas != null && StringUtils.isNotNull(datas.getErrmsg())) {
                            showToast(datas.getErrmsg());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private class OrderAdapter extends CommonAdapter<GuestOrderVO> {

        OrderAdapter() {
            super(getActivity(), R.layout.adapter_order_info, vos);
        }

        @Override
        protected void convert(ViewHolder holder, GuestOrderVO vo, int position) {
            holder.setText(R.id.tv_room_name, vo.getHotelname() == null ? "" : vo.getHotelname());
            holder.setText(R.id.tv_room_type, vo.getRoom_type() == null ? "" : vo.getRoom_type());
            holder.setText(R.id.tv_status, statusText(vo.getStatus()));
            holder.setText(R.id.tv_order_number, "订单号：" + vo.getOrderno());
            holder.setText(R.id.tv_check_inout_date, vo.getCheckin_time() + "至" + vo.getCheckout_time());
            // Status "00" shows a fixed label in place of the price.
            holder.setText(R.id.tv_total_room_price, "00".equals(vo.getStatus()) ? "待确认" : "￥" + vo.getTotal_room_price());
            // Both action buttons are hidden on every bind, so no recycled row can show them.
            holder.getView(R.id.btn_first).setVisibility(View.GONE);
            holder.getView(R.id.btn_second).setVisibility(View.GONE);
        }
    }

    private static String statusText(String status) {
        String[][] names = {{"00", "待确认"}, {"01", "待支付"}, {"02", "待入住"}, {"03", "入住中"}, {"20", "待评价"},
                {"21", "已完成"}, {"90", "已取消"}, {"91", "已拒绝"}};
        // The match uses name[0].equals(status), which is null-safe; a null or unknown status
        // gives empty text.
        for (String[] name : names) {
            if (name[0].equals(status)) {
                return name[1];
            }
        }
        return "";
    }
}
