/*
 * Maps a cleaning order's status string to the actions a list row offers, a headline message, a
 * secondary message and an R.color id. Each method switches on the same seven status strings, and
 * any other value falls to its default branch: an empty array, an empty string, or the blue
 * default color. A String switch calls hashCode on the value, so a null status makes each method
 * throw NullPointerException.
 */
package com.ralrobex.utils;

import com.ralrobex.model.CleanServiceOrderDetail;
import com.ralrobex.model.CleaningServiceOrder;
import com.talnefen.one.android.R;

public class CleanServiceOrderUtils {

    /**
     * Actions a row can show; getCleanServiceOrderListAction returns them in arrays of zero or one
     * element.
     */
    public enum CleanOrderAction {
        支付订单,
        取消订单,
        查看照片,
        验收,
        二次验收
    }
    /**
     * Never returns null. States with no action give an empty array, so callers can loop over the
     * result without a null check.
     */
    public static CleanOrderAction[] getCleanServiceOrderListAction(CleaningServiceOrder cleaningServiceOrder) {

        switch (cleaningServiceOrder.getStatus()) {
            case "待支付":
                return new CleanOrderAction[]{CleanOrderAction.支付订单};
            case "待确认":
                return new CleanOrderAction[]{CleanOrderAction.取消订单};
            case "待服务":
                return new CleanOrderAction[]{CleanOrderAction.取消订单};
            case "服务中":
                return new CleanOrderAction[]{CleanOrderAction.查看照片};
            case "验收中":
                // In "验收中" the 验收 action appears only when Utils.isNull holds for
                // cleaning_process; otherwise the row gets no action.
                if (Utils.isNull(cleaningServiceOrder.getCleaning_process())) {
                    return new CleanOrderAction[]{CleanOrderAction.验收};
                } else {
                    return new CleanOrderAction[]{};
                }
            case "已完成":
                return new CleanOrderAction[]{};
            case "已取消":
                return new CleanOrderAction[]{};
            default:
                return new CleanOrderAction[]{};
        }
    }


    /**
     * Starts from an empty string, so a status outside the seven cases returns "" rather than
     * null.
     */
    public static String getCleanServiceOrderMessage(String serviceOrderTypeString) {
        String serviceOrderMessage = "";
        switch (serviceOrderTypeString) {
            case "待支付":
                serviceOrderMessage = "您还未支付订单，请尽快支付！";
                break;
            case "待确认":
                serviceOrderMessage = "您的订单已提交，请等待管家确认。";
                break;
            case "待服务":
                serviceOrderMessage = "恭喜您！您的订单已确认";
                break;
            case "服务中":
                serviceOrderMessage = "KEYS管家正在为您服务";
                break;
            case "验收中":
                serviceOrderMessage = "管家服务完成，请您验收";
                break;
            case "已完成":
                serviceOrderMessage = "您已验收，订单已完成";
                break;
            case "已取消":
                serviceOrderMessage = "您的订单已取消";
                break;
            default:
                break;
        }
        return serviceOrderMessage;
    }

    /**
     * Only "待服务" and "已取消" produce text, and every other status returns "". orderDetail is
     * dereferenced only in the "待服务" case, so it and its order header must be non-null there;
     * other statuses accept a null orderDetail.
     */
    public static String getCleanServiceSubOrderMessage(String serviceOrderTypeString, CleanServiceOrderDetail orderDetail) {
        String serviceOrderMessage = "";
        switch (serviceOrderTypeString) {
            case "待支付":
                serviceOrderMessage = "";
                break;
            case "待确认":
                serviceOrderMessage = "";
                break;
            case "待服务":
                serviceOrderMessage = "我们的工作人员将在" +  orderDetail.getOrder_header().getAppointed_time() + "上门为您服务";
                break;
            case "服务中":
                serviceOrderMessage = "";
                break;
            case "验收中":
                serviceOrderMessage = "";
                break;
            case "已完成":
                serviceOrderMessage = "";
                break;
            case "已取消":
                serviceOrderMessage = "退款金额将在1-2个工作日内，按照支付方式原路返回。";
                break;
            default:
                break;
        }
        return serviceOrderMessage;
    }

    /**
     * Returns a color resource id, not a resolved color value, so callers must resolve it through
     * the resources before using it as a color.
     */
    public static int getCleanServiceStatusColor(String name) {
        int color = R.color.color_blue_3a9efb;
        switch (name) {
            case "待确认":
                color = R.color.colorGreen78db9b;
                break;
            case "待服务":
                color = R.color.colorBlue54d0da;
                break;
            // "服务中" assigns nothing and keeps the initial color_blue_3a9efb, the same value any
            // unlisted name gets.
            case "服务中":
                break;
            case "验收中":
                color = R.color.colorYellowf8b71f;
                break;
            case "已完成":
                color = R.color.colorBlue7ccbf4;
                break;
            case "已取消":
                color = R.color.colorGray;
                break;
            case "待支付":
                color = R.color.color_red_f4a67c;
                break;
        }
        return color;
    }
}
