/*
 * Runs, as the first guest with the city code 330100 saved, flows that need direct access to
 * views. These are a community banner page, switching city from the search, the map search's area
 * and more popups, and an order message. mapWithBothHouses grants location, opens the map search,
 * presses find and waits until both houses show, so each filter test starts from an unfiltered
 * list. tab returns a fragment's view from the main tabs. popup lays out the latest popup window
 * so that its lists have child views to click.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import backend.AppTestBase;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.order.bb.BbOrderDetailActivity;
import com.talnefen.one.android.fragment.CommunityFragment;
import com.talnefen.one.android.fragment.MessageFragment;
import com.talnefen.one.android.util.CityPreferenceUtil;
import com.talnefen.one.android.util.DBDao;
import com.talnefen.one.android.util.PreferencesUtils;
import com.talnefen.one.android.view.convenientbanner.ConvenientBanner;
import com.talnefen.one.android.view.listview.AnimatedExpandableListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The G2 guest's community banner, the switch of city from the search, the map search's popups and an order message. */
public class GuestLeftoversTest extends AppTestBase {

    @Before
    public void signInInHangzhou() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
        CityPreferenceUtil.saveCityInfo(RuntimeEnvironment.getApplication(), "杭州", "330100");
    }

    @Test
    public void aBannerOfTheCommunityTabOpensItsPage() {
        MainTabActivity tabs = open(MainTabActivity.class);
        click(tabs, R.id.tv_tab_community);
        RecyclerView list = tab(tabs, CommunityFragment.class).findViewById(R.id.can_content_view);
        // The banner's first child is its ViewPager, and the pages are clicked there.
        ViewPager pages = (ViewPager) ((ConvenientBanner<?>) item(list, 0).findViewById(R.id.cb_banner)).getChildAt(0);
        // Two banner pages are expected once the pager has an adapter.
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        item(list, 0);
        click(pages.getChildAt(0));
        Intent page = next(tabs);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("春日出游", page.getStringExtra("title"));
        // The url extra is checked with endsWith, so a prefix put before the page address still
        // passes.
        assertTrue(page.getStringExtra("url").endsWith("http://www.lodging.example/spring.html"));
    }

    @Test
    public void aHotCityFoundInTheSearchBecomesTheCityAfterTheDialog() {
        MainTabActivity tabs = open(MainTabActivity.class);
        // The search is only typed after the local city table holds its two entries.
        await(() -> DBDao.findCityHourseList(RuntimeEnvironment.getApplication()).size() == 2);
        click(tabs, R.id.map_edit);
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, next(tabs)).setup().get();
        type(a, R.id.tit_search, "丽江");
        View fragment = a.findViewById(R.id.search_fragment);
        await(() -> shows(layout(a), "目的地") && shows(fragment, "丽江"));
        click(find(fragment, "丽江"));
        assertDialogShows("是否切换目的地城市？");
        // Confirming the dialog must finish the search with RESULT_OK and INTENT_TYPE 5, and save
        // the found city's code 530700.
        confirmDialog();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(5, shadowOf(a).getResultIntent().getIntExtra("INTENT_TYPE", 0));
        assertEquals("530700", CityPreferenceUtil.getCityCode(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aDistrictOfTheMapsAreaPopupNarrowsTheHousesShown() {
        SearchMapActivity a = mapWithBothHouses();
        click(a, R.id.search_area);
        View popup = popup();
        ListView left = popup.findViewById(R.id.pout_search_area_left);
        // The third row (position 2) of the left list is clicked. This needs the popup laid out so
        // that child 2 exists, and the popup is read again afterwards because its right list
        // changes.
        left.performItemClick(left.getChildAt(2), 2, 2);
        popup = popup();
        View district = find(popup.findViewById(R.id.pout_search_area_right), "上城区");
        while (!district.hasOnClickListeners()) district = (View) district.getParent();
        click(district);
        // Waiting on both the pager being shown and the remaining house keeps the check from
        // running before the filter is applied; the other house must then be gone.
        await(() -> a.findViewById(R.id.ll_viewpager).isShown() && shows(layout(a), "湖滨酒店"));
        assertFalse(shows(a, "西湖边的小院"));
        assertEquals("上城区", text(a, R.id.search_area));
    }

    @Test
    public void theKindChosenInTheMapsMorePopupNarrowsTheHousesShown() {
        SearchMapActivity a = mapWithBothHouses();
        click(a, R.id.search_more);
        View popup = popup();
        // The search_more_jd kind is chosen, and tv_ok applies it.
        click(popup.findViewById(R.id.search_more_jd));
        click(popup.findViewById(R.id.tv_ok));
        await(() -> a.findViewById(R.id.ll_viewpager).isShown() && shows(layout(a), "湖滨酒店"));
        assertFalse(shows(a, "西湖边的小院"));
    }

    @Test
    public void anOrderMessageOfTheMessageTabOpensItsOrder() {
        MainTabActivity tabs = open(MainTabActivity.class);
        click(tabs, R.id.tv_tab_message);
        await(() -> shows(layout(tabs), "12月有消息"));
        AnimatedExpandableListView list = tab(tabs, MessageFragment.class).findViewById(R.id.can_content_view);
        list.expandGroup(0);
        list.performItemClick(find(layout(tabs), "待支付提醒"), 2, 0);
        Intent detail = next(tabs);
        assertEquals(BbOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order id reaches the detail screen as a string extra, and the detail built from that
        // intent must show the order's house and its stay dates.
        assertEquals("601", detail.getStringExtra("orderId"));
        BbOrderDetailActivity order = Robolectric.buildActivity(BbOrderDetailActivity.class, detail).setup().get();
        await(() -> shows(layout(order), "西湖边的小院"));
        assertTrue(shows(order, "2026-12-20至2026-12-22"));
    }

    /**
     * Needs the location grant before the map opens; returns once both houses are listed.
     */
    private static SearchMapActivity mapWithBothHouses() {
        grantLocation();
        SearchMapActivity a = open(SearchMapActivity.class);
        click(a, R.id.find);
        await(() -> shows(layout(a), "西湖边的小院") && shows(a, "湖滨酒店"));
        return a;
    }

    /**
     * Returns the view of the first fragment of the given class held by the tabs' fragment
     * manager, or null when none of that class is held.
     */
    private static View tab(MainTabActivity tabs, Class<?> type) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    /** The content of the popup shown last, laid out. */
    private static View popup() {
        idle();
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup is never attached to a window, so it is measured and laid out at a fixed 1080
        // by 1500 pixels to give its lists child views that can be found and clicked.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1500);
        return v;
    }
}
