/*
 * Stand-in for AMap's PoiSearch (the real search asks AMap's server, which cannot be reached
 * here): searchPOIIdAsyn finds the place with that id in the shipped places.json (see PlaceData)
 * and answers on the main thread; an unknown id answers a non-success code and no item.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class PoiSearch {

    /** No place has the id asked for. */
    private static final int CODE_INVALID_PARAMS = 1901;

    private final JSONArray places;
    private OnPoiSearchListener listener;

    /** Throws when the places cannot be read. */
    public PoiSearch(Context context, Query query) throws AMapException {
        try {
            places = PlaceData.read();
        } catch (Exception e) {
            throw new AMapException(e.getMessage());
        }
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIIdAsyn(String id) {
        PoiItem item = null;
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.optJSONObject(i);
            if (id.equals(place.optString("id"))) {
                item = new PoiItem(new LatLonPoint(place.optDouble("lat"), place.optDouble("lng")),
                        place.optString("name"));
                break;
            }
        }
        final PoiItem found = item;
        final int rCode = item != null ? AMapException.CODE_AMAP_SUCCESS : CODE_INVALID_PARAMS;
        final OnPoiSearchListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onPoiItemSearched(found, rCode);
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /**
     * 搜索条件：关键字、类别、城市。The id lookup does not use them.
     */
    public static class Query {

        public Query(String query, String ctgr, String city) {
        }

        public void setDistanceSort(boolean distanceSort) {
        }

        public void requireSubPois(boolean requireSubPois) {
        }
    }
}
