package com.lormeria.chargemanage.api.bean;

/**
 * The coupon used on an order, as nested in the order detail reply; null when none was used.
 */
public class TicketResult {
}
