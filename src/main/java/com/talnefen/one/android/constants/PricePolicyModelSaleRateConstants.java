/*
 * Builds picker options for a same-day sale discount, each pairing a two-decimal fraction code
 * with a label giving the discount in tenths, and maps a stored fraction back to its option. Both
 * builders step a BigDecimal rate down by 0.1 before adding each entry, and the lookup rebuilds
 * the general list on every call.
 */
package com.talnefen.one.android.constants;

import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

public class PricePolicyModelSaleRateConstants {

    /**
     * Starts at 9.1 and subtracts before adding, so entries run from rate 9.0 (code "0.90") down
     * to 1.0 (code "0.10"), 81 in all; the loop stops once rate reaches 1.0.
     */
    public static ArrayList<CodeNameModel> getOptions1ItemsForIncentive() {
        ArrayList<CodeNameModel> options1Items = new ArrayList<>();
        BigDecimal rate = new BigDecimal("9.1");
        rate.setScale(1, BigDecimal.ROUND_HALF_UP);
        while (rate.compareTo(new BigDecimal("1")) > 0) {
            rate = rate.subtract(new BigDecimal("0.1"));

            BigDecimal code = rate.divide(new BigDecimal("10"));
            code.setScale(2, BigDecimal.ROUND_HALF_UP);
            System.out.println(code.toString() + ", 当日售价" + rate.toString());
            options1Items.add(new CodeNameModel(String.format(Locale.ROOT, "%.2f", code.doubleValue()), "当日售价" + rate.toString() + "折"));
        }
        return options1Items;
    }

    /**
     * Starting at 10 gives entries from 9.9 (code "0.99", label containing "9.9") down to 1.0, 90
     * in all.
     */
    public static ArrayList<CodeNameModel> getOptions1Items() {
        ArrayList<CodeNameModel> options1Items = new ArrayList<>();
        BigDecimal rate = new BigDecimal("10");
        rate.setScale(1, BigDecimal.ROUND_HALF_UP);
        while (rate.compareTo(new BigDecimal("1")) > 0) {
            rate = rate.subtract(new BigDecimal("0.1"));

            // Dividing by 10 turns the rate into a fraction, e.g. 9.9 becomes 0.99, and the code
            // string is formatted from its double value to exactly two decimals.
            BigDecimal code = rate.divide(new BigDecimal("10"));
            code.setScale(2, BigDecimal.ROUND_HALF_UP);
            System.out.println(code.toString() + ", 当日售价" + rate.toString());
            options1Items.add(new CodeNameModel(String.format(Locale.ROOT, "%.2f", code.doubleValue()), "当日售价" + rate.toString() + "折"));
        }
        return options1Items;
    }

    /**
     * Matches numerically, so "0.9" and "0.90" both find the 9.0 entry; a missing id, a
     * non-numeric id (its parse exception is swallowed) or a value not among the codes yields
     * null.
     */
    public static CodeNameModel getOptions1Item(String rateId) {
        CodeNameModel codeNameModel = null;
        if (StringUtils.isNull(rateId)) {
            return codeNameModel;
        }

        ArrayList<CodeNameModel> options1Items = getOptions1Items();
        try {
            for (int i = 0; i < options1Items.size(); i++) {
                BigDecimal code = new BigDecimal(options1Items.get(i).getCode());
                BigDecimal rate = new BigDecimal(rateId);
                if (code.compareTo(rate) == 0) {
                    codeNameModel = options1Items.get(i);
                    break;
                }
            }
        } catch (Exception e) {

        }
        return codeNameModel;
    }
}
