/*
 * Stand-in for Qiniu's Configuration (com.qiniu.android; served, but it uploads to Qiniu's cloud,
 * which cannot be had here). Its settings are all about the network (chunking, timeouts, https,
 * zone); the stand-in UploadManager stores locally, so it takes them as the app sets them and has
 * nothing to apply them to.
 */
package com.qiniu.android.storage;

import com.qiniu.android.common.AutoZone;

public final class Configuration {

    private Configuration() {
    }

    public static class Builder {

        public Builder chunkSize(int size) {
            return this;
        }

        public Builder putThreshhold(int size) {
            return this;
        }

        public Builder connectTimeout(int timeout) {
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            return this;
        }

        public Builder responseTimeout(int timeout) {
            return this;
        }

        public Builder zone(AutoZone zone) {
            return this;
        }

        public Configuration build() {
            return new Configuration();
        }
    }
}
