/*
 * Builds the view the toast library shows for each message: centred on screen, with a rounded
 * translucent dark background and white 14 sp text.
 */
package com.lormeria.chargemanage.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.hjq.toast.config.IToastStyle;

/**
 * desc   : Toast 样式：屏幕中间，半透明黑色圆角背景，白色文字
 */
public final class ToastStyle implements IToastStyle {

    @Override
    public TextView createView(Context context) {
        // Sizes are written in dp and multiplied by the screen density. At density 2, for example,
        // the corner radius is 20 px and the padding is 48 px across by 32 px down.
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB3000000);
        background.setCornerRadius(10 * density);

        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int horizontal = (int) (24 * density);
        int vertical = (int) (16 * density);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        textView.setBackground(background);
        return textView;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
