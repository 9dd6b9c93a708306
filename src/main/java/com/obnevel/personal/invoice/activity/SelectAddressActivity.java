/*
 * Lets the user pick a recipient address from their saved addresses and hands the chosen one back
 * to the calling screen. userAddressGetList fetches the addresses and rebuilds data, which the
 * adapter draws from; it runs at start, on pull-to-refresh and when the editor returns with result
 * code 1003. The footer row opens the address editor to add a new address, a row's edit control
 * opens it for that address, and tapping a row returns that address with result code 2000 and
 * closes this screen.
 */
package com.obnevel.personal.invoice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.UserAddressGetListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.CommonAddress;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.personal.invoice.adapter.SelectAddressAdapter;
import com.obnevel.personal.message.activity.EditCommonAddressActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.address_recycler_view)
    RecyclerView addressRecyclerView;

    private SelectAddressAdapter selectAddressAdapter;
    /**
     * Shared with the adapter; each entry wraps an address with a selected flag that starts false
     * on every load.
     */
    private List<SelectAddressAdapter.AddressItem> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);
        ButterKnife.bind(this);
        context = this;

        ActivityManager.addActivity((SelectAddressActivity) context);
        initTitleBar();
        setTitle("选择收件人地址");

        swipeRefreshLayout.setOnRefreshListener(this);
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectAddressAdapter = new SelectAddressAdapter(context, data, R.layout.item_select_address, 0);
        // The footer is a separately inflated view, so it gets its own click listener instead of
        // going through the item listener.
        View footerView = LayoutInflater.from(context).inflate(R.layout.item_add, null);
        TextView add_text = (TextView) footerView.findViewById(R.id.add_text);
        add_text.setText("添加地址");
        selectAddressAdapter.addFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "添加地址");
                // Request code 1002 marks an add; onActivityResult below only looks at the result
                // code, and only 1003 leads to a reload.
                startActivityForResult(bundle2, EditCommonAddressActivity.class, 1002);
            }
        });
        addressRecyclerView.setAdapter(selectAddressAdapter);

        selectAddressAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            // One Bundle is created with the listener and reused across taps, so keys put in by an
            // earlier tap are still there on later ones.
            Bundle bundle = new Bundle();

            @Override
            public void OnItemClick(View view, int position) {
                // The view passed in tells which control was tapped: the edit control opens the
                // editor and the row layout returns the address; any other id does nothing.
                switch (view.getId()) {
                    //编辑地址
                    case R.id.edit_common_address:
                        bundle.putString("title", "编辑地址");
                        bundle.putSerializable("commonAddress", data.get(position).getAddress());
                        startActivityForResult(bundle, EditCommonAddressActivity.class
                                , 1003);
                        break;
                    case R.id.item_layout:
                        // The address goes back on this screen's own launch intent, with result
                        // code 2000 for the caller to check.
                        Intent intent = getIntent();
                        bundle.putSerializable("commonAddress", data.get(position).getAddress());
                        intent.putExtras(bundle);
                        setResult(2000, intent);
                        finish(0);
                        break;
                }
            }
        });

        userAddressGetList(KeysApplication.getUser_2().getId());
    }

    public void userAddressGetList(String user_id) {
        swipeRefreshLayout.setRefreshing(true);
        String enRequest = encryptObject(new UserAddressGetListRequest(user_id));
        addSubscription(API.userAddressGetList(enRequest, new HttpSubscriber<BaseResponse<List<CommonAddress>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<CommonAddress>> baseResponse) {
                swipeRefreshLayout.setRefreshing(false);
                if ("0000".equals(baseResponse.getReturn_code())) {
                    data.clear();
                    // Every address is wrapped as unselected, so no earlier choice carries over a
                    // reload.
                    for (CommonAddress commonAddress : baseResponse.getData()) {
                        data.add(new SelectAddressAdapter.AddressItem(false, commonAddress));
                    }
                    selectAddressAdapter.notifyDataSetChanged();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // On failure the spinner stops and the current list is kept as it is.
                swipeRefreshLayout.setRefreshing(false);
                sendEmptyMessage(1002);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This switches on the result code, not the request code, so only an editor that returns
        // 1003 triggers a reload.
        switch (resultCode) {
            case 1003:
                userAddressGetList(KeysApplication.getUser_2().getId());
                break;
        }
    }

    @Override
    public void onRefresh() {
        userAddressGetList(KeysApplication.getUser_2().getId());
    }
}
