/*
 * Supplies the text a picker row shows for a data item.
 */
package com.talnefen.one.android.view.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
