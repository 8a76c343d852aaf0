/*
 * Plain data holder for one recharge record, filled from JSON whose snake_case keys are bound to
 * camelCase fields through Gson's SerializedName annotations. The amount and balance fields are
 * declared as Number, so integral and decimal JSON values both fit. The two timestamps are
 * primitive longs and the id is a boxed Integer, so a missing key leaves them at 0 and null
 * respectively.
 */
package com.lormeria.chargemanage.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 最近一次充值记录
 */
public class NewestRecharge {

    /**
     * 允许最低余额充值的liq余额
     */
    @SerializedName("min_balance")
    private Number minBalance;

    /**
     * 充值liq3
     */
    @SerializedName("charge_3")
    private Number charge3;

    /**
     * 创建时间
     */
    @SerializedName("create_time")
    private long createTime;

    /**
     * 更新时间
     */
    @SerializedName("modify_time")
    private long modifyTime;

    /**
     * id
     */
    @SerializedName("id")
    private Integer id;

    /**
     * 充值liq2
     */
    @SerializedName("charge_2")
    private Number charge2;

    /**
     * 充值liq1
     */
    @SerializedName("charge_1")
    private Number charge1;

    /**
     * 允许最低余额充值的liq余额
     */
    public Number getMinBalance() {
        return this.minBalance;
    }


    public void setMinBalance(Number minBalance) {
        this.minBalance = minBalance;
    }

    public Number getCharge3() {
        return this.charge3;
    }


    public void setCharge3(Number charge3) {
        this.charge3 = charge3;
    }


    /**
     * Being a primitive, createTime reads as 0, not null, when the JSON has no create_time key;
     * callers cannot tell an absent value from a real 0.
     */
    public long getCreateTime() {
        return this.createTime;
    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public long getModifyTime() {
        return this.modifyTime;
    }


    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }


    /**
     * id
     */
    public Integer getId() {
        // Returns null when the JSON had no id key, so unboxing it directly into an int throws.
        return this.id;
    }


    public void setId(Integer id) {
        this.id = id;
    }


    public Number getCharge2() {
        return this.charge2;
    }


    public void setCharge2(Number charge2) {
        this.charge2 = charge2;
    }

    public Number getCharge1() {
        return this.charge1;
    }


    public void setCharge1(Number charge1) {
        this.charge1 = charge1;
    }


    @Override
    public String toString() {
        // Lists fields in declaration order, not charge1..charge3 order, and prints "null" for any
        // Number or id that was never set.
        return "newestRecharge{" +
                "minBalance=" + minBalance +
                ", charge3=" + charge3 +
                ", createTime=" + createTime +
                ", modifyTime=" + modifyTime +
                ", id=" + id +
                ", charge2=" + charge2 +
                ", charge1=" + charge1 +
                '}';
    }
}
