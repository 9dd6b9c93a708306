package com.talnefen.one.android.vo;

import com.talnefen.one.android.view.pickerview.model.IPickerViewData;

/**
 * A picker item: the shown name and its code (a province, city or district of an address).
 */
public class PickerViewVo implements IPickerViewData {
    private final String name;
    private final String code;

    public PickerViewVo(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
