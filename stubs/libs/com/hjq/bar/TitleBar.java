package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for TitleBar (the library is not served): a bar with a left (back) item, a centred
 * title and a right item, whose texts come from the layout attributes app:leftTitle, app:title and
 * app:rightTitle (declared in res/values/attrs_titlebar.xml). The right item shows only when it
 * has a text. Children, in order: title, left, right.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private static ITitleBarStyle sDefaultStyle;

    private final TextView mTitleView;
    private final TextView mLeftView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public static void setDefaultStyle(ITitleBarStyle style) {
        sDefaultStyle = style;
    }

    /**
     * Only the title, leftTitle and rightTitle texts are read from the layout in this stub, while
     * the library also reads its styling attributes such as colours and icons, and it offers
     * constructors that take only a Context or also a defStyleAttr.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        setMinimumHeight((int) (48 * density));

        mTitleView = createItem(context, Gravity.CENTER, 18, padding);
        mLeftView = createItem(context, Gravity.START | Gravity.CENTER_VERTICAL, 15, padding);
        mRightView = createItem(context, Gravity.END | Gravity.CENTER_VERTICAL, 15, padding);
        mLeftView.setCompoundDrawablePadding((int) (4 * density));

        if (sDefaultStyle != null) {
            setBackground(sDefaultStyle.getBackground(context));
            mTitleView.setTextColor(sDefaultStyle.getTitleColor(context));
            mLeftView.setTextColor(sDefaultStyle.getChildColor(context));
            mRightView.setTextColor(sDefaultStyle.getChildColor(context));
            mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(sDefaultStyle.getLeftIcon(context), null, null, null);
        }

        mTitleView.setText(getText(context, attrs, "title"));
        mLeftView.setText(getText(context, attrs, "leftTitle"));
        CharSequence rightTitle = getText(context, attrs, "rightTitle");
        mRightView.setText(rightTitle);
        mRightView.setVisibility(TextUtils.isEmpty(rightTitle) ? GONE : VISIBLE);
    }

    private TextView createItem(Context context, int gravity, int textSize, int padding) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    /**
     * Reads one of the app's TitleBar attributes from the layout (a literal or a string resource).
     */
    private static CharSequence getText(Context context, AttributeSet attrs, String name) {
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || attr == 0) {
            return null;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{attr});
        CharSequence text = array.getText(0);
        array.recycle();
        return text;
    }

    public TitleBar setLeftTitle(CharSequence text) {
        mLeftView.setText(text);
        return this;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        if (view == mLeftView) {
            mListener.onLeftClick(view);
        } else if (view == mTitleView) {
            mListener.onTitleClick(view);
        } else if (view == mRightView) {
            mListener.onRightClick(view);
        }
    }
}
