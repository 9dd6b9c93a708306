/*
 * Checks the home tab of the guest main screen for city 330100. It waits until the hot-city banner
 * holds two pages and the subject list one row, checks that the stored city name is shown, then
 * checks that the city button leads to the city choice screen.
 */
package com.obnevel.home.fragment;

import android.support.v4.view.ViewPager;

import backend.AppTestBase;
import com.obnevel.common.activity.GuestMainActivity;
import com.obnevel.home.activity.ChooseCityIndexActivity;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HomeFragmentTest extends AppTestBase {

    @Test
    public void homeTabShowsHotCitiesAndSubjectsAndOpensCityChoice() {
        KeysApplication.writeCityData("330100", "杭州");
        GuestMainActivity a = open(GuestMainActivity.class);
        ViewPager hotCities = (ViewPager) a.findViewById(R.id.hot_city_banner);
        await(() -> hotCities.getAdapter().getCount() == 2 && count(a, R.id.subject_recyclerview) == 1);
        assertEquals("杭州", text(a, R.id.city));
        click(a, R.id.select_city_layout);
        assertEquals(ChooseCityIndexActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
