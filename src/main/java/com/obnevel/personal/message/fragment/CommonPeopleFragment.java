/*
 * Shows the current user's saved guests in a pull-to-refresh list, where each row can be swiped to
 * delete, edited, or marked as the default, and a footer row opens the add screen. A refresh runs
 * requestData or onRefresh, then userGuestGetList, which fills the shared data list. The request
 * callbacks either replace data or send a row index to the handler, and only the handler tells the
 * adapter to redraw. The user field is read in onCreateView before any listener is set up, and
 * every request except delete uses its id. Adding and editing both open EditCommonPeopleActivity
 * for a result under one request code.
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
import com.talnefen.http.request.UserGuestDeleteRequest;
import com.talnefen.http.request.UserGuestGetListRequest;
import com.talnefen.http.request.UserGuestSetDefaultRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.CommonPerson;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;
import com.talnefen.view.ItemRemoveRecyclerView;
import com.obnevel.personal.message.activity.EditCommonPeopleActivity;
import com.obnevel.personal.message.adapter.CommonPersonAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 常用入住人
 */

public class CommonPeopleFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The adapter holds the same data list object, so the rows change by editing data and then
     * notifying this adapter.
     */
    private CommonPersonAdapter commonPersonAdapter;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.common_person_recycler_view)
    ItemRemoveRecyclerView commonPersonRecyclerView;

    /**
     * Shared by reference with the adapter. A successful fetch replaces all its contents, and a
     * default change edits the items in place.
     */
    private List<CommonPerson> data = new ArrayList<>();
    /**
     * Values for Message.what that the handler switches on: redraw everything, remove one row, or
     * move the default flag.
     */
    private final static int REFRESH_DATA_TAG = 1000, REMOVE_DATA_TAG = 2000, SET_DEFAULT_TAG = 3000;
    /**
     * Read in onCreateView. Its id goes into list and set-default requests, so those calls need
     * the view to have been created.
     */
    private User user;
    /**
     * The same request code is used for both the add launch and the edit launch.
     */
    private final static int EDIT_COMMON_PEOPLE_DATA_CODE = 4000;

    /**
     * No arguments are set; the user is read in onCreateView.
     */
    public static CommonPeopleFragment newInstance() {
        CommonPeopleFragment fragment = new CommonPeopleFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView and context are inherited fields that the base fragment's helpers may use.
        rootView = inflater.inflate(R.layout.fragment_common_people, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        // This is read before any listener or refresh can run, so user is set whenever they use
        // it.
        user = KeysApplication.getUser_2();
        swipeRefreshLayout.setOnRefreshListener(this);
        commonPersonRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given the data list itself; the final argument is passed as 0.
        commonPersonAdapter = new CommonPersonAdapter(getActivity(), data, R.layout.item_common_person, 0);
        commonPersonRecyclerView.setAdapter(commonPersonAdapter);
        // The footer works as the add button. Its bundle has a title but no "commonPerson" extra,
        // which is how it differs from editing.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_add, null);
        ((TextView) footerView.findViewById(R.id.add_text)).setText("添加入住人");
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "添加常用入住人");
                startActivityForResult(bundle, EditCommonPeopleActivity.class, EDIT_COMMON_PEOPLE_DATA_CODE);
            }
        });
        commonPersonAdapter.addFooterView(footerView);
        // Swipe-delete callback. The index i points into data, and both the row id and i are
        // passed on, so the same index is removed later.
        commonPersonRecyclerView.setOnItemClickListener(new ItemRemoveRecyclerView.OnItemClickListener() {
            @Override
            public void onDeleteClick(final int i) {
                userGuestDelete(data.get(i).getId(), i);
            }
        });
        // With nested scrolling off, the list passes no scroll events to a scrolling parent.
        commonPersonRecyclerView.setNestedScrollingEnabled(false);
        commonPersonAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // The action is chosen by the clicked child view's id; other ids are ignored.
                switch (view.getId()) {
                    case R.id.edit_common_person:
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "编辑常用入住人");
                        // The cast throws ClassCastException if CommonPerson does not implement
                        // Serializable.
                        bundle.putSerializable("commonPerson", (Serializable) data.get(position));
                        startActivityForResult(bundle, EditCommonPeopleActivity.class, EDIT_COMMON_PEOPLE_DATA_CODE);
                        break;
                    case R.id.set_default_common_person:
                        userGuestSetDefault(user.getId(), data.get(position).getId(), position);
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
        startRefresh();
    }

    /**
     * Encrypts a request built from the user id and ties the call to the host activity's
     * subscriptions. The host must be a BaseActivity or the cast throws.
     */
    public void userGuestGetList(String user_id) {
        UserGuestGetListRequest request = new UserGuestGetListRequest(user_id);
        String requestStr = encryptObject(request);
        ((BaseActivity) getActivity()).addSubscription(API.userGuestGetList(requestStr, new HttpSubscriber<BaseResponse<List<CommonPerson>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<CommonPerson>> listBaseResponse) {
                // The spinner stops whatever the return code is.
                swipeRefreshLayout.setRefreshing(false);
                // Only the return code "0000" counts as success; any other code shows the server
                // message and leaves data unchanged.
                if ("0000".equals(listBaseResponse.getReturn_code())) {
                    // The old contents are replaced with the fetched list, and the adapter is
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
                // On failure only the spinner is stopped, so the old rows stay.
                swipeRefreshLayout.setRefreshing(false);
            }
        }));
    }

    //设置默认入住人
    public void userGuestSetDefault(String user_id, String guest_id, final int position) {
        sendMessage(1101, "设置中...");
        UserGuestSetDefaultRequest request = new UserGuestSetDefaultRequest(user_id, guest_id);
        String requestStr = encryptObject(request);
        ((BaseActivity) getActivity()).addSubscription(API.userGuestSetDefault(new BaseRequest(requestStr), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                // This runs on both the success path and the failure path, and pairs with the
                // sendMessage(1101, ...) made when the request starts.
                sendEmptyMessage(1002);
                if ("0000".equals(baseResponse.getReturn_code())) {
                    sendMessage(2101, "设置成功");
                    Message message = new Message();
                    message.what = SET_DEFAULT_TAG;
                    // arg1 is the row index at the time of the tap; the handler uses it to choose
                    // the single default row.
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

    //删除常用入住人
    public void userGuestDelete(String id, final int position) {
        sendMessage(1101, "删除中...");
        UserGuestDeleteRequest request = new UserGuestDeleteRequest(id);
        String requestStr = encryptObject(request);
        ((BaseActivity) getActivity()).addSubscription(API.userGuestDelete(new BaseRequest(requestStr), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                // Closes the progress before the return code is checked, and the failure path does
                // the same.
                sendEmptyMessage(1002);
                if ("0000".equals(baseResponse.getReturn_code())) {
                    sendMessage(2101, "删除成功");
                    Message message = new Message();
                    message.what = REMOVE_DATA_TAG;
                    // arg1 carries the index from when the row was swiped, and the handler removes
                    // that index.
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
     * A refresh started from code must turn the spinner on itself, because SwipeRefreshLayout
     * shows it on its own only for a user swipe.
     */
    public void startRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        userGuestGetList(user.getId());
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment. All
     * adapter notifications pass through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_DATA_TAG:
                    commonPersonAdapter.notifyDataSetChanged();
                    break;
                case REMOVE_DATA_TAG:
                    // Assumes the adapter's removeItem takes an index into the same data list.
                    commonPersonAdapter.removeItem(msg.arg1);
                    break;
                case SET_DEFAULT_TAG:
                    // Rewrites every row so that exactly one is the default. For example, with
                    // four rows and arg1 = 2 the flags become "0", "0", "1", "0".
                    for (int i = 0; i < data.size(); i++) {
                        CommonPerson commonPerson = data.get(i);
                        if (i == msg.arg1)
                            commonPerson.setDefault_item("1");
                        else
                            commonPerson.setDefault_item("0");
                        data.set(i, commonPerson);
                    }
                    commonPersonAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

}
