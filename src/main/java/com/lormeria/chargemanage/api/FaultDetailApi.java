/*
 * Request for one fault report. setId fills the only request field and returns this for chaining,
 * getApi names the path, and Bean holds the report with its upload and handling details.
 */
package com.lormeria.chargemanage.api;

import com.hjq.http.config.IRequestApi;

/**
 * One fault report by id. url holds the photo addresses joined by commas.
 */
public class FaultDetailApi implements IRequestApi {
    private Integer id;

    public FaultDetailApi setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "chargerManager/manager/faultDetail";
    }

    public final static class Bean {
        private String lotName;
        private String deviceNo;
        /**
         * type and status come as boxed codes, so a missing key reads as null.
         */
        private Integer type;
        private String description;
        /**
         * createTime and handleTime stay as the server's strings and are not parsed here.
         */
        private String createTime;
        private Integer status;
        private String uploadOptName;
        private String handleTime;
        private String handleOptName;
        /**
         * Splitting on ',' gives one photo address per entry. For example, two addresses joined by
         * a comma give two entries.
         */
        private String url;

        public String getLotName() {
            return lotName;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public Integer getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Integer getStatus() {
            return status;
        }

        public String getUploadOptName() {
            return uploadOptName;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public String getHandleOptName() {
            return handleOptName;
        }

        public String getUrl() {
            return url;
        }
    }
}
