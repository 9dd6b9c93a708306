/*
 * Shows the discount policies available for a house and stay, and returns the one the user taps.
 * onCreate reads the house id and the check-in and check-out dates from the launching intent's
 * extras. It then wires the list to the shared data list and requests the policies. The response
 * callback rebuilds data, preselecting the policy whose id came in as discount_policy_id. A tap
 * marks one item selected and finishes at once, returning the chosen id to the caller under result
 * code 1000.
 */
package com.obnevel.order.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GetHouseDiscountPolicyListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.DiscountPolicyText;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.order.adapter.SelectDiscountPolicyAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectDiscountPolicyActivity extends BaseActivity {

    @BindView(R.id.discount_recyclerview)
    RecyclerView discountRecyclerView;
    private SelectDiscountPolicyAdapter selectDiscountPolicyAdapter;
    /**
     * This is the same list object handed to the adapter at construction; the code only clears and
     * refills it in place, never replaces it, and calls updateView after each change.
     */
    private List<SelectDiscountPolicyAdapter.DiscountItem> data = new ArrayList<>();
    private String id;
    private String checkinDate;
    private String checkoutDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_discount_policy);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((SelectDiscountPolicyActivity)context);
        initTitle();
        initEmptyView("暂无可用优惠", R.drawable.icon_no_order);
        // Without extras, id and both dates stay null, and the request at the end of onCreate is
        // still sent with those null values.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            Log.e("house_id", id);
            checkinDate = getIntent().getExtras().getString("checkinDate");
            checkoutDate = getIntent().getExtras().getString("checkoutDate");
        }
        discountRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        selectDiscountPolicyAdapter = new SelectDiscountPolicyAdapter(context, data, R.layout.item_select_discount_policy, 0);
        discountRecyclerView.setAdapter(selectDiscountPolicyAdapter);
        selectDiscountPolicyAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Rewrites every flag so at most one item is selected; tapping position 1 of three
                // items leaves the flags false, true, false.
                for (int i = 0; i < data.size(); i++) {
                    if(position == i){
                        data.get(i).setSelected(true);
                    }else{
                        data.get(i).setSelected(false);
                    }
                }
                updateView();
                // Reuses the launching intent, so the result keeps its original extras (id, dates,
                // any earlier discount_policy_id), and putExtras overwrites discount_policy_id
                // with the tapped one.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putString("discount_policy_id", data.get(position).discountPolicyText.getId());
                intent.putExtras(bundle);
                // The caller must check for result code 1000 to pick up the id, and finishing
                // right away means one tap both selects and closes.
                setResult(1000, intent);
                finish(0);
            }
        });
        getHouseDiscountPolicyList(id, checkinDate, checkoutDate);
    }

    public void initTitle() {
        initTitleBar();
        setTitle("房东优惠");
    }

    public void updateView() {
        selectDiscountPolicyAdapter.notifyDataSetChanged();
    }

    public void getHouseDiscountPolicyList(String id, String checkin_date, String checkout_date) {
        // Message 1101 is sent before the request and 1002 in both callbacks, so every request
        // ends with one closing message whether it succeeds or fails.
        sendMessage(1101, "加载中...");
        // The request object is encrypted through the base class before it is handed to the API
        // call, whose subscription goes to addSubscription.
        String enRequest = encryptObject(new GetHouseDiscountPolicyListRequest(id, checkin_date, checkout_date));
        addSubscription(API.getHouseDiscountPolicyList(enRequest, new HttpSubscriber<BaseResponse<List<DiscountPolicyText>>>() {

            @Override
            public void onSuccessed(BaseResponse<List<DiscountPolicyText>> response) {
                sendEmptyMessage(1002);
                // Only return code 0000 refreshes the list; any other code leaves the old items in
                // place and shows the server's message.
                if ("0000".equals(response.getReturn_code())) {
                    data.clear();
                    // Preselection compares ids with equals, so a missing discount_policy_id
                    // leaves every item unselected.
                    String selectedDiscountPolicyId = getIntent().getExtras().getString("discount_policy_id");
                    for(DiscountPolicyText discountPolicyText : response.getData()){
                        if(selectedDiscountPolicyId != null && selectedDiscountPolicyId.equals(discountPolicyText.getId())){
                            data.add(new SelectDiscountPolicyAdapter.DiscountItem(true, discountPolicyText));
                        }else{
                            data.add(new SelectDiscountPolicyAdapter.DiscountItem(false, discountPolicyText));
                        }
                    }
                    updateView();
                    // The empty view follows the response size rather than data, which holds the
                    // same count at this point.
                    if(response.getData().size() == 0){
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        emptyView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }
}
