/*
 * Builds, but does not show, a non-cancelable dialog from item_dialog_version_private_new and
 * exposes its four text views as public fields. The caller runs showDialogTip, attaches handlers
 * to those views and then calls dialog.show(); the dialog and the fields stay null until
 * showDialogTip runs.
 */
package com.lormeria.chargemanage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lormeria.chargemanage.R;

public class DialogVersionPrivateNewTip {
    public Dialog dialog;
    private Context context;
    public TextView tv_private_cancel;
    public TextView tv_private_ok;
    public TextView tv_private_prolicy;
    public TextView tv_private_xieyi;

    public DialogVersionPrivateNewTip(Context context){
        this.context = context;
    }

    public void showDialogTip(){
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.item_dialog_version_private_new);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        tv_private_prolicy = dialog.findViewById(R.id.tv_private_prolicy);
        tv_private_ok = dialog.findViewById(R.id.tv_private_ok);
        tv_private_cancel = dialog.findViewById(R.id.tv_private_cancel);
        tv_private_xieyi = dialog.findViewById(R.id.tv_private_xieyi);
    }
}
