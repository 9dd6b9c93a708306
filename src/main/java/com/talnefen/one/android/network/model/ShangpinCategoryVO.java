/*
 * Plain name-value pair with a selection flag, set directly through public fields.
 */
package com.talnefen.one.android.network.model;

public class ShangpinCategoryVO {
    public String name;
    public String value;
    public boolean isSelected;
}
