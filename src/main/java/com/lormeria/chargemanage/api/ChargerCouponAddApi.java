/*
 * Builds the request that creates a charger coupon. A caller chains the setters, and each setter
 * stores one field and returns the same object. The object then goes to the EasyHttp client, which
 * uses getApi for the path. Setters can run in any order, and a field that is never set stays
 * null. The nested Bean holds a reply made of a result flag and a reason text.
 */
package com.lormeria.chargemanage.api;

import com.hjq.http.config.IRequestApi;

public class ChargerCouponAddApi implements IRequestApi {
    /**
     * discount and limitNum are kept as strings exactly as the caller formats them. Nothing here
     * parses them or checks their range.
     */
    private String discount;
    private String endTime;

    private String limitNum;
    private Integer lotId;
    private String name;
    /**
     * perUserLimitNum is an Integer while limitNum is a String, so the two limits travel with
     * different types.
     */
    private Integer perUserLimitNum;
    private String receiveEndTime;
    private String receiveStartTime;
    private String remark;
    private String startTime;
    private Integer type;

    public ChargerCouponAddApi setDiscount(String discount) {
        this.discount = discount;
        return this;
    }

    public ChargerCouponAddApi setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public ChargerCouponAddApi setLimitNum(String limitNum) {
        this.limitNum = limitNum;
        return this;
    }

    public ChargerCouponAddApi setLotId(Integer lotId) {
        this.lotId = lotId;
        return this;
    }

    public ChargerCouponAddApi setName(String name) {
        this.name = name;
        return this;
    }

    public ChargerCouponAddApi setPerUserLimitNum(Integer perUserLimitNum) {
        this.perUserLimitNum = perUserLimitNum;
        return this;
    }

    public ChargerCouponAddApi setReceiveEndTime(String receiveEndTime) {
        this.receiveEndTime = receiveEndTime;
        return this;
    }

    public ChargerCouponAddApi setReceiveStartTime(String receiveStartTime) {
        this.receiveStartTime = receiveStartTime;
        return this;
    }

    public ChargerCouponAddApi setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public ChargerCouponAddApi setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public ChargerCouponAddApi setType(Integer type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "chargerManager/chargerCoupon/add";
    }

    public final static class Bean {
        private String reason;

        /**
         * This is a primitive boolean, so a reply without the key leaves it false rather than
         * null. A false value cannot tell a missing key from an explicit false.
         */
        private boolean result;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }
    }
}
