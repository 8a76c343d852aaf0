/*
 * Describes the home summary request, which sends no parameters and gives only its path. The
 * nested Bean holds the counts and amounts that come back. Gson's @SerializedName binds each Bean
 * field to a JSON key, so renaming a Java field does not change which key fills it.
 */
package com.lormeria.chargemanage.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public class HomeApi implements IRequestApi {
    @Override
    public String getApi() {
        return "chargerManager/home";
    }


    /**
     * Every field is a Number object, not a primitive, so a key missing from the reply leaves that
     * field null. A caller must null-check a field before calling intValue() or doubleValue();
     * otherwise getOrderCount().intValue() throws NullPointerException when orderCount was absent.
     */
    public final static class Bean {

        /**
         * Gson reads a JSON number into a Number field without fixing it as int or double, so both
         * 3 and 3.5 parse. The getter's caller picks the conversion, and intValue() on 3.5 drops
         * the fraction and gives 3.
         */
        @SerializedName("chargerDeviceNum")
        private Number chargerDeviceNum;
        @SerializedName("chargerLotNum")
        private Number chargerLotNum;
        @SerializedName("chargerPlugNum")
        private Number chargerPlugNum;
        @SerializedName("discountAmount")
        private Number discountAmount;
        @SerializedName("fastChargerDeviceNum")
        private Number fastChargerDeviceNum;
        @SerializedName("orderCount")
        private Number orderCount;
        @SerializedName("power")
        private Number power;
        @SerializedName("receiveAmount")
        private Number receiveAmount;
        @SerializedName("slowChargerDeviceNum")
        private Number slowChargerDeviceNum;

        /**
         * The getters and setters only pass the stored object through, with no conversion, default
         * or copy.
         */
        public Number getChargerDeviceNum() {
            return chargerDeviceNum;
        }

        public void setChargerDeviceNum(Number chargerDeviceNum) {
            this.chargerDeviceNum = chargerDeviceNum;
        }

        public Number getChargerLotNum() {
            return chargerLotNum;
        }

        public void setChargerLotNum(Number chargerLotNum) {
            this.chargerLotNum = chargerLotNum;
        }

        public Number getChargerPlugNum() {
            return chargerPlugNum;
        }

        public void setChargerPlugNum(Number chargerPlugNum) {
            this.chargerPlugNum = chargerPlugNum;
        }

        public Number getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(Number discountAmount) {
            this.discountAmount = discountAmount;
        }

        public Number getFastChargerDeviceNum() {
            return fastChargerDeviceNum;
        }

        public void setFastChargerDeviceNum(Number fastChargerDeviceNum) {
            this.fastChargerDeviceNum = fastChargerDeviceNum;
        }

        public Number getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(Number orderCount) {
            this.orderCount = orderCount;
        }

        public Number getPower() {
            return power;
        }

        public void setPower(Number power) {
            this.power = power;
        }

        public Number getReceiveAmount() {
            return receiveAmount;
        }

        public void setReceiveAmount(Number receiveAmount) {
            this.receiveAmount = receiveAmount;
        }

        public Number getSlowChargerDeviceNum() {
            return slowChargerDeviceNum;
        }

        public void setSlowChargerDeviceNum(Number slowChargerDeviceNum) {
            this.slowChargerDeviceNum = slowChargerDeviceNum;
        }
    }
}
