package com.lormeria.chargemanage.model;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;

public class RequestServer implements IRequestServer {
    @Override
    public BodyType getType() {
        /**
         * body的类型
         *
         */
        return BodyType.JSON;
    }

    @Override
    public String getHost() {
        // The system property chargemanage.host points the app at another server (e.g. this
        // machine); without it the given address is used.
        return System.getProperty("chargemanage.host", "http://203.0.113.10:10000/");
    }

    @Override
    public String getPath() {
        return "";
    }
}
