/*
 * Builds the update prompt on BaseDialog.Builder. The constructor binds the version name, log,
 * update and close views, and the setters fill them. onClick either closes the dialog or hands the
 * stored download address to whichever app handles ACTION_VIEW. setForceUpdate changes the close
 * button, back-key cancelling and outside-touch cancelling together.
 */
package com.lormeria.chargemanage.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.base.BaseDialog;

/**
 *    desc   : 升级对话框
 */
public final class UpdateDialog {

    /**
     * Shows the new version and its log; the update button opens the download address. A forced
     * update has no close button and cannot be cancelled.
     */
    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mNameView;
        private final TextView mContentView;
        private final TextView mUpdateView;
        private final TextView mCloseView;

        /** 是否强制更新 */
        private boolean mForceUpdate;
        /** 下载地址 */
        private String mDownloadUrl;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.update_dialog);
            mNameView = findViewById(R.id.tv_update_name);
            mContentView = findViewById(R.id.tv_update_content);
            mUpdateView = findViewById(R.id.tv_update_update);
            mCloseView = findViewById(R.id.tv_update_close);
            setOnClickListener(mUpdateView, mCloseView);
        }

        /**
         * 设置版本名
         */
        public Builder setVersionName(CharSequence name) {
            mNameView.setText(name);
            return this;
        }

        /**
         * 设置更新日志
         */
        public Builder setUpdateLog(CharSequence text) {
            mContentView.setText(text);
            return this;
        }

        /**
         * 设置强制更新
         */
        public Builder setForceUpdate(boolean force) {
            mForceUpdate = force;
            mCloseView.setVisibility(force ? View.GONE : View.VISIBLE);
            // Through the base builder these only record the flags until show() creates the
            // dialog; if the dialog already exists, they apply at once.
            setCancelable(!force);
            setCanceledOnTouchOutside(!force);
            return this;
        }

        /**
         * 设置下载 url
         */
        public Builder setDownloadUrl(String url) {
            // The address is only stored here; it is parsed into a Uri when the update button is
            // pressed.
            mDownloadUrl = url;
            return this;
        }

        /**
         * 设置文件 md5
         */
        public Builder setFileMd5(String md5) {
            return this;
        }

        @Override
        public Bundle getBundle() {
            // Returns no result data; the dialog reports nothing back to its caller.
            return null;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            if (view == mCloseView) {
                dismiss();
            } else if (view == mUpdateView) {
                // 交给浏览器下载，强制更新时对话框保持显示
                if (!mForceUpdate) {
                    dismiss();
                }
                // The Intent starts from the builder's context. Under a forced update the dialog
                // was not dismissed, so it is still showing when the user comes back.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadUrl)));
            }
        }
    }
}
