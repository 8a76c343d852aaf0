package com.lormeria.chargemanage.api;

import com.hjq.http.config.IRequestApi;

/**
 * All stations, for the pickers. The reply's data is a list of Bean.
 */
public class GetChargerLotListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "chargerManager/manager/lotList";
    }

    public final static class Bean {
        /**
         * A primitive, so comparing two ids with != compares their values.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
