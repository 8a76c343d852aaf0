/*
 * Stand-in for Android-PickerView's WheelView (com.contrarywind, not served by any reachable
 * registry): a flat wheel that shows its adapter's items one per line with the chosen one on the
 * centre line; dragging turns it, a fling turns it further, and where it settles is reported to
 * the OnItemSelectedListener. setCurrentItem turns it without reporting.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    /** A fling turns the wheel as far as its speed would carry it in this many seconds. */
    private static final float FLING_SECONDS = 0.25f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int visibleCount = 9;
    private float lineSpacingMultiplier = 1.6f;
    private int gravity = Gravity.CENTER;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private boolean alphaGradient;
    /** The turn in items: the item at round(position) is on the centre line. */
    private float position;
    /** Whether the current touch ended in a fling (which settles the wheel itself). */
    private boolean flung;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                position = bound(position + distanceY / itemHeight());
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flung = true;
                settle(position - velocityY * FLING_SECONDS / itemHeight());
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCurrentItem(int currentItem) {
        position = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        return count == 0 ? 0 : Math.floorMod(Math.round(position), count);
    }

    /**
     * desc : text size in sp
     */
    public void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    /**
     * desc : this stand-in shows no unit label (none is set), so there is no label to centre
     */
    public void isCenterLabel(boolean isCenterLabel) {
    }

    /**
     * desc : line height as a multiple of the text height
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    /**
     * desc : Gravity.LEFT, Gravity.RIGHT or centred
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    /**
     * desc : how many lines show at once (made odd so one is in the centre)
     */
    public void setItemsVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
    }

    /**
     * desc : lines fade the further they are from the centre line
     */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return (paint.descent() - paint.ascent()) * lineSpacingMultiplier;
    }

    private float bound(float value) {
        return cyclic ? value : Math.max(0, Math.min(count() - 1, value));
    }

    /**
     * desc : comes to rest on the item nearest to the given turn and reports it
     */
    private void settle(float target) {
        if (count() == 0) {
            return;
        }
        position = Math.round(bound(target));
        if (cyclic) {
            position = getCurrentItem();
        }
        invalidate();
        if (listener != null) {
            listener.onItemSelected(getCurrentItem());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            flung = false;
        }
        detector.onTouchEvent(event);
        if (!flung && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            settle(position);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, paint.measureText(String.valueOf(adapter.getItem(i))));
        }
        setMeasuredDimension(
                resolveSize((int) widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centreY = getHeight() / 2f;
        int half = visibleCount / 2 + 1;
        int centre = Math.round(position);
        paint.setStrokeWidth(1);
        paint.setColor(0xFFD5D5D5);
        canvas.drawLine(0, centreY - itemHeight / 2, getWidth(), centreY - itemHeight / 2, paint);
        canvas.drawLine(0, centreY + itemHeight / 2, getWidth(), centreY + itemHeight / 2, paint);
        for (int i = centre - half; i <= centre + half; i++) {
            if (!cyclic && (i < 0 || i >= count)) {
                continue;
            }
            String text = String.valueOf(adapter.getItem(Math.floorMod(i, count)));
            float width = paint.measureText(text);
            float x = gravity == Gravity.LEFT ? getPaddingLeft()
                    : gravity == Gravity.RIGHT ? getWidth() - getPaddingRight() - width : (getWidth() - width) / 2;
            float y = centreY + (i - position) * itemHeight - (paint.descent() + paint.ascent()) / 2;
            paint.setColor(i == centre ? textColorCenter : textColorOut);
            if (alphaGradient) {
                paint.setAlpha((int) (255 * Math.max(0, 1 - Math.abs(i - position) / half)));
            }
            canvas.drawText(text, x, y, paint);
        }
    }
}
