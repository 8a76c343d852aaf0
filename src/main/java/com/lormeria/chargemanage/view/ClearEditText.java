/*
 * An EditText that shows a clear icon as its right compound drawable while it has focus and text,
 * and empties itself when that icon is tapped. Text changes and focus changes call
 * updateClearIcon, which works out visibility from the current state. The touch handler clears the
 * text, and onTextChanged then hides the icon.
 */
package com.lormeria.chargemanage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 *    desc   : 带清除按钮的输入框：有焦点且有文字时右侧显示清除图标，点它清空文字
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables uses a drawable's own bounds, so the icon is sized here to a square
        // one text line high.
        mClearDrawable.setBounds(0, 0, getLineHeight(), getLineHeight());
        updateClearIcon();
    }

    /**
     * 左、上、下的图标保持布局里设置的不变
     */
    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean visible = hasFocus() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the EditText constructor as well, before mClearDrawable is set.
        if (mClearDrawable != null) {
            updateClearIcon();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right compound drawable is inside getTotalPaddingRight(). The event still goes on to
        // the EditText so that its press and long-press state ends normally.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // This runs only when a touch is released inside the right padding while the icon
            // shows. Clearing the text triggers onTextChanged, which hides the icon.
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
