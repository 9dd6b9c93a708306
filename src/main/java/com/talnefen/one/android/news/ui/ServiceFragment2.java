/*
 * Shows a pull-to-refresh list of two service images inside the home screen and opens
 * ServiceActivity2 when a row is tapped. initViews finds the list and wires its pull and scroll
 * callbacks to this fragment, and initData fills it, so initData needs initViews to have run
 * first. The list has no data source behind refresh or load-more, so a pull only ends the
 * indicators. Scroll direction is passed on to the hosting HomeActivity.
 */
package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.BaseFragment;
import com.talnefen.one.android.news.ui.adapter.ServiceAdapter;
import com.talnefen.one.android.news.widget.pulllistview.CustomPullListView;
import com.talnefen.one.android.news.widget.pulllistview.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务
 */
public class ServiceFragment2 extends BaseFragment implements  PullListView.IPullListViewListener, PullListView.ScorllUpOrDownListener {
    private CustomPullListView service_list;
    /**
     * Top image first, then bottom; initData copies exactly two entries from this array, so it
     * must hold at least two.
     */
    private Integer[] imgRes = new Integer[]{R.drawable.bg_service_top,
            R.drawable.bg_service_bottom};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return View.inflate(mBaseActivity, R.layout.fragment_service2,
                null);
    }

    protected void initViews() {
        service_list = (CustomPullListView) findViewById(R.id.service_list);
        service_list.setPullRefreshEnable(true);
        service_list.setPullLoadEnable(true);
        service_list.setPullListViewListener(this);
        service_list.setScorllUpOrDownListener(this);
    }

    protected void initData(Bundle savedInstanceState) {
        List<Integer> resList = new ArrayList<Integer>();
        // The bound of 2 matches the array's length; a shorter array would throw
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < 2; i++) {
            resList.add(imgRes[i]);
        }
        ServiceAdapter serviceAdapter = new ServiceAdapter(mBaseActivity, resList);
        service_list.setAdapter(serviceAdapter);
        service_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(mBaseActivity, ServiceActivity2.class);
                // The clicked row's position goes to ServiceActivity2 under the key "pos".
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onListViewLoadMore(int page) {

    }

    @Override
    public void onListViewRefresh() {
        // Nothing is fetched, so the refresh and load-more states are both ended at once, and
        // notifyLoadMore is given false.
        service_list.stopRefresh();
        service_list.stopLoadMore();
        service_list.notifyLoadMore(false);
    }

    @Override
    public void uPOrDown(boolean isUp) {
        ((HomeActivity)mBaseActivity).uPOrDown(isUp);
    }


}
