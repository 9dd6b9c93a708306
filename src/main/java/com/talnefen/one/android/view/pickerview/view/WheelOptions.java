/*
 * Shows up to three option lists on side-by-side wheels and keeps the lower wheels' lists in step
 * with the choices above them. setPicker stores the three levels, hides a wheel whose level is
 * null, and fills the wheels through updateSecond, which rebuilds the second wheel and then calls
 * updateThird. With linkage, selection listeners on the first and second wheels rerun those
 * updates; without it, the second and third wheels keep the first list of their level.
 * setCurrentItems and getCurrentItems set and read the three indexes.
 */
package com.talnefen.one.android.view.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.talnefen.one.android.R;
import com.talnefen.one.android.view.pickerview.adapter.ArrayWheelAdapter;
import com.talnefen.one.android.view.pickerview.lib.WheelView;
import com.talnefen.one.android.view.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to three wheels side by side (ids options1, options2, options3). Linked wheels depend on the one before:
 * the second shows options2.get(first's choice), the third options3.get(first).get(second); unlinked ones
 * show the first list of their level.
 */
public class WheelOptions<T> {

    private final LinearLayout view;
    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private final WheelView wvOption3;
    private List<T> items1;
    private List<? extends List<T>> items2;
    private List<? extends List<? extends List<T>>> items3;
    private boolean linkage;

    public WheelOptions(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        wvOption1 = wheel(context, R.id.options1);
        wvOption2 = wheel(context, R.id.options2);
        wvOption3 = wheel(context, R.id.options3);
    }

    private WheelView wheel(Context context, int id) {
        WheelView wheelView = new WheelView(context);
        wheelView.setId(id);
        view.addView(wheelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheelView;
    }

    public LinearLayout getView() {
        return view;
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
                          List<? extends List<? extends List<T>>> options3Items, boolean linkage) {
        this.linkage = linkage;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wvOption1.setAdapter(new ArrayWheelAdapter<>(items1));
        wvOption1.setCurrentItem(0);
        // A null level hides its wheel, but getCurrentItems still reports that wheel's index.
        wvOption2.setVisibility(items2 == null ? LinearLayout.GONE : LinearLayout.VISIBLE);
        wvOption3.setVisibility(items3 == null ? LinearLayout.GONE : LinearLayout.VISIBLE);
        updateSecond();
        if (linkage) {
            wvOption1.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    updateSecond();
                }
            });
            wvOption2.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    updateThird();
                }
            });
        }
    }

    /**
     * Wraps one element of lists in a single-item list, clamping index into range: with size 3,
     * index 5 picks element 2 and index -1 picks element 0. Null or empty input gives null, which
     * callers treat as an empty list.
     */
    private static <E> List<E> at(List<? extends E> lists, int index) {
        if (lists == null || lists.isEmpty()) {
            return null;
        }
        List<E> result = new ArrayList<>();
        result.add(lists.get(Math.max(0, Math.min(lists.size() - 1, index))));
        return result;
    }

    private void updateSecond() {
        if (items2 == null) {
            return;
        }
        List<List<T>> second = at(items2, linkage ? wvOption1.getCurrentItem() : 0);
        // Reapplying the current index after the new adapter keeps the second wheel's position as
        // the first wheel changes.
        wvOption2.setAdapter(new ArrayWheelAdapter<>(second == null ? new ArrayList<T>() : second.get(0)));
        wvOption2.setCurrentItem(wvOption2.getCurrentItem());
        // The third level depends on the second wheel, so it is rebuilt each time the second is.
        updateThird();
    }

    private void updateThird() {
        if (items3 == null) {
            return;
        }
        // Two lookups: first the lists for the first wheel's choice, then within them the list for
        // the second wheel's choice; a missing level at either step leaves the third wheel empty.
        List<List<? extends List<T>>> byFirst = at(items3, linkage ? wvOption1.getCurrentItem() : 0);
        List<T> third = new ArrayList<>();
        if (byFirst != null) {
            List<List<T>> bySecond = at(byFirst.get(0), linkage ? wvOption2.getCurrentItem() : 0);
            if (bySecond != null) {
                third = bySecond.get(0);
            }
        }
        wvOption3.setAdapter(new ArrayWheelAdapter<>(third));
        wvOption3.setCurrentItem(wvOption3.getCurrentItem());
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wvOption1.setCyclic(cyclic1);
        wvOption2.setCyclic(cyclic2);
        wvOption3.setCyclic(cyclic3);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        wvOption1.setCurrentItem(option1);
        // Each level is rebuilt before its index is set, so option2 applies to the list that
        // belongs to option1, and option3 to the list for both.
        updateSecond();
        wvOption2.setCurrentItem(option2);
        updateThird();
        wvOption3.setCurrentItem(option3);
    }

    /** The chosen index of each wheel. */
    public int[] getCurrentItems() {
        return new int[]{wvOption1.getCurrentItem(), wvOption2.getCurrentItem(), wvOption3.getCurrentItem()};
    }
}
