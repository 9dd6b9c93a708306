/*
 * Pairs a display string with a chosen flag that starts false, so a list of plain strings can
 * carry selection state.
 */
package com.talnefen.one.android.model.landlord;

public class SelectModel {
    private boolean isChoose = false;
    private String str;

    public SelectModel(String str) {
        this.str = str;
    }

    public boolean isChoose() {
        return isChoose;
    }
    public void setChoose(boolean choose) {
        isChoose = choose;
    }
    public String getStr() {
        return str;
    }
    public void setStr(String str) {
        this.str = str;
    }

}
