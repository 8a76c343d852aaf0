package com.lormeria.chargemanage.api.bean;

/**
 * One refund of an order, as nested in the order detail reply.
 */
public class RefundResultList {
}
