/*
 * Part of the stand-in for AMap's search (the real search asks AMap's server, which cannot be
 * reached here): reads the small list of places shipped beside these classes in
 * com/amap/api/services/places.json. Each place has id, name, address, city, lat and lng (GCJ-02).
 */
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class PlaceData {

    public static JSONArray read() throws IOException, JSONException {
        InputStream in = PlaceData.class.getResourceAsStream("/com/amap/api/services/places.json");
        if (in == null) {
            throw new IOException("places.json not on the class path");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new JSONArray(out.toString("UTF-8"));
        } finally {
            in.close();
        }
    }
}
