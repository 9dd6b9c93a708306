/*
 * Lists gift cards fetched with enable flag "0" in a pull-to-refresh list. onCreateView builds the
 * list and reads the user, then the lazy requestData hook starts a refresh that sends an encrypted
 * request through the host BaseActivity. On return code "0000" the shared list is refilled and the
 * handler redraws the adapter; other codes show the server message as a toast, and failures only
 * stop the spinner. The host activity does not need to implement any listener.
 */
package com.obnevel.personal.wallet.fragment;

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
import com.talnefen.http.request.GiftCardGetListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.GiftCard;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;
import com.obnevel.personal.wallet.adapter.GiftCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's invalid gift cards.
 * Use the {@link InvalidGiftCardFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class InvalidGiftCardFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.invalid_gift_card_recyclerview)
    RecyclerView invalidGiftCardRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private GiftCardAdapter invalidGiftCardAdapter;
    /**
     * The adapter shares this list by reference, so refreshes clear and refill it in place.
     */
    private List<GiftCard> data = new ArrayList<>();
    private static final int REFRESH_DATA_TAG = 1000;
    private User user;

    public InvalidGiftCardFragment() {

    }

    public static InvalidGiftCardFragment newInstance() {
        InvalidGiftCardFragment fragment = new InvalidGiftCardFragment();
        return fragment;
    }

    /**
     * Depends on onCreateView having already bound swipeRefreshLayout and read the user.
     */
    @Override
    public void requestData() {
        startRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_invalid_gift_card, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        swipeRefreshLayout.setOnRefreshListener(this);
        invalidGiftCardRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        invalidGiftCardAdapter = new GiftCardAdapter(getActivity(), data, R.layout.item_invalid_gift_card, 0);
        invalidGiftCardRecyclerView.setAdapter(invalidGiftCardAdapter);
        user = KeysApplication.getUser_2();

        return rootView;
    }

    public void giftCardGetList(String user_id, String enable) {
        // The request object is encrypted before sending. The host must be a BaseActivity, which
        // holds the subscription.
        String enRequest = encryptObject(new GiftCardGetListRequest(user_id, enable));
        ((BaseActivity) getActivity()).addSubscription(API.giftCardGetList(enRequest, new HttpSubscriber<BaseResponse<List<GiftCard>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<GiftCard>> response) {
                // Stopped first, so the spinner ends whether the code is "0000" or not.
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

    public void startRefresh(){
        // Setting the refreshing state by hand does not fire onRefresh, so it is called next.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        giftCardGetList(user.getId(), "0");
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message code other than REFRESH_DATA_TAG is ignored.
            switch (msg.what){
                case REFRESH_DATA_TAG:
                    invalidGiftCardAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };
}
