package com.lormeria.chargemanage.api;

import com.hjq.http.config.IRequestApi;

/**
 * Sets a device's use status: 1 in use, 2 disabled.
 */
public class ChargerManagerDeviceUpdApi implements IRequestApi {
    private Integer id;
    private Integer useStatus;

    public ChargerManagerDeviceUpdApi setId(Integer id) {
        this.id = id;
        return this;
    }

    public ChargerManagerDeviceUpdApi setUseStatus(Integer useStatus) {
        this.useStatus = useStatus;
        return this;
    }

    @Override
    public String getApi() {
        return "chargerManager/manager/deviceUpd";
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
