/*
 * Robolectric tests of the community and message tabs of the main screen, opened once per test by
 * a signed-in guest with Hangzhou chosen. The tab helper finds a tab's root view through the
 * fragment manager. Each test then taps an entry about activity "2" and checks that the detail
 * screen is started for that id.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.AppTestBase;

import com.talnefen.one.android.R;
import com.talnefen.one.android.fragment.CommunityFragment;
import com.talnefen.one.android.fragment.MessageFragment;
import com.talnefen.one.android.util.CityPreferenceUtil;
import com.talnefen.one.android.util.PreferencesUtils;
import com.talnefen.one.android.view.listview.AnimatedExpandableListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The guest's community and message tabs. */
public class TabFragmentsTest extends AppTestBase {

    /**
     * Set in openTabs before each test and shared by the helper and both tests.
     */
    private MainTabActivity tabs;

    @Before
    public void openTabs() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
        CityPreferenceUtil.saveCityInfo(RuntimeEnvironment.getApplication(), "杭州", "330100");
        tabs = open(MainTabActivity.class);
    }

    private View tab(Class<?> type) {
        // It returns the view of the first fragment of the type, or null if that fragment has not
        // been added, which makes the caller's findViewById fail.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    @Test
    public void anActivityOfTheCityOpensItsDetail() {
        click(tabs, R.id.tv_tab_community);
        RecyclerView list = tab(CommunityFragment.class).findViewById(R.id.can_content_view);
        // At least three items are needed because the third item (index 2) is the one that is
        // tapped.
        await(() -> list.getAdapter().getItemCount() >= 3);
        click(item(list, 2));
        Intent detail = next(tabs);
        assertEquals(CommunityActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("activityId"));
    }

    @Test
    public void anActivityMessageOfTheMonthOpensTheActivity() {
        click(tabs, R.id.tv_tab_message);
        AnimatedExpandableListView list = tab(MessageFragment.class).findViewById(R.id.can_content_view);
        await(() -> shows(layout(tabs), "12月有消息"));
        // The group is expanded first so that its child rows exist; in the expanded list, position
        // 1 is the first child under group 0.
        list.expandGroup(0);
        list.performItemClick(find(layout(tabs), "西湖音乐节"), 1, 0);
        Intent detail = next(tabs);
        assertEquals(CommunityActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("activityId"));
    }
}
