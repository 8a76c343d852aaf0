/*
 * Stand-in for AMap's InputtipsQuery (the real tips come from AMap's server, which cannot be
 * reached here): the typed keyword and the city to look in.
 */
package com.amap.api.services.help;

public class InputtipsQuery {

    final String keyword;
    final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
