/*
 * Builds once, at class load, the two-level cancellation options: how many days before check-in
 * the booking is cancelled, and the fraction of the price charged. options1Items and options2Items
 * are index-aligned, so the charge list at position i belongs to the day option at position i; the
 * getters hand out these shared lists and the name lookups search them.
 */
package com.talnefen.one.android.constants;

import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class UnsubscribeZcConstants {

    /**
     * Index 0 is the non-cancellable option "-1", whose only charge is code "1" (100%); indexes 1
     * to 99 are days 1 to 99, each with 100 charges from free to 99%.
     */
    private static ArrayList<CodeNameModel> options1Items = new ArrayList<CodeNameModel>();
    private static ArrayList<ArrayList<CodeNameModel>> options2Items = new ArrayList<>();

    static {
        options1Items.add(new CodeNameModel("-1", "不可退订"));
        ArrayList<CodeNameModel> options2Item = new ArrayList<CodeNameModel>();
        options2Item.add(new CodeNameModel("1", "收取100%"));
        options2Items.add(options2Item);
        for (int i = 1; i < 100; i++) {
            options1Items.add(new CodeNameModel(i + "", "入住前" + (i) + "天"));

            ArrayList<CodeNameModel> options2Item1 = new ArrayList<CodeNameModel>();
            options2Item1.add(new CodeNameModel("0.0", "免费"));
            for (int j = 1; j < 100; j++) {
                String codeOption2 = "";
                // Codes are the percentage as a fraction: j=5 gives "0.05", j=25 gives "0.25", and
                // j=50 gives "0.5" because removing zeros from a two-digit number drops only the
                // trailing one.
                if (j < 10) {
                    codeOption2 = "0.0" + j;
                } else {
                    codeOption2 = "0." + String.valueOf(j).replaceAll("0", "");
                }
                options2Item1.add(new CodeNameModel(codeOption2, "收取" + (j) + "%"));
            }
            options2Items.add(options2Item1);
        }
    }

    public static ArrayList<CodeNameModel> getOptions1Items() {
        return options1Items;
    }

    public static ArrayList<ArrayList<CodeNameModel>> getOptions2Items() {
        return options2Items;
    }

    /**
     * Days match by exact string and the rate numerically, so beforeDay "3" with rate "0.50"
     * returns the label for 50%; missing input, no match or a non-numeric rate (its parse error is
     * swallowed) gives "".
     */
    public static String getRateName(String beforeDay, String rate) {
        if (StringUtils.isNull(rate) || StringUtils.isNull(beforeDay)) {
            return "";
        }

        try {
            for (int i = 0; i < options1Items.size(); i++) {
                if (beforeDay.equals(options1Items.get(i).getCode())) {
                    ArrayList<CodeNameModel> options2Item = options2Items.get(i);
                    for (int j = 0; j < options2Item.size(); j++) {
                        BigDecimal rateb = new BigDecimal(rate);
                        BigDecimal code = new BigDecimal(options2Item.get(j).getCode());
                        if (rateb.compareTo(code) == 0) {
                            return options2Item.get(j).getName();
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Exact string match, so "05" finds nothing and "" is returned.
     */
    public static String getBeforeDayName(String beforeDay) {
        String beforeDayName = "";
        for (int index = 0; index < options1Items.size(); ++index) {
            if (options1Items.get(index).getCode().equals(beforeDay)) {
                beforeDayName = options1Items.get(index).getName();
                break;
            }
        }
        return beforeDayName;
    }
}
