/*
 * Stand-in for AMap's PoiResult (the real search asks AMap's server, which cannot be reached
 * here): only the type of OnPoiSearchListener.onPoiSearched, which the id lookup never calls.
 */
package com.amap.api.services.poisearch;

public class PoiResult {
}
