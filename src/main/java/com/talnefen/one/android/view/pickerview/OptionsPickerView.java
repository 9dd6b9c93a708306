/*
 * Wraps a WheelOptions, which owns the wheels and their linkage, inside the BasePickerView frame.
 * setPicker and setSelectOptions pass straight through with unused levels given as null or 0, and
 * the submit button reads the three current items for the listener before closing.
 */
package com.talnefen.one.android.view.pickerview;

import android.content.Context;
import android.view.View;

import com.talnefen.one.android.view.pickerview.view.BasePickerView;
import com.talnefen.one.android.view.pickerview.view.WheelOptions;

import java.util.List;

/**
 * Picker of one to three linked options; submit reports the chosen index of each wheel.
 */
public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {

    private final WheelOptions<T> wheelOptions;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        wheelOptions = new WheelOptions<>(context);
        setPickerContent(wheelOptions.getView());
        btnSubmit.setOnClickListener(this);
    }

    public void setPicker(List<T> optionsItems) {
        // One level only: the second and third lists are null and linkage is off.
        wheelOptions.setPicker(optionsItems, null, null, false);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items, boolean linkage) {
        // The linkage flag is handed to WheelOptions unchanged.
        wheelOptions.setPicker(options1Items, options2Items, null, linkage);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
                          List<? extends List<? extends List<T>>> options3Items, boolean linkage) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items, linkage);
    }

    public void setSelectOptions(int option1) {
        // Wheels not named are set to their first item.
        wheelOptions.setCurrentItems(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        wheelOptions.setCurrentItems(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheelOptions.setCurrentItems(option1, option2, option3);
    }

    public void setCyclic(boolean cyclic) {
        // Applies the same setting to all three wheels.
        wheelOptions.setCyclic(cyclic, cyclic, cyclic);
    }

    /** Whether each of the three wheels wraps around. */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheelOptions.setCyclic(cyclic1, cyclic2, cyclic3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    public void onClick(View v) {
        if (optionsSelectListener != null) {
            // The result is read as three indices, one per wheel, in wheel order.
            int[] optionsCurrentItems = wheelOptions.getCurrentItems();
            optionsSelectListener.onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2]);
        }
        // Closes after every submit, with or without a listener.
        dismiss();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
