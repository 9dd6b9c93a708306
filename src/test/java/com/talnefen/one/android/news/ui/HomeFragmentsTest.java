package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.Manage;
import com.talnefen.one.android.news.entity.Service;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The pages HomePageAdapter builds, each hosted in a G1 screen (the fragments' base needs a KeyOneBaseActivity). */
public class HomeFragmentsTest extends NewsTestBase {

    private static KeyOneBaseActivity host(Fragment f) {
        KeyOneBaseActivity a = Robolectric.buildActivity(KeyOneBaseActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idle();
        return a;
    }

    /** Taps the list's row at the adapter position (headers counted, as the listeners count them). */
    private static void tapRow(KeyOneBaseActivity a, ListView list, int position) {
        layout(a);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        idle();
    }

    /** The home page shows the server's activities as banners; a banner opens its event. */
    @Test
    public void homeShowsBannersAndOpensEvent() {
        KeyOneBaseActivity a = host(new HomeFragment());
        ViewPager banners = (ViewPager) a.findViewById(R.id.event_vp);
        await(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
        layout(a);
        click(banners.getChildAt(0));
        Intent next = next(a);
        assertEquals(EventActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("TYPE_ID"));
    }

    /** The stewards page lists the server's stewards; a steward opens the steward's page. */
    @Test
    public void manageListsStewardsAndOpensOne() {
        KeyOneBaseActivity a = host(new ManageFragment());
        await(() -> shows(layout(a), "王房东"));
        tapRow(a, (ListView) a.findViewById(R.id.manage_list), 1);
        Intent next = next(a);
        assertEquals(ManageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", ((Manage) next.getSerializableExtra(ManageDetailActivity.EXTRA_MANAGE)).getSteward_id());
    }

    /** The services page lists the eight services; a service opens the services screen with it. */
    @Test
    public void serviceListsServicesAndOpensOne() {
        KeyOneBaseActivity a = host(new ServiceFragment());
        ListView list = (ListView) a.findViewById(R.id.service_list);
        assertEquals(8, list.getAdapter().getCount());
        tapRow(a, list, 0);
        Intent next = next(a);
        assertEquals(ServiceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("五星换洗", ((Service) next.getSerializableExtra("EXTRA_SERVICE")).getService_title());
    }

    /** The second services page shows its two pictures; the first opens the shop service page. */
    @Test
    public void service2OpensServicePage() {
        KeyOneBaseActivity a = host(new ServiceFragment2());
        ListView list = (ListView) a.findViewById(R.id.service_list);
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        tapRow(a, list, 1);
        Intent next = next(a);
        assertEquals(ServiceActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(ServiceActivity2.EXTRA_POS, 0));
    }
}
