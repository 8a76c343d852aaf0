/*
 * Request for one page of coupons. The two chained setters fill pageNumber and pageSize, getApi
 * names the path, and Bean wraps the page's ListDTO rows.
 */
package com.lormeria.chargemanage.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;

/**
 * Coupon list, one page at a time. pageNumber starts at 1; a page shorter than pageSize is
 * the last one.
 */
public class ChargerCouponListApi implements IRequestApi {
    /**
     * Example: with pageSize 20, a reply of 20 rows means page 2 should be asked for next. A reply
     * of 7 rows means the list has ended.
     */
    private Integer pageNumber;
    private Integer pageSize;

    public ChargerCouponListApi setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public ChargerCouponListApi setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public String getApi() {
        return "chargerManager/chargerCoupon/list";
    }

    public final static class Bean {
        /**
         * Nothing here initialises the list, so a reply without it leaves this null, and it must
         * be checked before iterating.
         */
        private ArrayList<ListDTO> list;

        public ArrayList<ListDTO> getList() {
            return list;
        }

        public final static class ListDTO {
            /**
             * status 1 is a live coupon (void and QR code allowed), 2 a voided one. type 1 is a
             * service-fee coupon.
             */
            private Integer id;
            private String name;
            private String lotName;
            private Integer type;
            /**
             * Declared as Number, so it needs a null check and then intValue or doubleValue before
             * display.
             */
            private Number discount;
            /**
             * The receive window stays as two server strings and is shown as given.
             */
            private String receiveStartTime;
            private String receiveEndTime;
            private Integer status;
            private String ticketNo;

            public Integer getId() {
                return id;
            }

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

            public Integer getStatus() {
                return status;
            }

            public String getTicketNo() {
                return ticketNo;
            }
        }
    }
}
