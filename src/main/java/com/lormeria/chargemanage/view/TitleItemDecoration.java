/*
 * Draws letter header bars in a contact list. mData must be the same list, in the same order, that
 * the adapter shows, sorted so that equal letters are adjacent, because both methods index it by
 * layout position. getItemOffsets opens a gap above the first row of each letter, and onDraw
 * paints the bar and its letter into that gap.
 */
package com.lormeria.chargemanage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lormeria.chargemanage.api.ContactsListApi;

import java.util.List;

/**
 *    desc   : 联系人列表的字母标题：每个字母的第一行上方画一条标题栏，写着该字母
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private final List<ContactsListApi.Bean> mData;
    private final int mTitleHeight;
    private final int mTextPaddingLeft;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TitleItemDecoration(Context context, List<ContactsListApi.Bean> data) {
        mData = data;
        float density = context.getResources().getDisplayMetrics().density;
        // The header height and text inset are 30dp and 15dp, truncated to whole pixels.
        mTitleHeight = (int) (30 * density);
        mTextPaddingLeft = (int) (15 * density);
        mBgPaint.setColor(Color.parseColor("#F5F5F5"));
        mTextPaint.setColor(Color.parseColor("#666666"));
        // scaledDensity makes the 14sp text follow the user's font size setting.
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * position 这一行是否是它所在字母的第一行
     */
    private boolean isFirstOfLetter(int position) {
        return position == 0 || !mData.get(position).getLetters().equals(mData.get(position - 1).getLetters());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (isFirstOfLetter(position)) {
            outRect.top = mTitleHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isFirstOfLetter(position)) {
                // The bar sits directly above the row's top margin, in the space getItemOffsets
                // reserved.
                int bottom = child.getTop() - params.topMargin;
                int top = bottom - mTitleHeight;
                c.drawRect(left, top, right, bottom, mBgPaint);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                // Centres the text vertically. With a 90px bar, fm.top -40 and fm.bottom 10, the
                // baseline is 60px down, so the glyph box runs from 20 to 70 and is centred at 45.
                float baseline = top + (mTitleHeight - fm.bottom - fm.top) / 2;
                c.drawText(mData.get(position).getLetters(), left + mTextPaddingLeft, baseline, mTextPaint);
            }
        }
    }
}
