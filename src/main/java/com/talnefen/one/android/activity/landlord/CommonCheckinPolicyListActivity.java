/*
 * Shows a fixed list of three policy strings in a pull-to-refresh list. onCreate sets the layout,
 * binds views through the generated binder, sets the title and back action, then builds the list.
 * The activity is its own refresh and load-more listener. Both callbacks finish at once without
 * touching the data, so the same three rows always stay. An inner adapter writes each string into
 * its row's text view.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用价格政策
 */

public class CommonCheckinPolicyListActivity extends BaseRXAndroidActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.can_refresh_header)
    ClassicRefreshView canRefreshHeader;
    @BindView(R.id.can_refresh_footer)
    ClassicRefreshView canRefreshFooter;
    @BindView(R.id.can_content_view)
    RecyclerView canContentView;
    @BindView(R.id.crl_main)
    CanRefreshLayout crlMain;
    /**
     * The same list instance is passed to the adapter, which renders its entries as the rows.
     */
    private List<String> policys;

    private CommonCheckinPolicyListAdapter commonCheckinPolicyListAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_checkin_policy_list);
        // Must follow setContentView, because the views are looked up in the inflated layout. Must
        // precede initCheckinPolicyList, which dereferences crlMain and canContentView.
        ButterKnife.bind(this);
        initTitle();
        initCheckinPolicyList();
    }

    private void initTitle(){
        setTitle("常用价格政策");
        initBack();
    }

    private void initCheckinPolicyList() {
        // The entries are hard-coded, so the list always holds exactly three items.
        policys = new ArrayList<>();
        policys.add("常用房客守则1");
        policys.add("常用房客守则2");
        policys.add("常用房客守则3");

        commonCheckinPolicyListAdapter = new CommonCheckinPolicyListAdapter(CommonCheckinPolicyListActivity.this,policys);
        // Both listeners point at this activity, which routes the gestures to onRefresh and
        // onLoadMore below.
        crlMain.setOnRefreshListener(CommonCheckinPolicyListActivity.this);
        crlMain.setOnLoadMoreListener(CommonCheckinPolicyListActivity.this);
        crlMain.setStyle(0, 0);
        crlMain.setRefreshEnabled(true);
        crlMain.setLoadMoreEnabled(true);
        canContentView.setAdapter(commonCheckinPolicyListAdapter);
        canContentView.setLayoutManager(new LinearLayoutManager(CommonCheckinPolicyListActivity.this, LinearLayoutManager.VERTICAL, false));
        canContentView.addItemDecoration(new DividerItemDecoration(CommonCheckinPolicyListActivity.this, 1));
    }

    @Override
    public void onLoadMore() {
        // Ends the load-more state immediately; nothing is appended, so the row count stays at
        // three.
        crlMain.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        // Ends the refresh state immediately without reloading policys, so the rows shown do not
        // change.
        crlMain.refreshComplete();
    }


    /**
     * An inner class, so it can reach the activity's members.
     */
    private class CommonCheckinPolicyListAdapter extends CommonAdapter<String>{

        public CommonCheckinPolicyListAdapter(Context context, List<String> datas) {
            super(context, R.layout.list_common_policy, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String s, int position) {
            holder.setText(R.id.tv_common_price_policy,s);
        }
    }
}
