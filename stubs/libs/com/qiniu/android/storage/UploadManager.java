/*
 * Stand-in for Qiniu's UploadManager (com.qiniu.android; served, but it uploads to Qiniu's cloud,
 * which cannot be had here): put stores the file under its key in a local store,
 * <java.io.tmpdir>/qiniu/<key>, refuses an empty token, and reports on the main thread with
 * {"key", "hash"} (hash: URL-safe Base64 of 0x16 and the content's SHA-1, Qiniu's etag form).
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

public final class UploadManager {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
    }

    /**
     * desc : the store is written before put returns; the handler is called afterwards, posted
     */
    public void put(File file, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        ResponseInfo info;
        JSONObject response = null;
        if (token == null || token.isEmpty()) {
            info = new ResponseInfo(-5, "invalid token");
        } else {
            try {
                byte[] content = Files.readAllBytes(file.toPath());
                File store = new File(System.getProperty("java.io.tmpdir"), "qiniu");
                store.mkdirs();
                Files.write(new File(store, key).toPath(), content);
                byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(content);
                byte[] etag = new byte[sha1.length + 1];
                etag[0] = 0x16;
                System.arraycopy(sha1, 0, etag, 1, sha1.length);
                response = new JSONObject()
                        .put("key", key)
                        .put("hash", Base64.encodeToString(etag, Base64.URL_SAFE | Base64.NO_WRAP));
                info = new ResponseInfo(200, null);
            } catch (Exception e) {
                info = new ResponseInfo(-3, e.toString());
            }
        }
        ResponseInfo result = info;
        JSONObject body = response;
        mainHandler.post(() -> completionHandler.complete(key, result, body));
    }
}
