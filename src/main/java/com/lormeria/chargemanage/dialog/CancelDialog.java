/*
 * Builds a confirm-or-cancel dialog from the cancel_dialog layout and reports the tapped button to
 * a caller-supplied listener. The caller creates a Builder, calls setListener, then shows it. Each
 * tap first dismisses the dialog and then reports through OnListener, whose onCancel defaults to
 * doing nothing, so only onConfirm has to be written.
 */
package com.lormeria.chargemanage.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.base.BaseDialog;

public class CancelDialog {

    public interface OnListener {

        /**
         * 点击确定按钮
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消按钮
         */
        default void onCancel(BaseDialog dialog) {}
    }

    public static final class Builder extends BaseDialog.Builder<Builder>{

        private final TextView tv_confirm;
        private final TextView tv_cancel;

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.cancel_dialog);
            tv_cancel = findViewById(R.id.tv_cancel);
            tv_confirm = findViewById(R.id.tv_confirm);
            setOnClickListener(tv_confirm, tv_cancel);
        }

        @Override
        public Bundle getBundle() {
            return null;
        }

        /**设置监听器*/
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
        /**
         * 界面点击监听处理
         */
        @SingleClick
        @Override
        public void onClick(View v) {
            // A listener must be set before either button is tapped, as both branches call it
            // without a null check; because dismiss runs first, the listener receives an already
            // closed dialog.
            if (v == tv_confirm) {
                dismiss();
                mListener.onConfirm(getDialog());
            } else if (v == tv_cancel) {
                dismiss();
                mListener.onCancel(getDialog());
            }
        }
    }
}
