package com.lormeria.chargemanage.api;

import com.hjq.http.config.IRequestApi;

/**
 * The fault reports. The reply's data is a list of Bean.
 */
public class FaultLogApi implements IRequestApi {
    @Override
    public String getApi() {
        return "chargerManager/manager/faultLog";
    }

    public final static class Bean {
        /**
         * type 1 device fault, 2 line fault, 3 other. status 1 pending, 2 handled.
         */
        private int id;
        private String lotName;
        private String uploadTime;
        private Integer type;
        private Integer status;

        public int getId() {
            return id;
        }

        public String getLotName() {
            return lotName;
        }

        public String getUploadTime() {
            return uploadTime;
        }

        public Integer getType() {
            return type;
        }

        public Integer getStatus() {
            return status;
        }
    }
}
