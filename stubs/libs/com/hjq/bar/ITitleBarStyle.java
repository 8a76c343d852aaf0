package com.hjq.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for TitleBar's ITitleBarStyle (the library is not served): the look every TitleBar
 * takes (see {@link TitleBar#setDefaultStyle}).
 */
public interface ITitleBarStyle {

    Drawable getBackground(Context context);

    /** The back icon at the left item's start. */
    Drawable getLeftIcon(Context context);

    int getTitleColor(Context context);

    /** The text colour of the left and right items. */
    int getChildColor(Context context);
}
