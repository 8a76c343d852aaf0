/*
 * Describes the request that submits a fault record, together with a Bean holding a result flag
 * and a reason text. The request is built by chaining setters, and each setter sets one field and
 * returns this. Bean also overrides toString to print both of its values.
 */
package com.lormeria.chargemanage.api;

import com.hjq.http.config.IRequestApi;

public class MangerAddFaultApi implements IRequestApi {
    private String description;
    private String deviceNo;
    private String lotName;
    private Integer type;
    private String url;

    public MangerAddFaultApi setDescription(String description) {
        this.description = description;
        return this;
    }

    public MangerAddFaultApi setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
        return this;
    }

    public MangerAddFaultApi setLotName(String lotName) {
        this.lotName = lotName;
        return this;
    }

    public MangerAddFaultApi setType(Integer type) {
        this.type = type;
        return this;
    }

    public MangerAddFaultApi setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String getApi() {
        return "chargerManager/manager/addFault";
    }

    public final static class Bean {

        private String reason;
        /**
         * This is primitive, so a missing key reads as false.
         */
        private boolean result;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        /**
         * For an empty reply this gives Bean{reason='null', result=false}. reason is wrapped in
         * quotes even when it is null, so the printed text cannot tell null from the string null.
         */
        @Override
        public String toString() {
            return "Bean{" +
                    "reason='" + reason + '\'' +
                    ", result=" + result +
                    '}';
        }
    }
}
