package com.lormeria.chargemanage.api;

import com.hjq.http.config.IRequestApi;

/**
 * Sets a station's status: 1 normal, 2 under maintenance, 3 offline.
 */
public class ChargerManagerUpdApi implements IRequestApi {
    private Integer id;
    private Integer status;

    public ChargerManagerUpdApi setId(Integer id) {
        this.id = id;
        return this;
    }

    public ChargerManagerUpdApi setStatus(Integer status) {
        this.status = status;
        return this;
    }

    @Override
    public String getApi() {
        return "chargerManager/manager/upd";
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
