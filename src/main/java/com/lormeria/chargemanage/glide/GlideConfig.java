/*
 * App-wide Glide module, found through the GlideModule annotation, that routes network image loads
 * through OkHttp when Glide sets itself up.
 */
package com.lormeria.chargemanage.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.hjq.http.EasyConfig;

import java.io.InputStream;


/**
 *    desc   : Glide 全局配置
 */
@GlideModule
public final class GlideConfig extends AppGlideModule {

    /**
     * replace swaps out the loader for GlideUrl, so every URL image goes through the OkHttpClient
     * that EasyConfig holds at that moment.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // 网络图片改用 OkHttp 加载，使用应用的 OkHttpClient（AppApplication 交给 EasyConfig 的那个）
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpLoader.Factory(EasyConfig.getInstance().getClient()));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // 不解析清单文件中的旧版 GlideModule
        return false;
    }
}
