/*
 * Converts order action codes and amount-map keys into the labels, enum values and formatted
 * strings the order screens show. The four enums give typed names to order categories, guest
 * actions, landlord actions and the fields of a partial-amount map. For each role, a *2String
 * method and a *2Enum method switch over the same lowercase action codes, so those two switches
 * must be edited together. getOrderAmount builds on getPartialAmountValue, while the price and
 * time formatters stand alone. Every method is static and keeps no state.
 */
package com.talnefen.utils;

import java.util.Map;

public class OrderUtils {

    /**
     * Order categories; no method in this class reads or returns them.
     */
    public enum OrderType {
        ORDER_ALL,
        ORDER_BNB,
        ORDER_HOTEL,
        ORDER_INN,
        ORDER_APARTMENT
    }

    /**
     * BOOKNG_AGAIN is both the value for "booking_again" and the fallback guestOrderEnum2Enum
     * returns for any code it does not recognize.
     */
    public enum GuestOrderType {
        CANCEL_BEFORE_PAYMENT,
        CANCEL_AFTER_PAYMENT,
        MODIFY,
        PAYMENT,
        CONTACT_LANDLORD,
        CONFIRM_REFUND_AMOUNT,
        COMMENT,
        BOOKNG_AGAIN
    }

    /**
     * VIEW_COMMENT is also the fallback in landlordOrderEnum2Enum, so it stands for any unknown
     * landlord code as well.
     */
    public enum LandlordOrderType {
        REJECT,
        CONFIRM_ORDER,
        MODIFY_ORDER_AMOUNT,
        CONTACT_GUEST,
        CONFIRM_REFUND_AMOUNT,
        MODIFY_REFUND_AMOUNT,
        CONFIRM_MODIFY,
        CONFIRM_MODIFY_AMOUNT,
        VIEW_COMMENT
    }

    /**
     * Each constant selects one entry of the partial-amount map; getPartialAmountValue holds the
     * lowercase map key for each.
     */
    public enum PartialAmountKey {
        HOUSE_AMOUNT,
        ADDITION_BED_AMOUNT,
        ADDITION_BREAKFAST_AMOUNT,
        COUPON_DEDUCTION,
        GIFT_DEDUCTION,
        POLICY_TEXT,
        POLICY_AMOUNT,
        BUTLER_DEDUCTION,
        REFUND_AMOUNT,
        SERVICE_CHARGE,
        ORDER_AMOUNT_TOTAL,
        ORDER_AMOUNT,
        PAYMENT_AMOUNT,
        AVAILABLE_PAYMENT_TIME,
        CANCEL_AMOUNT,
        ORDER_PAYMENT_AMOUNT
    }

    /**
     * Returns the Chinese button label for a guest action code, or an empty string when no case
     * matches. Both cancel codes share one label, so only guestOrderEnum2Enum can tell them apart.
     * A null action throws NullPointerException, as any switch on a null String does.
     */
    public static String guestOrderEnum2String(String action) {
        String result = "";
        switch (action) {
            case "before_payment_cancel":
            case "after_payment_cancel":
                result = "取消订单";
                break;
            case "modify":
                result = "更改订单";
                break;
            case "payment":
                result = "立即支付";
                break;
            case "contact_landlord":
                result = "联系房东";
                break;
            case "confirm_refund_amount":
                result = "确认退款金额";
                break;
            case "critique":
                result = "立即评价";
                break;
            case "booking_again":
                result = "再次预订";
                break;
        }
        return result;
    }

    /**
     * An unknown code is not signalled here: "booking_again" and any unmatched code both end at
     * the BOOKNG_AGAIN default, so "foo" returns BOOKNG_AGAIN. The code "critique" maps to
     * COMMENT.
     */
    public static GuestOrderType guestOrderEnum2Enum(String action) {
        GuestOrderType guestOrderType = GuestOrderType.BOOKNG_AGAIN;
        switch (action) {
            case "before_payment_cancel":
                guestOrderType = GuestOrderType.CANCEL_BEFORE_PAYMENT;
                break;
            case "after_payment_cancel":
                guestOrderType = GuestOrderType.CANCEL_AFTER_PAYMENT;
                break;
            case "modify":
                guestOrderType = GuestOrderType.MODIFY;
                break;
            case "payment":
                guestOrderType = GuestOrderType.PAYMENT;
                break;
            case "contact_landlord":
                guestOrderType = GuestOrderType.CONTACT_LANDLORD;
                break;
            case "confirm_refund_amount":
                guestOrderType = GuestOrderType.CONFIRM_REFUND_AMOUNT;
                break;
            case "critique":
                guestOrderType = GuestOrderType.COMMENT;
                break;
        }
        return guestOrderType;
    }

    /**
     * Returns whatever the map holds for the snake_case key of the constant, so an absent key
     * yields null rather than the initial empty string. Example: ORDER_AMOUNT reads
     * partialAmount.get("order_amount"). A constant added to PartialAmountKey without a matching
     * case here returns "".
     */
    public static String getPartialAmountValue(Map<String, String> partialAmount, PartialAmountKey key) {
        String value = "";
        switch (key) {
            case HOUSE_AMOUNT:
                value = partialAmount.get("house_amount");
                break;
            case ADDITION_BED_AMOUNT:
                value = partialAmount.get("addition_bed_amount");
                break;
            case ADDITION_BREAKFAST_AMOUNT:
                value = partialAmount.get("addition_breakfast_amount");
                break;
            case COUPON_DEDUCTION:
                value = partialAmount.get("coupon_deduction");
                break;
            case GIFT_DEDUCTION:
                value = partialAmount.get("gift_deduction");
                break;
            case POLICY_TEXT:
                value = partialAmount.get("policy_text");
                break;
            case POLICY_AMOUNT:
                value = partialAmount.get("policy_amount");
                break;
            case BUTLER_DEDUCTION:
                value = partialAmount.get("butler_deduction");
                break;
            case REFUND_AMOUNT:
                value = partialAmount.get("refund_amount");
                break;
            case SERVICE_CHARGE:
                value = partialAmount.get("service_charge");
                break;
            case ORDER_AMOUNT_TOTAL:
                value = partialAmount.get("order_amount_total");
                break;
            case ORDER_AMOUNT:
                value = partialAmount.get("order_amount");
                break;
            case PAYMENT_AMOUNT:
                value = partialAmount.get("payment_amount");
                break;
            case AVAILABLE_PAYMENT_TIME:
                value = partialAmount.get("available_payment_time");
                break;
            case CANCEL_AMOUNT:
                value = partialAmount.get("cancel_amount");
                break;
            case ORDER_PAYMENT_AMOUNT:
                value = partialAmount.get("order_payment_amount");
                break;

        }
        return value;
    }

    /**
     * Landlord counterpart of guestOrderEnum2String: returns the label for a landlord action code,
     * or "" when no case matches; "confirm_refund_amount" has the same label on both sides.
     */
    public static String landlordOrderEnum2String(String action) {
        String result = "";
        switch (action) {
            case "reject":
                result = "拒绝订单";
                break;
            case "confirm_order":
                result = "确认订单";
                break;
            case "modify_order_amount":
                result = "修改订单价格";
                break;
            case "contact_guest":
                result = "联系房客";
                break;
            case "confirm_refund_amount":
                result = "确认退款金额";
                break;
            case "modify_refund_amount":
                result = "修改退款金额";
                break;
            case "confirm_modify":
                result = "确认订单更改";
                break;
            case "confirm_modify_amount":
                result = "确认订单更改金额";
                break;
            case "view_critique":
                result = "查看评价";
                break;
        }
        return result;
    }

    /**
     * The VIEW_COMMENT default covers "view_critique" and every unmatched code, so a misspelled
     * code also becomes VIEW_COMMENT.
     */
    public static LandlordOrderType landlordOrderEnum2Enum(String action) {
        LandlordOrderType landlordOrderType = LandlordOrderType.VIEW_COMMENT;
        switch (action) {
            case "reject":
                landlordOrderType = LandlordOrderType.REJECT;
                break;
            case "confirm_order":
                landlordOrderType = LandlordOrderType.CONFIRM_ORDER;
                break;
            case "modify_order_amount":
                landlordOrderType = LandlordOrderType.MODIFY_ORDER_AMOUNT;
                break;
            case "contact_guest":
                landlordOrderType = LandlordOrderType.CONTACT_GUEST;
                break;
            case "confirm_refund_amount":
                landlordOrderType = LandlordOrderType.CONFIRM_REFUND_AMOUNT;
                break;
            case "modify_refund_amount":
                landlordOrderType = LandlordOrderType.MODIFY_REFUND_AMOUNT;
                break;
            case "confirm_modify":
                landlordOrderType = LandlordOrderType.CONFIRM_MODIFY;
                break;
            case "confirm_modify_amount":
                landlordOrderType = LandlordOrderType.CONFIRM_MODIFY_AMOUNT;
                break;
        }
        return landlordOrderType;
    }

    /**
     * Prefers the total over the plain order amount. With {order_amount_total=120.00,
     * order_amount=100.00} it returns "120.00"; with only order_amount it returns "100.00"; when
     * neither value passes Utils.isNotNull it returns "0.00". Each branch looks its value up
     * twice.
     */
    public static String getOrderAmount(Map<String, String> partialAmount) {
        if (Utils.isNotNull(getPartialAmountValue(partialAmount, PartialAmountKey.ORDER_AMOUNT_TOTAL))) {
            return getPartialAmountValue(partialAmount, PartialAmountKey.ORDER_AMOUNT_TOTAL);
        } else if (Utils.isNotNull(getPartialAmountValue(partialAmount, PartialAmountKey.ORDER_AMOUNT))) {
            return getPartialAmountValue(partialAmount, PartialAmountKey.ORDER_AMOUNT);
        } else {
            return "0.00";
        }
    }

    /**
     * Formats a countdown as "(minutes:seconds)" with seconds padded to two digits; minutes are
     * neither padded nor capped. Example: 125 gives minutes 2 and s 5, so "(2:05)"; 600 gives
     * "(10:00)".
     */
    public static String formatAvailablePaymentTime(int seconds) {
        int minutes = seconds / 60;
        int s = seconds % 60;
        if (s < 10) {
            return "(" + minutes + ":0" + s + ")";
        } else {
            return "(" + minutes + ":" + s + ")";
        }
    }

    /**
     * Puts a sign in front of the currency symbol. For "-12.50" the minus moves ahead of the
     * symbol, giving "-¥12.50"; any other value gets a plus, so "12.50" becomes "+¥12.50". Input
     * that Utils.isNull accepts returns "".
     */
    public static String formatPrice(String price) {
        if (Utils.isNull(price)) return "";
        String prefix = price.substring(0, 1);
        if ("-".equals(prefix)) {
            return "-\u00a5" + price.substring(1);
        } else {
            return "+\u00a5" + price;
        }
    }

    /**
     * Same as formatPrice, except that non-negative amounts get no plus: "12.50" becomes "¥12.50",
     * while "-12.50" still becomes "-¥12.50".
     */
    public static String formatPrice2(String price) {
        if (Utils.isNull(price)) return "";
        String prefix = price.substring(0, 1);
        if ("-".equals(prefix)) {
            return "-\u00a5" + price.substring(1);
        } else {
            return "\u00a5" + price;
        }
    }
}
