/*
 * Shows the user's valid gift cards in a pull-to-refresh list, with a placeholder when there are
 * none. Both a swipe and startRefresh lead to onRefresh, which sends an encrypted list request for
 * the stored user with enable "1". On a "0000" reply the shared data list is replaced and a
 * handler message asks for the UI update. The handler switches the empty placeholder and notifies
 * the adapter, which was built over that same list. requestData, the LazyLoadFragment hook, starts
 * this cycle by showing the spinner first.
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
import android.widget.LinearLayout;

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

public class ValidGiftCardFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final int REFRESH_DATA_TAG = 1000;

    @BindView(R.id.valid_gift_card_recyclerview)
    RecyclerView validGiftCardRecyclerView;
    @BindView(R.id.no_card_layout)
    LinearLayout noCardLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Read once in onCreateView, so onRefresh depends on the view having been created first.
     */
    private User user;
    private GiftCardAdapter validGiftCardAdapter;
    /**
     * The same list instance is passed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<GiftCard> data = new ArrayList<>();

    public static ValidGiftCardFragment newInstance() {
        ValidGiftCardFragment fragment = new ValidGiftCardFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_valid_gift_card, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        swipeRefreshLayout.setOnRefreshListener(this);
        validGiftCardRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        validGiftCardAdapter = new GiftCardAdapter(getActivity(), data, R.layout.item_valid_gift_card, 0);
        validGiftCardRecyclerView.setAdapter(validGiftCardAdapter);
        user = KeysApplication.getUser_2();
        return rootView;
    }

    @Override
    public void requestData() {
        startRefresh();
    }

    public void giftCardGetList(String user_id, String enable) {
        String enRequest = encryptObject(new GiftCardGetListRequest(user_id, enable));
        ((BaseActivity) getActivity()).addSubscription(API.giftCardGetList(enRequest, new HttpSubscriber<BaseResponse<List<GiftCard>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<GiftCard>> response) {
                // The spinner stops on every reply and on failure, so a failed request leaves the
                // old list in place.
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

    /**
     * Created without a Looper, it handles messages on the thread that built the fragment. The
     * view changes happen here, not in the HTTP callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_DATA_TAG:
                    if (data.size() > 0) {
                        // INVISIBLE hides the placeholder but keeps its layout space.
                        noCardLayout.setVisibility(View.INVISIBLE);
                    } else {
                        noCardLayout.setVisibility(View.VISIBLE);
                    }
                    validGiftCardAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    public void startRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        giftCardGetList(user.getId(), "1");
    }
}
