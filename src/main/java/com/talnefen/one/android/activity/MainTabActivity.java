/*
 * Five fragments, one per tab, are created on each onCreate but replaced by any the fragment
 * manager restored under the tags tab0 to tab4, so a recreated screen reuses its old fragments
 * instead of stacking duplicates. select hides the current tab and shows or adds the chosen one,
 * and the index survives recreation through the "current" key. Redirects run on a fresh start and
 * on every new intent, after the tabs exist.
 */
package com.talnefen.one.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.fragment.CommunityFragment;
import com.talnefen.one.android.fragment.IndexFragment;
import com.talnefen.one.android.fragment.MessageFragment;
import com.talnefen.one.android.fragment.PersonalcenterFragment;
import com.talnefen.one.android.fragment.WhereToGoFragment;

/**
 * The guest side's main screen: tabs for the home page, destinations, community, messages and the personal
 * center. It is opened once (started again, it comes back to the top); with the extra redirectFlag
 * "orderList" it opens the guest's order list of the kind in "flag" (0 to pay, 1 to check in, 2 to comment,
 * 3 all).
 */
public class MainTabActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    private TextView[] tabs;
    private Fragment[] fragments;
    private int current = -1;

    public static void start(Context context) {
        start(context, new Intent());
    }

    public static void start(Context context, Intent intent) {
        intent.setClass(context, MainTabActivity.class);
        // CLEAR_TOP together with SINGLE_TOP closes the screens above an existing instance and
        // delivers the intent to onNewIntent instead of creating a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g2_main_tab);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_index), (TextView) findViewById(R.id.tv_tab_where_to_go),
                (TextView) findViewById(R.id.tv_tab_community), (TextView) findViewById(R.id.tv_tab_message),
                (TextView) findViewById(R.id.tv_tab_personal_center)};
        fragments = new Fragment[]{new IndexFragment(), new WhereToGoFragment(), new CommunityFragment(),
                new MessageFragment(), new PersonalcenterFragment()};
        for (int i = 0; i < fragments.length; i++) {
            // This tag must match the one select adds with; without this lookup the restored
            // fragments would stay attached while select added new ones on top, doubling every
            // tab.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
            }
        }
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Restores the last tab after recreation; current is still -1 at this point, so select
        // never skips.
        select(savedInstanceState == null ? 0 : savedInstanceState.getInt("current", 0));
        // Only a fresh start redirects, so recreating the screen, as after rotation, does not open
        // the order list again.
        if (savedInstanceState == null) {
            redirect(getIntent());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current", current);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this newer intent rather than the one that
        // first created the screen.
        setIntent(intent);
        redirect(intent);
    }

    private void redirect(Intent intent) {
        if ("orderList".equals(intent.getStringExtra("redirectFlag"))) {
            // The last fragment, the personal center, is selected so that it lies under the order
            // list that opens on top.
            select(fragments.length - 1);
            Intent orders = new Intent(this, OrderInfoActivity.class);
            // A missing flag defaults to 0; the value is passed on unchecked.
            orders.putExtra("flag", intent.getIntExtra("flag", 0));
            startActivity(orders);
        }
    }

    private void select(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            // The tag "tab" plus the index, for example tab4 for the last tab, is what onCreate
            // looks up after recreation.
            transaction.add(R.id.fl_main_tab_content, fragments[index], "tab" + index);
        }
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
}
