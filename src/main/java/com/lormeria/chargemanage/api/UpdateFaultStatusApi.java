package com.lormeria.chargemanage.api;

import com.hjq.http.config.IRequestApi;

/**
 * Sets a fault report's status (sent as strings): "2" marks it handled.
 */
public class UpdateFaultStatusApi implements IRequestApi {
    private String id;
    private String status;

    public UpdateFaultStatusApi setId(String id) {
        this.id = id;
        return this;
    }

    public UpdateFaultStatusApi setStatus(String status) {
        this.status = status;
        return this;
    }

    @Override
    public String getApi() {
        return "chargerManager/manager/updateFaultStatus";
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
