/*
 * Shows one image in a dismissable dialog, loading it with Glide into a PhotoView that zooms from
 * 1x to 5x and closes when tapped.
 */
package com.lormeria.chargemanage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.lormeria.chargemanage.R;
import com.github.chrisbanes.photoview.PhotoView;

public class DialogImgScaleTip {
    public Dialog dialog;
    private PhotoView photoView;
    private Context context;
    public DialogImgScaleTip(Context context){
        this.context = context;
    }
    public void showDialog(String imgUrl){
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.img_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window and view are configured; if getWindow returns
        // null, the method returns with the dialog open and no image loaded.
        dialog.show();
        Window w = dialog.getWindow();
        if(w == null) return;
        w.setGravity(Gravity.CENTER);
        // Backslashes become forward slashes, so a\b.jpg loads as a/b.jpg.
        String replace = imgUrl.replace("\\", "/");
        photoView = dialog.findViewById(R.id.img_view);
        Glide.with(context).load(replace).into(photoView);
        photoView.setMinimumScale(1);//设置最小缩放等级
        photoView.setMaximumScale(5f);//设置最大缩放等级
        photoView.setZoomable(true);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
