/*
 * Verifies the statistics report's line chart against the server's orders. charts reads the
 * chart's data by reflection and requires one entry per day, x from 0 to 7, each y within 0.02 of
 * that day's orders summed by a chosen value. It returns false rather than failing, so waitFor can
 * keep polling it while the data loads. show opens the type picker, picks a label and checks the
 * title and unit. The test cycles through amount, energy, duration, order count and back to
 * amount, waiting for the chart to match each.
 */
package com.lormeria.chargemanage.ui.report;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.server.StandInServer;
import com.lormeria.chargemanage.ui.Taps;

import org.junit.Test;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.Function;

/** Reports: the last seven days from the server as a line chart; switching what it shows. */
public class ReportActivityTest extends AppTestCase {

    /** Whether the chart's one data set holds, day by day from seven days ago to today, the server's orders summed by value. */
    private boolean charts(LineChart chart, Function<StandInServer.Order, BigDecimal> value) {
        ILineDataSet set;
        try {
            Field data = LineChart.class.getDeclaredField("data"); // private in the stand-in, as in the library
            data.setAccessible(true);
            // A chart with no data yet gives a null set, which counts as not ready rather than as
            // an error.
            set = data.get(chart) == null ? null : ((LineData) data.get(chart)).getDataSets().get(0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Seven days ago through today inclusive is eight days, so any other count is a chart not
        // yet built for this range.
        if (set == null || set.getEntryCount() != 8) {
            return false;
        }
        for (int i = 0; i < 8; i++) {
            // Entry i is 7 - i days back: i = 0 is seven days ago, i = 7 is today.
            LocalDate day = LocalDate.now().minusDays(7 - i);
            // Null values are dropped before summing, so orders without the figure add nothing and
            // a day with no orders sums to zero; the 0.02 tolerance absorbs rounding between the
            // BigDecimal sum and the chart's float.
            float sum = server.data().orders.stream().filter(o -> o.start.toLocalDate().equals(day))
                    .map(value).filter(v -> v != null).reduce(BigDecimal.ZERO, BigDecimal::add).floatValue();
            if (set.getEntryForIndex(i).getX() != i || Math.abs(set.getEntryForIndex(i).getY() - sum) > 0.02f) {
                return false;
            }
        }
        return true;
    }

    private static BigDecimal hours(StandInServer.Order o) { // orders still charging count up to now
        long seconds = Duration.between(o.start, o.end == null ? LocalDateTime.now() : o.end).getSeconds();
        // Seconds become hours rounded half-up to two places; for example, 5400 seconds gives
        // 1.50.
        return BigDecimal.valueOf(seconds).divide(BigDecimal.valueOf(3600), 2, RoundingMode.HALF_UP);
    }

    private void show(ReportActivity report, String label, String unit) {
        report.findViewById(R.id.linear_type).performClick();
        Taps.pick(label);
        assertEquals(label, ((TextView) report.findViewById(R.id.tv_type)).getText().toString());
        assertEquals(unit, ((TextView) report.findViewById(R.id.tv_unit)).getText().toString());
    }

    @Test
    public void chartsTheLastSevenDaysAndSwitchesBetweenFigures() {
        signIn();
        ReportActivity report = Taps.fromDashboard(R.id.linear_statistical_report, ReportActivity.class);
        LineChart chart = report.findViewById(R.id.lineChart1);
        waitFor(() -> charts(chart, o -> o.receiveAmount));
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM-dd");
        // Axis indices 0 and 7 must carry the month-day labels of the first and last day.
        assertEquals(LocalDate.now().minusDays(7).format(day), chart.getXAxis().getFormattedLabel(0, 1));
        assertEquals(LocalDate.now().format(day), chart.getXAxis().getFormattedLabel(7, 1));

        show(report, "充电电量统计报表", "单位：度");
        waitFor(() -> charts(chart, o -> o.power));
        show(report, "充电时长统计报表", "单位：小时");
        waitFor(() -> charts(chart, ReportActivityTest::hours));
        show(report, "充电订单数统计报表", "单位：笔");
        // A value of one per order turns each day's sum into that day's order count.
        waitFor(() -> charts(chart, o -> BigDecimal.ONE));
        show(report, "充电金额统计报表", "单位：元");
        waitFor(() -> charts(chart, o -> o.receiveAmount));
    }
}
