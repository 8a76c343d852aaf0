/*
 * Adds a fixed gap after each list row, below it for vertical lists and to its right otherwise.
 * Nothing is drawn, so the list background shows through the gap.
 */
package com.lormeria.chargemanage.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 *    desc   : 列表项间距：orientation 为 RecyclerView.VERTICAL 时留在每项下方，否则留在每项右侧（单位 px）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final int mOrientation;

    public SpaceItemDecoration(int space, int orientation) {
        mSpace = space;
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any value other than RecyclerView.VERTICAL, HORIZONTAL included, gives the right-hand
        // gap; the last row gets a gap too.
        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.bottom = mSpace;
        } else {
            outRect.right = mSpace;
        }
    }
}
