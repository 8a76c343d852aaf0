package com.lormeria.chargemanage.api.bean;

/**
 * One refund of an order, as nested in the order detail reply.
 */
public class RefundResultList {

    private String refundNo;
    private Number refundAmount;
    private String refundTime;

    public String getRefundNo() {
        return refundNo;
    }

    public Number getRefundAmount() {
        return refundAmount;
    }

    public String getRefundTime() {
        return refundTime;
    }

    @Override
    public String toString() {
        return "RefundResultList{" +
                "refundNo='" + refundNo + '\'' +
                ", refundAmount=" + refundAmount +
                ", refundTime='" + refundTime + '\'' +
                '}';
    }
}
