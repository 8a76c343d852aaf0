/*
 * Stand-in for Android-PickerView's TimePickerView (not served by any reachable registry): a
 * dialog with wheels for year (1900 to 2100), month, day, hour, minute and second, starting at
 * now, under a bar with "取消" (tag "cancel") and "确定" (tag "submit"). Confirming reports the
 * date the wheels show and closes; cancelling closes.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The picker is always shown in a Dialog, built in the constructor, whatever isDialog was given;
 * the library uses a Dialog only when built with isDialog(true) and otherwise attaches the picker
 * to the activity's own view tree.
 */
public class TimePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    /** Wheel tags, in the order of the type flags. */
    private static final String[] TAGS = {"year", "month", "day", "hour", "min", "second"};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final Dialog dialog;
    private final LinearLayout container;
    private final WheelView[] wheels = new WheelView[6];
    private final OnTimeSelectChangeListener timeSelectChangeListener;

    public TimePickerView(Context context, OnTimeSelectListener timeSelectListener,
                          OnTimeSelectChangeListener timeSelectChangeListener, View.OnClickListener cancelListener,
                          boolean[] type, int itemVisibleCount, float lineSpacingMultiplier, boolean alphaGradient) {
        this.timeSelectChangeListener = timeSelectChangeListener;
        float density = context.getResources().getDisplayMetrics().density;

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", "cancel", density);
        TextView submit = button(context, "确定", "submit", density);
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        container.addView(bar);

        LinearLayout row = new LinearLayout(context);
        Calendar now = Calendar.getInstance();
        int[] starts = {START_YEAR, 1, 1, 0, 0, 0};
        int[] ends = {END_YEAR, 12, now.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        int[] current = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setTag(TAGS[i]);
            wheel.setCyclic(false);
            wheel.setTextSize(18);
            wheel.setItemsVisibleCount(itemVisibleCount);
            wheel.setLineSpacingMultiplier(lineSpacingMultiplier);
            wheel.setAlphaGradient(alphaGradient);
            wheel.setAdapter(new ArrayWheelAdapter<>(numbers(starts[i], ends[i], UNITS[i])));
            wheel.setCurrentItem(current[i] - starts[i]);
            int index = i;
            wheel.setOnItemSelectedListener(position -> onWheelTurned(index));
            wheel.setVisibility(type[i] ? View.VISIBLE : View.GONE);
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        container.addView(row);

        FrameLayout root = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // As in the library, the listener gets the view show(View) was given: show() gives none.
        submit.setOnClickListener(v -> {
            timeSelectListener.onTimeSelect(getDate(), null);
            dialog.dismiss();
        });
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            dialog.dismiss();
        });
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * desc : the picker's panel, inside the dialog's FrameLayout
     */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void show() {
        dialog.show();
    }

    /**
     * desc : a new year or month gives the day wheel that month's days, then the change is reported
     */
    private void onWheelTurned(int index) {
        if (index <= 1) {
            Calendar month = Calendar.getInstance();
            month.clear();
            month.set(START_YEAR + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            int day = Math.min(wheels[2].getCurrentItem(), days - 1);
            wheels[2].setAdapter(new ArrayWheelAdapter<>(numbers(1, days, UNITS[2])));
            wheels[2].setCurrentItem(day);
        }
        if (timeSelectChangeListener != null) {
            timeSelectChangeListener.onTimeSelectChanged(getDate());
        }
    }

    private Date getDate() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(START_YEAR + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem() + 1,
                wheels[3].getCurrentItem(), wheels[4].getCurrentItem(), wheels[5].getCurrentItem());
        return date.getTime();
    }

    private static List<String> numbers(int from, int to, String unit) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add((i < 10 ? "0" : "") + i + unit);
        }
        return items;
    }

    private static TextView button(Context context, String text, String tag, float density) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTag(tag);
        button.setTextSize(16);
        button.setTextColor(0xFF057DFF);
        int padding = (int) (16 * density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        return button;
    }
}
