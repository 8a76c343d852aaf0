/*
 * A plain AppCompatTextView that offers only the constructor that layout inflation uses.
 */
package com.lormeria.chargemanage.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 *    desc   : 布局里使用的普通 TextView
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
