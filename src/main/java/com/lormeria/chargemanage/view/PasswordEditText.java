/*
 * A password field whose right compound drawable is an eye icon. Each touch released over the
 * right padding switches between masked and plain text. setShown keeps the flag, the
 * transformation, the icon opacity and the cursor in step.
 */
package com.lormeria.chargemanage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 *    desc   : 密码输入框：默认隐藏密码，点右侧的眼睛图标切换显示/隐藏（隐藏时图标半透明）
 */
public class PasswordEditText extends AppCompatEditText {

    private final Drawable mEyeDrawable;
    private boolean mShown;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mutate gives this view its own drawable state, so the alpha changes below do not affect
        // other users of the same system icon.
        mEyeDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view).mutate();
        mEyeDrawable.setBounds(0, 0, getLineHeight(), getLineHeight());
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], mEyeDrawable, drawables[3]);
        setShown(false);
    }

    private void setShown(boolean shown) {
        mShown = shown;
        // HideReturnsTransformationMethod shows the text as typed, and
        // PasswordTransformationMethod masks it.
        setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        mEyeDrawable.setAlpha(shown ? 255 : 100);
        // Moves the cursor back to the end after the transformation change.
        setSelection(length());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right compound drawable is inside getTotalPaddingRight(). The event still goes on to
        // the EditText so that its press and long-press state ends normally.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setShown(!mShown);
        }
        return super.onTouchEvent(event);
    }
}
