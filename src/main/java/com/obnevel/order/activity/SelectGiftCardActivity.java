/*
 * Lets the user pick a gift card. onCreate sets up the list and its click handling, then
 * getGiftCardList requests the current user's cards. Each returned card becomes a
 * SelectGiftCardItem, marked selected when its code equals the "gift_card_id" extra. Tapping a row
 * moves the selection to it, writes that card's code back under "gift_card_id" in the launching
 * intent, sets RESULT_OK and finishes. The data list is given to the adapter and refilled in place
 * by the callbacks, with notifyDataSetChanged after each change.
 */
package com.obnevel.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.obnevel.order.adapter.SelectGiftCardAdapter;
import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GiftCardGetListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.GiftCard;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's usable gift cards for payment and marks the one passed in ("gift_card_id") as
 * selected. Tapping a card returns its id as RESULT_OK.
 */
public class SelectGiftCardActivity extends BaseActivity {
    @BindView(R.id.gift_card_recyclerview) RecyclerView giftCardRecyclerView;

    private SelectGiftCardAdapter selectGiftCardAdapter;
    /**
     * Filled only by a successful load; the click handler indexes into it with the adapter's
     * position.
     */
    private List<SelectGiftCardAdapter.SelectGiftCardItem> data = new ArrayList<>();
    /**
     * Code of the card chosen earlier. When it is null no row starts selected, because
     * equals(null) is false for every card code.
     */
    private String giftCardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_gift_card);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity(this);
        initTitleBar();
        setTitle("使用礼品卡");
        initEmptyView("暂无可用礼品卡", R.drawable.icon_no_coupon);
        // This needs the intent to carry extras, because getExtras() returns null when there are
        // none.
        giftCardId = getIntent().getExtras().getString("gift_card_id");

        giftCardRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        selectGiftCardAdapter = new SelectGiftCardAdapter(context, data, R.layout.item_select_gift_card, 0);
        giftCardRecyclerView.setAdapter(selectGiftCardAdapter);
        selectGiftCardAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Every row is set, not just the tapped one, so exactly one row ends up selected.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelected(i == position);
                }
                selectGiftCardAdapter.notifyDataSetChanged();
                // Reusing the launching intent returns the caller's own extras, with gift_card_id
                // replaced by the chosen code.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                // The result holds the card's code, the same field matched against giftCardId on
                // load, so reopening the screen with it marks this card again.
                bundle.putString("gift_card_id", data.get(position).getGiftCard().getCode());
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish(100);
            }
        });
        // The request starts only after the adapter and click listener are in place, so the rows
        // it fills are already clickable.
        getGiftCardList(KeysApplication.getUser_2().getId());
    }

    public void getGiftCardList(String user_id) {
        sendMessage(1101, "加载中...");
        String enRequest = encryptObject(new GiftCardGetListRequest(user_id, "1"));
        addSubscription(API.getGiftCardList(enRequest, new HttpSubscriber<BaseResponse<List<GiftCard>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<GiftCard>> response) {
                // Both callbacks send 1002 first, so it follows the 1101 sent before the call
                // whatever the outcome.
                sendEmptyMessage(1002);
                // Only return_code "0000" refreshes the list; any other code keeps the old rows
                // and shows the server's message.
                if ("0000".equals(response.getReturn_code())) {
                    data.clear();
                    for (GiftCard giftCard : response.getData()) {
                        data.add(new SelectGiftCardAdapter.SelectGiftCardItem(giftCard.getCode().equals(giftCardId), giftCard));
                    }
                    selectGiftCardAdapter.notifyDataSetChanged();
                    // The empty view shows only when the response has no cards; INVISIBLE keeps
                    // its space in the layout.
                    emptyView.setVisibility(data.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // On a network failure the rows and the empty view stay as they were, and no
                // message is shown.
                sendEmptyMessage(1002);
            }
        }));
    }
}
