/*
 * Lists steward services fetched once through ServiceNetHelper when the page starts. Tapping a row
 * opens WebActivity with the item's content as "Url" and its values as "Title", then marks that
 * row as selected through the adapter. bindView receives the data and builds a new ServiceAdapter
 * only when the list is non-empty.
 */
package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.StewardServiceBean;
import com.talnefen.one.android.news.logic.ServiceNetHelper;
import com.talnefen.one.android.news.ui.adapter.ServiceAdapter;
import com.melnenor.one.android.activity.WebActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.view.CustomListView;

import java.util.Arrays;
import java.util.List;

public class ServiceActivity extends KeyOneBaseActivity implements View.OnClickListener {

    private TextView ic_left, ic_middle, ic_right;

    private View view;
    private CustomListView service_list;
    private ServiceAdapter mServiceAdapter;

    @Override
    protected void initPageView() {
        super.initPageView();
        view = LayoutInflater.from(this).inflate(R.layout.activity_service, null);
        initparentView(view);

        initTitle();
        service_list = (CustomListView) view.findViewById(R.id.service_list);
        service_list.setCanRefresh(false);
        service_list.setCanLoadMore(false);

        service_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions run one ahead of list indexes, so position 1 is the first
                // service. mStewardServiceList is null until bindView has received a non-empty
                // list.
                StewardServiceBean.StewardService stewardService = mStewardServiceList.get(position - 1);
                if (stewardService != null) {
                    Intent intent = new Intent(ServiceActivity.this, WebActivity.class);
                    intent.putExtra("Url", stewardService.content);
                    intent.putExtra("Title", stewardService.values);
                    startActivity(intent);

                    // The adapter's selected row is updated after the web page launches, so the
                    // tapped row shows as selected on return.
                    mServiceAdapter.setSelectItem(position - 1);
                    mServiceAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initPageViewListener() {

    }

    private void initTitle() {
        ic_left = (TextView) view.findViewById(R.id.ic_left);
        ic_middle = (TextView) view.findViewById(R.id.ic_middle);
        ic_right = (TextView) view.findViewById(R.id.ic_right);

        ic_left.setBackgroundResource(R.drawable.ic_back);
        ic_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        ic_middle.setText("管家服务");
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Requested only once here, unlike pages that reload on resume.
        requestNetData(new ServiceNetHelper(NetHeaderHelper.getInstance(), this));
    }

    @Override
    public void onClick(View arg0) {
        arg0.getId();
    }

    private List<StewardServiceBean.StewardService> mStewardServiceList;

    public void bindView(StewardServiceBean data) {
        // Missing or empty data leaves the list and adapter as they were. Otherwise a fresh
        // adapter replaces any earlier one.
        if (data != null && data.stewardServiceList != null && data.stewardServiceList.length > 0) {
            mStewardServiceList = Arrays.asList(data.stewardServiceList);
            mServiceAdapter = new ServiceAdapter(this, mStewardServiceList, bitmapUtils);
            service_list.setAdapter(mServiceAdapter);
        }
    }

}
