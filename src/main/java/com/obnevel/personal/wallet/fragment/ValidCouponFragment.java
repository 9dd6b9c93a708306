/*
 * Shows the user's coupons fetched with enable flag "1" in a pull-to-refresh list, with an
 * empty-state view. onCreateView must run before the lazy requestData hook, since a refresh uses
 * the swipe layout and user it sets. A refresh shows the spinner and sends an encrypted request
 * through the host BaseActivity. On return code "0000" the shared list is refilled, the empty view
 * is shown or hidden, and the handler redraws the adapter. Other codes show a toast, and failures
 * only stop the spinner.
 */
package com.obnevel.personal.wallet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.fragment.LazyLoadFragment;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.CouponGetListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.listener.OnFragmentInteractionListener;
import com.talnefen.model.Coupon;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;
import com.obnevel.personal.wallet.adapter.CouponAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's valid coupons.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface.
 * Use the {@link ValidCouponFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class ValidCouponFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Held from onAttach until onDetach; a host that does not implement the interface makes attach
     * throw.
     */
    private OnFragmentInteractionListener mListener;

    @BindView(R.id.valid_coupon_recyclerview)
    RecyclerView validCouponRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private CouponAdapter validCouponAdapter;
    private User user;
    /**
     * The adapter is handed this same instance, so it is refilled in place and never reassigned.
     */
    private List<Coupon> data = new ArrayList<>();
    private static final int REFRESH_DATA_TAG = 1000;

    public ValidCouponFragment() {

    }

    public static ValidCouponFragment newInstance() {
        ValidCouponFragment fragment = new ValidCouponFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds nothing beyond the superclass behavior.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_valid_coupon, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        // Sets up the empty-state view with a fixed message and icon; only a successful load
        // changes its visibility.
        initEmptyView("您还没有可用的优惠券，马上去领取！", R.drawable.icon_no_coupon);
        swipeRefreshLayout.setOnRefreshListener(this);
        validCouponRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        validCouponAdapter = new CouponAdapter(context, data, R.layout.item_valid_coupon, 0);
        validCouponRecyclerView.setAdapter(validCouponAdapter);
        user = KeysApplication.getUser_2();

        return rootView;
    }

    @Override
    public void requestData() {
        startRefresh();
    }

    public void refresh() {
        // Loads the same list as onRefresh without turning the spinner on.
        couponGetList(user.getId(), "1");
    }

    public void couponGetList(String user_id, String enable) {
        // The request is encrypted, and its subscription goes to the host, which must be a
        // BaseActivity.
        String enRequest = encryptObject(new CouponGetListRequest(user_id, enable));
        ((BaseActivity) getActivity()).addSubscription(API.couponGetList(enRequest, new HttpSubscriber<BaseResponse<List<Coupon>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<Coupon>> response) {
                // Stopping the spinner before the code check ends it on both success and error
                // codes.
                swipeRefreshLayout.setRefreshing(false);
                if ("0000".equals(response.getReturn_code())) {
                    data.clear();
                    data.addAll(response.getData());
                    // Decided after the refill: a success with zero coupons shows the empty view,
                    // and a later success with two coupons hides it again. Error codes and
                    // failures leave it as it was.
                    if (data.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    handler.sendEmptyMessage(REFRESH_DATA_TAG);
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host without the interface throws a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void startRefresh(){
        // setRefreshing(true) does not trigger the listener, so onRefresh is called directly to
        // start the load.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        couponGetList(user.getId(), "1");
    }

    /**
     * The no-argument Handler uses the creating thread's looper, and notifyDataSetChanged runs on
     * it; only REFRESH_DATA_TAG is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_DATA_TAG:
                    validCouponAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };
}
