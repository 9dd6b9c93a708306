/*
 * Provides bed type and bed size choices as code/name pairs and maps a code back to its display
 * name, returning an empty string when the code is unknown. Each list is built anew per call.
 */
package com.talnefen.one.android.constants;

import com.talnefen.one.android.model.CodeNameModel;

import java.util.ArrayList;

public class BedConstants {

    //bedType
    public static final String BED_01 = "BED_01";//标准床
    public static final String BED_02 = "BED_02";//沙发床
    public static final String BED_03 = "BED_03";//床垫

    //床型
    public static ArrayList<CodeNameModel> getBedTypes() {
        ArrayList<CodeNameModel> bedTypes = new ArrayList<>();
        bedTypes.add(new CodeNameModel(BED_01, "标准床"));
        bedTypes.add(new CodeNameModel(BED_02, "沙发床"));
        bedTypes.add(new CodeNameModel(BED_03, "床垫"));
        // Types after BED_03 use literal codes that have no matching constant.
        bedTypes.add(new CodeNameModel("BED_04", "单人床"));
        bedTypes.add(new CodeNameModel("BED_05", "双人床"));
        bedTypes.add(new CodeNameModel("BED_06", "双层床"));
        bedTypes.add(new CodeNameModel("BED_07", "圆床"));
        bedTypes.add(new CodeNameModel("BED_08", "榻榻米"));
        return bedTypes;
    }
    //单床型
    public static ArrayList<CodeNameModel> getSingleBedTypes() {
        // A list holding only the BED_01 entry.
        ArrayList<CodeNameModel> bedTypes = new ArrayList<>();
        bedTypes.add(new CodeNameModel(BED_01, "标准床"));
        return bedTypes;
    }

    //床尺寸
    public static ArrayList<CodeNameModel> getBedSizes() {
        ArrayList<CodeNameModel> bedSizes = new ArrayList<>();
        // Codes are the metre values as strings and names add an m suffix; lookups compare strings
        // exactly, so "1.0" does not match code "1".
        bedSizes.add(new CodeNameModel("0.9", "0.9m"));
        bedSizes.add(new CodeNameModel("1", "1m"));
        bedSizes.add(new CodeNameModel("1.1", "1.1m"));
        bedSizes.add(new CodeNameModel("1.2", "1.2m"));
        bedSizes.add(new CodeNameModel("1.3", "1.3m"));
        bedSizes.add(new CodeNameModel("1.35", "1.35m"));
        bedSizes.add(new CodeNameModel("1.4", "1.4m"));
        bedSizes.add(new CodeNameModel("1.5", "1.5m"));
        bedSizes.add(new CodeNameModel("1.6", "1.6m"));
        bedSizes.add(new CodeNameModel("1.8", "1.8m"));
        bedSizes.add(new CodeNameModel("1.9", "1.9m"));
        bedSizes.add(new CodeNameModel("2", "2m"));
        bedSizes.add(new CodeNameModel("2.2", "2.2m"));
        return bedSizes;
    }

    /**
     * Scans getBedTypes linearly; for example BED_02 gives 沙发床, while an unknown or null id gives
     * an empty string.
     */
    public static String getBedTypeDescriptionByBedTypeId(String bedTypeId) {
        ArrayList<CodeNameModel> bedTypes = getBedTypes();
        for (CodeNameModel model : bedTypes) {
            if (model.getCode().equals(bedTypeId)) {
                return model.getName();
            }
        }
        return "";
    }

    /**
     * Scans getBedSizes the same way: "1.35" gives "1.35m", and any code not listed gives an empty
     * string.
     */
    public static String getBedSizeDescriptionByBedSizeId(String bedSizeId) {
        ArrayList<CodeNameModel> bedSizes = getBedSizes();
        for (CodeNameModel model : bedSizes) {
            if (model.getCode().equals(bedSizeId)) {
                return model.getName();
            }
        }
        return "";
    }
}
