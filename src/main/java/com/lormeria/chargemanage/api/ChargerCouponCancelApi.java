package com.lormeria.chargemanage.api;

import com.hjq.http.config.IRequestApi;

/**
 * Voids the coupon with this id (its status becomes 2).
 */
public class ChargerCouponCancelApi implements IRequestApi {
    private Integer id;

    public ChargerCouponCancelApi setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "chargerManager/chargerCoupon/cancel";
    }

    public final static class Bean {

        /**
         * A primitive, so a reply without this key reads as false, never null.
         */
        private boolean result;

        public boolean isResult() {
            return result;
        }
    }
}
