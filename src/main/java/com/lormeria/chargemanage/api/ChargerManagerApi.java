/*
 * Request for one page of charging stations. The chained setters fill pageNumber and pageSize,
 * getApi names the path, and Bean wraps the ListDTO rows, one per station with its plug counts.
 */
package com.lormeria.chargemanage.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;

/**
 * Charging stations (lots), one page at a time, with free/total counts of slow and fast
 * plugs.
 */
public class ChargerManagerApi implements IRequestApi {
    /**
     * Both paging fields are boxed, so any left unset stay null.
     */
    private Integer pageNumber;
    private Integer pageSize;

    public ChargerManagerApi setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public ChargerManagerApi setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public String getApi() {
        return "chargerManager/manager/list";
    }

    public final static class Bean {
        /**
         * Left null when the reply carries no list, since nothing here initialises it.
         */
        private ArrayList<ListDTO> list;

        public ArrayList<ListDTO> getList() {
            return list;
        }

        public final static class ListDTO {
            /**
             * A primitive id, so it goes into an Intent as an int. status: 1 normal, 2 under
             * maintenance, 3 offline.
             */
            private int id;
            private String name;
            private Integer status;
            /**
             * Counts come as free/total pairs for each plug kind, for example freeSlowPlugNum 3 of
             * slowPlugNum 8. Each is boxed and may be null, so unboxing needs a check first.
             */
            private Integer freeSlowPlugNum;
            private Integer slowPlugNum;
            private Integer freeFastPlugNum;
            private Integer fastPlugNum;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Integer getStatus() {
                return status;
            }

            public Integer getFreeSlowPlugNum() {
                return freeSlowPlugNum;
            }

            public Integer getSlowPlugNum() {
                return slowPlugNum;
            }

            public Integer getFreeFastPlugNum() {
                return freeFastPlugNum;
            }

            public Integer getFastPlugNum() {
                return fastPlugNum;
            }
        }
    }
}
