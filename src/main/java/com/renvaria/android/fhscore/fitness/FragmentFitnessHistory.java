/*
 * Shows a walking history screen with a bar chart that switches between day, week and month
 * ranges, plus summary figures for one bar. Tapping a range tab updates the tab indicators,
 * records the range and asks the presenter for data. The presenter answers through onDataLoaded,
 * which fills the chart and shows the newest bar's figures. Picking a bar recolours it and shows
 * its figures, and the share button sends the last shown figures and the active range to the share
 * screen. The range flags and selectedWalkData are the only state carried between these callbacks.
 */
package com.renvaria.android.fhscore.fitness;

import android.content.Intent;
import android.os.Bundle;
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
import com.renvaria.android.fhscore.dashboard.ui.activities.ActivitySharePopup;
import com.renvaria.utils.utility.AppUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Description;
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

public class FragmentFitnessHistory extends Fragment implements ContractFragmentFitnessHistory {

    @BindView(R.id.steps_value)
    TextView mTextViewSteps;
    @BindView(R.id.calories_value)
    TextView mTextViewCalories;
    @BindView(R.id.distance_value)
    TextView mTextViewDistance;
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
    /**
     * Exactly one of these flags is true at a time; the tab handlers set them and only the share
     * handler reads them. Daily starts true, so sharing before any tab tap sends "daily".
     */
    private boolean isDailyView = true;
    private boolean isWeeklyView;
    private boolean isMonthlyView;
    /**
     * Copy of the figures last shown in the summary, set by showWalkData; it stays null until a
     * bar carrying WalkData has been shown, and sharing then shows a toast instead.
     */
    WalkData selectedWalkData;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.back_arrow)
    ImageView back_arrow;

    PresenterFitnessHistory presenter;

    public FragmentFitnessHistory() {
    }

    public static FragmentFitnessHistory newInstance() {
        FragmentFitnessHistory fragment = new FragmentFitnessHistory();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fragment_fitness_history, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before any use of the view fields. The presenter must exist before the
        // following click on the parent of the daily indicator, because that click runs the
        // container's listener and the tab handlers call the presenter.
        ButterKnife.bind(this, view);
        presenter = new PresenterFitnessHistory(getActivity(), this, this);

        ((View) dailyStatusView.getParent()).performClick();

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no figures shown there is nothing to share, so a "No Data" toast appears
                // instead.
                if (selectedWalkData != null) {
                    Intent intent = new Intent(getActivity(), ActivitySharePopup.class);
                    intent.putExtra("fitness_data", selectedWalkData);
                    // The label follows the flags in daily, weekly, monthly order; since one flag
                    // is always true, exactly one label is added.
                    if (isDailyView)
                        intent.putExtra("data_duration", "daily");
                    else if (isWeeklyView)
                        intent.putExtra("data_duration", "weekly");
                    else if (isMonthlyView)
                        intent.putExtra("data_duration", "monthly");

                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "No Data", Toast.LENGTH_LONG).show();
                }

            }
        });

        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back pops the fragment back stack rather than finishing the activity.
                getFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Shows only the daily indicator, asks the presenter for daily data, then records the daily
     * range for the share button.
     */
    @OnClick(R.id.days_layout)
    public void onDayViewSelected() {
        dailyStatusView.setVisibility(View.VISIBLE);
        weeklyStatusView.setVisibility(View.INVISIBLE);
        monthlyStatusView.setVisibility(View.INVISIBLE);
        presenter.selectDayView();
        isDailyView = true;
        isWeeklyView = false;
        isMonthlyView = false;
    }


    /**
     * Same as the daily tab, for the weekly indicator, presenter call and flag.
     */
    @OnClick(R.id.weeks_layout)
    public void onWeekViewSelected() {
        dailyStatusView.setVisibility(View.INVISIBLE);
        weeklyStatusView.setVisibility(View.VISIBLE);
        monthlyStatusView.setVisibility(View.INVISIBLE);
        presenter.selectWeeklyView();
        isDailyView = false;
        isWeeklyView = true;
        isMonthlyView = false;
    }


    /**
     * Same as the daily tab, for the monthly indicator, presenter call and flag.
     */
    @OnClick(R.id.months_layout)
    public void onMonthViewSelected() {
        dailyStatusView.setVisibility(View.INVISIBLE);
        weeklyStatusView.setVisibility(View.INVISIBLE);
        monthlyStatusView.setVisibility(View.VISIBLE);
        presenter.selectMonthlyView();
        isDailyView = false;
        isWeeklyView = false;
        isMonthlyView = true;
    }


    @Override
    public void onDataLoaded(ArrayList<BarEntry> entries, final ArrayList<String> labels) {
        // A null or empty list hides the chart and shows the no-data text instead.
        if (!AppUtils.isEmpty(entries)) {
            // The last entry is taken as the current period, so its WalkData fills the summary and
            // matches the bar setGraphValues highlights; if it carries no WalkData, the summary
            // keeps its old values.
            if (entries.get(entries.size() - 1).getData() instanceof WalkData) {
                showWalkData((WalkData) entries.get(entries.size() - 1).getData());
            }
            setGraphValues(entries, labels);
            barChart.setVisibility(View.VISIBLE);
            mTextViewNoData.setVisibility(View.GONE);
        } else {
            barChart.setVisibility(View.GONE);
            mTextViewNoData.setVisibility(View.VISIBLE);
            selectedWalkData = null;
            mTextViewSteps.setText("0");
            mTextViewCalories.setText("0");
            mTextViewDistance.setText("0");
            mTextViewDWMInfo.setText("");
        }
    }

    /**
     * Fills the summary from one record, hands it to the presenter for the range caption and keeps
     * a copy for sharing.
     */
    private void showWalkData(WalkData data) {
        presenter.loadSelectedDAteRange(data);
        mTextViewSteps.setText(String.valueOf(data.getSteps()));
        mTextViewCalories.setText(String.valueOf(data.getCalories()));
        // Distance is parsed as a whole number and divided by 1000, so "2500" shows as 2.5. A null
        // distance leaves the previous text in place, and a non-integer string throws
        // NumberFormatException.
        if (data.getDistance() != null)
            mTextViewDistance.setText(String.valueOf(Integer.parseInt(data.getDistance()) / 1000.0f));

        // The shared copy holds calories and distance as strings and is always tagged "Day",
        // whichever range tab is active.
        selectedWalkData = new WalkData(data.getSteps(), String.valueOf(data.getCalories()), String.valueOf(data.getDistance()), data.getDwmValue()).setType("Day");
    }

    /**
     * Builds one bar data set from the entries, styles the chart and installs a tap listener.
     * Labels are used by index, so labels.get(i) names the bar whose x is i.
     */
    public void setGraphValues(final ArrayList<BarEntry> yVals, final ArrayList<String> labels) {

        final BarDataSet set1;

        set1 = new BarDataSet(yVals, " ");
        set1.setDrawValues(false);
        set1.setBarShadowColor(getResources().getColor(R.color.corePrimaryColor));
        set1.setValueTextColor(getResources().getColor(R

                .color.corePrimaryColor));

        set1.setColor(getResources().getColor(R.color.corePrimaryColor));
        set1.setHighLightColor(getResources().getColor(R.color.corePrimaryColor));

        // Every bar starts in the unselected colour and the last in the selected colour, matching
        // the summary from onDataLoaded; the guard avoids indexing an empty array.
        if (set1.getEntryCount() > 0) {
            int[] barColor = new int[set1.getEntryCount()];
            for (int i = 0; i < barColor.length; i++) {
                barColor[i] = getResources().getColor(R.color.fitness_graph_unselected);
            }
            barColor[barColor.length - 1] = getResources().getColor(R.color.fitness_graph_selected);
            set1.setColors(barColor);
        }

        BarData data = new BarData(set1);

        barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        // Fewer than 8 bars get width 0.06, so 7 bars use 0.06 and 24 bars use 0.1.
        if (set1.getEntryCount() < 8)
            data.setBarWidth(0.06f);
        else
            data.setBarWidth(0.1f);
        data.setDrawValues(false);
        barChart.setData(data);
        barChart.setFitBars(true);
        barChart.setDrawValueAboveBar(false);
        barChart.setDrawGridBackground(false);
        barChart.setScaleEnabled(false);

        Description description = new Description();
        description.setText("");
        barChart.setDescription(description);

        data.setValueTextColor(getResources().getColor(R.color.fitness_chart_colour));
        barChart.getPaint(Chart.PAINT_INFO).setColor(getResources().getColor(R.color.fitness_chart_colour));

        barChart.setBackgroundColor(getResources().getColor(R.color.corePrimaryColor));
        barChart.setDrawBorders(false);

        barChart.setAutoScaleMinMaxEnabled(false);

        YAxis leftAxis = barChart.getAxisLeft();

        leftAxis.setEnabled(false);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineWidth(1.5f);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.fitness_chart_colour));
        barChart.getAxisRight().setEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setGranularityEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(1.5f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.fitness_chart_colour));


        barChart.getAxisLeft().setStartAtZero(true);
        barChart.getAxisRight().setStartAtZero(true);
        barChart.getAxisLeft().setTextColor(getResources().getColor(R.color.fitness_chart_colour));
        barChart.getXAxis().setTextColor(getResources().getColor(R.color.fitness_chart_colour));
        barChart.getLegend().setTextColor(getResources().getColor(R.color.fitness_chart_colour));
        barChart.getLegend().setEnabled(false);
        // The bars grow upward over 2000 ms each time data is set.
        barChart.animateY(2000);

        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A bar whose value truncates to 0 is ignored, so tapping a zero or below-one bar
                // keeps the current highlight and summary.
                if ((int) e.getY() > 0) {
                    int[] barColor = new int[set1.getEntryCount()];
                    for (int i = 0; i < barColor.length; i++) {
                        barColor[i] = getResources().getColor(R.color.fitness_graph_unselected);
                    }
                    // The entry's x is used directly as the colour index, which relies on x values
                    // running from 0 to count minus 1.
                    barColor[(int) e.getX()] = getResources().getColor(R.color.fitness_graph_selected);
                    set1.setColors(barColor);

                    if (e.getData() instanceof WalkData) {
                        showWalkData((WalkData) e.getData());
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Redraws the chart with the new data and settings.
        barChart.invalidate();
    }

    /**
     * Puts the range caption from the contract above the chart.
     */
    @Override
    public void displaySelectedDateRange(String text) {
        mTextViewDWMInfo.setText(text);
    }
}
