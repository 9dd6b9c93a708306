/*
 * Shows both picker dialogs in a bare activity and drives them through their wheels and submit
 * button. The options picker is linked: provinces are on the first wheel and the chosen province's
 * cities on the second, and the listener gets one index per wheel. The time picker is set to 31
 * January 2024 and moved to February, so the reported date must fall on 29 February.
 */
package com.talnefen.one.android.view.pickerview;

import android.app.Activity;

import com.talnefen.one.android.R;
import com.talnefen.one.android.view.pickerview.lib.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import backend.AppTestBase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OptionsPickerViewTest extends AppTestBase {

    /** The second wheel shows the list of the first wheel's choice; submit reports the chosen indexes and closes. */
    @Test
    public void linkedWheelsReportTheChosenIndexes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> provinces = new ArrayList<>(Arrays.asList("北京", "四川"));
        ArrayList<ArrayList<String>> cities = new ArrayList<>();
        cities.add(new ArrayList<>(Arrays.asList("北京")));
        cities.add(new ArrayList<>(Arrays.asList("成都", "绵阳", "乐山")));
        OptionsPickerView<String> picker = new OptionsPickerView<>(activity);
        // The third argument links the wheels; the test expects the second wheel to list the
        // chosen province's cities.
        picker.setPicker(provinces, cities, true);
        final int[] chosen = new int[3];
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                chosen[0] = options1;
                chosen[1] = option2;
                chosen[2] = options3;
            }
        });
        picker.show();
        // Province 1 is 四川, so the second wheel holds its three cities, and index 2 is 乐山.
        picker.setSelectOptions(1, 2);

        WheelView second = (WheelView) activity.findViewById(R.id.options2);
        assertEquals(3, second.getItemsCount());
        click(activity.findViewById(R.id.btnSubmit));

        // No third list was given, so the third index stays 0.
        assertArrayEquals(new int[]{1, 2, 0}, chosen);
        assertFalse(picker.isShowing());
    }

    /** The time picker reports the date it was set to, with the day kept within the chosen month. */
    @Test
    public void timePickerReportsTheChosenDate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimePickerView picker = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH_DAY);
        picker.setRange(2000, 2030);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear zeroes every field first, so the date set is midnight with no leftover time of
        // day.
        calendar.set(2024, Calendar.JANUARY, 31);
        picker.setTime(calendar.getTime());
        final Date[] chosen = new Date[1];
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                chosen[0] = date;
            }
        });
        picker.show();
        assertTrue(picker.isShowing());
        ((WheelView) activity.findViewById(R.id.month)).setCurrentItem(Calendar.FEBRUARY);
        click(activity.findViewById(R.id.btnSubmit));

        Calendar result = Calendar.getInstance();
        result.setTime(chosen[0]);
        assertEquals(2024, result.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, result.get(Calendar.MONTH));
        assertEquals(29, result.get(Calendar.DAY_OF_MONTH));
    }
}
