/*
 * Describes the request for one charging order's details, together with the Bean that holds the
 * reply. The order id is not sent as a field: @HttpIgnore keeps it out of the parameters, and
 * getApi appends it to the path instead, so setId must run before the client reads getApi. Bean is
 * a flat holder for the order's amounts, times, device and plug identifiers, car and user data,
 * status codes, a refund result list and a ticket result. It also has a toString that prints every
 * field.
 */
package com.lormeria.chargemanage.api;

import com.lormeria.chargemanage.api.bean.RefundResultList;
import com.lormeria.chargemanage.api.bean.TicketResult;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;

public class OrderDetailsApi implements IRequestApi {
    @HttpIgnore
    private Integer id;

    @Override
    public String getApi() {
        // String concatenation turns the id into the last path segment, so id 42 gives
        // chargerManager/order/detail/42. An unset id gives chargerManager/order/detail/null,
        // because concatenating a null Integer produces the text null.
        return "chargerManager/order/detail/" + id;
    }

    /**
     * Returns this so the call can chain into the client call. The value is read only when getApi
     * runs, so calling setId again before sending changes the path.
     */
    public OrderDetailsApi setId(Integer id) {
        this.id = id;
        return this;
    }

    public final static class Bean {

        /**
         * Amounts and power are Number, so both integer and decimal values fit. They are null when
         * absent, and in that case getPayAmount().doubleValue() throws NullPointerException. The
         * class does no arithmetic between them, so nothing checks that the fee parts add up to a
         * total.
         */
        private Number advance;
        private Number allAmount;
        private String carNo;
        private String carNoColor;
        /**
         * Identifiers come in pairs: numeric ids (deviceId, plugId, lotId) sit beside text forms
         * (deviceNo, plugNo, lotName). Each is filled independently, and nothing here checks that
         * a pair refers to the same thing.
         */
        private Integer deviceId;
        private String deviceNo;
        private Number discountFee;
        private Integer discountId;
        private Number electricFee;
        private String endTime;
        private Integer id;
        private Integer isBill;
        private Integer lotId;
        private String lotName;
        private Number manualRefundAmount;
        private String notifyTime;
        private String orderNo;
        private Number originalFee;
        private Number payAmount;
        /**
         * phone and carNo are stored as given and also appear in toString below.
         */
        private String phone;
        private Integer plugId;
        private String plugNo;
        private Number power;
        private Number receiveAmount;
        private Number refundAmount;
        /**
         * This list is null when the reply omits the key and empty when the key holds an empty
         * array. Code that iterates it must handle both cases.
         */
        private ArrayList<RefundResultList> refundResultList;
        private Number serviceFee;
        private Integer source;
        private String startTime;
        /**
         * status is a numeric code and statusDesc is a text field delivered alongside it. This
         * class does not map one to the other, so a check on the code must use status.
         */
        private Integer status;
        private String statusDesc;
        private Integer stopType;
        /**
         * This nested object stays null when the reply has no ticket data under this key.
         */
        private TicketResult ticketResult;
        private String tradeTime;
        private Integer tradeType;
        private Integer type;
        private Integer userId;

        public Number getAdvance() {
            return advance;
        }

        public void setAdvance(Number advance) {
            this.advance = advance;
        }

        public Number getAllAmount() {
            return allAmount;
        }

        public void setAllAmount(Number allAmount) {
            this.allAmount = allAmount;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getCarNoColor() {
            return carNoColor;
        }

        public void setCarNoColor(String carNoColor) {
            this.carNoColor = carNoColor;
        }

        public Integer getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(Integer deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public void setDeviceNo(String deviceNo) {
            this.deviceNo = deviceNo;
        }

        public Number getDiscountFee() {
            return discountFee;
        }

        public void setDiscountFee(Number discountFee) {
            this.discountFee = discountFee;
        }

        public Integer getDiscountId() {
            return discountId;
        }

        public void setDiscountId(Integer discountId) {
            this.discountId = discountId;
        }

        public Number getElectricFee() {
            return electricFee;
        }

        public void setElectricFee(Number electricFee) {
            this.electricFee = electricFee;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getIsBill() {
            return isBill;
        }

        public void setIsBill(Integer isBill) {
            this.isBill = isBill;
        }

        public Integer getLotId() {
            return lotId;
        }

        public void setLotId(Integer lotId) {
            this.lotId = lotId;
        }

        public String getLotName() {
            return lotName;
        }

        public void setLotName(String lotName) {
            this.lotName = lotName;
        }

        public Number getManualRefundAmount() {
            return manualRefundAmount;
        }

        public void setManualRefundAmount(Number manualRefundAmount) {
            this.manualRefundAmount = manualRefundAmount;
        }

        public String getNotifyTime() {
            return notifyTime;
        }

        public void setNotifyTime(String notifyTime) {
            this.notifyTime = notifyTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public Number getOriginalFee() {
            return originalFee;
        }

        public void setOriginalFee(Number originalFee) {
            this.originalFee = originalFee;
        }

        public Number getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(Number payAmount) {
            this.payAmount = payAmount;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Integer getPlugId() {
            return plugId;
        }

        public void setPlugId(Integer plugId) {
            this.plugId = plugId;
        }

        public String getPlugNo() {
            return plugNo;
        }

        public void setPlugNo(String plugNo) {
            this.plugNo = plugNo;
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

        public Number getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(Number refundAmount) {
            this.refundAmount = refundAmount;
        }

        public ArrayList<RefundResultList> getRefundResultList() {
            return refundResultList;
        }

        public void setRefundResultList(ArrayList<RefundResultList> refundResultList) {
            this.refundResultList = refundResultList;
        }

        public Number getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(Number serviceFee) {
            this.serviceFee = serviceFee;
        }

        public Integer getSource() {
            return source;
        }

        public void setSource(Integer source) {
            this.source = source;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public Integer getStopType() {
            return stopType;
        }

        public void setStopType(Integer stopType) {
            this.stopType = stopType;
        }

        public TicketResult getTicketResult() {
            return ticketResult;
        }

        public void setTicketResult(TicketResult ticketResult) {
            this.ticketResult = ticketResult;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        public Integer getTradeType() {
            return tradeType;
        }

        public void setTradeType(Integer tradeType) {
            this.tradeType = tradeType;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        /**
         * Lists all 37 fields in declaration order, including phone and carNo, so logging the bean
         * writes those values out. Strings are quoted while numbers and nested objects are not.
         * refundResultList prints in ArrayList's bracketed form, with each element shown through
         * its own toString.
         */
        @Override
        public String toString() {
            return "Bean{" +
                    "advance=" + advance +
                    ", allAmount=" + allAmount +
                    ", carNo='" + carNo + '\'' +
                    ", carNoColor='" + carNoColor + '\'' +
                    ", deviceId=" + deviceId +
                    ", deviceNo='" + deviceNo + '\'' +
                    ", discountFee=" + discountFee +
                    ", discountId=" + discountId +
                    ", electricFee=" + electricFee +
                    ", endTime='" + endTime + '\'' +
                    ", id=" + id +
                    ", isBill=" + isBill +
                    ", lotId=" + lotId +
                    ", lotName='" + lotName + '\'' +
                    ", manualRefundAmount=" + manualRefundAmount +
                    ", notifyTime='" + notifyTime + '\'' +
                    ", orderNo='" + orderNo + '\'' +
                    ", originalFee=" + originalFee +
                    ", payAmount=" + payAmount +
                    ", phone='" + phone + '\'' +
                    ", plugId=" + plugId +
                    ", plugNo='" + plugNo + '\'' +
                    ", power=" + power +
                    ", receiveAmount=" + receiveAmount +
                    ", refundAmount=" + refundAmount +
                    ", refundResultList=" + refundResultList +
                    ", serviceFee=" + serviceFee +
                    ", source=" + source +
                    ", startTime='" + startTime + '\'' +
                    ", status=" + status +
                    ", statusDesc='" + statusDesc + '\'' +
                    ", stopType=" + stopType +
                    ", ticketResult=" + ticketResult +
                    ", tradeTime='" + tradeTime + '\'' +
                    ", tradeType=" + tradeType +
                    ", type=" + type +
                    ", userId=" + userId +
                    '}';
        }
    }
}
