package com.lormeria.chargemanage.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;

/**
 * The devices (piles) of one lot, each with its plugs. The reply's data is a list of Bean.
 */
public class ChargerManagerDeviceApi implements IRequestApi {
    private Integer lotId;

    public ChargerManagerDeviceApi setLotId(Integer lotId) {
        this.lotId = lotId;
        return this;
    }

    @Override
    public String getApi() {
        return "chargerManager/manager/device";
    }

    public final static class Bean {
        /**
         * type 1 is a slow (AC) pile, any other a fast (DC) one. useStatus 1 is in use, 2 disabled.
         */
        private Integer id;
        private String deviceNo;
        private Integer type;
        private Integer useStatus;
        private ArrayList<ChargerPlugResultsDTO> chargerPlugResults;

        public Integer getId() {
            return id;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public Integer getType() {
            return type;
        }

        public Integer getUseStatus() {
            return useStatus;
        }

        public ArrayList<ChargerPlugResultsDTO> getChargerPlugResults() {
            return chargerPlugResults;
        }

        public final static class ChargerPlugResultsDTO {
            /**
             * 1 free, 2 charging, 3 faulty.
             */
            private Integer status;

            public Integer getStatus() {
                return status;
            }
        }
    }
}
