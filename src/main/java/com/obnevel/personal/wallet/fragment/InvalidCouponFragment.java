/*
 * Shows the user's coupons fetched with enable flag "0" in a pull-to-refresh list. onCreateView
 * must run before the lazy requestData hook, since a refresh uses the swipe layout and the user
 * that it sets. A refresh turns on the spinner and sends an encrypted request through the host
 * BaseActivity. On return code "0000" it refills the shared list and posts a message so the
 * handler redraws the adapter; any other code shows the server's message as a toast, and a failure
 * only stops the spinner.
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
 * Lists the user's invalid coupons.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface.
 * Use the {@link InvalidCouponFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class InvalidCouponFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Held from onAttach until onDetach.
     */
    private OnFragmentInteractionListener mListener;

    @BindView(R.id.invalid_coupon_recyclerview)
    RecyclerView invalidCouponRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private CouponAdapter invalidCouponAdapter;
    private User user;
    /**
     * The adapter is handed this same list instance, so refreshes clear and refill it in place
     * instead of assigning a new list.
     */
    private List<Coupon> data = new ArrayList<>();
    /**
     * The only message code the handler acts on.
     */
    private static final int REFRESH_DATA_TAG = 1000;

    public InvalidCouponFragment() {

    }

    public static InvalidCouponFragment newInstance() {
        InvalidCouponFragment fragment = new InvalidCouponFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_invalid_coupon, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        swipeRefreshLayout.setOnRefreshListener(this);
        invalidCouponRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        invalidCouponAdapter = new CouponAdapter(context, data, R.layout.item_invalid_coupon, 0);
        invalidCouponRecyclerView.setAdapter(invalidCouponAdapter);
        // The user is read once here and reused by every later refresh.
        user = KeysApplication.getUser_2();

        return rootView;
    }

    @Override
    public void requestData() {
        startRefresh();
    }

    /**
     * Loads the same list as onRefresh but does not turn on the spinner first.
     */
    public void refresh() {
        couponGetList(user.getId(), "0");
    }

    public void couponGetList(String user_id, String enable) {
        // The host must be a BaseActivity, which takes ownership of the request subscription.
        String enRequest = encryptObject(new CouponGetListRequest(user_id, enable));
        ((BaseActivity) getActivity()).addSubscription(API.couponGetList(enRequest, new HttpSubscriber<BaseResponse<List<Coupon>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<Coupon>> response) {
                // The spinner stops before the code is checked, so it ends on both success and
                // error codes.
                swipeRefreshLayout.setRefreshing(false);
                if ("0000".equals(response.getReturn_code())) {
                    data.clear();
                    data.addAll(response.getData());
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
        // Attaching to a host that does not implement the interface throws, so the fragment cannot
        // be used elsewhere.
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
        // Calling setRefreshing(true) does not fire the refresh listener, so onRefresh is called
        // directly afterward.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        couponGetList(user.getId(), "0");
    }

    /**
     * A Handler built with no arguments uses the looper of the thread that creates the fragment,
     * and notifyDataSetChanged runs there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case REFRESH_DATA_TAG:
                    invalidCouponAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };
}
