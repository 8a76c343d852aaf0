/*
 * Shows a bottom sheet with a non-cyclic wheel of three station states and reports the chosen
 * wheel index on confirm. The constructor builds the wheel and resets the shared index to 0.
 * setState then moves both the wheel and the index, and scrolling updates the index through the
 * wheel's selection callback. Tapping the commit view dismisses and passes the index to the
 * listener, while the delete area only dismisses.
 */
package com.lormeria.chargemanage.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class ChargeStationDialog {

    /**
     * Static, so shared by every Builder: each new dialog starts it at 0, where its wheel starts,
     * and setState or a scroll changes it.
     */
    private static List<String> countryList;
    private static Integer seleIndex = 0;

    public interface OnListener {

        /**
         * 点击确定按钮
         */
        void onConfirm(BaseDialog dialog, Integer position);
    }

    public static final class Builder extends BaseDialog.Builder<Builder>{

        private final LinearLayout linear_delete;
        private final TextView tv_commit;
        private Integer state;
        private final WheelView wheelView;

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setGravity(Gravity.BOTTOM);
            setContentView(R.layout.charge_station_dialog);
            setAnimStyle(R.style.BottomAnimStyle);
            setCancelable(true); //点击返回按键是否取消弹窗
            setCanceledOnTouchOutside(true); //能否点击外部取消当前弹窗

            linear_delete = findViewById(R.id.linear_delete);
            tv_commit = findViewById(R.id.tv_commit);
            wheelView = findViewById(R.id.wheelview);
            setOnClickListener(linear_delete,tv_commit);

            initWheelView();
        }

        /**
         * Valid positions are 0 to 2, matching the three entries added in initWheelView in order;
         * for example setState(2) shows the third entry, and confirming without scrolling reports
         * 2.
         */
        public Builder setState(Integer state) {
            seleIndex = state;
            wheelView.setCurrentItem(state);
            return this;
        }

        /**设置监听器*/
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        private void initWheelView() {
            // The static list is rebuilt for each Builder, so the wheel shows these three entries
            // at positions 0, 1 and 2.
            countryList = new ArrayList<>();
            countryList.clear();
            countryList.add("正常");
            countryList.add("维护");
            countryList.add("下线");

            ArrayWheelAdapter arrayWheelAdapter_country = new ArrayWheelAdapter(countryList);
            wheelView.setAdapter(arrayWheelAdapter_country);
            wheelView.setCyclic(false);//是否可循环滑动
            // The wheel and the index reported on confirm both start at the first item.
            wheelView.setCurrentItem(0); //初始化时显示的数据
            seleIndex = 0;
            wheelView.setTextSize(16);//设置字体大小
            wheelView.isCenterLabel(true); //是否用label
            wheelView.setLineSpacingMultiplier(2.5f);//设置两横线间距倍数
            wheelView.setGravity(Gravity.CENTER);
            wheelView.setTextColorOut(Color.parseColor("#8D8D8D"));//设置未选中项的文字颜色
            wheelView.setTextColorCenter(Color.parseColor("#262626"));//设置选中项的文字颜色
            wheelView.setItemsVisibleCount(3);//一页数据的个数
            // Keeps seleIndex in step with scrolling, so the confirm click reports the entry the
            // wheel stopped on.
            wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    seleIndex = index;
                }
            });
        }
        @Override
        public Bundle getBundle() {
            return null;
        }

        /**
         * 界面点击监听处理
         */
        @SingleClick
        @Override
        public void onClick(View v) {
            // The delete area closes the dialog without calling the listener, so no index is
            // reported.
            if (v == linear_delete) {
                dismiss();
            } else if (v == tv_commit) {
                dismiss();
                // Dismiss happens before this check, so a Builder with no listener still closes on
                // commit.
                if(mListener == null) return;
                mListener.onConfirm(getDialog(),seleIndex);
            }
        }
    }
}
