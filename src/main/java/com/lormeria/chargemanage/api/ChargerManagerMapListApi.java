/*
 * Request for the stations near a point. Four chained setters fill radius, coordinates and name
 * filter, getApi names the path, and Bean describes one station with its position, fees, distance
 * and counts.
 */
package com.lormeria.chargemanage.api;

import com.hjq.http.config.IRequestApi;

/**
 * Stations within distance metres of lat/lng (WGS-84), whose name contains name. The
 * reply's data is a list of Bean.
 */
public class ChargerManagerMapListApi implements IRequestApi {
    /**
     * Example: 5000 asks for a 5 km radius around lat/lng.
     */
    private Integer distance;
    private Double lat;
    private Double lng;
    /**
     * A name filter. Left unset, the field stays null.
     */
    private String name;

    public ChargerManagerMapListApi setDistance(Integer distance) {
        this.distance = distance;
        return this;
    }

    public ChargerManagerMapListApi setLat(Double lat) {
        this.lat = lat;
        return this;
    }

    public ChargerManagerMapListApi setLng(Double lng) {
        this.lng = lng;
        return this;
    }

    public ChargerManagerMapListApi setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String getApi() {
        return "chargerManager/manager/mapList";
    }

    public final static class Bean {
        /**
         * A primitive id, compared with == against a marker's period. distance is in metres,
         * fees per kWh.
         */
        private int id;
        private String name;
        private Integer status;
        /**
         * Primitive doubles, so a missing coordinate reads as 0.0 rather than null.
         */
        private double lat;
        private double lng;
        /**
         * electricFee and serviceFee are declared as Number. Each needs a null check and then
         * doubleValue before arithmetic or formatting.
         */
        private Number electricFee;
        private Number serviceFee;
        /**
         * Declared as Number in metres. Example: 1530 is 1.53 km once divided by 1000.
         */
        private Number distance;
        /**
         * freeNum, chargerNum and faultsNum are boxed, so a missing key reads as null, not 0.
         */
        private Integer freeNum;
        private Integer chargerNum;
        private Integer faultsNum;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getStatus() {
            return status;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public Number getElectricFee() {
            return electricFee;
        }

        public Number getServiceFee() {
            return serviceFee;
        }

        public Number getDistance() {
            return distance;
        }

        public Integer getFreeNum() {
            return freeNum;
        }

        public Integer getChargerNum() {
            return chargerNum;
        }

        public Integer getFaultsNum() {
            return faultsNum;
        }
    }
}
