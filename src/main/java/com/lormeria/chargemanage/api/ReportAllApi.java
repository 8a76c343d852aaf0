/*
 * Describes a report request bounded by a start and an end time, which the caller formats and
 * passes as strings. The nested Bean holds one reported record. Each chained setter stores one
 * bound and returns this, and nothing here checks that the start comes before the end.
 */
package com.lormeria.chargemanage.api;

import com.hjq.http.config.IRequestApi;

//统计
public class ReportAllApi implements IRequestApi {
    private String endTime;
    private String startTime;

    public ReportAllApi setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public ReportAllApi setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    @Override
    public String getApi() {
        return "chargerManager/report/all";
    }

    public final static class Bean {

        /**
         * orderCount is an Integer, while the power and amount fields are Number and so can also
         * hold decimal values. All of them are null when their key is absent.
         */
        private Integer orderCount;
        private Number power;
        private Number powerHour;
        private Number receiveAmount;
        /**
         * time is kept as the reply's text and is not parsed here.
         */
        private String time;

        public Integer getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(Integer orderCount) {
            this.orderCount = orderCount;
        }

        public Number getPower() {
            return power;
        }

        public void setPower(Number power) {
            this.power = power;
        }

        public Number getPowerHour() {
            return powerHour;
        }

        public void setPowerHour(Number powerHour) {
            this.powerHour = powerHour;
        }

        public Number getReceiveAmount() {
            return receiveAmount;
        }

        public void setReceiveAmount(Number receiveAmount) {
            this.receiveAmount = receiveAmount;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
