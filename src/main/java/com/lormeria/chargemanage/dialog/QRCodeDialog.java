/*
 * Builds a dialog that shows a QR code encoded from a URL, together with a coupon's amount and lot
 * name, and hands the generated bitmap to a listener when the save button is tapped. The
 * constructor inflates the layout, looks up the views and registers both buttons for clicks.
 * setUrl renders the code into the image view and keeps the bitmap, and setName fills the two
 * labels. A listener must be set before either button is tapped, since onClick calls it directly.
 */
package com.lormeria.chargemanage.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.api.ChargerCouponListApi;
import com.lormeria.chargemanage.base.BaseDialog;
import com.lormeria.chargemanage.util.PhoneUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class QRCodeDialog {

    public interface OnListener {
        void onConfirm(BaseDialog dialog, Bitmap bitmap);
        /**
         * Defaults to doing nothing, so implementers only have to handle confirmation.
         */
        default void onCancel(BaseDialog dialog) {}
    }

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        /**
         * Holds the bitmap from the latest successful encode; it stays null until setUrl or create
         * succeeds, and in that case onConfirm receives null.
         */
        private Bitmap bitmap;
        private final TextView tv_save;
        private final LinearLayout tv_cancel;
        private final ImageView img_qr;
        private final TextView tv_content;
        private final TextView tv_name;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.qr_code_dialog);
            tv_cancel = findViewById(R.id.tv_cancel);
            tv_save = findViewById(R.id.tv_save);
            img_qr = findViewById(R.id.img_qr);
            tv_content = findViewById(R.id.tv_content);
            tv_name = findViewById(R.id.tv_name);

            setOnClickListener(tv_save, tv_cancel);
        }

        public Builder setUrl(String url){
            create(url);
            return this;
        }

        public Builder setName(ChargerCouponListApi.Bean.ListDTO listDTO){
            String type = "";
            // Only type 1 gets the suffix; any other type shows just the converted discount
            // followed by the unit.
            if (listDTO.getType() == 1){
                type = " 服务费券";
            }
            tv_content.setText(PhoneUtil.numHour(listDTO.getDiscount()) + "元" + type);
            tv_name.setText(listDTO.getLotName());
            return this;
        }

        public void create(String url) {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            try {
                // Encodes the URL as a 350 by 350 QR matrix. If encoding throws, only the stack
                // trace is printed and the stored bitmap and image view keep their previous
                // values.
                BitMatrix bitMatrix = multiFormatWriter.encode(url, BarcodeFormat.QR_CODE, 350, 350);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
                this.bitmap = bitmap;
                img_qr.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

        private OnListener mListener;

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

                @SingleClick
                    @Override
                    public void onClick(View view) {
                        // Each button dismisses the dialog first and then reports the dialog from
                        // getDialog to the listener; save also passes the stored bitmap.
                        if (view == tv_save) {
                            dismiss();
                            mListener.onConfirm(getDialog(), bitmap);
                        } else if (view == tv_cancel) {
                            dismiss();
                            mListener.onCancel(getDialog());
                        }
                    }

        /**
         * Always returns null, so this builder supplies no bundle.
         */
        @Override
        public Bundle getBundle() {
            return null;
        }


    }

}
