/*
 * Maps a cleaning-service order status string to the message texts, action buttons and color
 * resource shown for it. Every method switches on the same seven status strings. An unknown status
 * gives an empty message, an empty action array or the default color. A null status throws
 * NullPointerException, because a string switch calls hashCode on its argument.
 */
package com.talnefen.utils;

import com.talnefen.model.CleanServiceOrderDetail;
import com.talnefen.model.CleaningServiceOrder;
import com.talnefen.one.android.R;

/**
 * 保洁服务订单模块工具类
 */

public class CleanServiceOrderUtils {


    /**
     * Actions an order can offer. getCleanServiceOrderListAction picks which of them apply to a
     * given status.
     */
    public enum CleanOrderAction {
        支付订单,
        取消订单,
        查看照片,
        验收,
        二次验收
    }

    /**
     * 获取展示服务订单过程状态描述的文本
     *
     * @param serviceOrderTypeString 订单状态
     */
    public static String getCleanServiceOrderMessage(String serviceOrderTypeString) {

        // Stays empty for any status not listed below, since this switch has no default.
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
        }

        return serviceOrderMessage;
    }

    /**
     * 获取展示服务订单状态描述的文本
     *
     * @param serviceOrderTypeString 订单状态
     */
    public static String getCleanServiceSubOrderMessage(String serviceOrderTypeString, CleanServiceOrderDetail orderDetail) {

        // Only 待服务 and 已取消 produce text. Every other listed status, and any unknown status, yields
        // the empty string.
        String serviceSubOrderMessage = "";

        switch (serviceOrderTypeString) {
            case "待支付":
                serviceSubOrderMessage = "";
                break;
            case "待确认":
                serviceSubOrderMessage = "";
                break;
            case "待服务":
                // Only this branch reads orderDetail, so a null detail is tolerated for the other
                // statuses. Here, a null detail or order header throws.
                serviceSubOrderMessage = "我们的工作人员将在" + orderDetail.getOrder_header().getAppointed_time() + "上门为您服务";
                break;
            case "服务中":
                serviceSubOrderMessage = "";
                break;
            case "验收中":
                serviceSubOrderMessage = "";
                break;
            case "已完成":
                serviceSubOrderMessage = "";
                break;
            case "已取消":
                serviceSubOrderMessage = "退款金额将在1-2个工作日内，按照支付方式原路返回。";
                break;
        }

        return serviceSubOrderMessage;
    }


    /**
     * 获取 待服务代办  显示操作的按钮文案
     **/
    public static CleanOrderAction[] getCleanServiceOrderListAction(CleaningServiceOrder order) {

        // Always assigned by the switch below, which has a default branch, so a non-null array is
        // returned for any non-null status.
        CleanOrderAction[] cleanOrderActions;

        switch (order.getStatus()) {

            case "待支付":
                cleanOrderActions = new CleanOrderAction[]{CleanOrderAction.支付订单};
                break;
            case "待确认":
                cleanOrderActions = new CleanOrderAction[]{CleanOrderAction.取消订单};
                break;
            case "待服务":
                cleanOrderActions = new CleanOrderAction[]{CleanOrderAction.取消订单};
                break;
            case "服务中":
                cleanOrderActions = new CleanOrderAction[]{CleanOrderAction.查看照片};
                break;
            case "验收中":
                // The 验收 button is offered only while Utils.isNull reports the cleaning process as
                // empty. Once a process value exists, no action is offered.
                cleanOrderActions = Utils.isNull(order.getCleaning_process()) ? new CleanOrderAction[]{CleanOrderAction.验收} : new CleanOrderAction[]{};
                break;
            case "已完成":
                // Finished, cancelled and unknown orders get an empty array rather than null, so
                // callers can iterate over the result without a null check.
                cleanOrderActions = new CleanOrderAction[]{};
                break;
            case "已取消":
                cleanOrderActions = new CleanOrderAction[]{};
                break;
            default:
                cleanOrderActions = new CleanOrderAction[]{};
                break;

        }

        return cleanOrderActions;
    }

    /**
     * 获取 保洁服务状态 颜色
     **/
    public static int getCleanServiceStatusColor(String serviceStatusString) {

        // Default color, returned for unknown statuses and for 服务中, whose case leaves it
        // unchanged.
        int colorResId = R.color.colorPrimaryDark;

        switch (serviceStatusString) {
            case "待支付":
                colorResId = R.color.colorRedf49e7c;
                break;
            case "待确认":
                colorResId = R.color.colorGreen76be8f;
                break;
            case "待服务":
                colorResId = R.color.colorBlue7ddee6;
                break;
            case "服务中":
                break;
            case "验收中":
                colorResId = R.color.colorYellowf2cb6e;
                break;
            case "已完成":
                colorResId = R.color.colorBlue97d4f4;
                break;
            case "已取消":
                colorResId = R.color.colorGray;
                break;
        }

        return colorResId;
    }
}
