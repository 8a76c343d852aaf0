/*
 * Builds a non-cancelable tip dialog whose text carries a tappable link, and whose linear_tz row
 * opens the same agreement page in NewBrowserActivity. showDialogTip only creates and wires the
 * dialog and does not show it. The caller calls dialog.show() and attaches its own handlers to the
 * public dialog_ok and dialog_cancel views, which stay null until showDialogTip has run.
 */
package com.lormeria.chargemanage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.constant.AppConstant;
import com.lormeria.chargemanage.ui.browser.NewBrowserActivity;

public class DialogConsiderTip {
    public Dialog dialog;
    private Context context;
    public TextView dialog_cancel;
    public TextView dialog_ok;
    private TextView tv_xieyi;
    private LinearLayout linear_tz;

    public DialogConsiderTip(Context context){
        this.context = context;
    }

    public void showDialogTip(){
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.item_dialog_consider_tip);
        // Back press and outside taps are both disabled, so the dialog closes only through code
        // that calls dismiss, such as handlers the caller adds.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        tv_xieyi = dialog.findViewById(R.id.tv_xieyi);
        dialog_ok = dialog.findViewById(R.id.dialog_ok);
        dialog_cancel = dialog.findViewById(R.id.dialog_cancel);
        linear_tz = dialog.findViewById(R.id.linear_tz);

        linear_tz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewBrowserActivity.class);
                intent.putExtra(AppConstant.INTENT_KEY_IN_AGREEMENTNO, "manage_privacy");
                context.startActivity(intent);
            }
        });
        // The span covers characters 23 to 28 of the layout's text (end index 29 is exclusive).
        // setSpan throws IndexOutOfBoundsException if the text is shorter than 29 characters, and
        // any edit to the string needs the range moved with it.
        SpannableString spanableInfo = new SpannableString(tv_xieyi.getText().toString());
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, NewBrowserActivity.class);
                intent.putExtra(AppConstant.INTENT_KEY_IN_AGREEMENTNO, "manage_privacy");
                context.startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FFFB850D"));
            }
        },23, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_xieyi.setText(spanableInfo);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the coloured
        // text would not respond.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        tv_xieyi.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
    }
}
