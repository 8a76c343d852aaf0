/*
 * Reserves a strip of mHeight pixels under every list row and paints it in one colour, inset by
 * mMargin from the list's padding on both sides.
 */
package com.lormeria.chargemanage.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 *    desc   : 竖向列表的分割线，画在每一项下方，左右各留 margin（单位 px）
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHeight;
    private final int mMargin;
    private final Paint mPaint = new Paint();

    public DividerItemDecoration(int height, int color, int margin) {
        mHeight = height;
        mMargin = margin;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every row, the last one included, gets the gap, and onDraw fills exactly this space.
        outRect.bottom = mHeight;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - mMargin;
        // Only rows attached as child views are drawn, which covers what is on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bar starts below the row's bottom margin, which is where RecyclerView places the
            // bottom offset.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
