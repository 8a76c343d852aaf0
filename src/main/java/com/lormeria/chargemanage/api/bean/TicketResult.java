package com.lormeria.chargemanage.api.bean;

/**
 * The coupon used on an order, as nested in the order detail reply; null when none was used.
 */
public class TicketResult {

    private String ticketNo;
    private String name;
    private Number discount;

    public String getTicketNo() {
        return ticketNo;
    }

    public String getName() {
        return name;
    }

    public Number getDiscount() {
        return discount;
    }

    @Override
    public String toString() {
        return "TicketResult{" +
                "ticketNo='" + ticketNo + '\'' +
                ", name='" + name + '\'' +
                ", discount=" + discount +
                '}';
    }
}
