package com.talnefen.one.android.network.responsebean;

import java.io.Serializable;
import java.util.List;

public class FindCouponAndBenefitBean implements Serializable {
    private List<BenefitPolicyBean> benefit;
    private List<CouponBean> coupon;

    public List<BenefitPolicyBean> getBenefit() {
        return benefit;
    }

    public void setBenefit(List<BenefitPolicyBean> benefit) {
        this.benefit = benefit;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<CouponBean> coupon) {
        this.coupon = coupon;
    }
}
