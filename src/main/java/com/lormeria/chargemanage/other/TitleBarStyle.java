/*
 * Gives the title bar library the app's look: a white background, a back arrow on the left, and
 * fixed opaque colours for the title and side items.
 */
package com.lormeria.chargemanage.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.lormeria.chargemanage.R;
import com.hjq.bar.ITitleBarStyle;

/**
 * desc   : 标题栏样式：白色背景，深色文字，左边是返回箭头
 */
public final class TitleBarStyle implements ITitleBarStyle {

    @Override
    public Drawable getBackground(Context context) {
        return new ColorDrawable(Color.WHITE);
    }

    @Override
    public Drawable getLeftIcon(Context context) {
        // mutate gives this drawable its own state, so the tint does not spread to other users of
        // the same resource; the arrow takes the side-item colour.
        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.abc_ic_ab_back_material).mutate();
        drawable.setTint(getChildColor(context));
        return drawable;
    }

    @Override
    public int getTitleColor(Context context) {
        return 0xFF222222;
    }

    @Override
    public int getChildColor(Context context) {
        return 0xFF666666;
    }
}
