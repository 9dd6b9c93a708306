package com.talnefen.one.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import backend.AppTestBase;

import com.talnefen.one.android.util.CityPreferenceUtil;
import com.talnefen.one.android.view.calendarlistview.SimpleMonthAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** G2's application state in the running app: the instance, the chosen city and the chosen stay. */
public class KeysApplicationTest extends AppTestBase {

    @Test
    public void theRunningAppServesG2sCityAndStayDays() {
        KeysApplication app = KeysApplication.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        // No city chosen yet: Shanghai.
        assertEquals("310100", KeysApplication.getCityId(app));
        assertEquals("310000", KeysApplication.getPrivinceId(app));
        CityPreferenceUtil.saveCityInfo(app, "杭州市", "330100");
        assertEquals("杭州市", KeysApplication.getCodeNameModel(app).getName());
        assertEquals("330000", KeysApplication.getPrivinceId(app));

        // The stay runs from today to tomorrow until one is chosen; clearing it gives that again.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        SimpleMonthAdapter.CalendarDay last = new SimpleMonthAdapter.CalendarDay(tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals(last, app.getSelectedDays().getLast());
        SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> week = new SimpleMonthAdapter.SelectedDays<>();
        week.setFirst(new SimpleMonthAdapter.CalendarDay(2027, 0, 1));
        week.setLast(new SimpleMonthAdapter.CalendarDay(2027, 0, 8));
        app.setSelectedDays(week);
        assertSame(week, app.getSelectedDays());
        app.setSelectedDays(null);
        assertEquals(last, app.getSelectedDays().getLast());
    }
}
