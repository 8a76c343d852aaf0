/*
 * An index bar that splits its height into 27 equal slots for A to Z and "#", draws each letter in
 * its slot, and reports the letter under the finger. onTouchEvent turns a touch's y into a slot
 * index, stores it in mChoose and redraws, and onDraw colours that slot differently. A listener
 * must be set before the bar is touched, since it is called without a null check.
 */
package com.lormeria.chargemanage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 *    desc   : 字母索引条：A-Z 和 # 竖着排满整个高度，按下或滑动到某个字母时回调该字母
 */
public class WaveSideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    private OnTouchLetterChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 当前按着的字母下标，-1 表示没有按着 */
    private int mChoose = -1;

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#462EFB") : Color.parseColor("#666666"));
            // Centres each letter vertically in its slot using the font's top and bottom metrics.
            float baseline = itemHeight * i + (itemHeight - fm.bottom - fm.top) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y to a slot: on a 540px bar, y = 100 gives 100 / 540 × 27 = 5, the letter F.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamping keeps a drag above or below the bar on "A" or "#" instead of indexing out of
        // range.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of letter is reported, so sliding within one letter calls back once.
                if (index != mChoose) {
                    mChoose = index;
                    mListener.onLetterChange(LETTERS[index]);
                    invalidate();
                }
                break;
            // Up and cancel end the press, so the highlight is cleared.
            default:
                mChoose = -1;
                invalidate();
                break;
        }
        // Returning true keeps move and up events coming to this view after the down event.
        return true;
    }
}
