/*
 * Builds option lists for room counts as code/name pairs and finds an option by its code. Each
 * getter creates a new list on every call, and each finder rebuilds that list and scans it.
 */
package com.talnefen.one.android.constants;

import com.talnefen.one.android.model.CodeNameModel;

import java.util.ArrayList;

public class BbRoomTypeConstants {

    /**
     * Seven options with codes "1" to "7", each name being the number plus 室; unlike the other
     * three lists it starts at 1.
     */
    public static ArrayList<CodeNameModel> getShis() {
        ArrayList<CodeNameModel> shis = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            CodeNameModel shi = new CodeNameModel();
            shi.setCode("" + (i + 1));
            shi.setName((i + 1) + "室");
            shis.add(shi);
        }
        return shis;
    }
    /**
     * Eight options with codes "0" to "7", each name being the number followed by 厅; getWeis and
     * getChus follow the same pattern with 卫 and 厨.
     */
    public static ArrayList<CodeNameModel> getTings() {
        ArrayList<CodeNameModel> tings = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            CodeNameModel ting = new CodeNameModel();
            ting.setCode("" + i);
            ting.setName(i + "厅");
            tings.add(ting);
        }
        return tings;
    }
    public static ArrayList<CodeNameModel> getWeis() {
        ArrayList<CodeNameModel> weis = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            CodeNameModel wei = new CodeNameModel();
            wei.setCode("" + i);
            wei.setName(i + "卫");
            weis.add(wei);
        }
        return weis;
    }

    public static ArrayList<CodeNameModel> getChus() {
        ArrayList<CodeNameModel> chus = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            CodeNameModel chu = new CodeNameModel();
            chu.setCode("" + i);
            chu.setName(i + "厨");
            chus.add(chu);
        }
        return chus;
    }
    /**
     * Returns the option whose code equals the argument, or null when none matches; for example
     * getShi("3") gives code "3" named 3室, while getShi("0") gives null because codes start at 1.
     */
    public static CodeNameModel getShi(String bedroom_count) {
        ArrayList<CodeNameModel> shis = getShis();
        CodeNameModel cnm = null;
        for (int i = 0; i < shis.size(); i++) {
            if (shis.get(i).getCode().equals(bedroom_count)){
                cnm = shis.get(i);
                break;
            }
        }
        return cnm;
    }
    /**
     * Does the same lookup over getTings, where "0" is valid; a value above 7 or a null argument
     * returns null.
     */
    public static CodeNameModel getTing(String bedroom_hall) {
        ArrayList<CodeNameModel> tings = getTings();
        CodeNameModel cnm = null;
        for (int i = 0; i < tings.size(); i++) {
            if (tings.get(i).getCode().equals(bedroom_hall)){
                cnm = tings.get(i);
                break;
            }
        }
        return cnm;
    }
    public static CodeNameModel getWei(String bedroom_bathroom) {
        ArrayList<CodeNameModel> weis = getWeis();
        CodeNameModel cnm = null;
        for (int i = 0; i < weis.size(); i++) {
            if (weis.get(i).getCode().equals(bedroom_bathroom)){
                cnm = weis.get(i);
                break;
            }
        }
        return cnm;
    }
    public static CodeNameModel getChu(String bedroom_kitchen) {
        ArrayList<CodeNameModel> chus = getChus();
        CodeNameModel cnm = null;
        for (int i = 0; i < chus.size(); i++) {
            if (chus.get(i).getCode().equals(bedroom_kitchen)){
                cnm = chus.get(i);
                break;
            }
        }
        return cnm;
    }
}
