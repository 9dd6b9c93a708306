/*
 * Recharge-bonus policy bean that pairs a charge amount with the amount given back, plus an id. It
 * has no logic beyond its accessors, and both amounts are whole numbers.
 */
package com.talnefen.one.android.network.model;

/**
 * 充值送优惠政策
 *
 */
public class ChargePolicyVO {
    // 充值金额
    private int charge_amount;
    /**
     * Identifier of the policy, kept as text, unlike the two int amounts.
     */
    private String id;
    // 返还金额
    private int return_amount;
    
    public ChargePolicyVO() {
        super();
    }

    public int getCharge_amount() {
        return charge_amount;
    }

    public void setCharge_amount(int charge_amount) {
        this.charge_amount = charge_amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getReturn_amount() {
        return return_amount;
    }

    public void setReturn_amount(int return_amount) {
        this.return_amount = return_amount;
    }   
    
    
}
