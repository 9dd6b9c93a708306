/*
 * Bank entry with a public id and name, where the name is the text a picker list shows for it.
 */
package com.talnefen.one.android.network.responsebean;

import com.talnefen.one.android.view.pickerview.model.IPickerViewData;

public class BankBean implements IPickerViewData {

    public int id;
    public String name;

    @Override
    public String getPickerViewText() {
        return name;
    }
}
