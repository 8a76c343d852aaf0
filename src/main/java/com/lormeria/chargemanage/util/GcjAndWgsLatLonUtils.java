/*
 * Converts points between WGS-84 and GCJ-02. Both directions compute the same offset in delta from
 * two fixed polynomial-and-sine series, scaled from length to degrees with the ellipsoid
 * constants. wgs84togcj02 adds the offset and gcj02_To_Gps84 subtracts it. The two public methods
 * take and return coordinates in opposite orders, so a caller must match each method's order.
 * Points outside a fixed longitude/latitude box are returned unchanged.
 */
package com.lormeria.chargemanage.util;

/**
 *    desc   : WGS-84（GPS）与 GCJ-02（国测局，高德地图）坐标互转，中国境外的坐标原样返回
 */
public class GcjAndWgsLatLonUtils {

    private static final double PI = 3.1415926535897932384626;
    /** 克拉索夫斯基椭球长半轴 */
    private static final double A = 6378245.0;
    /** 克拉索夫斯基椭球第一偏心率的平方 */
    private static final double EE = 0.00669342162296594323;

    /**
     * WGS-84 转 GCJ-02，参数 (经度, 纬度)，返回 {经度, 纬度}
     */
    public static double[] wgs84togcj02(double lng, double lat) {
        if (outOfChina(lng, lat)) {
            return new double[]{lng, lat};
        }
        double[] d = delta(lng, lat);
        return new double[]{lng + d[0], lat + d[1]};
    }

    /**
     * GCJ-02 转 WGS-84（近似反算），参数 (纬度, 经度)，返回 {纬度, 经度}
     */
    public static double[] gcj02_To_Gps84(double lat, double lng) {
        if (outOfChina(lng, lat)) {
            return new double[]{lat, lng};
        }
        // The offset is evaluated at the GCJ-02 point instead of the unknown WGS-84 one, which is
        // why the result is only approximate.
        double[] d = delta(lng, lat);
        return new double[]{lat - d[1], lng - d[0]};
    }

    /**
     * 该点 WGS-84 到 GCJ-02 的偏移 {经度偏移, 纬度偏移}
     */
    private static double[] delta(double lng, double lat) {
        // Both series take the point relative to 105°E, 35°N.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        // magic is 1 - EE·sin²(lat), and "magic * sqrtMagic" below is its 1.5 power.
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The series values are lengths. Dividing by the meridian radius A(1-EE)/magic^1.5, or by
        // the parallel radius (A/sqrtMagic)·cos(lat), and multiplying by 180/PI turns them into
        // degrees.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{dLng, dLat};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    private static boolean outOfChina(double lng, double lat) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
