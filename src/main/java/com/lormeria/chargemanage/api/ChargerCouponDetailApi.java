/*
 * Request for one coupon's detail. setId fills the only request field and returns this for
 * chaining, and getApi names the endpoint path. Bean holds the reply fields, all boxed or object
 * types, so any key the reply lacks reads as null.
 */
package com.lormeria.chargemanage.api;

import com.hjq.http.config.IRequestApi;

/**
 * One coupon by id, with its limits: limitNum 0 and a missing remainNum mean no limit,
 * perUserLimitNum 0 means no per-user limit.
 */
public class ChargerCouponDetailApi implements IRequestApi {
    /**
     * Boxed, so an id that is never set stays null.
     */
    private Integer id;

    public ChargerCouponDetailApi setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "chargerManager/chargerCoupon/detail";
    }

    public final static class Bean {
        private String name;
        private String lotName;
        private Integer type;
        /**
         * Declared as Number, so reading it needs a null check and then intValue or doubleValue.
         */
        private Number discount;
        /**
         * The four time fields stay as the server's strings, and nothing here parses them.
         */
        private String receiveStartTime;
        private String receiveEndTime;
        private String startTime;
        private String endTime;
        private Integer status;
        private Integer limitNum;
        /**
         * Being boxed, a missing key stays null rather than 0. This keeps the no-limit case apart
         * from a remaining count of zero.
         */
        private Integer remainNum;
        private Integer perUserLimitNum;
        private String createTime;
        private String remark;

        public String getName() {
            return name;
        }

        public String getLotName() {
            return lotName;
        }

        public Integer getType() {
            return type;
        }

        public Number getDiscount() {
            return discount;
        }

        public String getReceiveStartTime() {
            return receiveStartTime;
        }

        public String getReceiveEndTime() {
            return receiveEndTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public Integer getStatus() {
            return status;
        }

        public Integer getLimitNum() {
            return limitNum;
        }

        public Integer getRemainNum() {
            return remainNum;
        }

        public Integer getPerUserLimitNum() {
            return perUserLimitNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRemark() {
            return remark;
        }
    }
}
