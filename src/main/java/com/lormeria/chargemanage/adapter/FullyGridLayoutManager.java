/*
 * Adds nothing of its own: the constructor passes span count, orientation and the reverse flag
 * straight to GridLayoutManager, so all measuring is the base class's.
 */
package com.lormeria.chargemanage.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 *    desc   : 图片网格用的 GridLayoutManager，wrap_content 时按全部行的高度测量（GridLayoutManager 自带）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
