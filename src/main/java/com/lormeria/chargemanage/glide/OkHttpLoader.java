/*
 * Connects OkHttp to Glide's image loading for GlideUrl models. The nested Factory keeps one
 * Call.Factory and hands it to every loader it builds. Each loader's buildLoadData gives every
 * request its own OkHttpFetcher, which reads the image as an InputStream.
 */
package com.lormeria.chargemanage.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

/**
 *    desc   : 使用 OkHttp 加载图片
 */
public final class OkHttpLoader implements ModelLoader<GlideUrl, InputStream> {

    private final Call.Factory mFactory;

    private OkHttpLoader(Call.Factory factory) {
        mFactory = factory;
    }

    @Override
    public boolean handles(@NonNull GlideUrl glideUrl) {
        // Accepts every GlideUrl, whatever its scheme or host.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(
            @NonNull GlideUrl glideUrl,
            int width,
            int height,
            @NonNull Options options
    ) {
        // Width, height and options are ignored, and the GlideUrl itself serves as the source key
        // for this load.
        return new LoadData<>(glideUrl, new OkHttpFetcher(mFactory, glideUrl));
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        private final Call.Factory mFactory;

        Factory(Call.Factory factory) {
            mFactory = factory;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new OkHttpLoader(mFactory);
        }

        @Override
        public void teardown() {
        }
    }
}
