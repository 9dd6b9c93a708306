/*
 * Shows the current room resources for one hotel and links to editing and history. The hotel id
 * comes from the intent and falls back to an empty string. Each onResume requests room resources
 * with GetRoomResourceInfoNetHelper, and initData refills listData and refreshes
 * RoomResourceListAdapter. The update button opens ManagerResurceCTADActivity and the history
 * button opens RoomSourceHistoryActivity, both with the same "HotelId" extra.
 */
package com.melnenor.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.adapter.RoomResourceListAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.HotelRoomResourceBean;
import com.melnenor.one.android.bean.HotelRoomResourceInfo;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.nethelper.GetRoomResourceInfoNetHelper;
import com.hbec.common.bitmap.Arrays;

import java.util.ArrayList;

public class ManagerRoomActivity extends KeyOneBaseActivity implements View.OnClickListener {

    private TextView backBtn;
    private RelativeLayout backRL;
    private TextView title;

    /**
     * Title bar with a back area that finishes the activity; the back text view only carries the
     * icon background.
     */
    private void initTitle() {
        title = (TextView) findViewById(R.id.title);
        title.setText("房源管理");
        backBtn = (TextView) findViewById(R.id.left_text);
        backBtn.setBackgroundResource(R.drawable.icon_back);
        backRL = (RelativeLayout) findViewById(R.id.leftBtn);
        backRL.setVisibility(View.VISIBLE);
        backRL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    private TextView updateHintPointTxt;

    private ListView listView;
    /**
     * Kept as one instance for the adapter's lifetime, and initData changes it in place.
     */
    private ArrayList<HotelRoomResourceInfo> listData = new ArrayList<>(0);
    private RoomResourceListAdapter adapter;

    @Override
    protected void initPageView() {
        initTitle();

        updateHintPointTxt = (TextView) findViewById(R.id.manageroom_updateRoomHintPoint);

        listView = (ListView) findViewById(R.id.manageroom_curentInfo_list);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.manageroom_updataBtn).setOnClickListener(this);
        findViewById(R.id.manageroom_historySetBtn).setOnClickListener(this);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_manageroom;
    }

    private String hotelId = "";

    /**
     * Both a missing intent and a missing extra end with hotelId set to "", so later requests and
     * extras never carry null.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        if (getIntent() != null) {
            hotelId = getIntent().getStringExtra("HotelId");
        }
        if (hotelId == null) {
            hotelId = "";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from the update or history screen reloads the list.
        requestNetData(new GetRoomResourceInfoNetHelper(NetHeaderHelper.getInstance(), hotelId, this));
    }

    @Override
    public void onClick(View v) {
        // Any other id falls through to default and starts nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.manageroom_updataBtn:
                intent = new Intent();
                intent.setClass(this, ManagerResurceCTADActivity.class);
                intent.putExtra("HotelId", hotelId);
                startActivity(intent);
                break;
            case R.id.manageroom_historySetBtn:
                intent = new Intent();
                intent.setClass(this, RoomSourceHistoryActivity.class);
                intent.putExtra("HotelId", hotelId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The adapter also receives hotelId. It is created on the first load and only notified
     * afterward, so listData must stay the same object.
     */
    public void initData(HotelRoomResourceBean data) {
        listData.clear();
        listData.addAll(Arrays.asList(data.getHotelRoom()));

        if(adapter == null){
            adapter = new RoomResourceListAdapter(listData, hotelId, this);
            listView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }
}
