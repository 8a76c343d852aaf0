/*
 * Reads and writes one private preferences file named share_data. put stores a Boolean as a
 * boolean and anything else as its String.valueOf text, so get must be called with a default of
 * the matching type.
 */
package com.lormeria.chargemanage.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *    desc   : SharedPreferences 读写，Boolean 存为 boolean，其它值存为字符串
 */
public class SPUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory value at once and writes it to disk in the background.
        editor.apply();
    }

    /**
     * 按 defaultValue 的类型读取（Boolean 或 String），没有保存过时返回 defaultValue
     */
    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp(context).getBoolean(key, (Boolean) defaultValue);
        }
        // The default must be a String or null here. Reading a key stored as a boolean through
        // getString throws ClassCastException.
        return sp(context).getString(key, (String) defaultValue);
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }
}
