/*
 * Stores JSONArray values as UTF-8 text files, one file per key, in a folder under the app's cache
 * directory. get builds a new instance over that same folder on each call, so instances share data
 * only through the files. put overwrites a key, getAsJSONArray parses the stored text back, and
 * remove and clear delete files. Android may delete cache-directory files when storage runs low,
 * so a read can return null at any time.
 */
package com.lormeria.chargemanage.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 *    desc   : 文件缓存，每个 key 一个文件，放在应用缓存目录的 ACacheUtils 文件夹里，页面关闭后仍然保留
 */
public class ACacheUtils {

    private final File mDir;

    private ACacheUtils(File dir) {
        mDir = dir;
        // Creates the folder before any write; mkdirs returns false when the folder already
        // exists, and that result is ignored.
        mDir.mkdirs();
    }

    public static ACacheUtils get(Context context) {
        return new ACacheUtils(new File(context.getCacheDir(), "ACacheUtils"));
    }

    /**
     * 保存 JSONArray，覆盖同名 key 的旧值
     */
    public void put(String key, JSONArray value) {
        // The key is used as the file name as it stands, so it must be a plain file name.
        // FileOutputStream truncates an existing file, which is how a second put replaces the old
        // value.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(mDir, key)), StandardCharsets.UTF_8)) {
            writer.write(value.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取 JSONArray，没有缓存或内容不是 JSONArray 时返回 null
     */
    public JSONArray getAsJSONArray(String key) {
        File file = new File(mDir, key);
        if (!file.exists()) {
            return null;
        }
        // JSONArray.toString() escapes line breaks, so the whole array is on the first line.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            return new JSONArray(reader.readLine());
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void remove(String key) {
        new File(mDir, key).delete();
    }

    /**
     * 清空所有缓存
     */
    public void clear() {
        // listFiles returns null when the folder cannot be listed, hence the check.
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
