package com.lormeria.chargemanage.api;

import com.hjq.http.config.IRequestApi;

/**
 * Signs out: the token in the Authorization header stops working.
 */
public class LoginOutApi implements IRequestApi {
    @Override
    public String getApi() {
        return "chargerManager/logout";
    }

    public final static class Bean {

        private String reason;
        /**
         * A primitive, so a reply without this key reads as false, never null.
         */
        private boolean result;

        public String getReason() {
            return reason;
        }

        public boolean isResult() {
            return result;
        }
    }
}
