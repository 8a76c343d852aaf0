/*
 * Stand-in for AMap's Inputtips (the real tips come from AMap's server, which cannot be reached
 * here): the tips are the places in the shipped places.json (see PlaceData) of the query's city
 * whose name holds the keyword, answered on the main thread.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    /** The places could not be read. */
    private static final int CODE_UNKNOWN_ERROR = 1900;

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            JSONArray places = PlaceData.read();
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                if (place.getString("city").equals(query.city)
                        && place.getString("name").contains(query.keyword)) {
                    Tip tip = new Tip();
                    tip.setID(place.getString("id"));
                    tip.setName(place.getString("name"));
                    tip.setAddress(place.getString("address"));
                    tip.setPostion(new LatLonPoint(place.getDouble("lat"), place.getDouble("lng")));
                    tips.add(tip);
                }
            }
        } catch (Exception e) {
            tips.clear();
            code = CODE_UNKNOWN_ERROR;
        }
        final int rCode = code;
        final InputtipsListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onGetInputtips(tips, rCode);
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}
