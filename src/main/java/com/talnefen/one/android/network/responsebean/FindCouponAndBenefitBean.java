/*
 * Serializable container that returns two lists, BenefitPolicyBean and CouponBean, as the same
 * references it holds. Either list is null if it was never filled.
 */
package com.talnefen.one.android.network.responsebean;

import java.io.Serializable;
import java.util.List;

public class FindCouponAndBenefitBean implements Serializable {
    private List<BenefitPolicyBean> benefit;
    private List<CouponBean> coupon;

    public List<BenefitPolicyBean> getBenefit() {
        return benefit;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }
}
