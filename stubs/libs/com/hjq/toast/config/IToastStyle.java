package com.hjq.toast.config;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for Toast's IToastStyle (the library is not served): makes the view a toast shows its
 * text in, and says where on the screen it goes.
 */
public interface IToastStyle {

    TextView createView(Context context);

    int getGravity();
}
