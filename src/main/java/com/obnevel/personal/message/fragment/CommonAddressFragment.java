/*
 * Manages the saved-address list: it loads the user's addresses from the server, shows them
 * through CommonAddressAdapter, and lets the user add, edit, delete or set a default address. One
 * list instance is shared with the adapter and is changed only in place, so each server result
 * reaches the screen by editing that list and then notifying the adapter. Network calls encrypt a
 * request object, register the subscription with the host activity, and treat return code "0000"
 * as success. Delete and set-default results reach the list through a Handler message whose arg1
 * carries the data index. Adding and editing both open EditCommonAddressActivity with the same
 * request code.
 */
package com.obnevel.personal.message.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.base.fragment.LazyLoadFragment;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.UserAddressDeleteRequest;
import com.talnefen.http.request.UserAddressGetListRequest;
import com.talnefen.http.request.UserAddressSetDefaultRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.CommonAddress;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;
import com.talnefen.view.ItemRemoveRecyclerView;
import com.obnevel.personal.message.activity.EditCommonAddressActivity;
import com.obnevel.personal.message.adapter.CommonAddressAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonAddressFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Values for Message.what, telling handleMessage whether to redraw the whole list, remove one
     * row or move the default mark.
     */
    private static final int REFRESH_DATA_TAG = 1000;
    private static final int REMOVE_DATA_TAG = 2000;
    private static final int SET_DEFAULT_TAG = 3000;
    /**
     * Request code used for both the add-address and edit-address launches.
     */
    private static final int EDIT_COMMON_ADDRESS_DATA_CODE = 4000;

    @BindView(R.id.common_address_recycler_view)
    ItemRemoveRecyclerView commonAddressRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private CommonAddressAdapter commonAddressAdapter;
    private User user;
    /**
     * Handed to the adapter as its data, so it must be cleared and refilled in place, never
     * replaced, or the adapter would keep showing the old list.
     */
    private List<CommonAddress> data = new ArrayList<>();

    /**
     * Built with no Looper argument, so messages run on the looper of the thread that creates the
     * fragment; removal and default changes to the list happen only in here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_DATA_TAG:
                    commonAddressAdapter.notifyDataSetChanged();
                    break;
                case REMOVE_DATA_TAG:
                    // arg1 holds the position taken from the click that started the delete.
                    commonAddressAdapter.removeItem(msg.arg1);
                    break;
                case SET_DEFAULT_TAG:
                    // Rewrites every entry so exactly one is "1": with four addresses and arg1 =
                    // 2, items 0, 1 and 3 become "0" and item 2 becomes "1".
                    for (int i = 0; i < data.size(); i++) {
                        CommonAddress commonAddress = data.get(i);
                        if (i == msg.arg1) {
                            commonAddress.setDefault_item("1");
                        } else {
                            commonAddress.setDefault_item("0");
                        }
                        data.set(i,commonAddress);
                    }
                    commonAddressAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    public static CommonAddressFragment newInstance() {
        CommonAddressFragment fragment = new CommonAddressFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view must be inflated and bound first, because the lines below use the bound
        // swipeRefreshLayout and the recycler view.
        rootView = inflater.inflate(R.layout.fragment_common_address, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        user = KeysApplication.getUser_2();
        swipeRefreshLayout.setOnRefreshListener(this);

        commonAddressRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Built on the shared data list, which is empty until the first load fills it.
        commonAddressAdapter = new CommonAddressAdapter(getContext(), data, R.layout.item_common_address, 0);
        commonAddressRecyclerView.setAdapter(commonAddressAdapter);

        // The "add address" row is a footer, so the adapter's bind skips it and its click is
        // handled only here.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_add, null);
        TextView addText = (TextView) footerView.findViewById(R.id.add_text);
        addText.setText("添加地址");
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "添加地址");
                // Opens the editor with a title and no "commonAddress" entry, unlike the edit path
                // below, which also passes the selected address.
                startActivityForResult(bundle, EditCommonAddressActivity.class, EDIT_COMMON_ADDRESS_DATA_CODE);
            }
        });

        commonAddressAdapter.addFooterView(footerView);

        commonAddressRecyclerView.setOnItemClickListener(new ItemRemoveRecyclerView.OnItemClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // The position from the swipe-delete callback is used directly as an index into
                // data and is later sent back to the handler for removal.
                userAddressDelete(data.get(position).getId(), position);
            }
        });

        commonAddressRecyclerView.setNestedScrollingEnabled(false);

        commonAddressAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // The adapter sends both button clicks here, so the clicked view's id chooses
                // between opening the editor and calling the server.
                switch (view.getId()) {
                    case R.id.edit_common_address:
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "编辑地址");
                        // The cast to Serializable needs CommonAddress to implement it, or a
                        // ClassCastException is thrown here.
                        bundle.putSerializable("commonAddress", (Serializable) data.get(position));
                        startActivityForResult(bundle, EditCommonAddressActivity.class, EDIT_COMMON_ADDRESS_DATA_CODE);
                        break;
                    case R.id.set_default_common_address:
                        // Only the server call happens here; the default mark moves after the
                        // server confirms it.
                        userAddressSetDefault(user.getId(), data.get(position).getId(), position);
                        break;
                    default:
                        break;
                }
            }
        });
        return rootView;
    }

    @Override
    public void requestData() {
        // Goes through startRefresh so the spinner is shown on the first load as well as on a
        // pull-down.
        startRefresh();
    }

    /**
     * 获取常用地址列表
     *
     * @param user_id
     */
    public void userAddressGetList(String user_id) {
        // The request object is encrypted to a string first; the subscription is added through the
        // host activity, which therefore has to be a BaseActivity or the cast throws.
        String enRequest = encryptObject(new UserAddressGetListRequest(user_id));
        ((BaseActivity) getActivity()).addSubscription(API.userAddressGetList(enRequest, new HttpSubscriber<BaseResponse<List<CommonAddress>>>() {

            @Override
            public void onSuccessed(BaseResponse<List<CommonAddress>> response) {
                // The spinner is stopped whatever the return code, and onFailed stops it too, so
                // it never stays on after a reply.
                swipeRefreshLayout.setRefreshing(false);
                if ("0000".equals(response.getReturn_code())) {
                    // Refills the shared list in place so the adapter, which holds the same
                    // instance, sees the new rows once it is notified.
                    data.clear();
                    data.addAll(response.getData());
                    // The redraw goes through the handler rather than calling notifyDataSetChanged
                    // here.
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
     * 删除地址
     *
     * @param id
     * @param position
     */
    public void userAddressDelete(String id, final int position) {
        // Sends the base class a progress message before the call; both outcomes send the empty
        // message 1002 first, so that one step runs whether the call succeeds or fails.
        sendMessage(1101, "删除中...");
        // Unlike the list request, the encrypted string is wrapped in a BaseRequest before it is
        // sent.
        String enRequest = encryptObject(new UserAddressDeleteRequest(id));
        ((BaseActivity) getActivity()).addSubscription(API.userAddressDelete(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                sendEmptyMessage(1002);
                if ("0000".equals(baseResponse.getReturn_code())) {
                    sendMessage(2101, "删除成功");

                    Message message = new Message();
                    message.what = REMOVE_DATA_TAG;
                    // The row is taken out of the local list only after the server reports "0000",
                    // so a failed delete leaves the list unchanged.
                    message.arg1 = position;
                    handler.sendMessage(message);
                } else {
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * 设为默认地址
     *
     * @param user_id
     * @param id
     * @param position
     */
    public void userAddressSetDefault(String user_id, String id, final int position) {
        // Follows the same pattern as delete: progress message, encrypted BaseRequest, and 1002
        // sent on every reply.
        sendMessage(1101, "设置中...");
        String enRequest = encryptObject(new UserAddressSetDefaultRequest(user_id, id));
        ((BaseActivity) getActivity()).addSubscription(API.userAddressSetDefault(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                sendEmptyMessage(1002);
                if ("0000".equals(baseResponse.getReturn_code())) {
                    sendMessage(2101, "设置成功");

                    Message message = new Message();
                    message.what = SET_DEFAULT_TAG;
                    message.arg1 = position;
                    // The handler changes the local default only after server success; on error or
                    // failure the old default stays marked.
                    handler.sendMessage(message);
                } else {
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    public void startRefresh() {
        // Calling onRefresh directly does not show the SwipeRefreshLayout spinner, so it is
        // switched on by hand first.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Called by SwipeRefreshLayout on a pull-down and by startRefresh; it reloads the full
        // list for the current user's id.
        userAddressGetList(user.getId());
    }

}
