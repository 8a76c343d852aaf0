package com.lormeria.chargemanage.ui.map;

import android.view.View;

import com.lormeria.chargemanage.aop.SingleClick;

/**
 * 关闭充电站弹窗
 */
class PopupDismissClickListener implements View.OnClickListener {

    private final MapActivity mapActivity;

    PopupDismissClickListener(MapActivity mapActivity) {
        this.mapActivity = mapActivity;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Closes whichever popup mainPopupWindow currently holds, which is the most recently shown
        // station popup.
        mapActivity.mainPopupWindow.dismiss();
    }
}
