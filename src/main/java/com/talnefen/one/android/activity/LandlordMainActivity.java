/*
 * Tab switching keeps one fragment per tab alive: select hides the current one and shows the
 * chosen one, or adds it first, so each tab keeps its state. Room lists call addRefreshHandler
 * with a key. onReceivedMsg maps each incoming broadcast text to that key and sends an empty
 * message to the handler, so a handler must be registered before its broadcast arrives or that
 * refresh is lost.
 */
package com.talnefen.one.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.fragment.LandlordCenterFragment;
import com.talnefen.one.android.fragment.MessageFragment;
import com.talnefen.one.android.fragment.MyRoomListFragment;
import com.talnefen.one.android.fragment.landlord.OrderInfoFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The landlord side's main screen: tabs for orders, rooms, messages and the landlord center. The room lists
 * register their refresh handlers here; the "REFRESH_ONLINE_ROOM" and "REFRESH_OFFLINE_ROOM" broadcasts that the
 * room editors send make the matching list reload.
 */
public class LandlordMainActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    /**
     * Keyed by the names the room lists register under; a second registration with the same key
     * replaces the first handler.
     */
    private final Map<String, Handler> refreshHandlers = new HashMap<>();
    private TextView[] tabs;
    private Fragment[] fragments;
    /**
     * -1 means no tab has been shown yet, so the first select has nothing to hide.
     */
    private int current = -1;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LandlordMainActivity.class));
    }

    public void addRefreshHandler(String key, Handler handler) {
        refreshHandlers.put(key, handler);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g2_landlord_main);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_order), (TextView) findViewById(R.id.tv_tab_room),
                (TextView) findViewById(R.id.tv_tab_message), (TextView) findViewById(R.id.tv_tab_center)};
        fragments = new Fragment[]{new OrderInfoFragment(), new MyRoomListFragment(), new MessageFragment(),
                new LandlordCenterFragment()};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        registerBroadcastReceiver();
        select(0);
    }

    private void select(int index) {
        // Tapping the current tab again does nothing, which avoids an empty transaction.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // A fragment is added only on its first visit; later visits show the same instance instead
        // of creating a new one.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_landlord_content, fragments[index]);
        }
        // commitAllowingStateLoss lets a switch go through even after the state has been saved, at
        // the cost of that switch missing from the saved state.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(i == index ? 0xff1e88e5 : 0xff666666);
        }
        current = index;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                select(i);
            }
        }
    }

    @Override
    protected void onReceivedMsg(String msg) {
        Handler handler = null;
        if ("REFRESH_ONLINE_ROOM".equals(msg)) {
            // The broadcast names have an underscore before ROOM and the handler keys do not; a
            // list must register under REFRESH_ONLINEROOM or REFRESH_OFFLINEROOM to be reached.
            handler = refreshHandlers.get("REFRESH_ONLINEROOM");
        } else if ("REFRESH_OFFLINE_ROOM".equals(msg)) {
            handler = refreshHandlers.get("REFRESH_OFFLINEROOM");
        }
        if (handler != null) {
            // Other messages, and keys with no registered handler, are ignored; what message 0
            // does is decided by the handler's owner.
            handler.sendEmptyMessage(0);
        }
    }
}
