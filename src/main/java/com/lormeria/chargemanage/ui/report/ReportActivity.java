/*
 * Shows a line chart of charging statistics over a date window, switchable among four metrics.
 * initData fills the metric labels and requests the default metric (type 1). Picking a label in
 * the popup sets the shared type field and the unit text, then requests again. Each successful
 * response goes to initChart, which reconfigures the axes, takes one float per bean for the chosen
 * metric and passes labels and values to showLineChart, which builds a single styled data set and
 * maps x indexes back to each bean's time string.
 */
package com.lormeria.chargemanage.ui.report;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.api.ReportAllApi;
import com.lormeria.chargemanage.base.AppActivity;
import com.lormeria.chargemanage.model.HttpData;
import com.lormeria.chargemanage.pop.ChargingStringStationPop;
import com.lormeria.chargemanage.util.DateUtil;
import com.lormeria.chargemanage.util.RoundingValueFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 报表
 */
public class ReportActivity extends AppActivity implements View.OnClickListener {


    @BindView(R.id.lineChart1)
    LineChart lineChart1;
    @BindView(R.id.linear_type)
    LinearLayout linear_type;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    /**
     * Axis and legend handles are fetched again from the chart by initLineChart on every response,
     * so they are only valid after the first chart build.
     */
    private YAxis leftAxis1;
    private YAxis rightAxis1;
    private XAxis xAxis1;
    private Legend legend;
    protected Typeface tfRegular;
    protected Typeface tfLight;
    private Dialog dialog;
    private String startTime;
    private String endTime;
    /**
     * Popup labels, one per metric; onClick maps a label to a type by substring, so these texts
     * must keep the keywords it tests for.
     */
    ArrayList<String> list1 = new ArrayList<>();
    /**
     * Selected metric: 1 amount, 2 power, 3 duration, 4 order count; starts at 1 so the first
     * request charts amounts.
     */
    Integer type = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

    }

    @Override
    protected void initOnClik() {
        linear_type.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Clearing first keeps the four labels from doubling if initData runs again.
        list1.clear();
        list1.add("充电金额统计报表");
        list1.add("充电电量统计报表");
        list1.add("充电时长统计报表");
        list1.add("充电订单数统计报表");
        getReport(type);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        if (v.getId() == R.id.linear_type) {
            ChargingStringStationPop pop = new ChargingStringStationPop(ReportActivity.this);
            pop.showChargingStationPop(list1, linear_type);
            // The listener is attached after showing the popup and refers to this pop instance, so
            // each click builds a fresh popup and handler.
            pop.stringAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    tv_type.setText(pop.stringAdapter.getItem(position));
                    // Matching is by keyword in the item text, not by position; a label with none
                    // of the four keywords leaves type and unit unchanged but still re-requests.
                    if (pop.stringAdapter.getItem(position).contains("金额")) {
                        type = 1;
                        tv_unit.setText("单位：元");
                    } else if (pop.stringAdapter.getItem(position).contains("电量")) {
                        type = 2;
                        tv_unit.setText("单位：度");
                    } else if (pop.stringAdapter.getItem(position).contains("时长")) {
                        type = 3;
                        tv_unit.setText("单位：小时");
                    } else if (pop.stringAdapter.getItem(position).contains("订单数")) {
                        type = 4;
                        tv_unit.setText("单位：笔");
                    }
                    // Re-request before dismissing; the new chart replaces the old one when the
                    // response arrives.
                    getReport(type);
                    pop.popWindow.dismiss();
                }
            });
        }
    }

    /**
     * The parameter shadows the type field; the callback captures this parameter, so the chart
     * drawn matches the metric requested even if the field changes meanwhile.
     */
    public void getReport(Integer type) {
        // The window ends at the last second of the date returned by getCurrentDate and starts at
        // midnight of the date returned by getSevenDaysAgo; the same range is sent for every
        // metric, only the chart extraction differs.
        endTime = DateUtil.getCurrentDate() + " 23:59:59";
        startTime = DateUtil.getSevenDaysAgo() + " 00:00:00";
        EasyHttp.post(this)
                .api(new ReportAllApi()
                        .setStartTime(startTime)
                        .setEndTime(endTime))
                .request(new HttpCallback<HttpData<ArrayList<ReportAllApi.Bean>>>(this) {
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<ArrayList<ReportAllApi.Bean>> data) {
                        super.onSucceed(data);
                        // The response list is handed over as is; its order becomes the x order,
                        // bean 0 at x = 0.
                        initChart(data.getData(), type);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    public void initChart(ArrayList<ReportAllApi.Bean> data, Integer type) {
        // Axes must be configured before showLineChart, which installs the label formatter on
        // xAxis1.
        initLineChart(type);

        // Exactly one series is put in the map, under an empty key; the legend is disabled so the
        // key never shows.
        LinkedHashMap<String, List<Float>> dataMap = new LinkedHashMap<>();
        List<String> xValue = new ArrayList<>();
        List<Float> pointValues = new ArrayList<>();
        if (type == 1) {
            for (ReportAllApi.Bean bean : data) {
                xValue.add(bean.getTime());
                pointValues.add(bean.getReceiveAmount().floatValue());
            }
        } else if (type == 2) {//电量
            for (ReportAllApi.Bean bean : data) {
                xValue.add(bean.getTime());
                pointValues.add(bean.getPower().floatValue());
            }
        } else if (type == 3) {//时长
            for (ReportAllApi.Bean bean : data) {
                xValue.add(bean.getTime());
                pointValues.add(bean.getPowerHour().floatValue());
            }
        } else if (type == 4) {//订单
            for (ReportAllApi.Bean bean : data) {
                xValue.add(bean.getTime());
                // The order count reaches float through its string form, e.g. 12 → "12" → 12.0f.
                pointValues.add(Float.parseFloat(String.valueOf(bean.getOrderCount())));
            }
        }
        // For a type outside 1–4 both lists stay empty and the chart gets an empty data set.
        dataMap.put("", pointValues);
        showLineChart(xValue, dataMap);
        // Forces a redraw so a metric switch replaces the previous line immediately.
        lineChart1.invalidate();
    }

    public void initLineChart(Integer type) {
        xAxis1 = lineChart1.getXAxis();
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Step 1 keeps x labels on whole indexes, which the formatter maps to time strings.
        xAxis1.setGranularity(1f);

        leftAxis1 = lineChart1.getAxisLeft();

        rightAxis1 = lineChart1.getAxisRight();
        rightAxis1.setDrawAxisLine(false);
        xAxis1.setDrawGridLines(false);
        leftAxis1.setDrawGridLines(false);
        rightAxis1.setDrawGridLines(false);
        lineChart1.setDragEnabled(false);
        lineChart1.setScaleXEnabled(false);
        lineChart1.setScaleYEnabled(false);
        // Dragging and all scaling are off, so the whole window is always visible at once.
        lineChart1.setScaleEnabled(false);
        rightAxis1.setEnabled(false);
        Description desc = new Description();
        desc.setEnabled(false);
        lineChart1.setDescription(desc);
        // Amount and power are fractional, so the left axis may step by 0.5; duration and order
        // count step by whole units.
        if (type == 1 || type == 2) {
            leftAxis1.setGranularity(0.5f);
        } else {
            leftAxis1.setGranularity(1f);
        }
        rightAxis1.setGranularity(1f);
        Legend l = lineChart1.getLegend();
        l.setEnabled(false);
    }

    public void showLineChart(final List<String> xValues,
                              LinkedHashMap<String, List<Float>> dataLists) {
        List<ILineDataSet> sets = new ArrayList<>();
        for (Map.Entry<String, List<Float>> map : dataLists.entrySet()) {
            String key = map.getKey();        //键
            List<Float> value = map.getValue();//值
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < value.size(); j++) {
                // Points are placed at x = 0, 1, 2… by list position, not by their time value; the
                // time string appears only via the formatter.
                entries.add(new Entry(j, value.get(j)));
            }
            LineDataSet dataSet = new LineDataSet(entries, key);
            initLineDataSet(dataSet);
            sets.add(dataSet);
        }

        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                if (xValues == null || xValues.size() == 0) {
                    return "";
                }
                // abs and modulo keep the index inside the label list: with 7 labels, value 9
                // gives index 2 and -1 gives 1.
                String xValue = xValues.get(((int) Math.abs(value)) % xValues.size());
                if (!TextUtils.isEmpty(xValue)) {
                    return xValue;
                }
                return "";
            }
        };
        //创建格式化输出类
        xAxis1.setValueFormatter(formatter);
        LineData lineData = new LineData(sets);
        lineChart1.setData(lineData);
    }

    private void initLineDataSet(LineDataSet lineDataSet) {
        //线条颜色
        lineDataSet.setColor(Color.parseColor("#4B7EF0"));
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        //点上的数值
        lineDataSet.setDrawValues(true);
        lineDataSet.setValueTextSize(10f);
        // Point values are drawn through RoundingValueFormatter rather than as raw floats.
        lineDataSet.setValueFormatter(new RoundingValueFormatter());
        //是否帆布填充线以下区域
        lineDataSet.setDrawFilled(true);
        // The area under the line uses the line_chart_bg drawable instead of a flat fill color.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.line_chart_bg);
        lineDataSet.setFillDrawable(drawable);//设置填充颜色
    }
}
