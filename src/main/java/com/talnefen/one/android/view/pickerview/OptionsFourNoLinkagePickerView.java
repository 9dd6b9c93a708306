/*
 * Builds a row of four WheelView instances and puts it in the BasePickerView content area; the
 * wheels do not affect each other. setPicker gives each wheel its list and resets it to the first
 * item, and setSelectOptions moves wheels from the left. The submit button hands the four current
 * indices to the listener and closes the picker.
 */
package com.talnefen.one.android.view.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.talnefen.one.android.R;
import com.talnefen.one.android.view.pickerview.adapter.ArrayWheelAdapter;
import com.talnefen.one.android.view.pickerview.lib.WheelView;
import com.talnefen.one.android.view.pickerview.view.BasePickerView;

import java.util.List;

/**
 * Picker of up to four independent wheels (ids options1 to options4); a null list hides its wheel. Submit
 * reports the chosen index of each wheel (0 for a hidden one).
 */
public class OptionsFourNoLinkagePickerView<T> extends BasePickerView implements View.OnClickListener {

    private final WheelView[] wheels = new WheelView[4];
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsFourNoLinkagePickerView(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int[] ids = {R.id.options1, R.id.options2, R.id.options3, R.id.options4};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelView(context);
            wheels[i].setId(ids[i]);
            // Width 0 with weight 1 shares the row equally among visible wheels; a hidden wheel
            // takes no space.
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        setPickerContent(row);
        // btnSubmit comes from BasePickerView; this view handles its clicks.
        btnSubmit.setOnClickListener(this);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null, null);
    }

    public void setPicker(List<T> options1Items, List<T> options2Items) {
        setPicker(options1Items, options2Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items, List<T> options4Items) {
        List<?>[] lists = {options1Items, options2Items, options3Items, options4Items};
        for (int i = 0; i < wheels.length; i++) {
            // A null list hides its wheel, which still gets an adapter with a count of 0, so its
            // current item stays 0.
            wheels[i].setVisibility(lists[i] == null ? View.GONE : View.VISIBLE);
            wheels[i].setAdapter(new ArrayWheelAdapter<>(lists[i]));
            // Every wheel restarts at its first item whenever the lists change, so selections must
            // be set afterwards.
            wheels[i].setCurrentItem(0);
        }
    }

    public void setSelectOptions(int option1) {
        // Out-of-range indices are clamped by the wheel to its first or last item.
        wheels[0].setCurrentItem(option1);
    }

    public void setSelectOptions(int option1, int option2) {
        // Each overload sets the leading wheels through the shorter one; wheels it does not name
        // keep their current item.
        setSelectOptions(option1);
        wheels[1].setCurrentItem(option2);
    }

    public void setSelectOptions(int option1, int option2, int option3, int option4) {
        setSelectOptions(option1, option2);
        wheels[2].setCurrentItem(option3);
        wheels[3].setCurrentItem(option4);
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    public void onClick(View v) {
        if (optionsSelectListener != null) {
            // Indices are read from all four wheels, hidden ones included, which report 0.
            optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                    wheels[2].getCurrentItem(), wheels[3].getCurrentItem());
        }
        // Closes the picker after every submit, with or without a listener.
        dismiss();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, int options4);
    }
}
