/*
 * Builds a confirm dialog on BaseDialog.Builder. The constructor inflates the layout and binds the
 * title, message, cancel, divider and confirm views, and the setters write straight into those
 * views. A click on either button goes through onClick to an OnListener. Callers set texts and a
 * listener, then call the inherited show().
 */
package com.lormeria.chargemanage.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.base.BaseDialog;

/**
 *    desc   : 消息对话框
 */
public final class MessageDialog {

    /**
     * Receives the button results; onCancel has an empty default, so a caller only has to handle
     * confirm.
     */
    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {}
    }

    /**
     * Title, message and two buttons; a button closes the dialog first, then reports to the
     * listener.
     */
    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        private final View mLineView;
        private final TextView mConfirmView;

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.message_dialog);
            mTitleView = findViewById(R.id.tv_message_title);
            mMessageView = findViewById(R.id.tv_message_message);
            mCancelView = findViewById(R.id.tv_message_cancel);
            mLineView = findViewById(R.id.v_message_line);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            // Only the two buttons route to this builder's onClick; the title and message take no
            // clicks.
            setOnClickListener(mCancelView, mConfirmView);
        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getContext().getString(id));
        }

        public Builder setTitle(String text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setMessage(String text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setConfirm(@StringRes int id) {
            return setConfirm(getContext().getString(id));
        }

        public Builder setConfirm(String text) {
            mConfirmView.setText(text);
            return this;
        }

        /**
         * 设置取消按钮文本，传 null 时隐藏取消按钮
         */
        public Builder setCancel(String text) {
            mCancelView.setText(text);
            // Null and empty text both hide the button. For example, setCancel("") sets GONE on
            // the cancel view and the divider beside it, so confirm stands alone, and any
            // non-empty text shows both again.
            int visibility = text == null || text.isEmpty() ? View.GONE : View.VISIBLE;
            mCancelView.setVisibility(visibility);
            mLineView.setVisibility(visibility);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public Bundle getBundle() {
            // Returns no result data; the outcome reaches the caller only through OnListener.
            return null;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // The dialog is closed before the listener runs, and getDialog still returns that
            // dismissed instance, so a listener can show it again.
            dismiss();
            if (view == mConfirmView) {
                mListener.onConfirm(getDialog());
            } else if (view == mCancelView) {
                mListener.onCancel(getDialog());
            }
        }
    }
}
