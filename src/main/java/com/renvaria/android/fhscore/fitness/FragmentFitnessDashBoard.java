/*
 * Shows one day's step count, calories and distance with an hourly step bar chart, and lets the
 * user switch days through five date tabs or a date picker. The fragment is the view side of
 * ContractFitnessDashBoard: it asks PresenterFitnessDashBoardFragment to fill the tab labels and
 * load a day, and the presenter calls back setFiveDatesInView, updateDailyLevelData and
 * updateHourlyLevelData. One shared ProgressDialog is shown before a load and is dismissed only
 * inside updateDailyLevelData, so every load must end with that callback. The last loaded day is
 * kept in walkData and handed to the share screen.
 */
package com.renvaria.android.fhscore.fitness;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.dashboard.ui.activities.ActivitySharePopup;
import com.renvaria.covedb.walk.DailyWalkData;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class FragmentFitnessDashBoard extends Fragment implements ContractFitnessDashBoard {


    Unbinder unbinder;
    @BindView(R.id.distance_value)
    TextView mTextViewDistance;
    @BindView(R.id.calories_value)
    TextView mTextViewCalories;
    @BindView(R.id.steps_value)
    TextView mTextViewSteps;
    @BindView(R.id.date1)
    TextView mTextViewDate1;
    @BindView(R.id.date2)
    TextView mTextViewDate2;
    @BindView(R.id.date3)
    TextView mTextViewDate3;
    @BindView(R.id.date4)
    TextView mTextViewDate4;
    @BindView(R.id.date5)
    TextView mTextViewDate5;

    @BindView(R.id.day)
    TextView day;

    @BindView(R.id.calender)
    ImageView mImageViewCalendar;

    @BindView(R.id.share)
    ImageView share;

    @BindView(R.id.back_arrow)
    ImageView back_arrow;

    @BindView(R.id.history)
    ImageView history;

    /**
     * Created in onViewCreated; the first load, every tab click and the date picker all reach data
     * through it.
     */
    PresenterFitnessDashBoardFragment presenter;
    /**
     * Rebuilt on every calendar tap, so each opening starts on today's date.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Pattern yyyy-MM-dd with Locale.US keeps the digits ASCII whatever the device locale; this
     * string is what loadDataForSelectedDate receives.
     */
    private SimpleDateFormat dateFormat;
    /**
     * The one loading indicator for all loads; tab handlers only show it when it is not already
     * visible.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.barchart)
    BarChart barChart;
    @BindView(R.id.no_data_tv)
    TextView mTextViewNoData;

    /**
     * Totals of the last day reported by updateDailyLevelData, or null when that day had no data;
     * the share button opens ActivitySharePopup only when this is non-null.
     */
    WalkData walkData;

    /**
     * Arguments are an empty Bundle; nothing in this class reads them.
     */
    public static FragmentFitnessDashBoard newInstance() {
        FragmentFitnessDashBoard fragment = new FragmentFitnessDashBoard();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_fragment_fitness_dash_board, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound view is touched; the listeners and the presenter set up below
        // all use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        // Not cancelable, so the user cannot dismiss it while the first day is still loading.
        progressDialog.setCancelable(false);
        progressDialog.show();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        presenter = new PresenterFitnessDashBoardFragment(getActivity(), this, this);


        // Sends the current day's WalkData with duration "daily"; when no day is loaded it shows a
        // No Data toast instead.
        share.setOnClickListener(v -> {
            if (walkData != null) {
                Intent intent = new Intent(getActivity(), ActivitySharePopup.class);
                intent.putExtra("fitness_data", walkData);
                intent.putExtra("data_duration", "daily");
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "No Data", Toast.LENGTH_LONG).show();
            }
        });
        // Tab labels come back through setFiveDatesInView; the first tab is then marked selected
        // to match the day loaded further down.
        presenter.setLastFiveDatesForViews();
        mTextViewDate1.setBackgroundResource(R.drawable.selected_date);
        mTextViewDate1.setTextColor(getResources().getColor(R.color.fitness_data_color));

        // Finishes the whole host activity rather than popping this fragment.
        back_arrow.setOnClickListener(v -> getActivity().finish());

        // Replaces this fragment in fragment_container and adds the transaction to the back stack,
        // so back returns to the dashboard.
        history.setOnClickListener(v ->
                getFragmentManager().beginTransaction().
                        replace(R.id.fragment_container, com.renvaria.android.fhscore.fitness.FragmentFitnessHistory.newInstance()).addToBackStack(com.renvaria.android.fhscore.fitness.FragmentFitnessHistory.class.getSimpleName()).commit());


        // Initial load for the first tab; the progress dialog shown above is dismissed when the
        // presenter answers.
        presenter.loadDay1Data();

        mImageViewCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker gives a zero-based month, the same as Calendar.set, so
                        // picking day 3 of the fourth month passes month 3 and formats as "04";
                        // the current time of day is kept but the pattern drops it.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, dayOfMonth);
                        presenter.loadDataForSelectedDate(dateFormat.format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                // do not allow future dates to be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                datePickerDialog.show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; callbacks arriving after this point would find them null.
        progressDialog.dismiss();
        unbinder.unbind();
    }

    /**
     * Tab 1 handler: highlights date1, resets the other four tabs to the unselected look, shows
     * the dialog and loads day 1. Tabs 2 to 5 follow the same steps with their own day.
     */
    @OnClick(R.id.date1)
    public void onDate1Clicked() {
        mTextViewDate1.setBackgroundResource(R.drawable.selected_date);
        mTextViewDate1.setTextColor(getResources().getColor(R.color.fitness_data_color));
        mTextViewDate2.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate2.setTextColor(getResources().getColor(R.color.white));
        mTextViewDate3.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate3.setTextColor(getResources().getColor(R.color.white));
        mTextViewDate4.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate4.setTextColor(getResources().getColor(R.color.white));
        mTextViewDate5.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate5.setTextColor(getResources().getColor(R.color.white));
        // The check avoids calling show again when a tap lands while a load is still pending.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        presenter.loadDay1Data();
    }

    /**
     * Tab 2: date2 becomes selected, the other four reset, and the presenter loads day 2.
     */
    @OnClick(R.id.date2)
    public void onDate2Clicked() {
        mTextViewDate2.setBackgroundResource(R.drawable.selected_date);
        mTextViewDate2.setTextColor(getResources().getColor(R.color.fitness_data_color));
        mTextViewDate3.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate3.setTextColor(getResources().getColor(R.color.white));
        mTextViewDate4.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate4.setTextColor(getResources().getColor(R.color.white));
        mTextViewDate5.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate5.setTextColor(getResources().getColor(R.color.white));
        mTextViewDate1.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate1.setTextColor(getResources().getColor(R.color.white));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        presenter.loadDay2Data();
    }

    /**
     * Tab 3: date3 becomes selected, the other four reset, and the presenter loads day 3.
     */
    @OnClick(R.id.date3)
    public void onDate3Clicked() {
        mTextViewDate3.setBackgroundResource(R.drawable.selected_date);
        mTextViewDate3.setTextColor(getResources().getColor(R.color.fitness_data_color));
        mTextViewDate4.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate4.setTextColor(getResources().getColor(R.color.white));
        mTextViewDate5.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate5.setTextColor(getResources().getColor(R.color.white));
        mTextViewDate1.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate1.setTextColor(getResources().getColor(R.color.white));
        mTextViewDate2.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate2.setTextColor(getResources().getColor(R.color.white));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        presenter.loadDay3Data();
    }

    /**
     * Tab 4: date4 becomes selected, the other four reset, and the presenter loads day 4.
     */
    @OnClick(R.id.date4)
    public void onDate4Clicked() {
        mTextViewDate4.setBackgroundResource(R.drawable.selected_date);
        mTextViewDate4.setTextColor(getResources().getColor(R.color.fitness_data_color));
        mTextViewDate5.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate5.setTextColor(getResources().getColor(R.color.white));
        mTextViewDate1.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate1.setTextColor(getResources().getColor(R.color.white));
        mTextViewDate2.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate2.setTextColor(getResources().getColor(R.color.white));
        mTextViewDate3.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate3.setTextColor(getResources().getColor(R.color.white));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        presenter.loadDay4Data();
    }

    /**
     * Tab 5: date5 becomes selected, the other four reset, and the presenter loads day 5.
     */
    @OnClick(R.id.date5)
    public void onDate5Clicked() {
        mTextViewDate5.setBackgroundResource(R.drawable.selected_date);
        mTextViewDate5.setTextColor(getResources().getColor(R.color.fitness_data_color));
        mTextViewDate1.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate1.setTextColor(getResources().getColor(R.color.white));
        mTextViewDate2.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate2.setTextColor(getResources().getColor(R.color.white));
        mTextViewDate3.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate3.setTextColor(getResources().getColor(R.color.white));
        mTextViewDate4.setBackgroundResource(R.drawable.unselected_date);
        mTextViewDate4.setTextColor(getResources().getColor(R.color.white));

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        presenter.loadDay5Data();
    }

    @Override
    public void setFiveDatesInView(String[] formattedDates) {
        mTextViewDate1.setText(formattedDates[0]);
        mTextViewDate2.setText(formattedDates[1]);
        mTextViewDate3.setText(formattedDates[2]);
        mTextViewDate4.setText(formattedDates[3]);
        mTextViewDate5.setText(formattedDates[4]);
    }

    @Override
    public void updateDailyLevelData(DailyWalkData dailyWalkData) {
        if (getView() == null) {
            return;
        }
        if (dailyWalkData != null) {
            progressDialog.dismiss();
            mTextViewSteps.setText(String.valueOf(dailyWalkData.getValue()));
            mTextViewCalories.setText(AppUtils.getCaloriesValue(dailyWalkData.getCalories()));
            // Meters are shown as kilometres, for example 2500 meters becomes "2.5".
            mTextViewDistance.setText(String.valueOf(dailyWalkData.getMeters() / 1000.0f));

            // The shared copy stores raw meters, not kilometres, and is tagged "Day".
            walkData = new WalkData(dailyWalkData.getValue(), AppUtils.getCaloriesValue(dailyWalkData.getCalories()), String.valueOf(dailyWalkData.getMeters()), dailyWalkData.getmDate()).setType("Day");
            if (walkData != null) {
                // The header text for the day is built by the presenter from the same WalkData.
                day.setText(presenter.loadSelectedDAteRange(walkData));
                day.setVisibility(View.VISIBLE);
            } else
                day.setVisibility(View.GONE);

        } else {
            mTextViewSteps.setText(String.valueOf(0));
            mTextViewCalories.setText(String.valueOf(0));
            mTextViewDistance.setText("0");
            // Clearing walkData makes the share button show the No Data toast until a day with
            // data loads.
            walkData = null;
            day.setText("");
            progressDialog.dismiss();
        }
    }

    @Override
    public void updateHourlyLevelData(ArrayList<BarEntry> graphValues, ArrayList<String> graphLbels) {
        if (getView() == null) {
            return;
        }
        if (AppUtils.isEmpty(graphValues) && AppUtils.isEmpty(graphLbels)) {
            mTextViewNoData.setVisibility(View.VISIBLE);
            barChart.setVisibility(View.GONE);
        } else {
            mTextViewNoData.setVisibility(View.GONE);
            barChart.setVisibility(View.VISIBLE);
            setGraphValues(graphValues, graphLbels);
        }
    }

    /**
     * Builds one "Steps" bar data set from the entries and styles the chart: value labels hidden,
     * left and right axes disabled, x-axis labels at the bottom, and a single custom legend entry.
     * A tap on a positive bar shows its count and recolours the bars.
     */
    public void setGraphValues(ArrayList<BarEntry> graphValues, ArrayList<String> graphLbels) {


        BarDataSet barDataSet = new BarDataSet(graphValues, "Steps");

        barDataSet.setDrawValues(false);
        barDataSet.setBarShadowColor(getResources().getColor(R.color.corePrimaryColor));
        barDataSet.setValueTextColor(getResources().getColor(R.color.corePrimaryColor));
        barDataSet.setColor(getResources().getColor(R.color.corePrimaryColor));
        barDataSet.setHighLightColor(getResources().getColor(R.color.corePrimaryColor));
        // Starts with every bar in the unselected colour and the last one selected. The count
        // check keeps colors.length - 1 from being -1 on an empty set.
        if (barDataSet.getEntryCount() > 0) {
            int[] colors = new int[barDataSet.getEntryCount()];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = getResources().getColor(R.color.fitness_graph_unselected);
            }
            colors[colors.length - 1] = getResources().getColor(R.color.fitness_graph_selected);
            barDataSet.setColors(colors);
        }

        BarData barData = new BarData(barDataSet);
        // IndexAxisValueFormatter uses each bar's x value as an index into graphLbels, so entries
        // are expected at x = 0, 1, 2 and so on, matching the label order.
        barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(graphLbels));
        // Fewer than 8 bars get width 0.06 and 8 or more get 0.1; for example 7 entries use 0.06
        // and 24 use 0.1.
        if (barDataSet.getEntryCount() < 8)
            barData.setBarWidth(0.06f);
        else
            barData.setBarWidth(0.1f);


        barData.setDrawValues(false);

        barChart.setData(barData);
        barChart.setFitBars(true);
        barChart.setDrawValueAboveBar(false);

        barChart.setDrawGridBackground(false);
        // With scaling off, the user cannot zoom away from the fitted bars.
        barChart.setScaleEnabled(false);
        Description description = new Description();
        description.setText("");
        barChart.setDescription(description);


        barData.setValueTextColor(getResources().getColor(R.color.fitness_chart_colour));
        // PAINT_INFO is the paint the chart uses for its info text, such as the no-data message.
        barChart.getPaint(Chart.PAINT_INFO).setColor(getResources().getColor(R.color.fitness_chart_colour));
        barChart.setBackgroundColor(getResources().getColor(R.color.corePrimaryColor));

        barChart.setDrawBorders(false);
        barChart.setAutoScaleMinMaxEnabled(false);
        YAxis yaxis = barChart.getAxisLeft();
        yaxis.setEnabled(false);
        yaxis.setDrawAxisLine(true);
        yaxis.setDrawGridLines(false);
        yaxis.setAxisLineWidth(1.5f);
        yaxis.setAxisLineColor(getResources().getColor(R.color.fitness_chart_colour));

        //far right y-axis
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        //X Axis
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


        //legends
        Legend l = barChart.getLegend();
        l.setEnabled(true);

        LegendEntry lentry = new LegendEntry();
        lentry.label = "Steps";
        lentry.formColor = getResources().getColor(R.color.fitness_chart_colour);

        // A custom legend replaces the one built from the data set, so only this single "Steps"
        // entry appears.
        l.setCustom(new LegendEntry[]{lentry});


        // Bars grow from the axis over 2000 ms each time new data is set.
        barChart.animateY(2000);
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Bars with zero steps do nothing. Otherwise the toast shows the whole step count
                // and the tapped bar becomes the only one in the selected colour.
                if ((int) e.getY() > 0) {
                    Toast.makeText(getActivity(), (int) e.getY() + " Steps", Toast.LENGTH_SHORT).show();
                    int[] colors = new int[barDataSet.getEntryCount()];
                    for (int i = 0; i < colors.length; i++) {
                        colors[i] = getResources().getColor(R.color.fitness_graph_unselected);
                    }
                    // The bar's x value is used directly as the array index, which holds because
                    // bars sit at consecutive indices from 0.
                    colors[(int) e.getX()] = getResources().getColor(R.color.fitness_graph_selected);
                    barDataSet.setColors(colors);
                }

            }

            @Override
            public void onNothingSelected() {
            }
        });
        // Redraws the chart with the new data and styling.
        barChart.invalidate();
    }

}
