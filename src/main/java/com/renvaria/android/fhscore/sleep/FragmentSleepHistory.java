/*
 * Shows a sleep-history screen with day, week and month tabs. Each tab click moves the visible
 * indicator, asks SleepChartPresenter for data and records which tab is active. The presenter
 * answers through the SleepChartListener callbacks: onDataLoaded draws the bars with
 * setGraphValues and fills the deep, light and awake hour/minute fields from the newest entry via
 * showSleepData. Tapping a bar feeds that bar's SleepData back through showSleepData. The share
 * button sends the last shown SleepData plus the active tab name to ActivitySharePopupSleep. Views
 * must be bound and the presenter created in onViewCreated before any tab handler runs.
 */
package com.renvaria.android.fhscore.sleep;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvaria.android.fhscore.R;
import com.renvaria.utils.utility.AppUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;

public class FragmentSleepHistory extends Fragment implements SleepChartListener {

    /**
     * Each sleep stage shows its hour part and minute part in separate text views, all filled
     * together by showSleepData.
     */
    @BindView(R.id.text_deep_sleep_hour)
    TextView mTextViewDeepSleepHour;

    @BindView(R.id.text_light_sleep_hour)
    TextView mTextViewLightSleepHour;

    @BindView(R.id.text_awake_hour)
    TextView mTextViewAwakeSleepHour;

    @BindView(R.id.text_deep_sleep_minutes)
    TextView mTextViewDeepSleepMinutes;

    @BindView(R.id.text_light_sleep_minutes)
    TextView mTextViewLightSleepMinutes;

    @BindView(R.id.text_awake_minutes)
    TextView mTextViewAwakeSleepMinutes;

    /**
     * Only one of these three indicators is visible at a time; the three tab handlers switch them.
     */
    @BindView(R.id.daily_status)
    View dailyStatusView;

    @BindView(R.id.weekly_status)
    View weeklyStatusView;

    @BindView(R.id.monthly_status)
    View monthlyStatusView;

    @BindView(R.id.tv_dwm_info)
    TextView mTextViewDWMInfo;


    @BindView(R.id.barchart)
    BarChart barChart;

    @BindView(R.id.no_data_tv)
    TextView mTextViewNoData;

    @BindView(R.id.share)
    ImageView share;

    @BindView(R.id.back_arrow)
    ImageView back_arrow;

    /**
     * Assigned in onViewCreated with this fragment as both the second and third constructor
     * argument; null before that.
     */
    SleepChartPresenter presenter;

    /**
     * After any tab handler exactly one flag is true. Daily starts true, so sharing before any tab
     * change reports daily.
     */
    private boolean isDaily = true;
    private boolean isWeekly;
    private boolean isMonthly;

    /**
     * Last summary passed to showSleepData, stored as a new copy tagged Day. It stays null until a
     * non-null SleepData arrives, and share shows a toast while it is null.
     */
    SleepData sleepData;

    public static FragmentSleepHistory newInstance() {
        return new FragmentSleepHistory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fragment_sleep_history, container, false);

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields from the inflated view; every later step reads them.
        ButterKnife.bind(this, view);

        // The presenter is created before the simulated click that follows, because the tab
        // handlers call it. Clicking the daily indicator's parent opens the screen through the
        // same path as a user tap.
        presenter = new SleepChartPresenter(getActivity(), this, this);

        ((View) dailyStatusView.getParent()).performClick();

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sleepData != null) {
                    Intent intent = new Intent(getActivity(), ActivitySharePopupSleep.class);
                    intent.putExtra("sleep_data", sleepData);
                    // Puts the active tab's name under data_duration. One flag is always true, so
                    // one branch always runs.
                    if (isDaily)
                        intent.putExtra("data_duration", "daily");
                    else if (isWeekly)
                        intent.putExtra("data_duration", "weekly");
                    else if (isMonthly)
                        intent.putExtra("data_duration", "monthly");
                    startActivity(intent);
                } else
                    Toast.makeText(getActivity(), "No Data", Toast.LENGTH_LONG).show();
            }
        });

        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the previous back-stack entry instead of finishing the activity.
                getFragmentManager().popBackStack();
            }
        });

    }


    @OnClick(R.id.days_layout)
    public void onDayViewSelected() {
        dailyStatusView.setVisibility(View.VISIBLE);
        weeklyStatusView.setVisibility(View.INVISIBLE);
        monthlyStatusView.setVisibility(View.INVISIBLE);

        // The flags below are set after the load request. Only the share handler reads them, so
        // this order does not change what is loaded.
        presenter.loadDailySleepChart();

        isDaily = true;
        isWeekly = false;
        isMonthly = false;
    }

    @OnClick(R.id.weeks_layout)
    public void onWeekViewSelected() {
        dailyStatusView.setVisibility(View.INVISIBLE);
        weeklyStatusView.setVisibility(View.VISIBLE);
        monthlyStatusView.setVisibility(View.INVISIBLE);

        presenter.loadWeeklySleepChart();

        isDaily = false;
        isWeekly = true;
        isMonthly = false;
    }

    @OnClick(R.id.months_layout)
    public void onMonthViewSelected() {
        dailyStatusView.setVisibility(View.INVISIBLE);
        weeklyStatusView.setVisibility(View.INVISIBLE);
        monthlyStatusView.setVisibility(View.VISIBLE);

        presenter.loadMonthlySleepChart();

        isDaily = false;
        isWeekly = false;
        isMonthly = true;
    }

    @Override
    public void onDataLoaded(ArrayList<BarEntry> barEntries, ArrayList<String> labels) {
        // A non-empty list draws the chart and shows the summary of its last entry. For example,
        // with three entries the SleepData stored on index 2 fills the text views. An empty list
        // hides the chart, shows the no-data text, resets the summary fields to 0 and clears
        // sleepData.
        if (!AppUtils.isEmpty(barEntries)) {
            // An entry whose data is not SleepData is still drawn, but the summary fields stay
            // unchanged.
            if (barEntries.get(barEntries.size() - 1).getData() instanceof SleepData) {
                showSleepData((SleepData) barEntries.get(barEntries.size() - 1).getData());
            }

            setGraphValues(barEntries, labels);

            barChart.setVisibility(View.VISIBLE);
            mTextViewNoData.setVisibility(View.GONE);
        } else {
            showSleepData(null);
            sleepData = null;
            barChart.setVisibility(View.GONE);
            mTextViewNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the stage text views from one SleepData and tells the presenter about the selection. A
     * null argument resets all six fields to 0 but keeps the previous sleepData for sharing.
     */
    private void showSleepData(SleepData sleepData) {
        if (sleepData != null) {

            presenter.showDateRange(sleepData);

            String deepsleep = sleepData.getDeep_sleep();
            String lightsleep = sleepData.getLight_sleep();
            String awake = sleepData.getAwake();

            // Each stage string is parsed as an integer, so a non-numeric value throws
            // NumberFormatException here, before any text view changes. Element 0 of each result
            // goes to an hour view and element 1 to a minute view.
            int[] deepSleep = AppUtils.covertMinutesToHours(Integer.parseInt(deepsleep));

            int[] lightSleep = AppUtils.covertMinutesToHours(Integer.parseInt(lightsleep));

            int[] awakeTime = AppUtils.covertMinutesToHours(Integer.parseInt(awake));


            mTextViewDeepSleepHour.setText(String.valueOf(deepSleep[0]));
            mTextViewDeepSleepMinutes.setText(String.valueOf(deepSleep[1]));
            mTextViewLightSleepHour.setText(String.valueOf(lightSleep[0]));
            mTextViewLightSleepMinutes.setText(String.valueOf(lightSleep[1]));
            mTextViewAwakeSleepHour.setText(String.valueOf(awakeTime[0]));
            mTextViewAwakeSleepMinutes.setText(String.valueOf(awakeTime[1]));

            // A new SleepData is stored rather than the argument, and it is tagged Day whatever
            // tab is active. This copy is what the share button passes on.
            this.sleepData = new SleepData(String.valueOf(sleepData.getDeep_sleep()), String.valueOf(sleepData.getLight_sleep()), String.valueOf(sleepData.getAwake()), sleepData.getDwmValue())
                    .setType("Day");
        } else {
            mTextViewDeepSleepHour.setText(String.valueOf(0));
            mTextViewDeepSleepMinutes.setText(String.valueOf(0));
            mTextViewLightSleepHour.setText(String.valueOf(0));
            mTextViewLightSleepMinutes.setText(String.valueOf(0));
            mTextViewAwakeSleepHour.setText(String.valueOf(0));
            mTextViewAwakeSleepMinutes.setText(String.valueOf(0));

        }
    }

    /**
     * Rebuilds the whole chart on each call: one stacked BarDataSet, index-based x labels, hidden
     * y axes, a fixed two-entry legend, and a selection listener that passes the tapped bar's data
     * to showSleepData.
     */
    public void setGraphValues(ArrayList<BarEntry> barEntries, ArrayList<String> labels) {

        final BarDataSet barDataSet = new BarDataSet(barEntries, " ");
        barDataSet.setDrawValues(false);

        barDataSet.setBarShadowColor(getResources().getColor(R.color.corePrimaryColor));
        barDataSet.setValueTextColor(getResources().getColor(R.color.corePrimaryColor));

        // Colors apply to stack segments in order. The first value of each stacked entry draws in
        // the light-sleep color and the second in the deep-sleep color.
        barDataSet.setColors(new int[]{getResources().getColor(R.color.light_sleep_color),
                getResources().getColor(R.color.deep_sleep_color)});

        barDataSet.setStackLabels(new String[]{"Light Sleep, Deep Sleep"});
        barDataSet.setHighLightColor(getResources().getColor(R.color.corePrimaryColor));

        if (barDataSet.getEntryCount() > 0) {

            int[] colors = new int[barDataSet.getEntryCount()];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = getResources().getColor(R.color.sleep_graph_unselected);
            }
            colors[colors.length - 1] = getResources().getColor(R.color.sleep_graph_selected);

        }

        BarData barData = new BarData(barDataSet);
        XAxis xAxis = barChart.getXAxis();

        // IndexAxisValueFormatter maps x value i to labels.get(i), so each entry's x must be the
        // list index of its label.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
        // Fewer than eight bars get narrower bars: 7 entries give width 0.06, and 8 or more give
        // 0.1, in x-axis units.
        if(barDataSet.getEntryCount() < 8) {
            barData.setBarWidth(0.06f);
        } else {
            barData.setBarWidth(0.1f);
        }
        barData.setDrawValues(false);
        barChart.setData(barData);
        barChart.setFitBars(true); // make the x-axis fit exactly all bars
        barChart.setDrawValueAboveBar(false);
        barChart.setDrawGridBackground(false);
        barChart.setScaleEnabled(false);


        Description description = new Description();
        description.setText("");
        barChart.setDescription(description);
        barData.setValueTextColor(getResources().getColor(R.color.fitness_chart_colour));
        barChart.getPaint(Chart.PAINT_INFO).setColor(getResources().getColor(R.color.fitness_chart_colour));
        barChart.setBackgroundColor(getResources().getColor(R.color.corePrimaryColor));
        barChart.setDrawBorders(false);
        barChart.setAutoScaleMinMaxEnabled(false);

        YAxis yAxis = barChart.getAxisLeft();
        yAxis.setEnabled(false);
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawGridLines(false);
        yAxis.setAxisLineWidth(1.5f);
        yAxis.setAxisLineColor(getResources().getColor(R.color.fitness_chart_colour));


        barChart.getAxisRight().setEnabled(false);

        XAxis xAxis2 = barChart.getXAxis();

        xAxis2.setEnabled(true);

        xAxis2.setGranularityEnabled(true);
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis2.setDrawGridLines(false);
        xAxis2.setAxisLineWidth(1.5f);
        xAxis2.setAxisLineColor(getResources().getColor(R.color.fitness_chart_colour));

        barChart.getAxisLeft().setStartAtZero(true);
        barChart.getAxisRight().setStartAtZero(true);

        barChart.getAxisLeft().setTextColor(getResources().getColor(R.color.fitness_chart_colour));
        barChart.getXAxis().setTextColor(getResources().getColor(R.color.fitness_chart_colour));


        barChart.getLegend().setTextColor(getResources().getColor(R.color.fitness_chart_colour));
        Legend legend = barChart.getLegend();
        legend.setEnabled(true);
        LegendEntry legendEntry1 = new LegendEntry();
        legendEntry1.formColor = getResources().getColor(R.color.deep_sleep_color);
        legendEntry1.label = "Deep Sleep";
        LegendEntry legendEntry2 = new LegendEntry();
        legendEntry2.formColor = getResources().getColor(R.color.light_sleep_color);
        legendEntry2.label = "Light Sleep";

        // The custom legend lists Deep Sleep first and Light Sleep second, whatever the dataset
        // color order above.
        legend.setCustom(new LegendEntry[]{legendEntry1, legendEntry2});

        // The bars grow upward over 2000 ms on every load.
        barChart.animateY(2000);
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry selected, Highlight h) {

                // For a stacked entry getY is the stack total. It is truncated to int, so a total
                // under 1, such as 0.6, counts as empty and the tap is ignored.
                if ((int) selected.getY() > 0) {

                    int[] colors = new int[barDataSet.getEntryCount()];
                    for (int i = 0; i < colors.length; i++) {
                        colors[i] = getResources().getColor(R.color.sleep_graph_unselected);
                    }
                    colors[(int) selected.getX()] = getResources().getColor(R.color.sleep_graph_selected);

                    // Only a bar carrying SleepData updates the summary fields.
                    if (selected.getData() instanceof SleepData) {
                        showSleepData((SleepData) selected.getData());
                    }

                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Forces a redraw with the new data and settings.
        barChart.invalidate();
    }

    @Override
    public void displaySelectedDateRange(String range) {
        // Shows the presenter's range text exactly as given.
        mTextViewDWMInfo.setText(range);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void onButtonPressed(Uri uri) {
    }
}
