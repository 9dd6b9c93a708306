/*
 * Shows the current user's saved invoice titles in a pull-to-refresh list, where each row can be
 * swiped to delete, edited, or marked as the default, and a footer row opens the add screen. A
 * refresh runs requestData or onRefresh, then userInvoiceGetList, which fills the shared data
 * list. The network callbacks change data or pass a row index to the handler, and the handler is
 * the only place that tells the adapter to redraw. The user id comes from the user field, so a
 * refresh or set-default call needs onCreateView to have run first. Adding and editing both open
 * EditCommonInvoiceActivity for a result under the same request code.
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
import com.talnefen.http.request.UserInvoiceDeleteRequest;
import com.talnefen.http.request.UserInvoiceGetListRequest;
import com.talnefen.http.request.UserInvoiceSetDefaultRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.CommonInvoice;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;
import com.talnefen.view.ItemRemoveRecyclerView;
import com.obnevel.personal.message.activity.EditCommonInvoiceActivity;
import com.obnevel.personal.message.adapter.CommonInvoiceAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 常用发票抬头
 */

public class CommonInvoiceFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The adapter holds the same data list object, so the rows change by editing data and then
     * notifying this adapter.
     */
    private CommonInvoiceAdapter commonInvoiceAdapter;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.common_invoice_recycler_view)
    ItemRemoveRecyclerView commonInvoiceRecyclerView;

    /**
     * Shared by reference with the adapter. A successful list fetch replaces all its contents, and
     * a default change edits the items in place.
     */
    private List<CommonInvoice> data = new ArrayList<>();
    /**
     * Values for Message.what that the handler switches on: redraw everything, remove one row, or
     * move the default flag.
     */
    private final static int REFRESH_DATA_TAG = 1000, REMOVE_DATA_TAG = 2000, SET_DEFAULT_TAG = 3000;
    /**
     * The same request code is used for both the add launch and the edit launch of
     * EditCommonInvoiceActivity.
     */
    private final static int EDIT_COMMON_INVOICE_DATA_CODE = 4000;

    /**
     * No arguments are put in a Bundle; the fragment reads its user itself in onCreateView.
     */
    public static CommonInvoiceFragment newInstance() {
        CommonInvoiceFragment fragment = new CommonInvoiceFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Assigned at the end of onCreateView. Its id is sent with list and set-default requests, so
     * those calls fail with a null user if they run before the view is created.
     */
    private User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView and context are inherited fields that the base fragment's helpers such as
        // showToast and sendMessage may rely on.
        rootView = inflater.inflate(R.layout.fragment_common_invoice, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        swipeRefreshLayout.setOnRefreshListener(this);
        commonInvoiceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given the data list itself rather than a copy; the final argument is
        // passed as 0.
        commonInvoiceAdapter = new CommonInvoiceAdapter(getContext(), data, R.layout.item_common_invoice, 0);
        commonInvoiceRecyclerView.setAdapter(commonInvoiceAdapter);
        // The footer works as the add button. Its bundle carries only a title and no
        // "commonInvoice" extra, which is how it differs from the edit launch below.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_add, null);
        ((TextView) footerView.findViewById(R.id.add_text)).setText("添加发票抬头");
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "添加发票抬头");
                startActivityForResult(bundle, EditCommonInvoiceActivity.class, EDIT_COMMON_INVOICE_DATA_CODE);
            }
        });
        commonInvoiceAdapter.addFooterView(footerView);
        // Swipe-delete callback. The index i points into data, and both the row's id and i are
        // handed on, so i is later used again to remove that row.
        commonInvoiceRecyclerView.setOnItemClickListener(new ItemRemoveRecyclerView.OnItemClickListener() {
            @Override
            public void onDeleteClick(int i) {
                userInvoiceDelete(data.get(i).getId(), i);
            }
        });
        // With nested scrolling off, the list passes no scroll events to a scrolling parent.
        commonInvoiceRecyclerView.setNestedScrollingEnabled(false);
        commonInvoiceAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // One listener handles every clickable child of a row, choosing the action by the
                // clicked view's id; other ids are ignored.
                switch (view.getId()) {
                    case R.id.edit_common_invoice:
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "编辑发票抬头");
                        // The cast throws ClassCastException if CommonInvoice does not implement
                        // Serializable.
                        bundle.putSerializable("commonInvoice", (Serializable) data.get(position));
                        startActivityForResult(bundle, EditCommonInvoiceActivity.class, EDIT_COMMON_INVOICE_DATA_CODE);
                        break;
                    case R.id.set_default_common_invoice:
                        userInvoiceSetDefault(user.getId(), data.get(position).getId(), position);
                        break;
                    default:
                        break;
                }
            }
        });
        // This runs after the listeners are registered, which is fine because they read user only
        // when they fire, after the view exists.
        user = KeysApplication.getUser_2();
        return rootView;
    }

    @Override
    public void requestData() {
        startRefresh();
    }

    /**
     * Builds a request from the user id, encrypts it with encryptObject, and ties the call to the
     * host activity's subscriptions. The host must be a BaseActivity or the cast throws.
     */
    public void userInvoiceGetList(String user_id) {
        UserInvoiceGetListRequest request = new UserInvoiceGetListRequest(user_id);
        String encryptStr = encryptObject(request);
        ((BaseActivity) getActivity()).addSubscription(API.userInvoiceGetList(encryptStr, new HttpSubscriber<BaseResponse<List<CommonInvoice>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<CommonInvoice>> listBaseResponse) {
                // The spinner stops whatever the return code is.
                swipeRefreshLayout.setRefreshing(false);
                // Only the return code "0000" counts as success; any other code shows the server's
                // message and leaves data as it was.
                if ("0000".equals(listBaseResponse.getReturn_code())) {
                    // The old contents are replaced with the fetched list, and the adapter is then
                    // notified through the handler.
                    data.clear();
                    data.addAll(listBaseResponse.getData());
                    handler.sendEmptyMessage(REFRESH_DATA_TAG);
                } else {
                    showToast(listBaseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // On failure only the spinner is stopped, so the old rows stay on screen.
                swipeRefreshLayout.setRefreshing(false);
            }
        }));
    }

    /**
     * Deletes one invoice title on the server. On success it removes the row at position from the
     * list, and on any outcome it closes the progress shown at the start.
     */
    public void userInvoiceDelete(String invoice_id, final int position) {
        sendMessage(1101, "删除中...");
        UserInvoiceDeleteRequest request = new UserInvoiceDeleteRequest(invoice_id);
        String encryptStr = encryptObject(request);
        ((BaseActivity) getActivity()).addSubscription(API.userInvoiceDelete(new BaseRequest(encryptStr), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResopnse) {
                // This call runs on both the success path and the failure path, and pairs with the
                // sendMessage(1101, ...) made when the request starts.
                sendEmptyMessage(1002);
                if ("0000".equals(baseResopnse.getReturn_code())) {
                    sendMessage(2101, "删除成功");
                    Message message = new Message();
                    message.what = REMOVE_DATA_TAG;
                    // arg1 carries the index from when the row was swiped, and the handler removes
                    // that index.
                    message.arg1 = position;
                    handler.sendMessage(message);
                } else {
                    showToast(baseResopnse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }


    /**
     * Marks invoice id as the user's default on the server. On success the handler sets the flag
     * on the row at position and clears it on all other rows.
     */
    public void userInvoiceSetDefault(String user_id, String id, final int position) {
        sendMessage(1101, "设置中...");
        UserInvoiceSetDefaultRequest request = new UserInvoiceSetDefaultRequest(user_id, id);
        String encryptStr = encryptObject(request);
        ((BaseActivity) getActivity()).addSubscription(API.userInvoiceSetDefault(new BaseRequest(encryptStr), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResopnse) {
                sendEmptyMessage(1002);
                if ("0000".equals(baseResopnse.getReturn_code())) {
                    sendMessage(2101, "设置成功");
                    Message message = new Message();
                    message.what = SET_DEFAULT_TAG;
                    message.arg1 = position;
                    handler.sendMessage(message);
                } else {
                    showToast(baseResopnse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * SwipeRefreshLayout shows its spinner by itself only when the user swipes, so a refresh
     * started from code turns it on before calling onRefresh.
     */
    public void startRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        userInvoiceGetList(user.getId());
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment. All
     * adapter notifications go through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_DATA_TAG:
                    commonInvoiceAdapter.notifyDataSetChanged();
                    break;
                case REMOVE_DATA_TAG:
                    // Assumes the adapter's removeItem takes an index into the same data list.
                    commonInvoiceAdapter.removeItem(msg.arg1);
                    break;
                case SET_DEFAULT_TAG:
                    // Rewrites every row so that exactly one is the default. For example, with
                    // three rows and arg1 = 1 the flags become "0", "1", "0".
                    for (int i = 0; i < data.size(); i++) {
                        CommonInvoice commonInvoice = data.get(i);
                        if (i == msg.arg1)
                            commonInvoice.setDefault_item("1");
                        else
                            commonInvoice.setDefault_item("0");
                        data.set(i, commonInvoice);
                    }
                    commonInvoiceAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

}
